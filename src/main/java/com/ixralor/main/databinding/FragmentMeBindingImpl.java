/*
 * Wires the "me" screen's inflated layout, whose root is a ScrollView, to typed view fields. Each
 * of 29 identified views gets a slot, mapBindings fills a 30-slot array from the root view, and
 * the private constructor casts every slot for the superclass. After it clears the root's tag and
 * registers the binding, it marks the binding dirty. Because no variables or observable fields
 * exist, a binding pass does no view work and only resets the dirty flag that hasPendingBindings
 * reads.
 */
package com.ixralor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixralor.main.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 29 with none repeated, and slot 0 is left for the root.
        // Adding a view means adding an entry here, raising the 30 passed to mapBindings and
        // inserting the cast at the matching superclass parameter position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_to_userLogin, 1);
        sViewsWithIds.put(R.id.user, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.layout_to_customer, 4);
        sViewsWithIds.put(R.id.customer_text, 5);
        sViewsWithIds.put(R.id.iv_customer, 6);
        sViewsWithIds.put(R.id.layout_to_favorites, 7);
        sViewsWithIds.put(R.id.tv_collect, 8);
        sViewsWithIds.put(R.id.iv_collect, 9);
        sViewsWithIds.put(R.id.layout_to_histories, 10);
        sViewsWithIds.put(R.id.videoHistoryList, 11);
        sViewsWithIds.put(R.id.layout_to_language, 12);
        sViewsWithIds.put(R.id.language, 13);
        sViewsWithIds.put(R.id.iv_language, 14);
        sViewsWithIds.put(R.id.layout_to_defaultPage, 15);
        sViewsWithIds.put(R.id.default_page, 16);
        sViewsWithIds.put(R.id.iv_default_page, 17);
        sViewsWithIds.put(R.id.vibrate_switch_text, 18);
        sViewsWithIds.put(R.id.vibrate_toggle, 19);
        sViewsWithIds.put(R.id.incoming_call_switch_text, 20);
        sViewsWithIds.put(R.id.incoming_call_toggle, 21);
        sViewsWithIds.put(R.id.about_title, 22);
        sViewsWithIds.put(R.id.layout_to_help_and_feedback, 23);
        sViewsWithIds.put(R.id.tv_feedback, 24);
        sViewsWithIds.put(R.id.iv_feedback, 25);
        sViewsWithIds.put(R.id.layout_to_about, 26);
        sViewsWithIds.put(R.id.tv_about, 27);
        sViewsWithIds.put(R.id.iv_about, 28);
        sViewsWithIds.put(R.id.layout_to_emanual, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass parameters. The first argument is slot 22
        // (about_title, a TextView), and the two SwitchView casts take slots 21 and 19, the
        // incoming-call and vibrate toggles. The RecyclerView in slot 11 comes last. A mismatched
        // index fails with ClassCastException or silently binds another view of the same class.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.ralsadex.tcast.view.SwitchView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (com.ralsadex.tcast.view.SwitchView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        // The root keeps its place in slot 0 but has its tag cleared once captured. setRootTag
        // then attaches this binding to the root view.
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled pass never sees a partly
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Holds the lock while changing the flag from its all-ones start to 0x1, the only bit this
        // class ever sets.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or any invalidateAll call until the next
            // executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change can require a rebind, so this
        // always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Resetting mDirtyFlags to 0 is the whole effect of a pass, and the local copy is not read
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
