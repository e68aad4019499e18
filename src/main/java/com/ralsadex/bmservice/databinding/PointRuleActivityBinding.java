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
 * Binding of the points rule screen: the root that holds its navigation host.
 */
public abstract class PointRuleActivityBinding extends ViewDataBinding {
    protected PointRuleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PointRuleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PointRuleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PointRuleActivityBinding>inflateInternal(inflater, R.layout.point_rule_activity, root, attachToRoot, component);
    }

    @NonNull
    public static PointRuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PointRuleActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PointRuleActivityBinding>inflateInternal(inflater, R.layout.point_rule_activity, null, false, component);
    }

    public static PointRuleActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PointRuleActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (PointRuleActivityBinding) bind(component, view, R.layout.point_rule_activity);
    }
}
