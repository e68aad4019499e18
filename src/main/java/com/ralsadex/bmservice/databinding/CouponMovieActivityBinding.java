package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binding of the film-card coupon screen: the coupon detail (included) and its button with the bound text.
 */
public abstract class CouponMovieActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView button;

    @NonNull
    public final com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding detailLayout;

    @Bindable
    protected String mButtonText;

    protected CouponMovieActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView button, com.ralsadex.bmservice.databinding.CouponDetailLayoutBinding detailLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.detailLayout = detailLayout;
    }

    public abstract void setButtonText(@Nullable String buttonText);

    @Nullable
    public String getButtonText() {
        return mButtonText;
    }

    @NonNull
    public static CouponMovieActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponMovieActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CouponMovieActivityBinding>inflateInternal(inflater, R.layout.coupon_movie_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CouponMovieActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponMovieActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CouponMovieActivityBinding>inflateInternal(inflater, R.layout.coupon_movie_activity, null, false, component);
    }

    public static CouponMovieActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponMovieActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (CouponMovieActivityBinding) bind(component, view, R.layout.coupon_movie_activity);
    }
}
