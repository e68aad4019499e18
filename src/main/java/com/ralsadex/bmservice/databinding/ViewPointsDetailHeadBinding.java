/*
 * Declares the typed view fields of the points detail header and its two bindable values, a level
 * number and a VipDrawable source. Static factories inflate or bind the view_points_detail_head
 * layout and return it as this type. The setters are abstract, so every write goes through the
 * concrete binding, which marks what changed and schedules a rebind; the getters only read the
 * stored fields back.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmbase.view.TclNumTextView;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public abstract class ViewPointsDetailHeadBinding extends ViewDataBinding {

    @NonNull
    public final TextView honer;

    @NonNull
    public final TclNumTextView points;

    @NonNull
    public final TextView pointsDesc;

    @NonNull
    public final ImageView vipImg;

    /**
     * Defaults to 0 until setLevel is called; the concrete binding reads it for both the badge
     * drawable and the text color.
     */
    @Bindable
    protected int mLevel;

    @Bindable
    protected VipDrawable mVipDrawable;

    /**
     * Keeps the view references handed over by the subclass, which has already found them in the
     * inflated layout.
     */
    protected ViewPointsDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView honer,
            TclNumTextView points, TextView pointsDesc, ImageView vipImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.honer = honer;
        this.points = points;
        this.pointsDesc = pointsDesc;
        this.vipImg = vipImg;
    }

    public abstract void setLevel(int level);

    public int getLevel() {
        return mLevel;
    }

    public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

    public VipDrawable getVipDrawable() {
        return mVipDrawable;
    }

    /**
     * Inflates with the default binding component; with attachToParent true the new root is added
     * to the given parent.
     */
    @NonNull
    public static ViewPointsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component; the overloads without one pass
     * DataBindingUtil's default.
     */
    @NonNull
    @Deprecated
    public static ViewPointsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewPointsDetailHeadBinding>inflateInternal(inflater, R.layout.view_points_detail_head, parent, attachToParent, component);
    }
    @NonNull
    public static ViewPointsDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPointsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPointsDetailHeadBinding>inflateInternal(inflater, R.layout.view_points_detail_head, null, false, component);
    }
    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    @NonNull
    public static ViewPointsDetailHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPointsDetailHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPointsDetailHeadBinding)bind(component, view, R.layout.view_points_detail_head);
    }
}
