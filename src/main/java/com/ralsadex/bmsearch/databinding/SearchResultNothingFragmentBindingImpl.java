/*
 * Data binding implementation for a layout with a custom refresh layout and a RecyclerView; it
 * maps those two views into the base class fields and keeps a fragment variable. There are no
 * binding expressions, so the dirty-flag cycle (invalidateAll, requestRebind, executeBindings)
 * only raises and clears flags and never writes to the views.
 */
package com.ralsadex.bmsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmsearch.BR;
import com.ralsadex.libaarwrapper.R;

public class SearchResultNothingFragmentBindingImpl extends SearchResultNothingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the RecyclerView is found by id, into slot 1; slot 0 is filled from the layout's
        // own binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 1);
    }

    public SearchResultNothingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array for the two slots, 0 and 1, that the private
        // constructor reads and casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchResultNothingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout) bindings[0]
            );
        // Clears the binding tag that mapBindings read; setRootTag then links this binding to the
        // root so it can be looked up again from that view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L replaces the all-ones initial value set by the field initializer; any
                // non-zero value makes hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            // The cast throws ClassCastException if the value is not a ResultFragment; any other
            // id leaves the binding unchanged and returns false.
            setFragment((com.ralsadex.bmsearch.ui.fragment.ResultFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.ralsadex.bmsearch.ui.fragment.ResultFragment Fragment) {
        // Only stores the reference; no dirty bit is raised and no rebind is requested.
        this.mFragment = Fragment;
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
}
