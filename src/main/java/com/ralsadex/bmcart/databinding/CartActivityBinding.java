/*
 * Holds typed references to the views of the cart_activity layout, so screen code can reach the
 * select-all box, coupon strip, product list and bottom bar without looking up ids. Instances come
 * from the static inflate and bind methods, which hand the layout resource to ViewDataBinding. The
 * concrete subclass built there fills the final fields through the protected constructor. The
 * overloads that take no component argument use the default binding component from
 * DataBindingUtil.
 */
package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeRecyclerView;
import com.ralsadex.bmcomm.ui.view.NestedRecScrollView;
import com.ralsadex.bmcoupon.ui.CouponFlexboxLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class CartActivityBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so the references stay fixed for
     * the life of the binding.
     */
    @NonNull
    public final CheckBox cbChooseAll;
    @NonNull
    public final CouponFlexboxLayout cflCoupon;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llSettle;
    @NonNull
    public final NestedRecScrollView nestedScrollView;
    @NonNull
    public final SwipeRecyclerView swiperecyclerview;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvPromotionPrice;
    @NonNull
    public final TextView tvSettle;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTotalPrice;

    /**
     * Stores each view passed by the subclass. The argument order must match the order in which
     * the subclass reads its bindings array, because the LinearLayout and TextView parameters
     * share types and a swap would still compile.
     */
    protected CartActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbChooseAll, CouponFlexboxLayout cflCoupon, ConstraintLayout clBottom, LinearLayout llCoupon, LinearLayout llDelete, LinearLayout llSettle, NestedRecScrollView nestedScrollView, SwipeRecyclerView swiperecyclerview, TextView tvDelete, TextView tvPromotionPrice, TextView tvSettle, TextView tvTotal, TextView tvTotalPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbChooseAll = cbChooseAll;
        this.cflCoupon = cflCoupon;
        this.clBottom = clBottom;
        this.llCoupon = llCoupon;
        this.llDelete = llDelete;
        this.llSettle = llSettle;
        this.nestedScrollView = nestedScrollView;
        this.swiperecyclerview = swiperecyclerview;
        this.tvDelete = tvDelete;
        this.tvPromotionPrice = tvPromotionPrice;
        this.tvSettle = tvSettle;
        this.tvTotal = tvTotal;
        this.tvTotalPrice = tvTotalPrice;
    }

    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartActivityBinding>inflateInternal(inflater, R.layout.cart_activity, root, attachToRoot, component);
    }

    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartActivityBinding>inflateInternal(inflater, R.layout.cart_activity, null, false, component);
    }

    /**
     * Wraps an already inflated view; the cast assumes that view came from cart_activity.
     */
    public static CartActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartActivityBinding)bind(component, view, R.layout.cart_activity);
    }
}
