/*
 * Abstract binding for the coupon_exchange_activity layout, holding its error panel, button views,
 * current-point text and the nested coupon detail binding. Each static factory routes to
 * ViewDataBinding.inflateInternal or to the generic bind with the layout id, using
 * DataBindingUtil's default component when none is given.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class CouponExchangeActivityBinding extends ViewDataBinding {
    @NonNull
    public final CouponDetailLayoutBinding detailLayout;
    @NonNull
    public final ImageView ivError;
    @NonNull
    public final LinearLayout llButton;
    @NonNull
    public final RelativeLayout llError;
    @NonNull
    public final TextView tvButton;
    @NonNull
    public final TextView tvCurrentPoint;
    @NonNull
    public final TextView tvErrorBtn;
    @NonNull
    public final TextView tvErrorTips;

    protected CouponExchangeActivityBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull CouponDetailLayoutBinding detailLayout,
        @NonNull ImageView ivError, @NonNull LinearLayout llButton, @NonNull RelativeLayout llError,
        @NonNull TextView tvButton, @NonNull TextView tvCurrentPoint, @NonNull TextView tvErrorBtn,
        @NonNull TextView tvErrorTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        // Registers detailLayout as a contained binding so that its rebinds are run together with
        // this binding's.
        setContainedBinding(this.detailLayout);
        this.ivError = ivError;
        this.llButton = llButton;
        this.llError = llError;
        this.tvButton = tvButton;
        this.tvCurrentPoint = tvCurrentPoint;
        this.tvErrorBtn = tvErrorBtn;
        this.tvErrorTips = tvErrorTips;
    }

    @NonNull
    public static CouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout with the given parent; attachToRoot decides whether the new view is
        // added to it.
        return ViewDataBinding.<CouponExchangeActivityBinding>inflateInternal(inflater, R.layout.coupon_exchange_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent view, through the deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponExchangeActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is not attached, and no layout
        // params from a parent are used.
        return ViewDataBinding.<CouponExchangeActivityBinding>inflateInternal(inflater, R.layout.coupon_exchange_activity, null, false, component);
    }

    @NonNull
    public static CouponExchangeActivityBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponExchangeActivityBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The generic bind returns a ViewDataBinding for the layout id, so the result is cast to
        // this type.
        return (CouponExchangeActivityBinding)bind(component, view, R.layout.coupon_exchange_activity);
    }

}
