/*
 * Holds the views of the coupon_detail_layout screen and the values bound to them, using Android
 * data binding. Callers get an instance from one of the static inflate or bind methods, which all
 * resolve R.layout.coupon_detail_layout through ViewDataBinding. They then push values in through
 * the abstract setters, which a concrete subclass implements. The getters only return the
 * protected fields, and nothing in this class assigns those fields, so they stay null (0 for the
 * subtitle color) until a subclass writes them.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.GradientColorTclNum;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

/**
 * Abstract so that view lookup and setter logic live in a subclass, while callers depend only on
 * this type's fields and accessors.
 */
public abstract class CouponDetailLayoutBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once in the constructor, so a binding always points at the
     * same view instances for its lifetime.
     */
    @NonNull
    public final View bgCouponDetail;

    @NonNull
    public final View guidelineBgRightEnd;

    @NonNull
    public final View guidelineBgRightStart;

    @NonNull
    public final TextView tvCondition;

    @NonNull
    public final TextView tvConditionText;

    @NonNull
    public final TextView tvCouponTitle;

    @NonNull
    public final TextView tvMethod;

    @NonNull
    public final TextView tvMethodText;

    @NonNull
    public final TextView tvMoneyDesc;

    /**
     * Unlike the other text fields, the money digit view is typed as GradientColorTclNum, so
     * callers can reach that view's own methods without a cast.
     */
    @NonNull
    public final GradientColorTclNum tvMoneyDigit;

    @NonNull
    public final TextView tvRange;

    @NonNull
    public final TextView tvSymbolMoney;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUsableTime;

    @NonNull
    public final TextView tvUsableTimeText;

    @NonNull
    public final TextView tvUsedTime;

    @NonNull
    public final TextView tvUsedTimeText;

    @Bindable
    protected String mTitle;

    @Bindable
    protected String mRange;

    @Bindable
    protected String mMoneyDigit;

    @Bindable
    protected String mMoneyString;

    @Bindable
    protected String mMoneyDesc;

    /**
     * A boxed Boolean, so it has three states: a caller may pass null as well as true or false.
     */
    @Bindable
    protected Boolean mIsRemainBlank;

    @Bindable
    protected String mSubtitle;

    /**
     * The only primitive bindable field, so it can't be null and reads 0 before any color is set.
     */
    @Bindable
    protected int mSubtitleColor;

    @Bindable
    protected String mLimit;

    @Bindable
    protected String mCondition;

    @Bindable
    protected String mUsableTime;

    @Bindable
    protected String mUsedTime;

    @Bindable
    protected String mMethod;

    /**
     * A boxed Integer, so an unset status reads null rather than 0.
     */
    @Bindable
    protected Integer mStatus;

    @Bindable
    protected VipDrawable mVipDrawable;

    protected CouponDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgCouponDetail, View guidelineBgRightEnd, View guidelineBgRightStart, TextView tvCondition, TextView tvConditionText, TextView tvCouponTitle, TextView tvMethod, TextView tvMethodText, TextView tvMoneyDesc, GradientColorTclNum tvMoneyDigit, TextView tvRange, TextView tvSymbolMoney, TextView tvTitle, TextView tvUsableTime, TextView tvUsableTimeText, TextView tvUsedTime, TextView tvUsedTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCouponDetail = bgCouponDetail;
        this.guidelineBgRightEnd = guidelineBgRightEnd;
        this.guidelineBgRightStart = guidelineBgRightStart;
        this.tvCondition = tvCondition;
        this.tvConditionText = tvConditionText;
        this.tvCouponTitle = tvCouponTitle;
        this.tvMethod = tvMethod;
        this.tvMethodText = tvMethodText;
        this.tvMoneyDesc = tvMoneyDesc;
        this.tvMoneyDigit = tvMoneyDigit;
        this.tvRange = tvRange;
        this.tvSymbolMoney = tvSymbolMoney;
        this.tvTitle = tvTitle;
        this.tvUsableTime = tvUsableTime;
        this.tvUsableTimeText = tvUsableTimeText;
        this.tvUsedTime = tvUsedTime;
        this.tvUsedTimeText = tvUsedTimeText;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setRange(@Nullable String range);

    @Nullable
    public String getRange() {
        return mRange;
    }

    public abstract void setMoneyDigit(@Nullable String moneyDigit);

    @Nullable
    public String getMoneyDigit() {
        return mMoneyDigit;
    }

    public abstract void setMoneyString(@Nullable String moneyString);

    @Nullable
    public String getMoneyString() {
        return mMoneyString;
    }

    public abstract void setMoneyDesc(@Nullable String moneyDesc);

    @Nullable
    public String getMoneyDesc() {
        return mMoneyDesc;
    }

    public abstract void setIsRemainBlank(@Nullable Boolean isRemainBlank);

    @Nullable
    public Boolean getIsRemainBlank() {
        return mIsRemainBlank;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitleColor(int subtitleColor);

    public int getSubtitleColor() {
        return mSubtitleColor;
    }

    public abstract void setLimit(@Nullable String limit);

    @Nullable
    public String getLimit() {
        return mLimit;
    }

    public abstract void setCondition(@Nullable String condition);

    @Nullable
    public String getCondition() {
        return mCondition;
    }

    public abstract void setUsableTime(@Nullable String usableTime);

    @Nullable
    public String getUsableTime() {
        return mUsableTime;
    }

    public abstract void setUsedTime(@Nullable String usedTime);

    @Nullable
    public String getUsedTime() {
        return mUsedTime;
    }

    public abstract void setMethod(@Nullable String method);

    @Nullable
    public String getMethod() {
        return mMethod;
    }

    public abstract void setStatus(@Nullable Integer status);

    @Nullable
    public Integer getStatus() {
        return mStatus;
    }

    public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

    @Nullable
    public VipDrawable getVipDrawable() {
        return mVipDrawable;
    }

    @NonNull
    public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil, which stays null
        // unless the app has installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; when it is false, root
        // only supplies layout parameters for the new view.
        return ViewDataBinding.<CouponDetailLayoutBinding>inflateInternal(inflater, R.layout.coupon_detail_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no layout parameters from a container
        // until someone adds it to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouponDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false means the new views are detached, and the caller must add
        // binding.getRoot() to a hierarchy.
        return ViewDataBinding.<CouponDetailLayoutBinding>inflateInternal(inflater, R.layout.coupon_detail_layout, null, false, component);
    }

    /**
     * For a view already inflated from coupon_detail_layout, such as one set by an adapter or by
     * setContentView, this wraps it without inflating again.
     */
    public static CouponDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouponDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout the view came from, and the result is
        // cast to this type.
        return (CouponDetailLayoutBinding)bind(component, view, R.layout.coupon_detail_layout);
    }
}
