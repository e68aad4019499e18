/*
 * Shows commodity entries as either list rows or grid cards in a RecyclerView. Every position gets
 * the single view type held in commodityType, so the whole list switches style together.
 * onCreateDefViewHolder builds the card views in code, and convert fills the bound card from the
 * CommodityEntity. Callers change the style with setCommodityType and then reattach or refresh the
 * adapter.
 */
package com.ralsadex.bmsearch.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.ui.view.CommodityCardView;
import com.ralsadex.bmcomm.ui.view.CommodityGridCardView;
import com.ralsadex.bmcomm.ui.view.CommodityListCardView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ResultAdapter extends BaseQuickAdapter<CommodityEntity, ResultAdapter.ResultViewHolder> {

    /**
     * The style constants double as view types; EmptyFragment also compares incoming style values
     * against them.
     */
    public static final int LINEAR_VIEW = 1;
    public static final int GRID_VIEW = 2;

    /**
     * Grid is the default until setCommodityType is called.
     */
    private int commodityType = GRID_VIEW;

    public ResultAdapter() {
        // Layout id 0 is passed because item views are built in code in onCreateDefViewHolder, not
        // inflated.
        super(0);
    }

    @NonNull
    @Override
    protected ResultViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LINEAR_VIEW) {
            CommodityListCardView itemView = new CommodityListCardView(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setImageMeasure(dp2px(120), dp2px(120));
            itemView.setElevation(0);
            itemView.setDivider(true);

            return createBaseViewHolder(itemView);
        } else {
            CommodityGridCardView itemView = new CommodityGridCardView(parent.getContext());
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setImageMeasure(dp2px(172), dp2px(172));
            itemView.setCornerRadius(dp2px(8));
            itemView.setElevation(0);

            return createBaseViewHolder(itemView);
        }
    }

    @Override
    protected ResultViewHolder createBaseViewHolder(View view) {
        return new ResultViewHolder(view);
    }

    private int dp2px(float dpValue) {
        return AutoSizeUtils.dp2px(getContext(), dpValue);
    }

    @Override
    protected void convert(@NonNull ResultViewHolder helper, CommodityEntity item) {
        // Relies on every item view created above being usable as a CommodityCardView.
        CommodityCardView commodityCardView = (CommodityCardView) helper.itemView;
        commodityCardView.initData(item);
        commodityCardView.loadImgUrl(item.getImgUrl(), item.getSmallIconUrl());
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The same type is returned for all positions.
        return commodityType;
    }

    // Returns null for positions outside the data instead of throwing
    @Override
    public CommodityEntity getItem(int position) {
        return getItemOrNull(position);
    }

    public void setCommodityType(int commodityType) {
        // Nothing is notified here, so existing rows keep their old style until the caller
        // refreshes or reattaches the adapter.
        this.commodityType = commodityType;
    }

    static class ResultViewHolder extends BaseViewHolder {
        public ResultViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public <T extends View> T getView(int viewId) {
            // A missing view id yields null rather than throwing.
            return getViewOrNull(viewId);
        }
    }
}
