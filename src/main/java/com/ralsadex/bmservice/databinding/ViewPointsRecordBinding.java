/*
 * Holds the two text views and the bindable point value of the points record row, with static
 * factories that inflate or bind the view_points_record layout as this type.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ViewPointsRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView value;

    /**
     * Null until setPointValue is called; the concrete binding writes it straight into the value
     * view.
     */
    @Bindable
    protected String mPointValue;

    /**
     * Stores the view references found by the subclass. Both are TextView, so swapping the
     * arguments would still compile and would put each view in the wrong field.
     */
    protected ViewPointsRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text,
            TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.value = value;
    }

    /**
     * Abstract so that the concrete binding can mark the value dirty and schedule a rebind as part
     * of the write.
     */
    public abstract void setPointValue(@Nullable String pointValue);

    @Nullable
    public String getPointValue() {
        return mPointValue;
    }

    @NonNull
    public static ViewPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes an explicit binding component; the overloads without one pass
     * DataBindingUtil's default.
     */
    @NonNull
    @Deprecated
    public static ViewPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewPointsRecordBinding>inflateInternal(inflater, R.layout.view_points_record, parent, attachToParent, component);
    }
    @NonNull
    public static ViewPointsRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPointsRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPointsRecordBinding>inflateInternal(inflater, R.layout.view_points_record, null, false, component);
    }
    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    @NonNull
    public static ViewPointsRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPointsRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPointsRecordBinding)bind(component, view, R.layout.view_points_record);
    }
}
