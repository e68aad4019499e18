/*
 * Implements the coupon price binding. Every view is found through layout tags, and the root is
 * kept in a private field. A rebind writes the total price into both the main and the shader price
 * views, and the currency symbol into both symbol views. setTotalPrice sets bit 0x1, invalidateAll
 * sets bit 0x2, and executeBindings consumes those bits under the lock.
 */
package com.ralsadex.bmnewzone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmnewzone.BR;

public class ViewCouponNewerBindingImpl extends ViewCouponNewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view in this layout is looked up by id alone; all five come from binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewCouponNewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCouponNewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.ralsadex.bmbase.view.TclNumTextView) bindings[4]
            , (com.ralsadex.bmbase.view.TclNumTextView) bindings[3]
            );
        // The base class has no public field for the root ConstraintLayout, so it is held here and
        // used only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.symbolMoney.setTag(null);
        this.symbolMoneyShader.setTag(null);
        this.txtPrice.setTag(null);
        this.txtPriceShader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also matches the 0x3 mask, so a full refresh writes both price views and
                // both symbol views.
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
        if (BR.totalPrice == variableId) {
            setTotalPrice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTotalPrice(@Nullable String TotalPrice) {
        this.mTotalPrice = TotalPrice;
        synchronized(this) {
            // Example: setTotalPrice("12") sets the flags to 0x1, so the next pass puts "12" in
            // txtPrice and txtPriceShader and leaves the symbol views unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.totalPrice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a price set during the pass sets its bit
            // again and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String totalPrice = mTotalPrice;

        if ((dirtyFlags & 0x3L) != 0) {

            // Each shader view always gets the same text as the view it pairs with, so the two
            // layers stay in step.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPrice, totalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPriceShader, totalPrice);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolMoney, CommConst.SYMBOL_MONEY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolMoneyShader, CommConst.SYMBOL_MONEY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): totalPrice
        flag 1 (0x2L): null
        flag 2 (0x3L): null
    flag mapping end*/
}
