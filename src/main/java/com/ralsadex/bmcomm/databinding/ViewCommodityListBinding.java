/*
 * Gives typed access to the views of R.layout.view_commodity_list, including a plain divider View,
 * plus two bindable variables: a CommodityEntity and a Boolean named showDivider.
 * ViewDataBinding's factories build the concrete subclass from a freshly inflated layout or an
 * existing view. They pass the located views into the protected constructor. Both setters are
 * abstract, so the subclass can record which variable changed and rebind only the views that
 * depend on it. Each getter returns its stored field, which starts null.
 */
package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.bean.CommodityEntity;
import com.ralsadex.bmcomm.ui.view.FixedRatioImageView;
import com.ralsadex.libaarwrapper.R;

public abstract class ViewCommodityListBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardLayout;

    @NonNull
    public final TextView currentPrice;

    /**
     * Only the visibility of this view is driven by binding, through showDivider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FixedRatioImageView image;

    /**
     * In the concrete binding this holds the view whose id is R.id.layout.
     */
    @NonNull
    public final ConstraintLayout layout_2;

    @NonNull
    public final TextView originalPrice;

    @NonNull
    public final ImageView smallIcon;

    @NonNull
    public final TextView symbolMoney;

    @NonNull
    public final LinearLayout tips;

    @NonNull
    public final TextView title;

    @Bindable
    protected CommodityEntity mCommodity;

    /**
     * Boxed, so it can be null; the concrete binding treats null the same as false.
     */
    @Bindable
    protected Boolean mShowDivider;

    protected ViewCommodityListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardLayout, TextView currentPrice, View divider, FixedRatioImageView image,
        ConstraintLayout layout_2, TextView originalPrice, ImageView smallIcon, TextView symbolMoney,
        LinearLayout tips, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.currentPrice = currentPrice;
        this.divider = divider;
        this.image = image;
        this.layout_2 = layout_2;
        this.originalPrice = originalPrice;
        this.smallIcon = smallIcon;
        this.symbolMoney = symbolMoney;
        this.tips = tips;
        this.title = title;
    }

    /**
     * Implementations store the entity and schedule a rebind of the title and price views.
     */
    public abstract void setCommodity(@Nullable CommodityEntity commodity);

    @Nullable
    public CommodityEntity getCommodity() {
        return mCommodity;
    }

    /**
     * In the concrete binding, null or false sets the divider to GONE and true sets it to VISIBLE.
     */
    public abstract void setShowDivider(@Nullable Boolean showDivider);

    @Nullable
    public Boolean getShowDivider() {
        return mShowDivider;
    }

    /**
     * Inflates under the default component. With attachToParent true, the root is added to parent.
     */
    @NonNull
    public static ViewCommodityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCommodityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<ViewCommodityListBinding>inflateInternal(inflater, R.layout.view_commodity_list, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root.
     */
    @NonNull
    public static ViewCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCommodityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewCommodityListBinding>inflateInternal(inflater, R.layout.view_commodity_list, null, false, component);
    }

    /**
     * Binds a view that was already inflated from R.layout.view_commodity_list.
     */
    public static ViewCommodityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCommodityListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCommodityListBinding)bind(component, view, R.layout.view_commodity_list);
    }
}
