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
 * Binding of a coupon tab: the exchange input, the two coupon lists, and the handler its buttons call.
 */
public abstract class CouponFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bottomRecycleView;

    @NonNull
    public final android.widget.TextView btConfirm;

    @NonNull
    public final android.widget.EditText etInput;

    @NonNull
    public final android.widget.FrameLayout flExchange;

    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topRecycleView;

    @Bindable
    protected int mIndex;

    @Bindable
    protected com.ralsadex.bmservice.ui.fragment.CouponFragment.Handler mHandler;

    @Bindable
    protected com.ralsadex.bmservice.viewmodel.CouponViewModel mCouponViewModel;

    protected CouponFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView bottomRecycleView, android.widget.TextView btConfirm, android.widget.EditText etInput, android.widget.FrameLayout flExchange, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView topRecycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRecycleView = bottomRecycleView;
        this.btConfirm = btConfirm;
        this.etInput = etInput;
        this.flExchange = flExchange;
        this.ivClose = ivClose;
        this.topRecycleView = topRecycleView;
    }

    public abstract void setIndex(@Nullable int index);

    @Nullable
    public int getIndex() {
        return mIndex;
    }

    public abstract void setHandler(@Nullable com.ralsadex.bmservice.ui.fragment.CouponFragment.Handler handler);

    @Nullable
    public com.ralsadex.bmservice.ui.fragment.CouponFragment.Handler getHandler() {
        return mHandler;
    }

    public abstract void setCouponViewModel(@Nullable com.ralsadex.bmservice.viewmodel.CouponViewModel couponViewModel);

    @Nullable
    public com.ralsadex.bmservice.viewmodel.CouponViewModel getCouponViewModel() {
        return mCouponViewModel;
    }

    @NonNull
    public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.coupon_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CouponFragmentBinding>inflateInternal(inflater, R.layout.coupon_fragment, null, false, component);
    }

    public static CouponFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (CouponFragmentBinding) bind(component, view, R.layout.coupon_fragment);
    }
}
