package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding of the VIP level screen: its head image and the root that holds its fragment.
 */
public abstract class VipLevelActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivHeadVipLevel;

    protected VipLevelActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivHeadVipLevel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadVipLevel = ivHeadVipLevel;
    }

    @NonNull
    public static VipLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VipLevelActivityBinding>inflateInternal(inflater, R.layout.vip_level_activity, root, attachToRoot, component);
    }

    @NonNull
    public static VipLevelActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipLevelActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VipLevelActivityBinding>inflateInternal(inflater, R.layout.vip_level_activity, null, false, component);
    }

    public static VipLevelActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipLevelActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (VipLevelActivityBinding) bind(component, view, R.layout.vip_level_activity);
    }
}
