/*
 * Maps the inflated cart_item_invalid_product tree onto its parent's fields, with one included
 * layout beside the plain views. mapBindings uses sIncludes to build a nested
 * CartLayoutProductBinding in slot 2, inside the container in slot 1. The included binding is the
 * single observed local field. Invalidation, pending checks, the lifecycle owner and binding
 * passes are all forwarded to that nested binding, and a change it reports sets bit 0 of the dirty
 * flags.
 */
package com.ralsadex.bmcart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.BR;
import com.ralsadex.libaarwrapper.R;

public class CartItemInvalidProductBindingImpl extends CartItemInvalidProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root option layout at 0, the content layout at 1, the included product
        // at 2, and the two swipe menus at 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 is the container that holds the cart_layout_product include, which becomes slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"cart_layout_product"},
            new int[] {2},
            new int[] {com.ralsadex.libaarwrapper.R.layout.cart_layout_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smv_left, 3);
        sViewsWithIds.put(R.id.smv_right, 4);
    }

    public CartItemInvalidProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CartItemInvalidProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is watched as local field 0;
        // llCartOption takes slot 0, the root.
        super(bindingComponent, root, 1
            , (com.ralsadex.bmcart.databinding.CartLayoutProductBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView) bindings[3]
            , (com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView) bindings[4]
            );
        this.invalidContent.setTag(null);
        this.llCartOption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 stands for the whole layout; bit 0 is kept for change reports from the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        includeProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending work here too.
        if (includeProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so it follows the same lifecycle.
        includeProduct.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is includeProduct, the only observed field.
                return onChangeIncludeProduct((com.ralsadex.bmcart.databinding.CartLayoutProductBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeProduct(CartLayoutProductBinding includeProduct, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the include dirty; any other field id is reported
            // as not handled.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pass after clearing the flags, since this layout has no values
        // of its own to set.
        executeBindingsOn(includeProduct);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeProduct
        flag 1 (0x2L): null
    flag mapping end*/
}
