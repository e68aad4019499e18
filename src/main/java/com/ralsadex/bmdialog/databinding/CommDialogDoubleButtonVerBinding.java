/*
 * Binding for comm_dialog_double_button_ver, exposing two stacked text views named top and bottom.
 * The inflate overloads build the layout, attached to a parent or not, and bind wraps a tree
 * already built from it. Every path uses this layout id, and the deprecated variants accept an
 * explicit component instead of the default. CommDialogBaseBinding embeds one as
 * includeVerticalOption.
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

public abstract class CommDialogDoubleButtonVerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvBottom;
    @NonNull
    public final android.widget.TextView tvTop;

    protected CommDialogDoubleButtonVerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvBottom
        , android.widget.TextView tvTop
    ) {
        // The superclass stores the root and the field count first; the two views are then
        // assigned in parameter order, bottom before top.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBottom = tvBottom;
        this.tvTop = tvTop;
    }
    @NonNull
    public static CommDialogDoubleButtonVerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogDoubleButtonVerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommDialogDoubleButtonVerBinding>inflateInternal(inflater, R.layout.comm_dialog_double_button_ver, root, attachToRoot, component);
    }
    @NonNull
    public static CommDialogDoubleButtonVerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogDoubleButtonVerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root whose layout parameters
        // were not resolved against any parent.
        return ViewDataBinding.<CommDialogDoubleButtonVerBinding>inflateInternal(inflater, R.layout.comm_dialog_double_button_ver, null, false, component);
    }
    @NonNull
    public static CommDialogDoubleButtonVerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogDoubleButtonVerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast requires a view inflated from comm_dialog_double_button_ver.
        return (CommDialogDoubleButtonVerBinding)bind(component, view, R.layout.comm_dialog_double_button_ver);
    }
}
