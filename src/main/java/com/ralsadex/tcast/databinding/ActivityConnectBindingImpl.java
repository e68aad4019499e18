/*
 * Binds the connect screen's layout to a ConnectionViewModel. The static tables tell the mapping
 * step which slot of a 20-entry view array each view and each of four included layouts occupies,
 * and the constructor hands those views to the superclass. Setters and change callbacks record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and pushes only the affected values to the views. The model is also passed down to
 * the included bindings, whose invalidation, pending work and lifecycle owner are handled together
 * with this binding.
 */
package com.ralsadex.tcast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.BR;

public class ActivityConnectBindingImpl extends ActivityConnectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers used here and in the constructor run from 0 to 19, so this count must
        // cover the highest index.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view in slot 3 contains three included layouts, bound into slots 5, 6 and 7 in the
        // order of the names; the three arrays must stay aligned by position.
        sIncludes.setIncludes(3, 
            new String[] {"layout_connect_open_wifi", "layout_connect_open_hotspot_setup", "layout_connect_open_hotspot"},
            new int[] {5, 6, 7},
            new int[] {com.ralsadex.tcast.R.layout.layout_connect_open_wifi,
                com.ralsadex.tcast.R.layout.layout_connect_open_hotspot_setup,
                com.ralsadex.tcast.R.layout.layout_connect_open_hotspot});
        // Slot 4 contains one included layout, whose binding is stored in slot 8.
        sIncludes.setIncludes(4, 
            new String[] {"layout_connect_tips"},
            new int[] {8},
            new int[] {com.ralsadex.tcast.R.layout.layout_connect_tips});
        // Views that have ids but no binding expressions: the mapping step stores each in the slot
        // given here, and the constructor casts slots 9 to 19 back out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralsadex.tcast.R.id.layout_scan, 9);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.iv_back, 10);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.tv_title, 11);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.animation_view, 12);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.wifi, 13);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.choose_connect, 14);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.con1, 15);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.con2, 16);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.vf_container, 17);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.listView_deviceList, 18);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.adView, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mConnectViewModelOnHelpClickListener;

    /**
     * Maps the inflated tree into a 20-entry array, then delegates to the private constructor,
     * which unpacks it.
     */
    public ActivityConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can register, matching
        // localFieldId 0 to 4 in onFieldChange; each cast must match the view type in the layout,
        // or construction fails with ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (com.ralsadex.tcast.connection.view.ConSelectItem) bindings[15]
            , (com.ralsadex.tcast.connection.view.ConSelectItem) bindings[16]
            , (com.ralsadex.tcast.databinding.LayoutConnectTipsBinding) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotBinding) bindings[7]
            , (com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotSetupBinding) bindings[6]
            , (com.ralsadex.tcast.databinding.LayoutConnectOpenWifiBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ViewFlipper) bindings[17]
            , (android.widget.ViewFlipper) bindings[4]
            , (android.widget.ViewFlipper) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the mapping step used to locate the bound views.
        this.ivHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vfDeviceList.setTag(null);
        this.vfNoWifi.setTag(null);
        this.wifiName.setTag(null);
        // Links this binding to its root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40 and schedules the first
        // bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 6 is set, but it lies inside both masks used in executeBindings: 0x40
                // & 0x62 and 0x40 & 0x60 are both 0x40, so the next pass refreshes every value.
                mDirtyFlags = 0x40L;
        }
        // Included bindings keep their own flags, so each one is invalidated separately.
        layoutOpenWifi.invalidateAll();
        layoutOpenHotspotSetup.invalidateAll();
        layoutOpenHotspot.invalidateAll();
        connectTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use; after that, each of the four
        // included bindings is asked in turn, and the first with pending work ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutOpenWifi.hasPendingBindings()) {
            return true;
        }
        if (layoutOpenHotspotSetup.hasPendingBindings()) {
            return true;
        }
        if (layoutOpenHotspot.hasPendingBindings()) {
            return true;
        }
        if (connectTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // connectViewModel is the only variable here; any other id leaves the binding unchanged
        // and returns false.
        if (BR.connectViewModel == variableId) {
            setConnectViewModel((com.ralsadex.tcast.connection.ConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConnectViewModel(@Nullable com.ralsadex.tcast.connection.ConnectionViewModel ConnectViewModel) {
        // The field is written before the dirty bit is set, so the pass requested below reads the
        // new model.
        this.mConnectViewModel = ConnectViewModel;
        synchronized(this) {
            // Bit 0x20 lies inside both masks, so a new model re-wires the help listener and the
            // included view models and re-reads the wifi name.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.connectViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each included binding so that all of them follow the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        layoutOpenWifi.setLifecycleOwner(lifecycleOwner);
        layoutOpenHotspotSetup.setLifecycleOwner(lifecycleOwner);
        layoutOpenHotspot.setLifecycleOwner(lifecycleOwner);
        connectTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration id to its handler: 0, 2, 3 and 4 are the included bindings and 1
        // is the model's wifiName field, matching bits 0 to 4 of mDirtyFlags; true asks for a
        // rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOpenWifi((com.ralsadex.tcast.databinding.LayoutConnectOpenWifiBinding) object, fieldId);
            case 1 :
                return onChangeConnectViewModelWifiName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLayoutOpenHotspotSetup((com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotSetupBinding) object, fieldId);
            case 3 :
                return onChangeConnectTips((com.ralsadex.tcast.databinding.LayoutConnectTipsBinding) object, fieldId);
            case 4 :
                return onChangeLayoutOpenHotspot((com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotBinding) object, fieldId);
        }
        return false;
    }
    /**
     * In this and the following handlers, only a BR._all notification sets the bit and returns
     * true; any other field id returns false and causes no rebind.
     */
    private boolean onChangeLayoutOpenWifi(com.ralsadex.tcast.databinding.LayoutConnectOpenWifiBinding LayoutOpenWifi, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies inside the 0x62 mask only, so a wifiName change re-displays the text without
     * touching the listener or the included bindings.
     */
    private boolean onChangeConnectViewModelWifiName(androidx.databinding.ObservableField<java.lang.String> ConnectViewModelWifiName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOpenHotspotSetup(com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotSetupBinding LayoutOpenHotspotSetup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectTips(com.ralsadex.tcast.databinding.LayoutConnectTipsBinding ConnectTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutOpenHotspot(com.ralsadex.tcast.databinding.LayoutConnectOpenHotspotBinding LayoutOpenHotspot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String connectViewModelWifiNameGet = null;
        com.ralsadex.tcast.connection.ConnectionViewModel connectViewModel = mConnectViewModel;
        androidx.databinding.ObservableField<java.lang.String> connectViewModelWifiName = null;
        OnClickListenerImpl connectViewModelOnHelpClickListener = null;

        // 0x62 covers the initial flag, a new model and a wifiName change; for example, a
        // wifiName-only change gives dirtyFlags 0x02: 0x02 & 0x62 is nonzero, so the text is
        // refreshed, but 0x02 & 0x60 is 0, so the blocks guarded by 0x60 are skipped.
        if ((dirtyFlags & 0x62L) != 0) {



                // read connectViewModel != null
                boolean connectViewModelJavaLangObjectNull = false;
                // read connectViewModel
                connectViewModelJavaLangObjectNull = (connectViewModel) != (null);
            if ((dirtyFlags & 0x62L) != 0) {
                if (connectViewModelJavaLangObjectNull) {
                    // read connectViewModel.wifiName
                    connectViewModelWifiName = connectViewModel.wifiName;
                }
            }


                // Observes the current wifiName field under id 1 in place of any earlier one; with
                // a null model this passes null and stops observing the previous field.
                updateRegistration(1, connectViewModelWifiName);


            if (connectViewModelWifiName != null) {
                // read connectViewModel.wifiName.get()
                connectViewModelWifiNameGet = connectViewModelWifiName.get();
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // One listener instance is created on first need and then reused, retargeted at
                // the current model each time; with a null model it stays null, so the help button
                // gets no click handler.
                if (connectViewModelJavaLangObjectNull) {
                    {
                        // read connectViewModel::onHelpClick
                        connectViewModelOnHelpClickListener = (mConnectViewModelOnHelpClickListener == null) ? (mConnectViewModelOnHelpClickListener = new OnClickListenerImpl()) : mConnectViewModelOnHelpClickListener;
                        connectViewModelOnHelpClickListener
                            .setValue(connectViewModel)
                            ;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The included bindings receive the same model; they apply it during the
            // executeBindingsOn calls below.
            this.connectTips.setConnectViewModel(connectViewModel);
            this.ivHelp.setOnClickListener(connectViewModelOnHelpClickListener);
            this.layoutOpenHotspot.setViewModel(connectViewModel);
            this.layoutOpenHotspotSetup.setViewModel(connectViewModel);
            this.layoutOpenWifi.setViewModel(connectViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // With a null model or a null field value, null is passed here as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wifiName, connectViewModelWifiNameGet);
        }
        // The included bindings run their own pending work at the end of every pass, whichever
        // bits were set.
        executeBindingsOn(layoutOpenWifi);
        executeBindingsOn(layoutOpenHotspotSetup);
        executeBindingsOn(layoutOpenHotspot);
        executeBindingsOn(connectTips);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.connection.ConnectionViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener rather than one with
         * nothing to forward to.
         */
        public OnClickListenerImpl setValue(com.ralsadex.tcast.connection.ConnectionViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the model; in this file the listener is installed
            // only after setValue with a non-null model.
            this.value.onHelpClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutOpenWifi
        flag 1 (0x2L): connectViewModel.wifiName
        flag 2 (0x4L): layoutOpenHotspotSetup
        flag 3 (0x8L): connectTips
        flag 4 (0x10L): layoutOpenHotspot
        flag 5 (0x20L): connectViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
