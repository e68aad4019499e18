/*
 * Gives typed access to the two TextViews of R.layout.view_service_error, named button and text,
 * together with two bindable strings, textContent and buttonContent. The static factories inflate
 * the layout, or wrap an existing view, through ViewDataBinding. ViewDataBinding builds the
 * concrete subclass and passes both views into the protected constructor. The string setters are
 * abstract, so storing a value and refreshing the views is left to the subclass. Each getter
 * returns its stored field, which starts null.
 */
package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ViewServiceErrorBinding extends ViewDataBinding {
    @NonNull
    public final TextView button;

    @NonNull
    public final TextView text;

    /**
     * Stored by the subclass setter and returned unchanged by getTextContent; null is allowed.
     */
    @Bindable
    protected String mTextContent;

    /**
     * Stored by the subclass setter and returned unchanged by getButtonContent; null is allowed.
     */
    @Bindable
    protected String mButtonContent;

    protected ViewServiceErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView button, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.text = text;
    }

    public abstract void setTextContent(@Nullable String textContent);

    @Nullable
    public String getTextContent() {
        return mTextContent;
    }

    public abstract void setButtonContent(@Nullable String buttonContent);

    @Nullable
    public String getButtonContent() {
        return mButtonContent;
    }

    /**
     * Inflates under the default component. With attachToParent true, the root is added to parent.
     */
    @NonNull
    public static ViewServiceErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewServiceErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewServiceErrorBinding>inflateInternal(inflater, R.layout.view_service_error, parent, attachToParent, component);
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static ViewServiceErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewServiceErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewServiceErrorBinding>inflateInternal(inflater, R.layout.view_service_error, null, false, component);
    }

    /**
     * Binds a view that was already inflated from R.layout.view_service_error, using the default
     * component.
     */
    public static ViewServiceErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewServiceErrorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewServiceErrorBinding)bind(component, view, R.layout.view_service_error);
    }
}
