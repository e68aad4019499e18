package com.ralsadex.bmprodetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Holds the view references of prodetail_installment_dialog (slot 0 is the root); it has no bound variables. */
public class ProdetailInstallmentDialogBindingImpl extends ProdetailInstallmentDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"prodetail_dialog_header_info", "prodetail_dialog_operate_info"},
            new int[] {2, 3},
            new int[] {R.layout.prodetail_dialog_header_info, R.layout.prodetail_dialog_operate_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_include, 1);
        sViewsWithIds.put(R.id.ll_container, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
    }

    private long mDirtyFlags = -1L;

    public ProdetailInstallmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProdetailInstallmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.ralsadex.bmprodetail.databinding.ProdetailDialogHeaderInfoBinding) bindings[2]
            , (com.ralsadex.bmprodetail.databinding.ProdetailDialogOperateInfoBinding) bindings[3]
            , (com.ralsadex.bmprodetail.ui.dialog.installment.MaxHeightLinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        setContainedBinding(this.installmentIntroInclude);
        setContainedBinding(this.installmentOperateInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        installmentIntroInclude.invalidateAll();
        installmentOperateInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (installmentIntroInclude.hasPendingBindings()) return true;
        if (installmentOperateInclude.hasPendingBindings()) return true;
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
        executeBindingsOn(installmentIntroInclude);
        executeBindingsOn(installmentOperateInclude);
    }
}
