/*
 * Lists promotions in a RecyclerView as numbered rows. setData swaps in the list and triggers a
 * full rebind. Each bind passes a one-based index and the entity to the nested holder, which
 * writes the number and the promotion name.
 */
package com.ralsadex.bmprodetail.ui.dialog.promotion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.databinding.ProdetailPromotionItemBinding;
import com.ralsadex.bmprodetail.model.bean.PromotionEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder> {

    private List<PromotionEntity> promotionEntityList;

    @NonNull
    @Override
    public PromotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodetail_promotion_item, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionViewHolder holder, int position) {
        // Both the null check and the size check guard against a position that no longer exists in
        // the current list.
        if (promotionEntityList != null && promotionEntityList.size() > position) {
            // position + 1 makes numbering start at 1: the first row shows 1 and the third shows
            // 3.
            holder.setData(position + 1, promotionEntityList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return promotionEntityList != null ? promotionEntityList.size() : 0;
    }

    public void setData(List<PromotionEntity> promotionEntityList) {
        this.promotionEntityList = promotionEntityList;
        notifyDataSetChanged();
    }

    static class PromotionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound once per holder and reused each time a recycled holder shows another row.
         */
        private final ProdetailPromotionItemBinding binding;

        public PromotionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void setData(int index, PromotionEntity entity) {
            // The index is converted to a String so that setText receives text, not an int that
            // TextView would treat as a string resource id.
            binding.tvNum.setText(String.valueOf(index));
            binding.tvName.setText(entity.getPromotionName());
        }
    }
}
