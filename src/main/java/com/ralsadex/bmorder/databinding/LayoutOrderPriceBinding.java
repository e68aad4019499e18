/*
 * Holds typed references to the views of the order price layout, plus the OrderDetailPriceEntity
 * shown in them. The static inflate and bind factories pass R.layout.layout_order_price to
 * ViewDataBinding, which builds the concrete subclass and returns it as this type. A caller
 * obtains an instance that way and then calls setEntity, and the subclass writes the entity's
 * price strings into the text views.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPriceEntity;
import com.ralsadex.libaarwrapper.R;

public abstract class LayoutOrderPriceBinding extends ViewDataBinding {
    /**
     * Final field set once in the constructor. The subclass fills it from slot 0, so it is the
     * layout's root view.
     */
    @NonNull
    public final LinearLayout clRoot;
    /**
     * Each row container below is exposed without being written by the binding. The subclass finds
     * these rows by id, not by binding tags.
     */
    @NonNull
    public final RelativeLayout rlCoupons;
    @NonNull
    public final RelativeLayout rlIntegral;
    @NonNull
    public final RelativeLayout rlPreferentialActivities;
    @NonNull
    public final RelativeLayout rlShippingFee;
    @NonNull
    public final RelativeLayout rlShouldPay;
    @NonNull
    public final RelativeLayout rlTotalPrice;
    /**
     * The text views that receive the entity's price strings.
     */
    @NonNull
    public final TextView tvCoupons;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvPreferentialActivities;
    @NonNull
    public final TextView tvShippingFee;
    @NonNull
    public final TextView tvShouldPay;
    @NonNull
    public final TextView tvSumPay;
    @NonNull
    public final TextView tvTotalPrice;
    /**
     * Starts as null. Only the subclass's setEntity writes it, and getEntity returns it unchanged.
     */
    @Bindable
    protected OrderDetailPriceEntity mEntity;

    /**
     * Stores the views in parameter order. _localFieldCount goes to ViewDataBinding and tells it
     * how many observable fields are tracked.
     */
    protected LayoutOrderPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout clRoot, RelativeLayout rlCoupons,
                                      RelativeLayout rlIntegral, RelativeLayout rlPreferentialActivities,
                                      RelativeLayout rlShippingFee, RelativeLayout rlShouldPay,
                                      RelativeLayout rlTotalPrice, TextView tvCoupons, TextView tvIntegral,
                                      TextView tvPreferentialActivities, TextView tvShippingFee,
                                      TextView tvShouldPay, TextView tvSumPay, TextView tvTotalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.rlCoupons = rlCoupons;
        this.rlIntegral = rlIntegral;
        this.rlPreferentialActivities = rlPreferentialActivities;
        this.rlShippingFee = rlShippingFee;
        this.rlShouldPay = rlShouldPay;
        this.rlTotalPrice = rlTotalPrice;
        this.tvCoupons = tvCoupons;
        this.tvIntegral = tvIntegral;
        this.tvPreferentialActivities = tvPreferentialActivities;
        this.tvShippingFee = tvShippingFee;
        this.tvShouldPay = tvShouldPay;
        this.tvSumPay = tvSumPay;
        this.tvTotalPrice = tvTotalPrice;
    }

    /**
     * Accepts null. In the subclass, a null entity sets every price text to null on the next pass.
     */
    public abstract void setEntity(@Nullable OrderDetailPriceEntity entity);

    @Nullable
    public OrderDetailPriceEntity getEntity() {
        return mEntity;
    }

    /**
     * Uses the default binding component. Root supplies layout parameters, and the view is added
     * to it only when attachToRoot is true.
     */
    @NonNull
    public static LayoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller pass a binding component. The cast needs the layout to map to a binding of
     * this type; otherwise Java throws ClassCastException.
     */
    @NonNull
    @Deprecated
    public static LayoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        return (LayoutOrderPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_order_price, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the result is neither attached nor given container layout parameters.
     */
    @NonNull
    public static LayoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOrderPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null root and attachToRoot false, so the caller must add the returned
        // root view to a parent itself.
        return (LayoutOrderPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_order_price, null, false, bindingComponent);
    }

    /**
     * For a view tree already inflated from this layout.
     */
    public static LayoutOrderPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOrderPriceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by layout id and creates it for the given view tree.
        return (LayoutOrderPriceBinding) bind(bindingComponent, view, R.layout.layout_order_price);
    }
}
