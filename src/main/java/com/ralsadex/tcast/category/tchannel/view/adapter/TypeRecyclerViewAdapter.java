/*
 * Lists waterfall columns vertically, with each row showing a column title above its own nested
 * two-column grid of resources. Each holder owns a resource list and a nested
 * TypeItemRecyclerViewAdapter over that list. On bind, the list is refilled in place with the new
 * column's resources. The nested adapter is created on the holder's first bind, so later binds
 * only notify it that the data changed.
 */
package com.ralsadex.tcast.category.tchannel.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallColumn;
import com.ralsadex.tcast.category.tchannel.data.entity.WaterfallResourceEntity;
import com.ralsadex.tcast.category.tchannel.view.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TypeRecyclerViewAdapter extends RecyclerView.Adapter<TypeRecyclerViewAdapter.ViewHolder> {
    public final static int ITEM_TYPE = 100;
    private Context mContext;
    private List<WaterfallColumn> mList;

    public TypeRecyclerViewAdapter(Context context, List<WaterfallColumn> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tchannel_resource, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.typeTextView.setText(this.mList.get(position).getTitle());
        // Clearing and refilling the holder's own list, instead of replacing it, keeps the nested
        // adapter reading the same list it was built with.
        holder.waterfallResourceEntityList.clear();
        holder.waterfallResourceEntityList.addAll(this.mList.get(position).getResources());
        // The layout manager and spacing decoration are set only on a holder's first bind; adding
        // the decoration on every bind would stack extra spacing.
        if (holder.mRvAdapter == null) {
            holder.mRvAdapter = new TypeItemRecyclerViewAdapter(mContext, holder.waterfallResourceEntityList, position);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            holder.itemRecyclerView.setLayoutManager(gridLayoutManager);
            holder.itemRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
            holder.itemRecyclerView.setAdapter(holder.mRvAdapter);
        } else {
            holder.mRvAdapter.setPosition(position);
            holder.mRvAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, so any holder can be recycled for any column.
        return ITEM_TYPE;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeTextView;
        RecyclerView itemRecyclerView;
        private TypeItemRecyclerViewAdapter mRvAdapter;
        /**
         * Owned by the holder and reused across binds as the nested adapter's backing list.
         */
        private List<WaterfallResourceEntity> waterfallResourceEntityList = new ArrayList<>();

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeTextView = itemView.findViewById(R.id.item_tchannel_type);
            itemRecyclerView = itemView.findViewById(R.id.item_tchannel_recyclerview);
        }
    }
}
