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
 * Binding of a swipe demo row: the drawer layout that slides its menu out.
 */
public abstract class DeveloperSwipeItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    protected DeveloperSwipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.drawerlayout.widget.DrawerLayout drawerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
    }

    @NonNull
    public static DeveloperSwipeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeveloperSwipeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DeveloperSwipeItemBinding>inflateInternal(inflater, R.layout.developer_swipe_item, root, attachToRoot, component);
    }

    @NonNull
    public static DeveloperSwipeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeveloperSwipeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DeveloperSwipeItemBinding>inflateInternal(inflater, R.layout.developer_swipe_item, null, false, component);
    }

    public static DeveloperSwipeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeveloperSwipeItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeveloperSwipeItemBinding) bind(component, view, R.layout.developer_swipe_item);
    }
}
