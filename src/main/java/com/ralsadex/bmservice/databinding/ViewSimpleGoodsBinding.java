/*
 * Declares the views of the simple goods card: the goods image, two flag images, a name and a
 * watch count. It also holds two bindable values, whether the goods has a video and the watch
 * number text. Static factories inflate or bind the view_simple_goods layout and return it as this
 * type. The setters are abstract so a concrete binding can mark changes and schedule a rebind,
 * while the getters only read the stored fields.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.libaarwrapper.R;

public abstract class ViewSimpleGoodsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgFlag;

    @NonNull
    public final FixedRatioImageView imgGoods;

    @NonNull
    public final ImageView imgPlayFlag;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvWatch;

    /**
     * A Boolean rather than a boolean, so it is null until set, and getHasVideo returns that null
     * as is.
     */
    @Bindable
    protected Boolean mHasVideo;

    /**
     * Held as text rather than a number, so any formatting must be done before it is set.
     */
    @Bindable
    protected String mWatchNum;

    /**
     * The six views arrive in alphabetical order by field name. imgFlag and imgPlayFlag are both
     * ImageView, so swapping them would still compile.
     */
    protected ViewSimpleGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgFlag,
            FixedRatioImageView imgGoods, ImageView imgPlayFlag, ConstraintLayout layout, TextView tvName,
            TextView tvWatch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgFlag = imgFlag;
        this.imgGoods = imgGoods;
        this.imgPlayFlag = imgPlayFlag;
        this.layout = layout;
        this.tvName = tvName;
        this.tvWatch = tvWatch;
    }

    public abstract void setHasVideo(@Nullable Boolean hasVideo);

    @Nullable
    public Boolean getHasVideo() {
        return mHasVideo;
    }

    public abstract void setWatchNum(@Nullable String watchNum);

    @Nullable
    public String getWatchNum() {
        return mWatchNum;
    }

    /**
     * Inflates with DataBindingUtil's default component; with attachToParent true the new root is
     * added to the given parent.
     */
    @NonNull
    public static ViewSimpleGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSimpleGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewSimpleGoodsBinding>inflateInternal(inflater, R.layout.view_simple_goods, parent, attachToParent, component);
    }
    @NonNull
    public static ViewSimpleGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSimpleGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewSimpleGoodsBinding>inflateInternal(inflater, R.layout.view_simple_goods, null, false, component);
    }
    /**
     * Wraps a view already inflated from view_simple_goods rather than inflating a new one.
     */
    @NonNull
    public static ViewSimpleGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSimpleGoodsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSimpleGoodsBinding)bind(component, view, R.layout.view_simple_goods);
    }
}
