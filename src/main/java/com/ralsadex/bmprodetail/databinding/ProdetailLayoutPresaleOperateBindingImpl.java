/*
 * Binds a layout whose two TextViews, tvBargainPrice and tvPay, receive no bound values, so the
 * class only locates those views and tracks whether a rebind is pending. mapBindings collects the
 * views into an array, the private constructor casts them into the superclass fields, and
 * invalidateAll sets the single dirty bit that executeBindings clears.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProdetailLayoutPresaleOperateBindingImpl extends ProdetailLayoutPresaleOperateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1L with every bit set, so hasPendingBindings reports true until the first
     * executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    public ProdetailLayoutPresaleOperateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Size 2 yields the slots bindings[0] and bindings[1]; with sViewsWithIds null, both views
        // are found through their tags, not by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ProdetailLayoutPresaleOperateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[0]
            );
        this.tvBargainPrice.setTag(null);
        this.tvPay.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
