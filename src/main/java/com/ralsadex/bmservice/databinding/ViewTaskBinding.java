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
 * Binding of a points task: image, title, points, the button and its description from the task entity.
 */
public abstract class ViewTaskBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView button;

    @NonNull
    public final android.widget.ImageView image;

    @Bindable
    protected com.ralsadex.bmservice.ui.view.TaskView.TaskEntity mEntity;

    protected ViewTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView button, android.widget.ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
    }

    public abstract void setEntity(@Nullable com.ralsadex.bmservice.ui.view.TaskView.TaskEntity entity);

    @Nullable
    public com.ralsadex.bmservice.ui.view.TaskView.TaskEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTaskBinding>inflateInternal(inflater, R.layout.view_task, root, attachToRoot, component);
    }

    @NonNull
    public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTaskBinding>inflateInternal(inflater, R.layout.view_task, null, false, component);
    }

    public static ViewTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTaskBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTaskBinding) bind(component, view, R.layout.view_task);
    }
}
