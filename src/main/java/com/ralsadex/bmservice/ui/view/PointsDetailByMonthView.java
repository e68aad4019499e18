/*
 * Monthly summary header for the points detail list that shows one date string. setDate only
 * stores the value, and initData writes it into the date text view. initData must therefore run
 * after setDate for the text to change.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewTotalPointsByMonthBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 积分明细按月份汇总数据展示
 */
public class PointsDetailByMonthView extends BaseCardBindingView<ViewTotalPointsByMonthBinding> {

    private String date;

    public PointsDetailByMonthView(@NonNull Context context) {
        super(context);
    }

    public PointsDetailByMonthView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_total_points_by_month;
    }

    @Override
    protected void initView() {

    }

    public void initData() {
        binding.date.setText(date);
    }

    /**
     * 设置日期
     *
     * @param date 日期
     */
    public void setDate(String date) {
        // Kept until initData runs. A null date clears the text when it is applied.
        this.date = date;
    }
}
