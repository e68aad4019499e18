/*
 * Declares the binding contract for the coupon price view. It holds four typed text views passed
 * in by a subclass and the last total price string. Its static factories inflate or bind the
 * view_coupon_newer layout through the data binding library. setTotalPrice is abstract and left to
 * the implementation, which schedules the view update; getTotalPrice only returns the stored
 * field.
 */
package com.ralsadex.bmnewzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmbase.view.TclNumTextView;
import com.ralsadex.libaarwrapper.R;

public abstract class ViewCouponNewerBinding extends ViewDataBinding {
    @NonNull
    public final TextView symbolMoney;
    @NonNull
    public final TextView symbolMoneyShader;
    @NonNull
    public final TclNumTextView txtPrice;
    @NonNull
    public final TclNumTextView txtPriceShader;
    /**
     * Set only by the implementation's setTotalPrice; stays null until that is called.
     */
    @Bindable
    protected String mTotalPrice;

    protected ViewCouponNewerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView symbolMoney
        , TextView symbolMoneyShader
        , TclNumTextView txtPrice
        , TclNumTextView txtPriceShader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.symbolMoney = symbolMoney;
        this.symbolMoneyShader = symbolMoneyShader;
        this.txtPrice = txtPrice;
        this.txtPriceShader = txtPriceShader;
    }

    public abstract void setTotalPrice(@Nullable String totalPrice);
    @Nullable
    public String getTotalPrice() {
        return mTotalPrice;
    }

    @NonNull
    public static ViewCouponNewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; root and attachToRoot go straight to
        // layout inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCouponNewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCouponNewerBinding>inflateInternal(inflater, R.layout.view_coupon_newer, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCouponNewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCouponNewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // the caller must add it to a hierarchy.
        return ViewDataBinding.<ViewCouponNewerBinding>inflateInternal(inflater, R.layout.view_coupon_newer, null, false, component);
    }
    public static ViewCouponNewerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCouponNewerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view whose layout is view_coupon_newer.
        return (ViewCouponNewerBinding)bind(component, view, R.layout.view_coupon_newer);
    }
}
