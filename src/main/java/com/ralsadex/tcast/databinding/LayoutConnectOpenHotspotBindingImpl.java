/*
 * Implements the layout_connect_open_hotspot binding by routing button clicks to
 * ConnectionViewModel.onOpenHotspot. A long of dirty bits records what changed: setViewModel sets
 * bit 0x1 and invalidateAll sets bit 0x2, each followed by a rebind request. executeBindings takes
 * and clears the bits under the object lock, then, if either bit is set, rebuilds the click
 * listener from the current view model and installs it. One OnClickListenerImpl is created on
 * first need and reused on later rebinds.
 */
package com.ralsadex.tcast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.BR;

public class LayoutConnectOpenHotspotBindingImpl extends LayoutConnectOpenHotspotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null here means the layout has no included layouts and no views tracked by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mViewModelOnOpenHotspotAndroidViewViewOnClickListener;

    public LayoutConnectOpenHotspotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root LinearLayout and index 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutConnectOpenHotspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // Clearing the tags removes the markers used during mapping, so they are not left on the
        // views.
        this.btHotspotConnect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before a view model is set; with a
        // null view model the button gets a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just the flag 0x2 bit before scheduling
                // the rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the same lock that writers use, so a flag set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.ralsadex.tcast.connection.ConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralsadex.tcast.connection.ConnectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps bits already pending; after invalidateAll (0x2), this gives 0x3, and one
            // executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a change made during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.tcast.connection.ConnectionViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnOpenHotspotAndroidViewViewOnClickListener = null;
        // Mask 0x3 covers both flags, so a new view model or a full invalidation each rebuilds the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the listener stays null, and the button's click handler
                // is removed below.
                if (viewModel != null) {
                    // read ConnectionViewModel == null ? null : (ConnectionViewModel)::onOpenHotspot
                    viewModelOnOpenHotspotAndroidViewViewOnClickListener = (((mViewModelOnOpenHotspotAndroidViewViewOnClickListener == null) ? (mViewModelOnOpenHotspotAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnOpenHotspotAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Installs the listener, or clears it when the view model is null.
            this.btHotspotConnect.setOnClickListener(viewModelOnOpenHotspotAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that onClick forwards to; setValue replaces it on each rebind.
         */
        private com.ralsadex.tcast.connection.ConnectionViewModel value;
        public OnClickListenerImpl setValue(com.ralsadex.tcast.connection.ConnectionViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller install no listener instead of one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this listener is only installed after setValue
            // returned it for a non-null view model.
            this.value.onOpenHotspot(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
