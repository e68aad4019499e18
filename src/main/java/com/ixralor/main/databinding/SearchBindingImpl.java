/*
 * Fills SearchBinding's view fields from an inflated search layout. A static table maps eleven
 * view ids to slots 2 through 12, and mapBindings builds a 13-slot array in which slot 0 is the
 * LinearLayout root and slot 1 is contentLayout. The constructor casts each slot into the
 * superclass and clears the tags of the two views that have no id entry. Like the other bindings,
 * it binds no variables, so its dirty-flag cycle makes no view changes.
 */
package com.ixralor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixralor.main.R;

public class SearchBindingImpl extends SearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 has no entry because contentLayout is not located by id. mapBindings resolves it,
        // like the root in slot 0, from the view's binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fail_layout, 2);
        sViewsWithIds.put(R.id.noNetwork_layout, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.search_edit, 5);
        sViewsWithIds.put(R.id.reference_listview, 6);
        sViewsWithIds.put(R.id.search_reference, 7);
        sViewsWithIds.put(R.id.searchhistory_layout, 8);
        sViewsWithIds.put(R.id.history_title, 9);
        sViewsWithIds.put(R.id.clear, 10);
        sViewsWithIds.put(R.id.flow_layout, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout linearRoot;

    public SearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow SearchBinding's parameter order. clearButton comes first from slot 10,
        // the view registered under R.id.clear, and contentLayout takes slot 1. The two plain View
        // arguments use slots 2 and 3, so swapping them would compile and run but bind the fail
        // and no-network panels the wrong way round.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[2]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (android.view.View) bindings[3]
            , (android.widget.ListView) bindings[6]
            , (com.ralsadex.tcast.onlinevideo.search.SearchButton) bindings[5]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the binding tag used to find contentLayout now that the superclass constructor
        // has stored it. The root's tag is cleared the same way just below.
        this.contentLayout.setTag(null);
        this.linearRoot = (android.widget.LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first pass once both tagged views and the root
        // registration are in place.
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
        // Returns true for every id without storing the value, because SearchBinding declares no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag under the lock clears hasPendingBindings. The copied dirtyFlags
            // value is not used afterwards, since no view depends on it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
