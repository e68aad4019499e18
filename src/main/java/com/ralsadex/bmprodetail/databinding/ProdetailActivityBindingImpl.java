/*
 * Builds the prodetail_activity binding from an inflated tree and keeps its four included bindings
 * in step with it. The public constructor walks the tree once through mapBindings into a 12-slot
 * array, using sIncludes to place included layouts and sViewsWithIds to place views by id. It then
 * hands those slots to the parent constructor. Rebind state lives in mDirtyFlags: invalidateAll
 * and the onChange callbacks set bits, and hasPendingBindings reads them together with each
 * include's own state. executeBindings clears them and runs pending work on each include. The
 * layout declares no variables, so no expression writes to the views here.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.BR;

public class ProdetailActivityBindingImpl extends ProdetailActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, the same count passed to mapBindings: 0 is the root FrameLayout, 1 the
        // LinearLayout holding the intro include, 2–5 the included bindings and 6–11 the views
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Includes directly under slot 0: the top, top2 and bottom layouts land in slots 3, 4 and
        // 5, in the order listed.
        sIncludes.setIncludes(0, 
            new String[] {"prodetail_top_layout", "prodetail_top_layout2", "prodetail_bottom_layout"},
            new int[] {3, 4, 5},
            new int[] {com.ralsadex.libaarwrapper.R.layout.prodetail_top_layout,
                com.ralsadex.libaarwrapper.R.layout.prodetail_top_layout2,
                com.ralsadex.libaarwrapper.R.layout.prodetail_bottom_layout});
        // The intro layout is included inside slot 1, so its binding lands in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"prodetail_intro_layout"},
            new int[] {2},
            new int[] {com.ralsadex.libaarwrapper.R.layout.prodetail_intro_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is mapped to its slot; for example the view with id refresh_layout ends up in
        // bindings[6] and is passed on as refreshLayout.
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.refresh_layout, 6);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.coordinator_layout, 7);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.appbar_layout, 8);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.recyclerview, 9);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.tv_no_product, 10);
        sViewsWithIds.put(com.ralsadex.libaarwrapper.R.id.fab_back_to_top, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 1, the container that holds the intro include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ProdetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree is mapped before delegating because the superclass fields are final and must
        // all be supplied in one constructor call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProdetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, one per include; the casts follow the slot
        // plan above, e.g. bindings[8] is the AppBarLayout and bindings[11] the
        // FloatingActionButton.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.ralsadex.bmprodetail.databinding.ProdetailBottomLayoutBinding) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.ralsadex.bmprodetail.databinding.ProdetailIntroLayoutBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout) bindings[6]
            , (com.ralsadex.bmprodetail.databinding.ProdetailTopLayoutBinding) bindings[3]
            , (com.ralsadex.bmprodetail.databinding.ProdetailTopLayout2Binding) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag this container carried in the layout, now that the view is held directly
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this instance.
        setRootTag(root);
        // By now the field initializer has set every dirty bit; invalidateAll narrows them to 0x10
        // and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any per-include bits are replaced by flag 4 (0x10),
                // the catch-all flag for a full rebind.
                mDirtyFlags = 0x10L;
        }
        // Each include is invalidated as well so a full refresh reaches their views; because they
        // are contained, their rebind requests come back to this binding.
        introInclude.invalidateAll();
        topInclude.invalidateAll();
        topInclude2.invalidateAll();
        bottomInclude.invalidateAll();
        // Schedules executeBindings; when a binding is contained in another, the request is passed
        // up to the outermost binding.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock, then each include in turn; the first
            // true answer ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (introInclude.hasPendingBindings()) {
            return true;
        }
        if (topInclude.hasPendingBindings()) {
            return true;
        }
        if (topInclude2.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so the id and value are ignored and true is
        // returned on every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is pushed down to each include so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        introInclude.setLifecycleOwner(lifecycleOwner);
        topInclude.setLifecycleOwner(lifecycleOwner);
        topInclude2.setLifecycleOwner(lifecycleOwner);
        bottomInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0–3 match the flag bits 0x1, 0x2, 0x4 and 0x8 listed after mDirtyFlags; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTopInclude2((com.ralsadex.bmprodetail.databinding.ProdetailTopLayout2Binding) object, fieldId);
            case 1 :
                return onChangeIntroInclude((com.ralsadex.bmprodetail.databinding.ProdetailIntroLayoutBinding) object, fieldId);
            case 2 :
                return onChangeTopInclude((com.ralsadex.bmprodetail.databinding.ProdetailTopLayoutBinding) object, fieldId);
            case 3 :
                return onChangeBottomInclude((com.ralsadex.bmprodetail.databinding.ProdetailBottomLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopInclude2(com.ralsadex.bmprodetail.databinding.ProdetailTopLayout2Binding TopInclude2, int fieldId) {
        // Only a BR._all notification counts, and any narrower field id returns false; e.g. with
        // flags at 0, a BR._all change here leaves them at 0x1, so hasPendingBindings turns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIntroInclude(com.ralsadex.bmprodetail.databinding.ProdetailIntroLayoutBinding IntroInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopInclude(com.ralsadex.bmprodetail.databinding.ProdetailTopLayoutBinding TopInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomInclude(com.ralsadex.bmprodetail.databinding.ProdetailBottomLayoutBinding BottomInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change that arrives during the pass
            // sets a fresh bit and schedules another pass instead of being wiped out.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending bindings right away, in the same order
        // invalidateAll used.
        executeBindingsOn(introInclude);
        executeBindingsOn(topInclude);
        executeBindingsOn(topInclude2);
        executeBindingsOn(bottomInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topInclude2
        flag 1 (0x2L): introInclude
        flag 2 (0x4L): topInclude
        flag 3 (0x8L): bottomInclude
        flag 4 (0x10L): null
    flag mapping end*/
}
