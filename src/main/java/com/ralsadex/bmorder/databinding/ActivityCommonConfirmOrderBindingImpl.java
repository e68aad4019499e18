/*
 * Concrete binding for activity_common_confirm_order. It tracks changes in a dirty-flag bitmask:
 * bits 0–2 for the three includes, bit 3 for showDiscount, and bit 4 set by invalidateAll.
 * executeBindings clears the mask under a lock. When bit 3 or 4 is set, it updates the discount
 * include's root visibility. It then runs the pending bindings of all three includes. Lifecycle
 * owner, invalidation and pending checks are forwarded to the includes.
 */
package com.ralsadex.bmorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmorder.BR;

public class ActivityCommonConfirmOrderBindingImpl extends ActivityCommonConfirmOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: index 0 is the root ConstraintLayout, and 1–3 hold the includes.
        // setIncludes(0, ...) places middle, discount and price inside the view at index 0, in
        // slots 1, 2 and 3 in that order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_confirm_order_middle", "layout_confirm_order_discount", "layout_confirm_order_price"},
            new int[] {1, 2, 3},
            new int[] {com.ralsadex.libaarwrapper.R.layout.layout_confirm_order_middle,
                com.ralsadex.libaarwrapper.R.layout.layout_confirm_order_discount,
                com.ralsadex.libaarwrapper.R.layout.layout_confirm_order_price});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCommonConfirmOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 4-element array laid out as sIncludes
        // describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCommonConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per include, matching the three onFieldChange cases. The casts
        // follow the slot order from setIncludes: slot 2 is discount, 1 is middle, 3 is price.
        super(bindingComponent, root, 3
            , (com.ralsadex.bmorder.databinding.LayoutConfirmOrderDiscountBinding) bindings[2]
            , (com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding) bindings[1]
            , (com.ralsadex.bmorder.databinding.LayoutConfirmOrderPriceBinding) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind as soon as the binding is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than OR-ing it in, replacing any pending bits. 0x10 lies
                // inside the 0x18 mask, so the next pass always reapplies visibility.
                mDirtyFlags = 0x10L;
        }
        includeMiddleInfo.invalidateAll();
        includeConfirmOrderDiscount.invalidateAll();
        includePrice.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMiddleInfo.hasPendingBindings()) {
            return true;
        }
        if (includeConfirmOrderDiscount.hasPendingBindings()) {
            return true;
        }
        if (includePrice.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only showDiscount is recognized; any other id returns false. A null variable fails when
        // unboxed to boolean.
        if (BR.showDiscount == variableId) {
            setShowDiscount((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowDiscount(boolean ShowDiscount) {
        this.mShowDiscount = ShowDiscount;
        synchronized(this) {
            // Marks bit 3 under the lock, then notifies listeners and schedules executeBindings
            // through requestRebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showDiscount);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeMiddleInfo.setLifecycleOwner(lifecycleOwner);
        includeConfirmOrderDiscount.setLifecycleOwner(lifecycleOwner);
        includePrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow a different order from the binding slots: 0 is discount, 1 is
        // middle, 2 is price. Each handler marks its bit only for a BR._all change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeConfirmOrderDiscount((com.ralsadex.bmorder.databinding.LayoutConfirmOrderDiscountBinding) object, fieldId);
            case 1 :
                return onChangeIncludeMiddleInfo((com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding) object, fieldId);
            case 2 :
                return onChangeIncludePrice((com.ralsadex.bmorder.databinding.LayoutConfirmOrderPriceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeConfirmOrderDiscount(com.ralsadex.bmorder.databinding.LayoutConfirmOrderDiscountBinding IncludeConfirmOrderDiscount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMiddleInfo(com.ralsadex.bmorder.databinding.LayoutConfirmOrderMiddleBinding IncludeMiddleInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePrice(com.ralsadex.bmorder.databinding.LayoutConfirmOrderPriceBinding IncludePrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showDiscount = mShowDiscount;
        int showDiscountViewVisibleViewGone = 0;

        // 0x18 covers bit 3 (showDiscount) and bit 4 (invalidateAll). Example:
        // setShowDiscount(false) leaves the mask at 0x8; 0x8 & 0x18 is nonzero, so the value
        // becomes View.GONE.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(showDiscount) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read showDiscount ? View.VISIBLE : View.GONE
                showDiscountViewVisibleViewGone = ((showDiscount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Hides or shows the whole discount include through its root view, not individual
            // children.
            this.includeConfirmOrderDiscount.getRoot().setVisibility(showDiscountViewVisibleViewGone);
        }
        // Runs for every pass whatever the mask holds; each include works out its own pending
        // changes.
        executeBindingsOn(includeMiddleInfo);
        executeBindingsOn(includeConfirmOrderDiscount);
        executeBindingsOn(includePrice);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeConfirmOrderDiscount
        flag 1 (0x2L): includeMiddleInfo
        flag 2 (0x4L): includePrice
        flag 3 (0x8L): showDiscount
        flag 4 (0x10L): null
        flag 5 (0x20L): boolean safeUnbox(showDiscount) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): boolean safeUnbox(showDiscount) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
