/*
 * RecyclerView adapter for a list of gift products. Each row is inflated from prodetail_gift_item
 * and filled by GiftViewHolder.setData, and setData replaces the whole list at once.
 */
package com.ralsadex.bmprodetail.ui.dialog.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftViewHolder> {
    private List<OptionEntity.ProductGiftValue> productGiftList;

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prodetail_gift_item, parent, false);
        return new GiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        // The size check skips binding when the position is past the end of the list.
        if (productGiftList != null && productGiftList.size() > position) {
            holder.setData(productGiftList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (productGiftList != null) {
            return productGiftList.size();
        }
        return 0;
    }

    public void setData(List<OptionEntity.ProductGiftValue> productGiftValueList) {
        // The list is stored by reference, and notifyDataSetChanged makes every visible row
        // rebind.
        productGiftList = productGiftValueList;
        notifyDataSetChanged();
    }
}
