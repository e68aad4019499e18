/*
 * RecyclerView adapter for video quality options, using the same row layout as the common adapter.
 * Each row shows a quality's display name, and a click passes that quality's value, not its name,
 * to the listener. One row, fixed by the constructor's index, is marked selected.
 */
package com.ralsadex.tcast.remotecontrol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.main.common.OnItemClickListener;
import com.ralsadex.tcast.remotecontrol.entity.QualityEntity;

import java.util.List;

/**
 * vod清晰度适配器
 */

public class VodQualityAdapter extends RecyclerView.Adapter<VodQualityAdapter.AppViewHolder> {
    private List<QualityEntity> mSourceList = null;
    private OnItemClickListener<String> mListener = null;
    /**
     * Index of the selected row; a value outside the list marks no row.
     */
    private int mSelectedPosition = 0;

    public VodQualityAdapter(List<QualityEntity> qualityEntities, int selectedPosition, OnItemClickListener<String> listener) {
        this.mSourceList = qualityEntities;
        this.mListener = listener;
        this.mSelectedPosition = selectedPosition;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tcast_view_vod_common, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder appViewHolder, int i) {
        appViewHolder.onBind(mSourceList.get(i), i);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a crash.
        return null == mSourceList ? 0 : mSourceList.size();
    }

    protected class AppViewHolder extends RecyclerView.ViewHolder {
        private TextView mName = null;
        /**
         * Replaced on each bind because holders are recycled, so a click reports the quality of
         * the row currently shown.
         */
        private QualityEntity mQualityEntity;
        private ImageView mSelectIcon = null;

        public AppViewHolder(View view) {
            super(view);
            mName = view.findViewById(R.id.name);
            mSelectIcon = view.findViewById(R.id.icon_select);
            view.setOnClickListener((clickedView) -> {
                if (null != mListener) {
                    // Reports the quality value; the name shown in the row is used only for
                    // display.
                    mListener.OnItemClick(mQualityEntity.getQuality());
                }
            });
        }

        public void onBind(QualityEntity qualityEntity, int postion) {
            this.mQualityEntity = qualityEntity;
            mName.setText(qualityEntity.getQualityName());
            // Text and icon share the selected state, so both reflect the highlighted row.
            mName.setSelected(mSelectedPosition == postion);
            mSelectIcon.setSelected(mSelectedPosition == postion);
        }
    }
}
