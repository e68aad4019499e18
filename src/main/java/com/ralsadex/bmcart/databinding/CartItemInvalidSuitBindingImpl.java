/*
 * Maps the inflated cart_item_invalid_suit tree onto the parent's fields. The six views with ids
 * take slots 1 to 6 of the array that mapBindings fills, and slot 0 is the root LinearLayout. The
 * layout has no variables, includes or observed fields. The dirty flag therefore only records
 * whether a pass is pending, and executeBindings just clears it.
 */
package com.ralsadex.bmcart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public class CartItemInvalidSuitBindingImpl extends CartItemInvalidSuitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices read in the private constructor, so changing one
        // means changing both places.
        sViewsWithIds.put(R.id.ll_suit_header, 1);
        sViewsWithIds.put(R.id.ccsv_checked, 2);
        sViewsWithIds.put(R.id.tv_suit_name, 3);
        sViewsWithIds.put(R.id.smv_left, 4);
        sViewsWithIds.put(R.id.ll_suit_content, 5);
        sViewsWithIds.put(R.id.smv_right, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CartItemInvalidSuitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CartItemInvalidSuitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields, hence 0.
        super(bindingComponent, root, 0
            , (com.ralsadex.bmcart.ui.view.CartCheckStateView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView) bindings[4]
            , (com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it makes hasPendingBindings return true until
                // the next pass.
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
        // Every id is accepted and ignored, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
