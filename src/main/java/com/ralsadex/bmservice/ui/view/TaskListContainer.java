/*
 * Scrollable container that lists point tasks in two sections. refreshData clears both sections,
 * builds one TaskView per entity, sorts it by type into the newer or daily section, loads its
 * image and wires its clicks. It then shows each section only if it has children. Clicks go to the
 * callback from setClickCallback, which is read at click time, so it may be set before or after
 * refreshData.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.ralsadex.bmservice.databinding.PointTaskListContainerBinding;
import com.ralsadex.bmservice.interfaces.TaskClickCallback;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

/**
 * 积分任务列表容器
 */
public class TaskListContainer extends ScrollView {

    private PointTaskListContainerBinding binding;

    private TaskClickCallback callback;

    public TaskListContainer(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TaskListContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes this ScrollView's child.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.point_task_list_container, this, true);
    }


    /**
     * 设置点击回调
     *
     * @param callback 回调
     */
    public void setClickCallback(TaskClickCallback callback) {
        this.callback = callback;
    }

    /**
     * 刷新数据
     */
    public void refreshData(List<TaskView.TaskEntity> entities) {
        // Clearing first makes refreshData a full replace rather than an append. The entities list
        // must not be null, or the loop throws.
        binding.layoutNewer.removeAllViews();
        binding.layoutDaily.removeAllViews();
        for (TaskView.TaskEntity bean : entities) {
            TaskView taskView = new TaskView(getContext());
            taskView.initData(bean);
            // Type 1 goes to the newer section and type 2 to the daily section. Entities of any
            // other type are placed in neither.
            if (bean.getType() == 1) {
                binding.layoutNewer.addView(taskView);
            } else if (bean.getType() == 2) {
                binding.layoutDaily.addView(taskView);
            }
            Glide.with(taskView).load(bean.getImgUrl()).into(taskView.getImageView());
            // The button click passes the entity's own link URL.
            taskView.setButtonClickListener(view -> {
                if (callback != null) {
                    callback.onClick(bean.getId(), bean.getLinkUrl());
                }
            });
            // A tap elsewhere on the card builds a task-detail URL from the id; for example, id 7
            // gives a URL ending in "taskId=7".
            taskView.setOnClickListener(view -> {
                if (callback != null) {
                    String url = "tclplus://point/taskDetail?taskId=" + bean.getId();
                    callback.onClick(bean.getId(), url);
                }
            });
        }
        // The flags come from child counts, so a list with only type 2 entities hides the newer
        // section.
        binding.setIsShowNewer(binding.layoutNewer.getChildCount() > 0);
        binding.setIsShowDaily(binding.layoutDaily.getChildCount() > 0);
    }

}
