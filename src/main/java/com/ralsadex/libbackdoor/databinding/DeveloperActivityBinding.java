package com.ralsadex.libbackdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libbackdoor.R;

/**
 * Binding of the developer screen: its buttons call the screen's click methods (android:onClick).
 */
public abstract class DeveloperActivityBinding extends ViewDataBinding {
    protected DeveloperActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DeveloperActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeveloperActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DeveloperActivityBinding>inflateInternal(inflater, R.layout.developer_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DeveloperActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeveloperActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DeveloperActivityBinding>inflateInternal(inflater, R.layout.developer_activity, null, false, component);
    }

    public static DeveloperActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeveloperActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeveloperActivityBinding) bind(component, view, R.layout.developer_activity);
    }
}
