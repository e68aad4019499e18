/*
 * Builds the bottom-bar binding from an inflated tree and keeps its three included bindings in
 * step with it. mapBindings fills 11 slots: the root LinearLayout at 0, the seckill, presell and
 * reserve includes at 1–3, and seven views found by id at 4–10. The private constructor hands
 * those slots to the parent. Dirty state works as in the activity binding: invalidateAll and the
 * onChange callbacks set bits in mDirtyFlags, and hasPendingBindings also asks each include.
 * executeBindings clears the bits and then runs each include.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.BR;

public class ProdetailBottomLayoutBindingImpl extends ProdetailBottomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots, the same count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // All three includes sit directly under slot 0, the root, and their order here sets slots
        // 1, 2 and 3.
        sIncludes.setIncludes(0, 
            new String[] {"prodetail_bottom_seckill_layout", "prodetail_bottom_presell_layout", "prodetail_bottom_reserve_layout"},
            new int[] {1, 2, 3},
            new int[] {com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_seckill_layout,
                com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_presell_layout,
                com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_reserve_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, ll_mall goes to bindings[4] and becomes llMall, and normal_operate_view
        // goes to bindings[10].
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.ll_mall, 4);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.ll_service, 5);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.cl_cart, 6);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.iv_cart, 7);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.tv_user_order_state, 8);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.tv_cart_count, 9);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.normal_operate_view, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProdetailBottomLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is mapped before delegating because the superclass fields are final and must
        // all be supplied in one constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ProdetailBottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bottomPresaleInclude
        // comes from bindings[2], while bottomSeckillInclude comes from bindings[1].
        super(bindingComponent, root, 3
            , (com.ralsadex.bmprodetail.databinding.ProdetailBottomPresellLayoutBinding) bindings[2]
            , (com.ralsadex.bmprodetail.databinding.ProdetailBottomReserveLayoutBinding) bindings[3]
            , (com.ralsadex.bmprodetail.databinding.ProdetailBottomSeckillLayoutBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried in the layout, now that it is held directly.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; invalidateAll narrows them to 0x8 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x8 (flag 3, the catch-all) replaces any per-include bits.
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated too, in seckill, presell, reserve order, so a full refresh
        // reaches their views.
        bottomSeckillInclude.invalidateAll();
        bottomPresaleInclude.invalidateAll();
        bottomReserveInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock, then each include in turn; the first
            // true answer ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomSeckillInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomPresaleInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomReserveInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared; the id and value are ignored and true is returned on every
        // call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is pushed down to each include so their observers share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        bottomSeckillInclude.setLifecycleOwner(lifecycleOwner);
        bottomPresaleInclude.setLifecycleOwner(lifecycleOwner);
        bottomReserveInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is seckill, 1 presell and 2 reserve, the same order as setIncludes and as the
        // flag bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomSeckillInclude((com.ralsadex.bmprodetail.databinding.ProdetailBottomSeckillLayoutBinding) object, fieldId);
            case 1 :
                return onChangeBottomPresaleInclude((com.ralsadex.bmprodetail.databinding.ProdetailBottomPresellLayoutBinding) object, fieldId);
            case 2 :
                return onChangeBottomReserveInclude((com.ralsadex.bmprodetail.databinding.ProdetailBottomReserveLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomSeckillInclude(com.ralsadex.bmprodetail.databinding.ProdetailBottomSeckillLayoutBinding BottomSeckillInclude, int fieldId) {
        // Only BR._all counts, and narrower field ids return false; e.g. with flags at 0, a
        // BR._all change here leaves them at 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPresaleInclude(com.ralsadex.bmprodetail.databinding.ProdetailBottomPresellLayoutBinding BottomPresaleInclude, int fieldId) {
        // For example, with flags already at 0x1, a BR._all change on the presell include makes
        // them 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomReserveInclude(com.ralsadex.bmprodetail.databinding.ProdetailBottomReserveLayoutBinding BottomReserveInclude, int fieldId) {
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
        synchronized(this) {
            // Cleared before the includes run, so a change that arrives during the pass sets a new
            // bit instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending work right away, in the same order
        // invalidateAll used.
        executeBindingsOn(bottomSeckillInclude);
        executeBindingsOn(bottomPresaleInclude);
        executeBindingsOn(bottomReserveInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomSeckillInclude
        flag 1 (0x2L): bottomPresaleInclude
        flag 2 (0x4L): bottomReserveInclude
        flag 3 (0x8L): null
    flag mapping end*/
}
