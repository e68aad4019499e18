/*
 * Declares the binding type for common_dialog_custom: a content LinearLayout plus two included
 * button bindings, a two-button row and a single button. The constructor stores the views and
 * registers each include as contained in this binding. The static helpers either inflate the
 * layout or bind an existing view, using DataBindingUtil's default component when none is given.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CommonCustomDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding includeHorizontalOption;
    @NonNull
    public final com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding includeSingleOption;

    protected CommonCustomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout contentLayout, com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding includeHorizontalOption, com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding includeSingleOption) {
        super(_bindingComponent, _root, _localFieldCount);
        // contentLayout is a plain view, not a binding, so it is stored without being registered.
        this.contentLayout = contentLayout;
        this.includeHorizontalOption = includeHorizontalOption;
        // Each child is registered right after its field is set, so the registered value is the
        // one just stored.
        setContainedBinding(this.includeHorizontalOption);
        this.includeSingleOption = includeSingleOption;
        setContainedBinding(this.includeSingleOption);
    }

    // static inflate and bind helpers
    public static CommonCustomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonCustomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates common_dialog_custom, attaching to root only when attachToRoot is true.
        return androidx.databinding.ViewDataBinding.<CommonCustomDialogBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.common_dialog_custom, root, attachToRoot, component);
    }
    public static CommonCustomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonCustomDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned tree has no parent.
        return androidx.databinding.ViewDataBinding.<CommonCustomDialogBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.common_dialog_custom, null, false, component);
    }
    public static CommonCustomDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommonCustomDialogBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from common_dialog_custom.
        return (CommonCustomDialogBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.common_dialog_custom);
    }
}
