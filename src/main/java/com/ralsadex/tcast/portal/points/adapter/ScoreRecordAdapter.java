/*
 * Shows a read-only list of point records in a RecyclerView, each row giving a task name, a signed
 * point change and a date. setScoreRecordBeanList copies the records in, and onBindViewHolder
 * passes the record at each position to ItemViewHolder.onBind. The holder sets no click handler on
 * its views.
 */
package com.ralsadex.tcast.portal.points.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.data.entity.AccomplishEntity;

import java.util.ArrayList;
import java.util.List;

public class ScoreRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned list that starts empty, so no rows show until records are set.
     */
    private List<AccomplishEntity> mScoreRecordList = new ArrayList<>();
    private int mType;
    private OnItemClickListener mItemClickListener;

    public ScoreRecordAdapter(int type) {
        this.mType = type;
    }

    public void setOnViewItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Replaces the contents in place; passing null makes addAll throw NullPointerException.
     */
    public void setScoreRecordBeanList(List<AccomplishEntity> list) {
        if (mScoreRecordList != null) {
            mScoreRecordList.clear();
            mScoreRecordList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View baseHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portal_item_score_record_list, parent, false);
        return new ItemViewHolder(mType, baseHolderView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips positions beyond the list, and the holder keeps what it showed.
        if (position < mScoreRecordList.size()) {
            AccomplishEntity bean = mScoreRecordList.get(position);
            ((ItemViewHolder) holder).onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return mScoreRecordList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private AccomplishEntity mScoreRecordBean;
        private TextView mItemName;
        private TextView mItemScore;
        private TextView mItemCreateTime;

        public ItemViewHolder(int type, View itemView, OnItemClickListener listener) {
            super(itemView);
            mItemName = (TextView) itemView.findViewById(R.id.portal_score_record_item_name);
            mItemScore = (TextView) itemView.findViewById(R.id.portal_score_record_item_score);
            mItemCreateTime = (TextView) itemView.findViewById(R.id.portal_score_record_item_time);
        }

        public void onBind(AccomplishEntity bean) {
            this.mScoreRecordBean = bean;
            if (mScoreRecordBean != null) {
                mItemName.setText(mScoreRecordBean.getTaskName());
                // Positive values get an explicit plus sign, so 10 shows "+10"; zero shows "0",
                // and negatives keep their own sign, so -5 shows "-5".
                int temp = mScoreRecordBean.getPoints();
                String score = String.valueOf(temp);
                if (temp > 0) {//正向积分
                    score = "+" + temp;
                }
                mItemScore.setText(score);
                // The date is shown as the entity returns it, with no formatting here.
                mItemCreateTime.setText(mScoreRecordBean.getAccomplishDate());
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int type, View view, AccomplishEntity bean);
    }
}
