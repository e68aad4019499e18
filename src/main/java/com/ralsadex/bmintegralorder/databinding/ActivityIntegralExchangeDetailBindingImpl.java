/*
 * Concrete binding for the detail screen: it maps the layout's views into a 19-slot array, casts
 * the slots into the base class fields and drives the included address binding. The layout
 * declares no variables of its own, so a rebind only clears the dirty flags and runs the included
 * binding's pending work. mDirtyFlags is the shared state, read and written under the object lock
 * by invalidateAll, hasPendingBindings, onChangeIncludeAddressInfo and executeBindings. The
 * constructor ends with invalidateAll, which forces the first rebind.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmintegralorder.BR;
import com.ralsadex.libaarwrapper.R;

public class ActivityIntegralExchangeDetailBindingImpl extends ActivityIntegralExchangeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 covers slot 0 for the root scroll view, slot 1 for the constraint layout, slot 2 for
        // the include and slots 3 to 18 for the id views below; mapBindings receives the same
        // count.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include sits inside the view in slot 1, and its binding, inflated from
        // layout_integral_exchange_detail, is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_integral_exchange_detail"},
            new int[] {2},
            new int[] {R.layout.layout_integral_exchange_detail});
        // Each id maps to the array slot that the constructor later casts, so changing a slot here
        // without changing the matching cast would put a view in the wrong field or throw
        // ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_big_red, 3);
        sViewsWithIds.put(R.id.tv_order_status, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.ll_order_info, 7);
        sViewsWithIds.put(R.id.tv_order_no, 8);
        sViewsWithIds.put(R.id.tv_order_no_copy, 9);
        sViewsWithIds.put(R.id.ll_open_order_time, 10);
        sViewsWithIds.put(R.id.tv_open_order_time, 11);
        sViewsWithIds.put(R.id.ll_affix_no, 12);
        sViewsWithIds.put(R.id.tv_affix_no, 13);
        sViewsWithIds.put(R.id.tv_affix_no_copy, 14);
        sViewsWithIds.put(R.id.ll_complete_time, 15);
        sViewsWithIds.put(R.id.tv_complete_time, 16);
        sViewsWithIds.put(R.id.tv_customer_service, 17);
        sViewsWithIds.put(R.id.tv_go_use, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * This is the slot 1 container of the include; like the root scroll view above it, it is found
     * through its binding tag rather than an id and stays private.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityIntegralExchangeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralExchangeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.ralsadex.bmintegralorder.databinding.LayoutIntegralExchangeDetailBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.ralsadex.bmcomm.ui.view.ServiceView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag that identified this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tags the root with this binding so that later lookups on the same view find it.
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so the include is
        // bound once even if nothing else changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; plain assignment rather than OR drops any other
                // pending bit, because everything is redone.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include too keeps hasPendingBindings true until both have bound.
        includeAddressInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it.
        if (includeAddressInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables; every id is accepted
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner.
        includeAddressInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the included binding registered through the local field count of 1.
            case 0 :
                return onChangeIncludeAddressInfo(((com.ralsadex.bmintegralorder.databinding.LayoutIntegralExchangeDetailBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeAddressInfo(com.ralsadex.bmintegralorder.databinding.LayoutIntegralExchangeDetailBinding IncludeAddressInfo, int fieldId) {
        // Only a change reported as BR._all marks the include dirty and returns true so that the
        // base class schedules a rebind; any specific field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the include runs, so a change made during that run sets a
            // new bit and is picked up on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeAddressInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeAddressInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
