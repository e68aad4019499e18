/*
 * Binds a dialog layout whose root LinearLayout holds two included button layouts and a content
 * container. The constructor maps the view tree into four slots: the root, the single-button
 * include, the horizontal two-button include and the content layout. It passes the includes and
 * the container to the superclass and forces a first full rebind. A change in either include sets
 * a bit in mDirtyFlags, and executeBindings clears the bits and then runs each include's own
 * bindings.
 */
package com.ralsadex.bmdialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmdialog.BR;

public class CommonCustomDialogBindingImpl extends CommonCustomDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View 0 holds the two included layouts, which land in binding slots 1 and 2. The size 4
        // matches the slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"comm_dialog_single_button", "comm_dialog_double_button_hor"},
            new int[] {1, 2},
            new int[] {com.ralsadex.libaarwrapper.R.layout.comm_dialog_single_button,
                com.ralsadex.libaarwrapper.R.layout.comm_dialog_double_button_hor});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.content_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommonCustomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonCustomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 handled in
        // onFieldChange. Slots 3, 2 and 1 are cast to the types the superclass fields expect.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) bindings[2]
            , (com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending include bits. The includes are
                // invalidated directly below, and bit 2 alone keeps this binding pending.
                mDirtyFlags = 0x4L;
        }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSingleOption((com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHorizontalOption((com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeSingleOption(com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding IncludeSingleOption, int fieldId) {
        // Only BR._all, meaning the whole include changed, sets bit 0. A notification for a single
        // property of the include returns false and leaves the flags alone.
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
            // Flags are cleared before the includes run, so a change raised while they bind sets a
            // fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeSingleOption);
        executeBindingsOn(includeHorizontalOption);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSingleOption
        flag 1 (0x2L): includeHorizontalOption
        flag 2 (0x4L): null
    flag mapping end*/
}
