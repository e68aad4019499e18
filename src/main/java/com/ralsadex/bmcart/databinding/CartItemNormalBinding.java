package com.ralsadex.bmcart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView;
import com.ralsadex.libaarwrapper.R;

/**
 * Binding for R.layout.cart_item_normal. A product row: the product and its gifts between the two swipe menus.
 */
public abstract class CartItemNormalBinding extends ViewDataBinding {

    @NonNull
    public final CartLayoutProductBinding includeProduct;
    @NonNull
    public final LinearLayout llCartOption;
    @NonNull
    public final LinearLayout llGitList;
    @NonNull
    public final LinearLayout normalContent;
    @NonNull
    public final SwipeMenuView smvLeft;
    @NonNull
    public final SwipeMenuView smvRight;

    protected CartItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, CartLayoutProductBinding includeProduct, LinearLayout llCartOption, LinearLayout llGitList, LinearLayout normalContent, SwipeMenuView smvLeft, SwipeMenuView smvRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeProduct = includeProduct;
        setContainedBinding(this.includeProduct);
        this.llCartOption = llCartOption;
        this.llGitList = llGitList;
        this.normalContent = normalContent;
        this.smvLeft = smvLeft;
        this.smvRight = smvRight;
    }

    @NonNull
    public static CartItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CartItemNormalBinding>inflateInternal(inflater, R.layout.cart_item_normal, root, attachToRoot, component);
    }

    @NonNull
    public static CartItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CartItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CartItemNormalBinding>inflateInternal(inflater, R.layout.cart_item_normal, null, false, component);
    }

    public static CartItemNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CartItemNormalBinding bind(@NonNull View view, @Nullable Object component) {
        return (CartItemNormalBinding)bind(component, view, R.layout.cart_item_normal);
    }
}
