/*
 * Fills the four price-layout fields from the mapped views and writes the money symbol into
 * tvMoney whenever the single dirty bit is set. mapBindings puts the tagged root and tvMoney at
 * slots 0 and 1 and the id-mapped views at slots 2 to 4. The constructor then casts each slot into
 * its field and calls invalidateAll, so the first executeBindings sets the text.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.libaarwrapper.R;

public class ProdetailNormalPriceLayoutBindingImpl extends ProdetailNormalPriceLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go to these slots: price at 2, tv_price_tag at 3 and lineatePrice at
        // 4, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.tv_price_tag, 3);
        sViewsWithIds.put(R.id.lineatePrice, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ProdetailNormalPriceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private ProdetailNormalPriceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.ralsadex.bmprodetail.ui.view.PriceTagView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and tvMoney have their tags cleared, because the other three views were
        // located by id rather than by tag.
        this.mboundView0.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(roots);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means an invalidateAll that races this pass
            // raises the flag again for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, and 0x1 & 0x1 is nonzero, so the text is
        // set; a second pass with no new invalidate sees 0 and skips the write.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY);
        }
    }
}
