package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.ui.view.CartCheckStateView;
import com.ralsadex.bmcart.ui.view.CartMinusPlusView;
import com.ralsadex.libaarwrapper.R;

/**
 * Binding for R.layout.cart_layout_product. A product: check state, picture, name, stock hint, tag and spec, price and count, the seckill notice.
 */
public abstract class CartLayoutProductBinding extends ViewDataBinding {

    @NonNull
    public final CartMinusPlusView cartMpv;
    @NonNull
    public final CartCheckStateView ccsvChecked;
    @NonNull
    public final CartLayoutSeckillBinding includeSeckillInfo;
    @NonNull
    public final ImageView ivProduct;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final LinearLayout llPriceType;
    @NonNull
    public final TextView tvChoosedSku;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvInvalid;
    @NonNull
    public final TextView tvLineatePrice;
    @NonNull
    public final TextView tvPriceType;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductPriceUnit;
    @NonNull
    public final TextView tvProductStock;

    protected CartLayoutProductBinding(Object _bindingComponent, View _root, int _localFieldCount, CartMinusPlusView cartMpv, CartCheckStateView ccsvChecked, CartLayoutSeckillBinding includeSeckillInfo, ImageView ivProduct, LinearLayout llPrice, LinearLayout llPriceType, TextView tvChoosedSku, TextView tvCount, TextView tvInvalid, TextView tvLineatePrice, TextView tvPriceType, TextView tvProductName, TextView tvProductPrice, TextView tvProductPriceUnit, TextView tvProductStock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartMpv = cartMpv;
        this.ccsvChecked = ccsvChecked;
        this.includeSeckillInfo = includeSeckillInfo;
        setContainedBinding(this.includeSeckillInfo);
        this.ivProduct = ivProduct;
        this.llPrice = llPrice;
        this.llPriceType = llPriceType;
        this.tvChoosedSku = tvChoosedSku;
        this.tvCount = tvCount;
        this.tvInvalid = tvInvalid;
        this.tvLineatePrice = tvLineatePrice;
        this.tvPriceType = tvPriceType;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductPriceUnit = tvProductPriceUnit;
        this.tvProductStock = tvProductStock;
    }

    @NonNull
    public static CartLayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutProductBinding>inflateInternal(inflater, R.layout.cart_layout_product, root, attachToRoot, component);
    }

    @NonNull
    public static CartLayoutProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartLayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartLayoutProductBinding>inflateInternal(inflater, R.layout.cart_layout_product, null, false, component);
    }

    public static CartLayoutProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartLayoutProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartLayoutProductBinding)bind(component, view, R.layout.cart_layout_product);
    }
}
