/*
 * Abstract binding type for the subcate_activity layout, with static factories that either inflate
 * that layout or wrap a view already inflated from it. Each non-deprecated overload fills in
 * DataBindingUtil's default component and delegates to the deprecated overload that takes an
 * explicit component, which calls into ViewDataBinding with the layout id.
 */
package com.ralsadex.bmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class SubcateActivityBinding extends ViewDataBinding {
    protected SubcateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static SubcateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubcateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast relies on the data binding mapper returning this type's implementation for
        // R.layout.subcate_activity.
        return (SubcateActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subcate_activity, root, attachToRoot, component);
    }
    public static SubcateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubcateActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the view is inflated detached (null root, attachToRoot false), so the
        // caller must add it to a hierarchy itself.
        return (SubcateActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subcate_activity, null, false, component);
    }
    public static SubcateActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubcateActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view instead of inflating; the view must come from the
        // subcate_activity layout for the cast to succeed.
        return (SubcateActivityBinding)bind(component, view, R.layout.subcate_activity);
    }
}
