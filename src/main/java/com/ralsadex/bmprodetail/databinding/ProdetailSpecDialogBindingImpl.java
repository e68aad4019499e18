package com.ralsadex.bmprodetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Holds the view references of prodetail_spec_dialog (slot 0 is the root); it has no bound variables. */
public class ProdetailSpecDialogBindingImpl extends ProdetailSpecDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"prodetail_dialog_header_info", "prodetail_dialog_operate_info"},
            new int[] {4, 5},
            new int[] {R.layout.prodetail_dialog_header_info, R.layout.prodetail_dialog_operate_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.minus_plus_view, 1);
        sViewsWithIds.put(R.id.nested_scroll_view, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    private long mDirtyFlags = -1L;

    public ProdetailSpecDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProdetailSpecDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralsadex.bmprodetail.ui.view.MinusPlusView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ralsadex.bmprodetail.databinding.ProdetailDialogHeaderInfoBinding) bindings[4]
            , (com.ralsadex.bmprodetail.databinding.ProdetailDialogOperateInfoBinding) bindings[5]
            );
        setContainedBinding(this.specIntroInclude);
        setContainedBinding(this.specOperateInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        specIntroInclude.invalidateAll();
        specOperateInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (specIntroInclude.hasPendingBindings()) return true;
        if (specOperateInclude.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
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
        executeBindingsOn(specIntroInclude);
        executeBindingsOn(specOperateInclude);
    }
}
