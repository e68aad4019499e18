package com.ralsadex.bmcart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcart.BR;
import com.ralsadex.libaarwrapper.R;

/**
 * Binds no expressions: it maps the views and keeps its included bindings in step.
 */
public class CartItemSuitBindingImpl extends CartItemSuitBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"cart_layout_package", "cart_layout_total_price"},
            new int[] {2, 3},
            new int[] {com.ralsadex.libaarwrapper.R.layout.cart_layout_package, com.ralsadex.libaarwrapper.R.layout.cart_layout_total_price});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_cart_sort, 4);
        sViewsWithIds.put(R.id.smv_left, 5);
        sViewsWithIds.put(R.id.smv_right, 6);
    }

    public CartItemSuitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CartItemSuitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.ralsadex.bmcart.databinding.CartLayoutTotalPriceBinding) bindings[3]
            , (com.ralsadex.bmcart.databinding.CartLayoutPackageBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView) bindings[5]
            , (com.ralsadex.bmcart.ui.view.swiperecyclerview.SwipeMenuView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.llCartOption.setTag(null);
        this.suitContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeSuit.invalidateAll();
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
        if (includeSuit.hasPendingBindings()) {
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
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSuit.setLifecycleOwner(lifecycleOwner);
        includePrice.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSuit((com.ralsadex.bmcart.databinding.CartLayoutPackageBinding) object, fieldId);
            case 1 :
                return onChangeIncludePrice((com.ralsadex.bmcart.databinding.CartLayoutTotalPriceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSuit(CartLayoutPackageBinding includeSuit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePrice(CartLayoutTotalPriceBinding includePrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeSuit);
        executeBindingsOn(includePrice);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSuit
        flag 1 (0x2L): includePrice
        flag 2 (0x4L): null
    flag mapping end*/
}
