/*
 * Exposes the four text views of the points task row, with static factories that inflate or bind
 * the view_points_task layout as this type. It declares no bindable variables, so callers fill the
 * views directly through the public fields.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ViewPointsTaskBinding extends ViewDataBinding {

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Argument order is points, subtitle, time, title. All four are TextView, so a swapped order
     * would still compile and put a view in the wrong field.
     */
    protected ViewPointsTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView points,
            TextView subtitle, TextView time, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.points = points;
        this.subtitle = subtitle;
        this.time = time;
        this.title = title;
    }

    /**
     * Inflates with DataBindingUtil's default component; with attachToParent true the new root is
     * added to the given parent.
     */
    @NonNull
    public static ViewPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewPointsTaskBinding>inflateInternal(inflater, R.layout.view_points_task, parent, attachToParent, component);
    }
    @NonNull
    public static ViewPointsTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    @Deprecated
    public static ViewPointsTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPointsTaskBinding>inflateInternal(inflater, R.layout.view_points_task, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout rather than creating a new one.
     */
    @NonNull
    public static ViewPointsTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPointsTaskBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewPointsTaskBinding)bind(component, view, R.layout.view_points_task);
    }
}
