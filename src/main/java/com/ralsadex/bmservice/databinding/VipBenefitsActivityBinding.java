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
 * Binding of the VIP benefits screen: the root that holds its navigation host.
 */
public abstract class VipBenefitsActivityBinding extends ViewDataBinding {
    protected VipBenefitsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static VipBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VipBenefitsActivityBinding>inflateInternal(inflater, R.layout.vip_benefits_activity, root, attachToRoot, component);
    }

    @NonNull
    public static VipBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipBenefitsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VipBenefitsActivityBinding>inflateInternal(inflater, R.layout.vip_benefits_activity, null, false, component);
    }

    public static VipBenefitsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipBenefitsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (VipBenefitsActivityBinding) bind(component, view, R.layout.vip_benefits_activity);
    }
}
