/*
 * Points-shop commodity card backed by a data-bound layout. initView strikes through the price
 * text once, initData hands the whole entity to the binding, and setDivider toggles the divider
 * flag. The getters expose the bound child views so callers can load images or style text
 * directly. Padding set on this view is mirrored onto the inner layout_2.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmcomm.ui.view.BaseCardBindingView;
import com.ralsadex.bmservice.databinding.ViewPointsCommodityBinding;
import com.ralsadex.libaarwrapper.R;

public class PointsCommodityView extends BaseCardBindingView<ViewPointsCommodityBinding> {

    public PointsCommodityView(@NonNull Context context) {
        super(context);
    }

    public PointsCommodityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_points_commodity;
    }

    @Override
    protected void initView() {
        // The price is struck through; the paint keeps its other flags.
        binding.price.getPaint().setFlags(binding.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 填充数据
     */
    public void initData(PointsCommodityEntity entity) {
        // The layout reads its fields from the entity, so passing a new entity replaces what every
        // bound view shows.
        binding.setEntity(entity);
    }

    /**
     * 显示或隐藏分割线
     *
     * @param show 是否显示
     */
    public void setDivider(boolean show) {
        // Passed to the binding at once; no initData call is needed.
        binding.setShowDivider(show);
    }

    /**
     * Returns the bound view itself, so changes made by the caller apply directly to the card.
     */
    public ImageView getImage() {
        return binding.image;
    }

    public TextView getTitle() {
        return binding.title;
    }

    public TextView getPrice() {
        return binding.price;
    }

    public TextView getPoints() {
        return binding.points;
    }

    public TextView getButton() {
        return binding.button;
    }

    public TextView getLimit() {
        return binding.limit;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The same values go to this view and to layout_2, so each inset stacks across the
        // nesting. For example, left 10px puts layout_2's content 20px in from this view's edge
        // when layout_2 sits at the padded edge.
        super.setPadding(left, top, right, bottom);
        binding.layout_2.setPadding(left, top, right, bottom);
    }
}
