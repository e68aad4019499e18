/*
 * Declares the binding type for the edit-dialog header, which exposes a title text view, a tips
 * text view and an input field, and provides static ways to obtain an instance. The inflate
 * overloads build a new view tree from comm_dialog_edit_header, and bind wraps a view that is
 * already inflated. The overloads that take no component use the default from DataBindingUtil.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CommDialogEditHeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores the views the subclass has already located. The local field count tells the base
     * class how many observed fields the subclass tracks.
     */
    protected CommDialogEditHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInput, android.widget.TextView tvTips, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    // static inflate and bind helpers
    public static CommDialogEditHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both overloads
        // inflate the same layout.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogEditHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<CommDialogEditHeaderBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.comm_dialog_edit_header, root, attachToRoot, component);
    }
    public static CommDialogEditHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Supplies the default component and inflates without a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogEditHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the returned tree is not added to
        // any view group.
        return androidx.databinding.ViewDataBinding.<CommDialogEditHeaderBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.comm_dialog_edit_header, null, false, component);
    }
    public static CommDialogEditHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogEditHeaderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was built from comm_dialog_edit_header.
        return (CommDialogEditHeaderBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.comm_dialog_edit_header);
    }
}
