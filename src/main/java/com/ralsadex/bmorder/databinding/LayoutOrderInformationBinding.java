/*
 * Holds typed references to the views of the order information layout, plus the
 * OrderDetailInfoEntity shown in them. The static inflate and bind factories pass
 * R.layout.layout_order_information to ViewDataBinding, which builds the concrete subclass and
 * returns it as this type. Callers get an instance that way and then call setEntity. The subclass
 * stores the entity in mEntity and schedules a pass that writes its values into the views.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.CopyTextView;
import com.ralsadex.bmcomm.ui.view.ServiceView;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailInfoEntity;
import com.ralsadex.libaarwrapper.R;

public abstract class LayoutOrderInformationBinding extends ViewDataBinding {
    @NonNull
    public final CopyTextView ctvOrderNo;
    @NonNull
    public final ImageView ivInvoiceMore;
    @NonNull
    public final LinearLayout llAvailableIntegral;
    @NonNull
    public final LinearLayout llDistributionWay;
    @NonNull
    public final LinearLayout llInvoice;
    @NonNull
    public final LinearLayout llOrderCancelTime;
    @NonNull
    public final LinearLayout llOrderFinish;
    @NonNull
    public final LinearLayout llOrderMessage;
    @NonNull
    public final LinearLayout llOrderNo;
    @NonNull
    public final LinearLayout llOrderTime;
    @NonNull
    public final LinearLayout llPayWay;
    @NonNull
    public final TextView tvAvailableIntegral;
    @NonNull
    public final TextView tvAvailableIntegralTitle;
    @NonNull
    public final ServiceView tvCustomerService;
    @NonNull
    public final TextView tvDistributionWay;
    @NonNull
    public final TextView tvInvoiceType;
    @NonNull
    public final TextView tvOrderCancelTime;
    @NonNull
    public final TextView tvOrderFinish;
    @NonNull
    public final TextView tvOrderMessage;
    @NonNull
    public final TextView tvOrderNo;
    @NonNull
    public final TextView tvOrderTime;
    @NonNull
    public final TextView tvPayWay;
    /**
     * Starts as null. Only the subclass's setEntity writes it, and getEntity returns it unchanged.
     */
    @Bindable
    protected OrderDetailInfoEntity mEntity;

    /**
     * Stores the views in the same order as the parameters. _localFieldCount goes to
     * ViewDataBinding and tells it how many observable fields this binding tracks.
     */
    protected LayoutOrderInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            CopyTextView ctvOrderNo, ImageView ivInvoiceMore,
                                            LinearLayout llAvailableIntegral, LinearLayout llDistributionWay,
                                            LinearLayout llInvoice, LinearLayout llOrderCancelTime,
                                            LinearLayout llOrderFinish, LinearLayout llOrderMessage,
                                            LinearLayout llOrderNo, LinearLayout llOrderTime,
                                            LinearLayout llPayWay, TextView tvAvailableIntegral,
                                            TextView tvAvailableIntegralTitle, ServiceView tvCustomerService,
                                            TextView tvDistributionWay, TextView tvInvoiceType,
                                            TextView tvOrderCancelTime, TextView tvOrderFinish,
                                            TextView tvOrderMessage, TextView tvOrderNo, TextView tvOrderTime,
                                            TextView tvPayWay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvOrderNo = ctvOrderNo;
        this.ivInvoiceMore = ivInvoiceMore;
        this.llAvailableIntegral = llAvailableIntegral;
        this.llDistributionWay = llDistributionWay;
        this.llInvoice = llInvoice;
        this.llOrderCancelTime = llOrderCancelTime;
        this.llOrderFinish = llOrderFinish;
        this.llOrderMessage = llOrderMessage;
        this.llOrderNo = llOrderNo;
        this.llOrderTime = llOrderTime;
        this.llPayWay = llPayWay;
        this.tvAvailableIntegral = tvAvailableIntegral;
        this.tvAvailableIntegralTitle = tvAvailableIntegralTitle;
        this.tvCustomerService = tvCustomerService;
        this.tvDistributionWay = tvDistributionWay;
        this.tvInvoiceType = tvInvoiceType;
        this.tvOrderCancelTime = tvOrderCancelTime;
        this.tvOrderFinish = tvOrderFinish;
        this.tvOrderMessage = tvOrderMessage;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderTime = tvOrderTime;
        this.tvPayWay = tvPayWay;
    }

    /**
     * Accepts null. In the subclass, a null entity clears the texts and hides the optional rows on
     * the next binding pass.
     */
    public abstract void setEntity(@Nullable OrderDetailInfoEntity entity);

    @Nullable
    public OrderDetailInfoEntity getEntity() {
        return mEntity;
    }

    /**
     * Uses the default binding component. Root supplies layout parameters, and the inflated view
     * is added to it only when attachToRoot is true.
     */
    @NonNull
    public static LayoutOrderInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller pass a binding component. The cast needs the layout to map to a binding of
     * this type; otherwise Java throws ClassCastException.
     */
    @NonNull
    @Deprecated
    public static LayoutOrderInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object bindingComponent) {
        return (LayoutOrderInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_order_information, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the result is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static LayoutOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutOrderInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null root and attachToRoot false, so the caller must add the returned
        // root view to a parent itself.
        return (LayoutOrderInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_order_information, null, false, bindingComponent);
    }

    /**
     * For a view tree already inflated from this layout, for example one placed through an include
     * or by a separate inflate call.
     */
    public static LayoutOrderInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOrderInformationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks the binding up by layout id and creates it for the given view tree.
        return (LayoutOrderInformationBinding) bind(bindingComponent, view, R.layout.layout_order_information);
    }
}
