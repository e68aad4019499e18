/*
 * Concrete binding for promotion_fragment that fills the four base-class view fields and tracks no
 * variables. The static table pairs three view ids with array slots, and mapBindings walks the
 * inflated tree once to fill a 4-slot array. Slot 0 holds the root and slots 1 to 3 come from the
 * table. The private constructor casts each slot to its field type. A single dirty bit, locked on
 * this, links the lifecycle: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it.
 */
package com.ralsadex.bmpromotion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralsadex.libaarwrapper.R;

public class PromotionFragmentBindingImpl extends PromotionFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must be distinct and below the count 4 passed to mapBindings; for example
        // refresh_layout lands in slot 2, which the constructor casts to MySmartRefreshLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public PromotionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PromotionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: recycler is slot 3 but
        // is passed before refreshLayout, slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ralsadex.bmcomm.ui.view.ParentRecyclerView) bindings[3]
            , (com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.totalView.setTag(null);
        // Recording this binding on the root lets a later bind call on the same view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind schedules executeBindings, which clears
                // it.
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
         return true;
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
