/*
 * Exposes the comm_dialog_base layout as one binding object that holds four nested bindings: a
 * header, a single button, a horizontal button pair and a vertical button pair. Callers get an
 * instance from the static inflate overloads, which build the view tree from that layout, or from
 * bind, which wraps a tree already built from it. Every path ends in the library's inflateInternal
 * or bind with the same layout id.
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

public abstract class CommDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final CommDialogBaseHeaderBinding includeContent;
    @NonNull
    public final CommDialogDoubleButtonHorBinding includeHorizontalOption;
    @NonNull
    public final CommDialogSingleButtonBinding includeSingleOption;
    @NonNull
    public final CommDialogDoubleButtonVerBinding includeVerticalOption;

    protected CommDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommDialogBaseHeaderBinding includeContent,
            CommDialogDoubleButtonHorBinding includeHorizontalOption,
            CommDialogSingleButtonBinding includeSingleOption,
            CommDialogDoubleButtonVerBinding includeVerticalOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeContent = includeContent;
        // Each nested binding is stored, then passed to setContainedBinding. This makes this
        // binding its parent, so the nested binding's pending work runs as part of the parent's
        // rebind.
        setContainedBinding(this.includeContent);
        this.includeHorizontalOption = includeHorizontalOption;
        setContainedBinding(this.includeHorizontalOption);
        this.includeSingleOption = includeSingleOption;
        setContainedBinding(this.includeSingleOption);
        this.includeVerticalOption = includeVerticalOption;
        setContainedBinding(this.includeVerticalOption);
    }
    @NonNull
    public static CommDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which stays null unless one was installed
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommDialogBaseBinding>inflateInternal(inflater, R.layout.comm_dialog_base, root, attachToRoot, component);
    }
    @NonNull
    public static CommDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false. The inflater therefore has no parent to
        // resolve the root's layout parameters against, and the returned root is detached.
        return ViewDataBinding.<CommDialogBaseBinding>inflateInternal(inflater, R.layout.comm_dialog_base, null, false, component);
    }
    @NonNull
    public static CommDialogBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from comm_dialog_base.
        return (CommDialogBaseBinding)bind(component, view, R.layout.comm_dialog_base);
    }
}
