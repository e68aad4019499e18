/*
 * Keeps the Roku action button's text and click handler in step with ROKUChannelViewModel. Each
 * kind of change sets a bit in mDirtyFlags and then requests a rebind: setViewmodel sets the
 * viewmodel bit, a change in the static isTclChannelExist observable sets the field bit through
 * onFieldChange, and invalidateAll sets the all bit. executeBindings then takes and clears the
 * flags and updates only what the set bits touch. The text follows isTclChannelExist, and the
 * listener follows the viewmodel.
 */
package com.ralsadex.tcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.BR;
import com.ralsadex.tcast.R;

public class RokuRecommendFragmentBindingImpl extends RokuRecommendFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_info_img, 2);
        sViewsWithIds.put(R.id.tv_app_info_title, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private OnClickListenerImpl mViewmodelInstallOrLaunchAndroidViewViewOnClickListener;

    public RokuRecommendFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RokuRecommendFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of watched observable fields; only isTclChannelExist is watched,
        // registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAppInfoAction.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings sets both the text and the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone makes both update blocks in
                // executeBindings run: 0x4 & 0x5 and 0x4 & 0x6 are both non-zero.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewmodel is handled; any other id stores nothing and returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings rebuild the click listener, but it leaves the text
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsTclChannelExist((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsTclChannelExist(androidx.databinding.ObservableField<java.lang.Boolean> ViewmodelIsTclChannelExist, int fieldId) {
        // Only a whole-object change (BR._all) marks the text dirty and returns true to ask for a
        // rebind; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives while bindings
            // run sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTclChannelExistGet = false;
        java.lang.String tvAppInfoActionAndroidStringRokuAddTvAppInfoActionAndroidStringRokuLaunch = null;
        com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewmodelIsTclChannelExist = null;
        java.lang.Boolean viewmodelIsTclChannelExistGet = null;
        OnClickListenerImpl viewmodelInstallOrLaunchAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // read the shared isTclChannelExist field
                viewmodelIsTclChannelExist = com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel.isTclChannelExist;
            // Registers the observable as local field 0, so its changes come back through
            // onFieldChange with localFieldId 0.
            updateRegistration(0, viewmodelIsTclChannelExist);

                    if (viewmodelIsTclChannelExist != null) {
                        viewmodelIsTclChannelExistGet = viewmodelIsTclChannelExist.get();
                    }
                        // safeUnbox turns a null value into false, and a null observable also
                        // leaves false, so the button shows R.string.roku_add; true shows
                        // R.string.roku_launch.
                        androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTclChannelExistGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelIsTclChannelExistGet);
                        if((dirtyFlags & 0x5L) != 0) {
                            if(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTclChannelExistGet) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }

                        tvAppInfoActionAndroidStringRokuAddTvAppInfoActionAndroidStringRokuLaunch = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsTclChannelExistGet) ? tvAppInfoAction.getResources().getString(R.string.roku_launch) : tvAppInfoAction.getResources().getString(R.string.roku_add));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null viewmodel the listener variable stays null, and the button's click
                // listener is cleared below.
                if (viewmodel != null) {
                    // read viewmodel.installOrLaunch
                    viewmodelInstallOrLaunchAndroidViewViewOnClickListener = (((mViewmodelInstallOrLaunchAndroidViewViewOnClickListener == null) ? (mViewmodelInstallOrLaunchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelInstallOrLaunchAndroidViewViewOnClickListener).setValue(viewmodel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvAppInfoAction.setOnClickListener(viewmodelInstallOrLaunchAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppInfoAction, tvAppInfoActionAndroidStringRokuAddTvAppInfoActionAndroidStringRokuLaunch);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel value;
        public OnClickListenerImpl setValue(com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller set no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to installOrLaunch on the stored viewmodel.
            this.value.installOrLaunch(arg0);
        }
    }
    // dirty flag
    // 0x1L: isTclChannelExist, 0x2L: viewmodel, 0x4L: all bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
