package com.ralsadex.tcast.shortplay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.shortplay.data.entity.ProductItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge products of the short-drama recharge dialog, one cell each (name, price, corner
 * mark); a tap hands the product to the listener.
 */
public class AccountRechargeAdapter extends RecyclerView.Adapter<AccountRechargeAdapter.ViewHolder> {

    /** Told which product was tapped. */
    public interface OnViewItemClickListener {
        void onViewItemClick(int index, View view, ProductItemEntity item);
    }

    private final int mViewType;
    private List<ProductItemEntity> mList = new ArrayList<>();
    private OnViewItemClickListener mListener;

    public AccountRechargeAdapter(int viewType) {
        mViewType = viewType;
    }

    public void setAccountRechargeList(List<ProductItemEntity> list) {
        mList = list != null ? list : new ArrayList<>();
    }

    public void setOnViewItemClickListener(OnViewItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_item_shortplay_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductItemEntity item = mList.get(position);
        holder.name.setText(item.getBsProductName());
        holder.price.setText(String.valueOf(item.getBsProductPrice()));
        holder.corner.setText(item.getCorner());
        holder.corner.setVisibility(item.getCorner() == null || item.getCorner().isEmpty() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewItemClick(holder.getBindingAdapterPosition(), v, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView corner;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_recharge_name);
            price = itemView.findViewById(R.id.tv_recharge_price);
            corner = itemView.findViewById(R.id.tv_recharge_corner);
        }
    }
}
