/*
 * Concrete header binding. It finds the root LinearLayout and the title and content views in the
 * inflated tree, then keeps a one-bit dirty flag. invalidateAll sets the flag and schedules a
 * rebind, hasPendingBindings reports whether the flag is set, and executeBindings only clears it.
 * A rebind therefore writes nothing to the views.
 */
package com.ralsadex.bmdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public class CommDialogBaseHeaderBindingImpl extends CommDialogBaseHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots: tv_title goes to 1 and tv_content to 2. Slot 0 is the
        // root, which gives the array size of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommDialogBaseHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommDialogBaseHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local observable fields, which is why onFieldChange has nothing to
        // handle. The super constructor takes content before title, so bindings[2] comes first.
        super(bindingComponent, root, 0
            , (com.ralsadex.bmdialog.comm.JustifyTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root; setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id is reported as accepted.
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
            // Clearing the flag is the whole rebind, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
