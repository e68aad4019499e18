/*
 * Binding for comm_dialog_base_header, exposing its title TextView and its content view, a
 * JustifyTextView from the project's comm package. It has no nested bindings and no variables. Its
 * only entry points are the static inflate and bind overloads, and each one goes through the
 * library with this layout id. CommDialogBaseBinding holds one of these as includeContent.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class CommDialogBaseHeaderBinding extends ViewDataBinding {
    @NonNull
    public final com.ralsadex.bmdialog.comm.JustifyTextView tvContent;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected CommDialogBaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralsadex.bmdialog.comm.JustifyTextView tvContent
        , android.widget.TextView tvTitle
    ) {
        // The superclass takes the root and the local field count before the two views are
        // assigned; the implementation always passes a count of 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static CommDialogBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommDialogBaseHeaderBinding>inflateInternal(inflater, R.layout.comm_dialog_base_header, root, attachToRoot, component);
    }
    @NonNull
    public static CommDialogBaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogBaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached and its layout
        // parameters are not resolved against a parent.
        return ViewDataBinding.<CommDialogBaseHeaderBinding>inflateInternal(inflater, R.layout.comm_dialog_base_header, null, false, component);
    }
    @NonNull
    public static CommDialogBaseHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogBaseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must have been inflated from
        // comm_dialog_base_header.
        return (CommDialogBaseHeaderBinding)bind(component, view, R.layout.comm_dialog_base_header);
    }
}
