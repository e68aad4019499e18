/*
 * Concrete binding for comm_dialog_base. It locates the root LinearLayout and the four included
 * layouts in the inflated tree, then forwards lifecycle calls to those nested bindings. Its shared
 * state is mDirtyFlags, a bit set guarded by synchronized(this). invalidateAll and the onChange
 * handlers set bits, hasPendingBindings reads them along with each child's state, and
 * executeBindings clears them before the children run their own pending work. executeBindings
 * writes nothing to the views itself.
 */
package com.ralsadex.bmdialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmdialog.BR;
import com.ralsadex.libaarwrapper.R;

public class CommDialogBaseBindingImpl extends CommDialogBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. Index 0 is the root LinearLayout, and indices 1 to 4 are
        // the included layouts, which setIncludes attaches under the view at index 0 in the order
        // header, single button, horizontal pair, vertical pair.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"comm_dialog_base_header", "comm_dialog_single_button", "comm_dialog_double_button_hor", "comm_dialog_double_button_ver"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.comm_dialog_base_header,
                R.layout.comm_dialog_single_button,
                R.layout.comm_dialog_double_button_hor,
                R.layout.comm_dialog_double_button_ver});
        // No view here is looked up by id; the root and the four includes fill every slot.
        sViewsWithIds = null;
    }
    
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommDialogBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the five-slot array described by
        // sIncludes, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommDialogBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local observable fields, one per nested binding, matching
        // localFieldId 0 to 3 in onFieldChange. The array follows include order, not the super
        // constructor's parameter order, so the horizontal pair is bindings[3] and the single
        // button is bindings[2].
        super(bindingComponent, root, 4
            , (com.ralsadex.bmdialog.databinding.CommDialogBaseHeaderBinding) bindings[1]
            , (com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) bindings[3]
            , (com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding) bindings[2]
            , (com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonVerBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to find this view. setRootTag then stores this
        // binding on the root, so a later lookup on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll dereferences all four
        // nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any child bits are dropped and only 0x10
                // remains, because the next lines invalidate the children directly. For example,
                // flags of 0x5 become 0x10.
                mDirtyFlags = 0x10L;
        }
        includeContent.invalidateAll();
        includeSingleOption.invalidateAll();
        includeHorizontalOption.invalidateAll();
        includeVerticalOption.invalidateAll();
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, then each child in turn, and returns as soon
            // as one reports work. A pending child therefore makes the parent pending even when
            // mDirtyFlags is 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        if (includeSingleOption.hasPendingBindings()) {
            return true;
        }
        if (includeHorizontalOption.hasPendingBindings()) {
            return true;
        }
        if (includeVerticalOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to each nested binding, so all five bindings share one
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeContent.setLifecycleOwner(lifecycleOwner);
        includeSingleOption.setLifecycleOwner(lifecycleOwner);
        includeHorizontalOption.setLifecycleOwner(lifecycleOwner);
        includeVerticalOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id and value is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration slots, whose order differs from the constructor's:
        // slot 0 is the vertical pair and slot 3 is the header. Any other id returns false, which
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeVerticalOption((com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonVerBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSingleOption((com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding) object, fieldId);
            case 2 :
                return onChangeIncludeHorizontalOption((com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding) object, fieldId);
            case 3 :
                return onChangeIncludeContent((com.ralsadex.bmdialog.databinding.CommDialogBaseHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeVerticalOption(com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonVerBinding IncludeVerticalOption, int fieldId) {
        // Only a notice for BR._all marks the nested binding dirty; a notice for a single property
        // returns false. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSingleOption(com.ralsadex.bmdialog.databinding.CommDialogSingleButtonBinding IncludeSingleOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHorizontalOption(com.ralsadex.bmdialog.databinding.CommDialogDoubleButtonHorBinding IncludeHorizontalOption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeContent(com.ralsadex.bmdialog.databinding.CommDialogBaseHeaderBinding IncludeContent, int fieldId) {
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
            // Flags are cleared before the children run, so a change that arrives while they
            // execute sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work inside this pass, in the order
        // header, single button, horizontal pair, vertical pair.
        executeBindingsOn(includeContent);
        executeBindingsOn(includeSingleOption);
        executeBindingsOn(includeHorizontalOption);
        executeBindingsOn(includeVerticalOption);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include_vertical_option
        flag 1 (0x2L): include_single_option
        flag 2 (0x4L): include_horizontal_option
        flag 3 (0x8L): include_content
        flag 4 (0x10L): null
    flag mapping end*/
}
