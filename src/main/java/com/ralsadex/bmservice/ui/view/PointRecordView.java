/*
 * Points-record card whose values are staged and then applied. setPointValue and setVipLevel only
 * store fields. initData pushes the point value into the binding and calls refreshLevel, which
 * picks a background drawable and a text color from the VIP level. Call the setters before
 * initData, because later changes are not shown until initData runs again.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewPointsRecordBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * 积分记录
 */
public class PointRecordView extends BaseCardBindingView<ViewPointsRecordBinding> {

    private String pointValue;
    /**
     * Defaults to level 0, so calling initData without setVipLevel shows the level-0 style.
     */
    private int vipLevel = 0;

    public PointRecordView(@NonNull Context context) {
        super(context);
    }

    public PointRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_points_record;
    }

    @Override
    protected void initView() {

    }

    public void initData() {
        binding.setPointValue(pointValue);
        refreshLevel(vipLevel);
    }

    /**
     * 设置积分值
     */
    public void setPointValue(String value) {
        // Stored only; the binding sees it when initData runs.
        pointValue = value;
    }

    /**
     * 设置会员等级
     *
     * @param vipLevel 会员等级
     */
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * 刷新会员等级颜色样式
     *
     * @param vipLevel 会员等级
     */
    public void refreshLevel(int vipLevel) {
		// Both ids are assigned in every branch, including default, so they are always set before
		// use below.
		int bgRid;
		int colorRid;
        // Levels 0 to 4 share one text color and level 5 uses another. Any other value, such as -1
        // or 6, falls to default and looks like level 0.
        switch (vipLevel) {
            case 0:
                bgRid = R.drawable.bg_vip0;
                colorRid = R.color.color_1F2128;
                break;
            case 1:
                bgRid = R.drawable.bg_vip1;
                colorRid = R.color.color_1F2128;
                break;
            case 2:
                bgRid = R.drawable.bg_vip2;
                colorRid = R.color.color_1F2128;
                break;
            case 3:
                bgRid = R.drawable.bg_vip3;
                colorRid = R.color.color_1F2128;
                break;
            case 4:
                bgRid = R.drawable.bg_vip4;
                colorRid = R.color.color_1F2128;
                break;
            case 5:
                bgRid = R.drawable.bg_vip5;
                colorRid = R.color.color_D5B46D;
                break;
			default:
				bgRid = R.drawable.bg_vip0;
				colorRid =  R.color.color_1F2128;
				break;
        }
        // The background goes on the root, while the label text and the value text both take the
        // same color.
        binding.getRoot().setBackgroundResource(bgRid);
        binding.text.setTextColor(ColorUtils.getColor(colorRid));
        binding.value.setTextColor(ColorUtils.getColor(colorRid));
    }
}
