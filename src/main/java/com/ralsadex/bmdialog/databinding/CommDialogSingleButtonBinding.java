/*
 * Declares the binding type for comm_dialog_single_button, whose root FrameLayout is exposed as
 * the field root next to the button's text view. The static inflate overloads create the layout,
 * with or without a parent, and bind wraps a view that already exists. Overloads without a
 * component use DataBindingUtil's default.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CommDialogSingleButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final android.widget.TextView tvButton;

    /**
     * The FrameLayout and the text view are stored as given. The base class receives the root view
     * and the observed-field count.
     */
    protected CommDialogSingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout root, android.widget.TextView tvButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tvButton = tvButton;
    }

    // static inflate and bind helpers
    public static CommDialogSingleButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogSingleButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CommDialogSingleButtonBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.comm_dialog_single_button, root, attachToRoot, component);
    }
    public static CommDialogSingleButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogSingleButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and without attaching.
        return androidx.databinding.ViewDataBinding.<CommDialogSingleButtonBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.comm_dialog_single_button, null, false, component);
    }
    public static CommDialogSingleButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogSingleButtonBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from comm_dialog_single_button.
        return (CommDialogSingleButtonBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.comm_dialog_single_button);
    }
}
