/*
 * Binds one new-user coupon item to a card layout with Android data binding. The constructor finds
 * nine views, clears their tags and schedules a first bind. setBean stores the item and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings then reads and clears those bits under the
 * lock and writes only the views each bit covers, so the three item texts follow the item while
 * the currency symbol is written only on a full refresh.
 */
package com.ralsadex.bmnewzone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmnewzone.BR;
import com.ralsadex.libaarwrapper.R;

public class ItemNewAccountCouponsBindingImpl extends ItemNewAccountCouponsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views 5 to 8 have ids but no binding expression, so they are found by id and put at
        // these fixed slots of the bindings array; slots 0 to 4 are the views the layout tags for
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_big_image, 5);
        sViewsWithIds.put(R.id.tv_use_all, 6);
        sViewsWithIds.put(R.id.cl_money, 7);
        sViewsWithIds.put(R.id.iv_coupon_get, 8);
    }

    public ItemNewAccountCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNewAccountCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.ralsadex.bmcomm.ui.view.GradientColorTclNum) bindings[4]
            , (com.ralsadex.bmcomm.ui.view.GradientColorTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used to find the bound views, so they no longer carry them
        // once mapping is done.
        this.clRoot.setTag(null);
        this.tvMoneyNo.setTag(null);
        this.tvMoneySymbol.setTag(null);
        this.tvNewCoupons.setTag(null);
        this.tvUsefulTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 mask in executeBindings,
                // so a full refresh rewrites the three item texts and the currency symbol.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean variable is known here; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.bean == variableId) {
            setBean((com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean.NewUserCouponInfoListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean.NewUserCouponInfoListBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local observable fields, so no field change is tracked and
        // false is always reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setBean that lands after the reset sets
        // its bit again and is picked up by the next rebind rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanEffectiveTimeDes = null;
        java.lang.String beanCouponTypeName = null;
        java.lang.String beanDenomination = null;
        com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean.NewUserCouponInfoListBean bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the three strings stay null and are still written. Example: a
                // denomination of 20.00 reaches tvMoneyNo as "20", because getDenomination strips
                // trailing zeros.
                if (bean != null) {
                    // read bean.effectiveTimeDes
                    beanEffectiveTimeDes = bean.getEffectiveTimeDes();
                    // read bean.couponTypeName
                    beanCouponTypeName = bean.getCouponTypeName();
                    // read bean.denomination
                    beanDenomination = bean.getDenomination();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyNo, beanDenomination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewCoupons, beanCouponTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsefulTime, beanEffectiveTimeDes);
        }
        // Example: after construction the flags are 0x2, so the symbol is set; after only setBean
        // they are 0x1, 0x1 & 0x2 is 0, and the symbol is left as it was.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneySymbol, CommConst.SYMBOL_MONEY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x3L): null
    flag mapping end*/
}
