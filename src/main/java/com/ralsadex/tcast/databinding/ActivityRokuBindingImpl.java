/*
 * Concrete binding for activity_roku. At construction it collects every id-bearing view of the
 * inflated tree into a 15-slot array, passes the slots to the parent constructor and schedules one
 * rebind. The layout has no variables or observable fields, so the dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's lock.
 */
package com.ralsadex.tcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;

public class ActivityRokuBindingImpl extends ActivityRokuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    /**
     * Starts at -1, with every bit set, until the constructor calls invalidateAll, which narrows
     * it to bit 0.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.top_navigation_layout, 1);
        sViewsWithIds.put(R.id.tab_title, 2);
        sViewsWithIds.put(R.id.category_switch, 3);
        sViewsWithIds.put(R.id.connect_layout, 4);
        sViewsWithIds.put(R.id.head_tv_connect, 5);
        sViewsWithIds.put(R.id.tab_content, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.roku_bottom_navigation_layout, 8);
        sViewsWithIds.put(R.id.roku_channel_layout, 9);
        sViewsWithIds.put(R.id.roku_tab_channel, 10);
        sViewsWithIds.put(R.id.roku_remote_layout, 11);
        sViewsWithIds.put(R.id.roku_tab_remote, 12);
        sViewsWithIds.put(R.id.roku_privacy_layout, 13);
        sViewsWithIds.put(R.id.roku_privacy_channel, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRokuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree and fills the array using the slots above before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRokuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // categorySwitch is the first view parameter and comes from slot 3, because
        // category_switch was put at 3. Passing 0 local fields matches onFieldChange, which
        // returns false.
        super(bindingComponent, root, 0
            , (com.ralsadex.tcast.category.tchannel.view.widget.SwitchTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[10]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Slot 0 holds the root ConstraintLayout. Its tag from the inflated tree is cleared, then
        // setRootTag stores this binding on the root so the binding can be found from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // executeBindings next runs.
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
        // Stores nothing and reports true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flag, since there are no expressions to push into the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
