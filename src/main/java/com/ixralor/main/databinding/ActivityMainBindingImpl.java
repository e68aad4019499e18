/*
 * Wires the main activity's inflated layout to typed view fields. A static table gives each
 * identified view a slot number, and mapBindings fills a 23-slot array from the root view. The
 * private constructor then casts each slot to the type the superclass expects and passes it on;
 * slot 0 is the ConstraintLayout root. No variables or observable fields are bound, so the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears a flag and never
 * touches a view.
 */
package com.ixralor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixralor.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array mapBindings returns. Slots
        // run from 1 to 22 and leave 0 for the root, which is why the constructor passes 23 as the
        // array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_navigation_layout, 1);
        sViewsWithIds.put(R.id.tab_title, 2);
        sViewsWithIds.put(R.id.connect_layout, 3);
        sViewsWithIds.put(R.id.head_tv_connect, 4);
        sViewsWithIds.put(R.id.button_switch_layout, 5);
        sViewsWithIds.put(R.id.iv_promotions, 6);
        sViewsWithIds.put(R.id.history_layout, 7);
        sViewsWithIds.put(R.id.edit_apps, 8);
        sViewsWithIds.put(R.id.edit_apps_done, 9);
        sViewsWithIds.put(R.id.tab_content, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.tv_not_connect, 12);
        sViewsWithIds.put(R.id.bottom_navigation_layout, 13);
        sViewsWithIds.put(R.id.tab_home_layout, 14);
        sViewsWithIds.put(R.id.tab_home, 15);
        sViewsWithIds.put(R.id.tab_stream_layout, 16);
        sViewsWithIds.put(R.id.tab_stream, 17);
        sViewsWithIds.put(R.id.tab_media_layout, 18);
        sViewsWithIds.put(R.id.tab_media, 19);
        sViewsWithIds.put(R.id.tab_more_layout, 20);
        sViewsWithIds.put(R.id.tab_more, 21);
        sViewsWithIds.put(R.id.remote_voice_layout, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order: the
        // first view passed is slot 13, the bottom navigation RelativeLayout, and the second is
        // slot 5, the ViewFlipper. A wrong index either throws ClassCastException here or binds a
        // wrong view of the same type without any error. The 0 is the count of observable local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ViewFlipper) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[10]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once the view has been captured, before setRootTag records this
        // binding against the root.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules a first pass, so
        // hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of the 64-bit flag share the instance lock, so a rebind running on
        // another thread never sees a half-written value.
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
        // Accepts any id and value and reports it as set without storing anything, because the
        // class has no variable fields.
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
        // Copies and zeroes the flags under the lock. Nothing is bound, so the copied value is not
        // used afterwards, and a pass only clears the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
