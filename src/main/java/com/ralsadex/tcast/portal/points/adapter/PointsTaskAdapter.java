/*
 * Shows point tasks in a RecyclerView, each row with an icon, a name with a progress count, a
 * description and a label saying whether the task is done. setTaskList fills the owned list, and
 * onBindViewHolder hands the task at a position to ItemViewHolder.onBind. A tap on the action area
 * sends the last bound task to the listener captured when the holder was created.
 */
package com.ralsadex.tcast.portal.points.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.portal.R;
import com.ralsadex.tcast.portal.points.data.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分中心任务列表
 */
public class PointsTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TaskEntity> mTaskList = new ArrayList<>();
    private int mType;
    private OnItemClickListener mItemClickListener;

    public PointsTaskAdapter(int type) {
        this.mType = type;
    }

    /**
     * Each holder captures the listener at creation, so set it before the list is shown.
     */
    public void setOnViewItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Copies the tasks into the owned list; a null argument makes addAll throw
     * NullPointerException.
     */
    public void setTaskList(List<TaskEntity> list) {
        if (mTaskList != null) {
            mTaskList.clear();
            mTaskList.addAll(list);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View baseHolderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.portal_item_points_center_job_list, parent, false);
        return new ItemViewHolder(mType, baseHolderView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mTaskList.size()) {
            TaskEntity bean = mTaskList.get(position);
            ((ItemViewHolder) holder).onBind(bean);
        }
    }

    @Override
    public int getItemCount() {
        return mTaskList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private int mType;
        private OnItemClickListener mItemClickListener;
        private TaskEntity mTaskEntity;
        private ImageView mItemIcon;
        private TextView mItemName;
        private TextView mItemDes;
        private RelativeLayout mOptLayout;
        private TextView mOpt;

        public ItemViewHolder(int type, View itemView, OnItemClickListener listener) {
            super(itemView);
            this.mType = type;
            this.mItemClickListener = listener;
            mItemIcon = (ImageView) itemView.findViewById(R.id.portal_do_job_item_icon);
            mItemName = (TextView) itemView.findViewById(R.id.portal_do_job_item_name);
            mItemDes = (TextView) itemView.findViewById(R.id.portal_do_job_item_des);
            mOpt = (TextView) itemView.findViewById(R.id.portal_do_job_tv);
            mOptLayout = (RelativeLayout) itemView.findViewById(R.id.portal_do_job_layout_opt);
            // The task is read at tap time, so the callback gets the row currently bound; the type
            // argument is always 0.
            mOptLayout.setOnClickListener((v) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(0, itemView, mTaskEntity);
                }
            });
        }

        public void onBind(TaskEntity bean) {
            this.mTaskEntity = bean;
            if (mTaskEntity != null) {
                // A non-empty icon URL wins over the task type; without one, type 1 and type 2 use
                // bundled drawables.
                if (!StringUtils.isEmpty(mTaskEntity.getIcon())) {
                    Glide.with(mItemIcon.getContext()).load(mTaskEntity.getIcon()).into(mItemIcon);
                } else {
                    if (mTaskEntity.getType() == 1) {
                        Glide.with(mItemIcon.getContext()).load(R.drawable.portal_ic_use_remote_control).into(mItemIcon);
                    } else if (mTaskEntity.getType() == 2) {
                        Glide.with(mItemIcon.getContext()).load(R.drawable.portal_ic_cast_video).into(mItemIcon);
                    } else {
                        // Clearing the Glide request and the drawable stops a recycled row from
                        // keeping, or later receiving, the previous row's icon.
                        Glide.with(mItemIcon.getContext()).clear(mItemIcon);
                        mItemIcon.setImageDrawable(null);
                    }
                }
                // Shows the accomplish count over the complete count, so name "N" with 1 and 3
                // gives "N (1/3)".
                String name = mTaskEntity.getName() + " (" + mTaskEntity.getAccomplishCount() + "/" + mTaskEntity.getCompleteCount() + ")";
                mItemName.setText(name);
                mItemDes.setText(mTaskEntity.getDesc());
                // Compares intValue results because == on two Integer objects compares identity;
                // both counts must be non-null for unboxing. A complete count of 0 never counts as
                // done, so 0/0 shows "去完成", while 3/3 shows "已完成".
                boolean isCompleted = mTaskEntity.getCompleteCount() > 0 && mTaskEntity.getCompleteCount().intValue() == mTaskEntity.getAccomplishCount().intValue();
                String opt = isCompleted ? "已完成" : "去完成";
                mOpt.setText(opt);
                // Done tasks get translucent black (alpha 0x73) and open ones red #ff3535; both
                // branches set the colour so reused rows do not keep the old one.
                int color = isCompleted ? Color.parseColor("#73000000") : Color.parseColor("#ff3535");
                mOpt.setTextColor(color);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int type, View view, TaskEntity bean);
    }
}
