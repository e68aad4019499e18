/*
 * Shows AwardsEntity rows in a RecyclerView, each with a name, a points label and an exchange area
 * that reports taps. The caller fills the list through setAwardsList and registers a listener;
 * onCreateViewHolder hands that listener to each new ItemViewHolder, and onBindViewHolder gives
 * the holder the entity at its position, which the tap handler reads later.
 */
package com.ralsadex.tcast.portal.points.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.data.entity.AwardsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分中心 我的权益列表
 */
public class AwardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list that starts empty, so getItemCount is 0 until a list is set.
     */
    private List<AwardsEntity> mAwardsList = new ArrayList<>();
    private int mType;
    private AwardsAdapter.OnItemClickListener mItemClickListener;

    public AwardsAdapter(int type) {
        this.mType = type;
    }

    /**
     * Each holder copies the listener when it is created, so set it before rows are first laid
     * out; holders made earlier keep the listener they got.
     */
    public void setOnViewItemClickListener(AwardsAdapter.OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the contents, not the list object, so later changes to the caller's list do not
     * show here; a null argument makes addAll throw NullPointerException.
     */
    public void setAwardsList(List<AwardsEntity> list) {
        if (mAwardsList != null) {
            mAwardsList.clear();
            mAwardsList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View baseHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portal_item_points_center_rights_list, parent, false);
        return new AwardsAdapter.ItemViewHolder(mType, baseHolderView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list are skipped, and the holder keeps what it showed.
        if (position < mAwardsList.size()) {
            AwardsEntity bean = mAwardsList.get(position);
            ((AwardsAdapter.ItemViewHolder) holder).onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return mAwardsList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private OnItemClickListener mItemClickListener;
        private AwardsEntity mWardsEntity;
        private TextView mItemName;
        private TextView mItemDes;
        private RelativeLayout mExchangeLayout;

        public ItemViewHolder(int type, View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mItemClickListener = listener;
            mItemName = (TextView) itemView.findViewById(R.id.portal_rights_title_tv);
            mItemDes = (TextView) itemView.findViewById(R.id.portal_rights_desc_tv);
            mExchangeLayout = (RelativeLayout) itemView.findViewById(R.id.portal_exchange_layout);
            // The entity is read at tap time, so a recycled holder reports the row it was last
            // bound to; the type argument is always 0.
            mExchangeLayout.setOnClickListener((v) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(0, itemView, mWardsEntity);
                }
            });
        }

        public void onBind(AwardsEntity bean) {
            this.mWardsEntity = bean;
            if (mWardsEntity != null) {
                mItemName.setText(mWardsEntity.getName());
                // Appends the points unit, so 50 points gives "50积分".
                String temp = mWardsEntity.getPoints() + "积分";
                mItemDes.setText(temp);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int type, View view, AwardsEntity bean);
    }
}
