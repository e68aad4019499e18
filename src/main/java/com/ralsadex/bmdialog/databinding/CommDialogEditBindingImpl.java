/*
 * Binds an edit-dialog layout: a root LinearLayout that includes an edit header and a horizontal
 * two-button row, and each include has its own child binding. The constructor maps the inflated
 * views into a three-slot array, passes the two child bindings to the superclass and marks
 * everything dirty. A change in a child reaches onFieldChange and sets that child's bit in
 * mDirtyFlags. hasPendingBindings checks those bits first and then asks each child.
 * executeBindings clears the bits and runs both children, and full invalidation and the lifecycle
 * owner are also passed down to both.
 */
package com.ralsadex.bmdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmdialog.BR;

public class CommDialogEditBindingImpl extends CommDialogEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots are used: 0 holds the root, 1 the header include and 2 the button include.
        // setIncludes on slot 0 records that both included layouts sit directly inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"comm_dialog_edit_header", "comm_dialog_double_button_hor"},
            new int[] {1, 2},
            new int[] {com.ralsadex.libaarwrapper.R.layout.comm_dialog_edit_header,
                com.ralsadex.libaarwrapper.R.layout.comm_dialog_double_button_hor});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0 (0x1) marks the button row, bit 1 (0x2) the header and bit 2 (0x4) a full rebind.
     * Every bit starts set, and the constructor's invalidateAll replaces that with 0x4.
     */
    private long mDirtyFlags = -1L;
    public CommDialogEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommDialogEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 2 matches the two local field ids that onFieldChange handles, 0 for the
        // button row and 1 for the header.
        super(bindingComponent, root, 2
            , (com.ralsadex.bmdialog.databinding.CommDialogEditHeaderBinding) bindings[1]
            , (com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pass also runs both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Marks the children dirty as well, so the next pass rebinds them and not only this
        // binding.
        includeContent.invalidateAll();
        includeHorizontalOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after the header reports BR._all, the flags are 0x2 and this returns true
            // without asking either child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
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
        includeContent.setLifecycleOwner(lifecycleOwner);
        includeHorizontalOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id is the child's local field id, so 0 is the button row and 1 the header. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHorizontalOption((com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) object, fieldId);
            case 1 :
                return onChangeIncludeContent((com.ralsadex.bmdialog.databinding.CommDialogEditHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHorizontalOption(com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding IncludeHorizontalOption, int fieldId) {
        // Only a change reported for all of the child's fields marks it dirty. A single-field
        // change returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeContent(com.ralsadex.bmdialog.databinding.CommDialogEditHeaderBinding IncludeContent, int fieldId) {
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
            // The flags are cleared under the lock before the children run, so a change that
            // arrives during the pass sets a new bit and is kept.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeContent);
        executeBindingsOn(includeHorizontalOption);
    }
    /* flag mapping
        flag 0 (0x1L): includeHorizontalOption
        flag 1 (0x2L): includeContent
        flag 2 (0x4L): null
    flag mapping end*/
}
