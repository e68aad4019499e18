package com.ralsadex.bmprodetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Holds the view references of prodetail_option_layout (slot 0 is the root); it has no bound variables. */
public class ProdetailOptionLayoutBindingImpl extends ProdetailOptionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cfl_coupon, 1);
        sViewsWithIds.put(R.id.iv_gift, 2);
        sViewsWithIds.put(R.id.ll_addr_info, 3);
        sViewsWithIds.put(R.id.ll_option_address, 4);
        sViewsWithIds.put(R.id.ll_option_coupon, 5);
        sViewsWithIds.put(R.id.ll_option_gift, 6);
        sViewsWithIds.put(R.id.ll_option_installment, 7);
        sViewsWithIds.put(R.id.ll_option_promotion, 8);
        sViewsWithIds.put(R.id.ll_option_suit, 9);
        sViewsWithIds.put(R.id.ll_promotion, 10);
        sViewsWithIds.put(R.id.ll_suit_describe, 11);
        sViewsWithIds.put(R.id.ll_suits, 12);
        sViewsWithIds.put(R.id.option_spec_ll, 13);
        sViewsWithIds.put(R.id.promotion_more_iv, 14);
        sViewsWithIds.put(R.id.tv_address, 15);
        sViewsWithIds.put(R.id.tv_choosed_sku, 16);
        sViewsWithIds.put(R.id.tv_choosed_suit, 17);
        sViewsWithIds.put(R.id.tv_freight, 18);
        sViewsWithIds.put(R.id.tv_gift_name, 19);
        sViewsWithIds.put(R.id.tv_installment, 20);
        sViewsWithIds.put(R.id.tv_save_price, 21);
        sViewsWithIds.put(R.id.tv_stock_state, 22);
        sViewsWithIds.put(R.id.tv_suit_total_price, 23);
        sViewsWithIds.put(R.id.v_coupon_line, 24);
        sViewsWithIds.put(R.id.v_gift_line, 25);
        sViewsWithIds.put(R.id.v_installment_line, 26);
        sViewsWithIds.put(R.id.v_promotion_line, 27);
        sViewsWithIds.put(R.id.v_spec_line, 28);
        sViewsWithIds.put(R.id.v_suit_describe_line, 29);
        sViewsWithIds.put(R.id.v_suit_line, 30);
    }

    private long mDirtyFlags = -1L;

    public ProdetailOptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ProdetailOptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralsadex.bmcoupon.ui.CouponFlexboxLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
