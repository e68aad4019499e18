/*
 * Row for a points task entry showing a title, subtitle, time and points amount. The setters only
 * store strings. initData writes all four into the text views and colors the points text by its
 * sign, so call it after the setters for changes to appear.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.databinding.ViewPointsTaskBinding;
import com.ralsadex.libaarwrapper.R;

public class PointsTaskView extends BaseCardBindingView<ViewPointsTaskBinding> {

    private String title;
    private String subtitle;
    private String time;
    private String points;

    public PointsTaskView(@NonNull Context context) {
        super(context);
    }

    public PointsTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_points_task;
    }

    @Override
    protected void initView() {

    }

    public void initData() {
        binding.title.setText(title);
        binding.subtitle.setText(subtitle);
        binding.time.setText(time);
        binding.points.setText(points);
        // Only a valid points string changes the color. Otherwise the text keeps whatever color it
        // had before.
        if (ValidUtils.isValidData(points)) {
            // A string containing "+", such as "+10", gets the first color. Any other string, such
            // as "-5" or "10", gets the second color.
            if (points.contains("+")) {
                binding.points.setTextColor(ColorUtils.getColor(R.color.color_e64c3d));
            } else {
                binding.points.setTextColor(ColorUtils.getColor(R.color.color_2D3132));
            }
        }
    }

    /**
     * @param value 标题
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * @param value 子标题
     */
    public void setSubtitle(String value) {
        subtitle = value;
    }

    /**
     * @param value 时间
     */
    public void setTime(String value) {
        time = value;
    }

    /**
     * @param value 积分值
     */
    public void setPoints(String value) {
        points = value;
    }
}
