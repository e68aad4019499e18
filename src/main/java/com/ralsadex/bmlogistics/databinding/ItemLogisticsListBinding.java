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
 * Binding of a delivery card: its carrier and tracking number, state, latest trace and goods (included).
 */
public abstract class ItemLogisticsListBinding extends ViewDataBinding {
    @NonNull
    public final com.ralsadex.bmlogistics.databinding.LayoutTotalGoodsBinding includeTotalGoods;

    @NonNull
    public final android.widget.TextView tvInfo;

    @Bindable
    protected com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean.DataBean mDataBean;

    protected ItemLogisticsListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ralsadex.bmlogistics.databinding.LayoutTotalGoodsBinding includeTotalGoods, android.widget.TextView tvInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTotalGoods = includeTotalGoods;
        this.tvInfo = tvInfo;
    }

    public abstract void setDataBean(@Nullable com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean.DataBean dataBean);

    @Nullable
    public com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean.DataBean getDataBean() {
        return mDataBean;
    }

    @NonNull
    public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemLogisticsListBinding>inflateInternal(inflater, R.layout.item_logistics_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemLogisticsListBinding>inflateInternal(inflater, R.layout.item_logistics_list, null, false, component);
    }

    public static ItemLogisticsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLogisticsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemLogisticsListBinding) bind(component, view, R.layout.item_logistics_list);
    }
}
