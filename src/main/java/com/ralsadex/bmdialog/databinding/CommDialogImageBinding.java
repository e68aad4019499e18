/*
 * Declares the binding type for comm_dialog_image, along with static helpers that either inflate
 * that layout or bind to a view already built from it. The constructor stores the views it is
 * given and registers both button bindings as contained in this one, so a single parent binding
 * covers both button rows. Overloads without a component use DataBindingUtil's default, and the
 * deprecated overloads accept any component object.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for comm_dialog_image. It holds two button include bindings, a big and a small
 * image, a spacer and two content text views, one of which is a JustifyTextView.
 */
public abstract class CommDialogImageBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding includeHorizontalOption;
    @NonNull
    public final com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding includeSingleOption;
    @NonNull
    public final android.widget.ImageView ivBigImage;
    @NonNull
    public final android.widget.ImageView ivSmallImage;
    @NonNull
    public final android.widget.Space spaceContent;
    @NonNull
    public final android.widget.TextView tvContent1;
    /**
     * This field has the JustifyTextView type, not a plain TextView, so code that uses it works
     * with that type.
     */
    @NonNull
    public final com.ralsadex.bmdialog.comm.JustifyTextView tvContent2;

    /**
     * A subclass must pass the views in exactly this parameter order. The two-button row comes
     * before the single button, and the images come before the spacer and the texts.
     */
    protected CommDialogImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding includeHorizontalOption, com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding includeSingleOption, android.widget.ImageView ivBigImage, android.widget.ImageView ivSmallImage, android.widget.Space spaceContent, android.widget.TextView tvContent1, com.ralsadex.bmdialog.comm.JustifyTextView tvContent2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeHorizontalOption = includeHorizontalOption;
        // The field is assigned first because its value is what gets registered. Registering links
        // the child to this binding, so rebinds the child requests go through this one.
        setContainedBinding(this.includeHorizontalOption);
        this.includeSingleOption = includeSingleOption;
        // The single-button child is registered the same way right after it is stored.
        setContainedBinding(this.includeSingleOption);
        this.ivBigImage = ivBigImage;
        this.ivSmallImage = ivSmallImage;
        this.spaceContent = spaceContent;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
    }

    // static inflate and bind helpers
    public static CommDialogImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the overload that does the inflating.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates comm_dialog_image into root when attachToRoot is true; otherwise root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<CommDialogImageBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.comm_dialog_image, root, attachToRoot, component);
    }
    public static CommDialogImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attaching, so the caller decides where the returned tree goes.
        return androidx.databinding.ViewDataBinding.<CommDialogImageBinding>inflateInternal(inflater, com.ralsadex.libaarwrapper.R.layout.comm_dialog_image, null, false, component);
    }
    public static CommDialogImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommDialogImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes the view was inflated from comm_dialog_image.
        return (CommDialogImageBinding)bind(component, view, com.ralsadex.libaarwrapper.R.layout.comm_dialog_image);
    }
}
