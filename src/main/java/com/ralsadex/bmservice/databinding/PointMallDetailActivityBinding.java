/*
 * Abstract binding for the point_mall_detail_activity layout. It exposes eight views and one
 * bindable flag, isLogin. The subclass maps the views and implements setIsLogin, turning the flag
 * into visibility changes. inflate and bind pass the layout id to ViewDataBinding, which creates
 * that subclass. The remaining fields give callers direct access to the list, the refresh
 * controls, the login button and the status texts, since only the flag is bound.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.bmcomm.ui.view.TclEmptyFooter;
import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unchecked")
public abstract class PointMallDetailActivityBinding extends ViewDataBinding {
    /**
     * Login state. When bindings run, null counts as false, which hides statusLayout.
     */
    @Bindable
    protected Boolean mIsLogin;

    /**
     * Views arrive already resolved from the inflated layout and are kept for the binding's
     * lifetime.
     */
    protected PointMallDetailActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView buttonLogin, LinearLayout commodityInfo,
        RecyclerView recyclerview, TclEmptyFooter refreshFooter,
        MySmartRefreshLayout refreshLayout, TextView statusDesc, LinearLayout statusLayout,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLogin = buttonLogin;
        this.commodityInfo = commodityInfo;
        this.recyclerview = recyclerview;
        this.refreshFooter = refreshFooter;
        this.refreshLayout = refreshLayout;
        this.statusDesc = statusDesc;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
    }

    /**
     * The subclass stores the flag, marks it dirty and schedules a rebind that updates two
     * visibilities.
     */
    public abstract void setIsLogin(@Nullable Boolean isLogin);

    @Nullable
    public Boolean getIsLogin() {
        return mIsLogin;
    }

    @NonNull
    public final TextView buttonLogin;

    /**
     * In the subclass this is slot 0, the root view of the layout.
     */
    @NonNull
    public final LinearLayout commodityInfo;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TclEmptyFooter refreshFooter;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView statusDesc;

    /**
     * Visible only while isLogin is true.
     */
    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView statusText;

    /**
     * Default-component form. attachToRoot decides whether the new view is added to root or root
     * only lends layout parameters.
     */
    @NonNull
    public static PointMallDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointMallDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<PointMallDetailActivityBinding>inflateInternal(inflater, R.layout.point_mall_detail_activity, root, attachToRoot, component);
    }
    /**
     * Creates the view with no parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static PointMallDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointMallDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PointMallDetailActivityBinding>inflateInternal(inflater, R.layout.point_mall_detail_activity, null, false, component);
    }
    /**
     * The view must have been inflated from point_mall_detail_activity.
     */
    public static PointMallDetailActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointMallDetailActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PointMallDetailActivityBinding)bind(component, view, R.layout.point_mall_detail_activity);
    }
}
