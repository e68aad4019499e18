/*
 * Header card for points detail that shows honor, points and VIP level. The three setters only
 * stage values, and initData alone pushes them to the bound views. initView gives the binding a
 * VipDrawable tied to this view, which the layout can use together with the level.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewPointsDetailHeadBinding;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public class PointsDetailHeadView extends BaseCardBindingView<ViewPointsDetailHeadBinding> {

    private String honor;
    private String points;
    /**
     * Defaults to 0, so initData without setVipGrade binds level 0.
     */
    private int vipGrade = 0;

    public PointsDetailHeadView(@NonNull Context context) {
        super(context);
    }

    public PointsDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_points_detail_head;
    }

    @Override
    protected void initView() {
        // Set once at init, so it is already present when initData later sets the level.
        binding.setVipDrawable(new VipDrawable(this));
    }

    public void initData() {
        // Honor and points go straight into text views, while the level goes through the binding
        // variable.
        binding.honer.setText(honor);
        binding.points.setText(points);
        binding.setLevel(vipGrade);
    }

    /**
     * 设置荣誉值
     *
     * @param value 荣誉值
     */
    public void setHonor(String value) {
        honor = value;
    }

    /**
     * 设置积分值
     *
     * @param value 积分值
     */
    public void setPoints(String value) {
        points = value;
    }

    /**
     * 设置会员等级
     *
     * @param value 会员等级
     */
    public void setVipGrade(int value) {
        vipGrade = value;
    }
}
