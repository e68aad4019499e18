package com.ralsadex.bmlogistics.databinding;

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
 * Binding of the logistics list: the parcel count and one card a delivery.
 */
public abstract class ActivityLogisticsListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView tvTotalLogistics;

    protected ActivityLogisticsListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvTotalLogistics) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTotalLogistics = tvTotalLogistics;
    }

    @NonNull
    public static ActivityLogisticsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogisticsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogisticsListBinding>inflateInternal(inflater, R.layout.activity_logistics_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLogisticsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogisticsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogisticsListBinding>inflateInternal(inflater, R.layout.activity_logistics_list, null, false, component);
    }

    public static ActivityLogisticsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogisticsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLogisticsListBinding) bind(component, view, R.layout.activity_logistics_list);
    }
}
