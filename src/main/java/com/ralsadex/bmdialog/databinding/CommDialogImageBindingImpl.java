/*
 * Fills the image-dialog binding. It maps eight slots from the inflated tree, creates the
 * single-button and two-button child bindings from the includes, and tracks them with three dirty
 * bits. When a child reports a full change, its bit is set. hasPendingBindings checks this
 * binding's bits before each child, and executeBindings clears the bits and then runs the
 * single-button child before the two-button one. invalidateAll, setLifecycleOwner and the pending
 * check all reach both children.
 */
package com.ralsadex.bmdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmdialog.BR;

public class CommDialogImageBindingImpl extends CommDialogImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots are used: 0 is the root, 1 and 2 are the included button layouts, and 3 to 7
        // are the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"comm_dialog_single_button", "comm_dialog_double_button_hor"},
            new int[] {1, 2},
            new int[] {com.ralsadex.libaarwrapper.R.layout.comm_dialog_single_button,
                com.ralsadex.libaarwrapper.R.layout.comm_dialog_double_button_hor});
        sViewsWithIds = new SparseIntArray();
        // The slots follow layout order, not field order: big image 3, first text 4, spacer 5,
        // second text 6, small image 7.
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.iv_big_image, 3);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.tv_content1, 4);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.space_content, 5);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.tv_content2, 6);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.iv_small_image, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Here bit 0 (0x1) is the single-button child and bit 1 (0x2) the two-button row, the opposite
     * of the edit dialog, because each bit follows the child's local field id. Bit 2 (0x4) is a
     * full rebind.
     */
    private long mDirtyFlags = -1L;
    public CommDialogImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommDialogImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the two-button row first, so slot 2 is passed before slot 1. For
        // example, the small image is fourth in the argument list but comes from slot 7.
        super(bindingComponent, root, 2
            , (com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) bindings[2]
            , (com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Space) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.ralsadex.bmdialog.comm.JustifyTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once it has been mapped. setRootTag then stores this binding on
        // the root view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both children are marked dirty along with this binding's 0x4 bit.
        includeSingleOption.invalidateAll();
        includeHorizontalOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // These checks run only when every bit of this binding is clear. The first child with
        // pending work makes the result true.
        if (includeSingleOption.hasPendingBindings()) {
            return true;
        }
        if (includeHorizontalOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSingleOption.setLifecycleOwner(lifecycleOwner);
        includeHorizontalOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single-button child and 1 is the two-button row. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSingleOption((com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHorizontalOption((com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSingleOption(com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding IncludeSingleOption, int fieldId) {
        // Example: when the single-button child sends BR._all, 0x1 is ORed into the flags and the
        // method returns true. Any narrower field id returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHorizontalOption(com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding IncludeHorizontalOption, int fieldId) {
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
            // The flags are cleared under the lock before either child runs, so a change that
            // arrives during the pass is kept as a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeSingleOption);
        executeBindingsOn(includeHorizontalOption);
    }
    /* flag mapping
        flag 0 (0x1L): includeSingleOption
        flag 1 (0x2L): includeHorizontalOption
        flag 2 (0x4L): null
    flag mapping end*/
}
