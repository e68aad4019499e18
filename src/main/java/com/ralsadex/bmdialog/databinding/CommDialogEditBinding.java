/*
 * Binding for comm_dialog_edit, holding two nested bindings: an edit header of type
 * CommDialogEditHeaderBinding as includeContent, and the horizontal button pair as
 * includeHorizontalOption. Callers reach it through the inflate overloads or through bind on a
 * view from that layout. Each overload ends in the library's inflateInternal or bind with this
 * layout id.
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

public abstract class CommDialogEditBinding extends ViewDataBinding {
    @NonNull
    public final CommDialogEditHeaderBinding includeContent;
    @NonNull
    public final CommDialogDoubleButtonHorBinding includeHorizontalOption;

    protected CommDialogEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommDialogEditHeaderBinding includeContent,
            CommDialogDoubleButtonHorBinding includeHorizontalOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeContent = includeContent;
        // setContainedBinding makes this binding the parent of each nested one, so the parent's
        // rebind also runs their pending work.
        setContainedBinding(this.includeContent);
        this.includeHorizontalOption = includeHorizontalOption;
        setContainedBinding(this.includeHorizontalOption);
    }
    @NonNull
    public static CommDialogEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommDialogEditBinding>inflateInternal(inflater, R.layout.comm_dialog_edit, root, attachToRoot, component);
    }
    @NonNull
    public static CommDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the returned root is detached and its layout
        // parameters are not resolved against a parent.
        return ViewDataBinding.<CommDialogEditBinding>inflateInternal(inflater, R.layout.comm_dialog_edit, null, false, component);
    }
    @NonNull
    public static CommDialogEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommDialogEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from comm_dialog_edit.
        return (CommDialogEditBinding)bind(component, view, R.layout.comm_dialog_edit);
    }
}
