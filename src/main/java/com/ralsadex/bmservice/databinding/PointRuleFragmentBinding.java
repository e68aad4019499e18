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
 * Binding of the points rule page (Tangram list in a refresh layout).
 */
public abstract class PointRuleFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTcl;

    protected PointRuleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvTcl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvTcl = rvTcl;
    }

    @NonNull
    public static PointRuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PointRuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PointRuleFragmentBinding>inflateInternal(inflater, R.layout.point_rule_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PointRuleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PointRuleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PointRuleFragmentBinding>inflateInternal(inflater, R.layout.point_rule_fragment, null, false, component);
    }

    public static PointRuleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PointRuleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PointRuleFragmentBinding) bind(component, view, R.layout.point_rule_fragment);
    }
}
