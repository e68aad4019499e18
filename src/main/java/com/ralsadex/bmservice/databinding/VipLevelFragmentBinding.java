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
 * Binding of the VIP level page (Tangram list in a refresh layout).
 */
public abstract class VipLevelFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @NonNull
    public final com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout refreshLayout;

    protected VipLevelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recycler, com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static VipLevelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipLevelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VipLevelFragmentBinding>inflateInternal(inflater, R.layout.vip_level_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VipLevelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VipLevelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VipLevelFragmentBinding>inflateInternal(inflater, R.layout.vip_level_fragment, null, false, component);
    }

    public static VipLevelFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VipLevelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (VipLevelFragmentBinding) bind(component, view, R.layout.vip_level_fragment);
    }
}
