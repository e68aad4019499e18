/*
 * Abstract binding for point_mall_detail_desc_layout. Its only exposed view is a
 * FixedRatioImageView, and it declares no bindable variables. inflate and bind hand the layout id
 * to ViewDataBinding, which creates the subclass. Nothing in the binding sets the image's content,
 * so any picture must be set through the image field.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unchecked")
public abstract class PointMallDetailDescLayoutBinding extends ViewDataBinding {

    /**
     * The image is the only view passed in. The subclass takes it from slot 0, the layout root.
     */
    protected PointMallDetailDescLayoutBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FixedRatioImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }


    /**
     * The same view that getRoot() returns.
     */
    @NonNull
    public final FixedRatioImageView image;

    /**
     * With attachToRoot true the view is added to root; with false, root only lends layout
     * parameters.
     */
    @NonNull
    public static PointMallDetailDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointMallDetailDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<PointMallDetailDescLayoutBinding>inflateInternal(inflater, R.layout.point_mall_detail_desc_layout, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must attach the result.
     */
    @NonNull
    public static PointMallDetailDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointMallDetailDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PointMallDetailDescLayoutBinding>inflateInternal(inflater, R.layout.point_mall_detail_desc_layout, null, false, component);
    }
    /**
     * The view must come from point_mall_detail_desc_layout.
     */
    public static PointMallDetailDescLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointMallDetailDescLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PointMallDetailDescLayoutBinding)bind(component, view, R.layout.point_mall_detail_desc_layout);
    }
}
