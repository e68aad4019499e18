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
 * Binding of the month header of the points record: its date.
 */
public abstract class ViewTotalPointsByMonthBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView date;

    protected ViewTotalPointsByMonthBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView date) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
    }

    @NonNull
    public static ViewTotalPointsByMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTotalPointsByMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTotalPointsByMonthBinding>inflateInternal(inflater, R.layout.view_total_points_by_month, root, attachToRoot, component);
    }

    @NonNull
    public static ViewTotalPointsByMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTotalPointsByMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTotalPointsByMonthBinding>inflateInternal(inflater, R.layout.view_total_points_by_month, null, false, component);
    }

    public static ViewTotalPointsByMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTotalPointsByMonthBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTotalPointsByMonthBinding) bind(component, view, R.layout.view_total_points_by_month);
    }
}
