/*
 * Concrete binding for activity_main. A static table maps each view id to a slot in an array that
 * ViewDataBinding.mapBindings fills by walking the root view, and the private constructor hands
 * those slots to ActivityMainBinding. No layout variables or observable fields are bound, so the
 * dirty flags only record whether a rebind was requested. executeBindings just clears them without
 * touching any view. Construction ends with invalidateAll, which sets the flag and schedules a
 * rebind through the base class.
 */
package com.ralsadex.tcast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Null means the layout has no nested layouts to resolve while mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 23; slot 0 is reserved for the root, which is why the array
        // has 24 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_navigation_layout, 1);
        sViewsWithIds.put(R.id.tab_title, 2);
        sViewsWithIds.put(R.id.category_switch, 3);
        sViewsWithIds.put(R.id.connect_layout, 4);
        sViewsWithIds.put(R.id.head_tv_connect, 5);
        sViewsWithIds.put(R.id.button_switch_layout, 6);
        sViewsWithIds.put(R.id.iv_promotions, 7);
        sViewsWithIds.put(R.id.history_layout, 8);
        sViewsWithIds.put(R.id.edit_apps, 9);
        sViewsWithIds.put(R.id.edit_apps_done, 10);
        sViewsWithIds.put(R.id.tab_content, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.tv_not_connect, 13);
        sViewsWithIds.put(R.id.bottom_navigation_layout, 14);
        sViewsWithIds.put(R.id.tab_home_layout, 15);
        sViewsWithIds.put(R.id.tab_home, 16);
        sViewsWithIds.put(R.id.tab_stream_layout, 17);
        sViewsWithIds.put(R.id.tab_stream, 18);
        sViewsWithIds.put(R.id.tab_media_layout, 19);
        sViewsWithIds.put(R.id.tab_media, 20);
        sViewsWithIds.put(R.id.tab_more_layout, 21);
        sViewsWithIds.put(R.id.tab_more, 22);
        sViewsWithIds.put(R.id.remote_voice_layout, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one root slot plus 23 id-mapped views. The views must be found before the super
        // constructor runs, hence this delegating constructor that computes the array as an
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. Each cast must match its sViewsWithIds
        // slot; for example, bottom_navigation_layout is slot 14 and becomes the first view
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ViewFlipper) bindings[6]
            , (com.ralsadex.tcast.category.tchannel.view.widget.SwitchTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[11]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.ralsadex.tcast.view.indicators.TabView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 holds the layout root, which is kept here because the base class has no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the runtime can later return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, meaning "rebind everything"; there are no per-variable
                // bits because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings has not run
            // since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and ignores the value, since this binding has no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: no view values are assigned, so
            // hasPendingBindings turns false without touching the UI.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set so the binding counts as pending until the first executeBindings.
     * The field initializer runs before the constructor body, so invalidateAll then narrows it to
     * 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
