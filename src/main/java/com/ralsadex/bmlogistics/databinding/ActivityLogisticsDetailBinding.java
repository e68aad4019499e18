package com.ralsadex.bmlogistics.databinding;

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
 * Binding of the logistics detail: the delivery info and goods (included), the trace list and its empty state.
 */
public abstract class ActivityLogisticsDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flEmpty;

    @NonNull
    public final com.ralsadex.bmlogistics.databinding.LayoutLogisticsInfoBinding includeLogisticsInfo;

    @NonNull
    public final com.ralsadex.bmlogistics.databinding.LayoutTotalGoodsBinding includeTotalGoods;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvLogisticsRoute;

    @Bindable
    protected com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity mLogisticsInfoEntity;

    protected ActivityLogisticsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flEmpty, com.ralsadex.bmlogistics.databinding.LayoutLogisticsInfoBinding includeLogisticsInfo, com.ralsadex.bmlogistics.databinding.LayoutTotalGoodsBinding includeTotalGoods, androidx.recyclerview.widget.RecyclerView rvLogisticsRoute) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flEmpty = flEmpty;
        this.includeLogisticsInfo = includeLogisticsInfo;
        this.includeTotalGoods = includeTotalGoods;
        this.rvLogisticsRoute = rvLogisticsRoute;
    }

    public abstract void setLogisticsInfoEntity(@Nullable com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity logisticsInfoEntity);

    @Nullable
    public com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity getLogisticsInfoEntity() {
        return mLogisticsInfoEntity;
    }

    @NonNull
    public static ActivityLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogisticsDetailBinding>inflateInternal(inflater, R.layout.activity_logistics_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogisticsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLogisticsDetailBinding>inflateInternal(inflater, R.layout.activity_logistics_detail, null, false, component);
    }

    public static ActivityLogisticsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogisticsDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLogisticsDetailBinding) bind(component, view, R.layout.activity_logistics_detail);
    }
}
