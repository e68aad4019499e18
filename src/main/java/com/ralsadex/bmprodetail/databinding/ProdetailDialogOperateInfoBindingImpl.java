/*
 * Concrete binding for the operate-info layout. Its constructor has mapBindings walk the view tree
 * once, collecting the root and the four views whose ids are listed in sViewsWithIds into a
 * five-slot array, and hands them to the abstract parent. The layout declares no variables, so the
 * dirty flags only track the initial rebind: invalidateAll sets bit 0x1, executeBindings clears
 * it, and hasPendingBindings reports whether it is still set.
 */
package com.ralsadex.bmprodetail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.PresaleOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.ReserveOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.SeckillOperateView;
import com.ralsadex.libaarwrapper.R;

public class ProdetailDialogOperateInfoBindingImpl extends ProdetailDialogOperateInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1, and the size passed to mapBindings (5) is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_operate_view, 1);
        sViewsWithIds.put(R.id.seckill_operate_view, 2);
        sViewsWithIds.put(R.id.presale_operate_view, 3);
        sViewsWithIds.put(R.id.reserve_operate_view, 4);
    }

    private long mDirtyFlags = -1L;

    public ProdetailDialogOperateInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProdetailDialogOperateInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the numbers in sViewsWithIds, not the parameter order. Slot 2 is the
        // seckill view and slot 3 the presale view, even though presale is passed first.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (NormalOperateView) bindings[1]
            , (PresaleOperateView) bindings[3]
            , (ReserveOperateView) bindings[4]
            , (SeckillOperateView) bindings[2]
            );
        // Clears the tag left on the root by inflation before setRootTag records this binding on
        // it, which lets a later bind find it.
        this.llOperateView.setTag(null);
        setRootTag(root);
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
            // Reads the flags under the same lock the writers use, so a rebind requested on
            // another thread is seen.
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
