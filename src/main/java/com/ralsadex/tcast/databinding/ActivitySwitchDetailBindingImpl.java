/*
 * Connects an online-video view model to the switch-detail screen by pushing its title, check and
 * favourite flags into views and by routing clicks on the cast, back and favourite views to it.
 * Setting the view model or a change on one of its observable fields sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes those bits and touches only the views whose masks
 * match. Three reusable listener wrappers carry the current view model to its click methods. The
 * title and check fields are read as static members of OnLineViewModel, so they are bound even
 * while no view model is set.
 */
package com.ralsadex.tcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.tcast.BR;

/**
 * Each mask in executeBindings (0x1c, 0x11, 0x12, 0x18) includes bit 0x10, so a full invalidation
 * refreshes every bound view. A narrower bit refreshes only its own views.
 */
public class ActivitySwitchDetailBindingImpl extends ActivitySwitchDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by ID take slots 6 to 16 of the bindings array. Slots 0 to 5 hold the root
        // and the views that carry binding expressions, so the array needs 17 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralsadex.tcast.R.id.my_toolbar, 6);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.videoViewContainer, 7);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.logo_img, 8);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.buttonContainer, 9);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.ll_ad, 10);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.adView, 11);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.divider, 12);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.empty_layout, 13);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.recommendTitle, 14);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.v_divider, 15);
        sViewsWithIds.put(com.ralsadex.tcast.R.id.recommendRV, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener;
    /**
     * The three listener fields start as null and are created the first time a rebind sees a
     * non-null view model. Later rebinds reuse them and only swap the view model they forward to.
     */
    @Nullable
    private OnClickListenerImpl1 mVideoDetailViewModelOnBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree once and fills a 17-slot array, one slot per index used
     * below.
     */
    public ActivitySwitchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySwitchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields this binding can watch, matching local field
        // IDs 0 to 2 in onFieldChange. The casts pick array slots in the exact order of the base
        // constructor's parameters.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[12]
            , (com.ralsadex.tcast.view.EmptyLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (com.ralsadex.tcast.view.AlwaysMarqueeTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            );
        // These views were tagged so mapBindings could find them. The tags are cleared after
        // mapping, and slot 0 is the root layout.
        this.castToTV.setTag(null);
        this.favorBtn.setTag(null);
        this.favorCheckbox.setTag(null);
        this.imageviewBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set every view, not only those whose values changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed because 0x10 alone already selects every
                // update in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit waits for executeBindings, which resets the flags to 0.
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
        // Only the view model variable is accepted. Any other ID returns false and changes
        // nothing, and a value of the wrong type fails the cast with ClassCastException.
        if (BR.videoDetailViewModel == variableId) {
            setVideoDetailViewModel((com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoDetailViewModel(@Nullable com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel VideoDetailViewModel) {
        this.mVideoDetailViewModel = VideoDetailViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x1c and 0x18 but not 0x11 or 0x12. Swapping the view
            // model (0x8 & 0x11 == 0) therefore rebinds the listeners and the favourite state but
            // leaves the title and the visibility unchanged.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that the variable changed, and the rebind is then
        // queued.
        notifyPropertyChanged(BR.videoDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 for the title, 1 for
        // isCheck and 2 for isFavor. An unknown ID returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoDetailViewModelVideoTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVideoDetailViewModelIsCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVideoDetailViewModelIsFavor((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoDetailViewModelVideoTitle(androidx.databinding.ObservableField<java.lang.String> VideoDetailViewModelVideoTitle, int fieldId) {
        // Only a whole-object change report (BR._all, which ObservableField.set sends) marks the
        // title dirty. Returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoDetailViewModelIsCheck(androidx.databinding.ObservableField<java.lang.Boolean> VideoDetailViewModelIsCheck, int fieldId) {
        // Same pattern as the title: bit 0x2 later selects the checkbox visibility update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoDetailViewModelIsFavor(androidx.databinding.ObservableField<java.lang.Boolean> VideoDetailViewModelIsFavor, int fieldId) {
        // Bit 0x4 selects the checked-state update through mask 0x1c.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock so that a change arriving while views
        // are updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when a source is null: a null title,
        // unchecked, INVISIBLE, and null click listeners.
        java.lang.String videoDetailViewModelVideoTitleGet = null;
        java.lang.Boolean videoDetailViewModelIsCheckGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsCheckGet = false;
        int videoDetailViewModelIsCheckViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean videoDetailViewModelIsFavorGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsFavorGet = false;
        com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel videoDetailViewModel = mVideoDetailViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> videoDetailViewModelIsCheck = null;
        androidx.databinding.ObservableField<java.lang.Boolean> videoDetailViewModelIsFavor = null;
        androidx.databinding.ObservableField<java.lang.String> videoDetailViewModelVideoTitle = null;
        com.ralsadex.tcast.databinding.ActivitySwitchDetailBindingImpl.OnClickListenerImpl videoDetailViewModelCastToTVAndroidViewViewOnClickListener = null;
        com.ralsadex.tcast.databinding.ActivitySwitchDetailBindingImpl.OnClickListenerImpl1 videoDetailViewModelOnBackAndroidViewViewOnClickListener = null;
        com.ralsadex.tcast.databinding.ActivitySwitchDetailBindingImpl.OnClickListenerImpl2 videoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener = null;

        // 0x1c is invalidate-all, view model or isFavor. The favourite value is read here and
        // applied to the checkbox near the end.
        if ((dirtyFlags & 0x1cL) != 0) {
            // Listeners change only with the view model or a full invalidation (0x18). A plain
            // isFavor change (0x4) skips this block.
            if ((dirtyFlags & 0x18L) != 0) {
                    // With a null view model the three listeners stay null, and the click handlers
                    // are removed below.
                    if (videoDetailViewModel != null) {
                        // read videoDetailViewModel::castToTV
                        videoDetailViewModelCastToTVAndroidViewViewOnClickListener = (((mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener == null) ? (mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener).setValue(videoDetailViewModel));
                        // read videoDetailViewModel::onBack
                        videoDetailViewModelOnBackAndroidViewViewOnClickListener = (((mVideoDetailViewModelOnBackAndroidViewViewOnClickListener == null) ? (mVideoDetailViewModelOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVideoDetailViewModelOnBackAndroidViewViewOnClickListener).setValue(videoDetailViewModel));
                        // read videoDetailViewModel::changeFavorState
                        videoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener = (((mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener == null) ? (mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener).setValue(videoDetailViewModel));
                    }
            }

            if (videoDetailViewModel != null) {
                // read videoDetailViewModel.isFavor
                videoDetailViewModelIsFavor = videoDetailViewModel.isFavor;
            }
            // This moves observation for local field 2 onto the current isFavor field, or drops it
            // when that field is null. Later set() calls on it then reach
            // onChangeVideoDetailViewModelIsFavor.
            updateRegistration(2, videoDetailViewModelIsFavor);

            // safeUnbox then turns a missing field or a null value into false.
            if (videoDetailViewModelIsFavor != null) {
                // read videoDetailViewModel.isFavor.get()
                videoDetailViewModelIsFavorGet = videoDetailViewModelIsFavor.get();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(videoDetailViewModel.isFavor.get())
            androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsFavorGet = androidx.databinding.ViewDataBinding.safeUnbox(videoDetailViewModelIsFavorGet);
        }
        // 0x11 is title change or full invalidation. The title field is static, so it is read even
        // when no view model is set.
        if ((dirtyFlags & 0x11L) != 0) {

            // read videoDetailViewModel.videoTitle
            videoDetailViewModelVideoTitle = com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.videoTitle;
            updateRegistration(0, videoDetailViewModelVideoTitle);

            if (videoDetailViewModelVideoTitle != null) {
                // read videoDetailViewModel.videoTitle.get()
                videoDetailViewModelVideoTitleGet = videoDetailViewModelVideoTitle.get();
            }
        }
        // 0x12 is isCheck change or full invalidation. Registration under local ID 1 keeps later
        // isCheck changes flowing to onFieldChange.
        if ((dirtyFlags & 0x12L) != 0) {

            // read videoDetailViewModel.isCheck
            videoDetailViewModelIsCheck = com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.isCheck;
            updateRegistration(1, videoDetailViewModelIsCheck);

            if (videoDetailViewModelIsCheck != null) {
                // read videoDetailViewModel.isCheck.get()
                videoDetailViewModelIsCheckGet = videoDetailViewModelIsCheck.get();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(videoDetailViewModel.isCheck.get())
            androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsCheckGet = androidx.databinding.ViewDataBinding.safeUnbox(videoDetailViewModelIsCheckGet);

            if ((dirtyFlags & 0x12L) != 0) {
                // The chosen branch is recorded in the local copy: 0x40 when true, 0x20 when
                // false. For example, a null isCheck unboxes to false, sets 0x20 and yields
                // INVISIBLE, which keeps the checkbox's layout space.
                if(androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsCheckGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(videoDetailViewModel.isCheck.get()) ? View.VISIBLE : View.INVISIBLE
            videoDetailViewModelIsCheckViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsCheckGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // A null listener here clears click handling on that view.
        if ((dirtyFlags & 0x18L) != 0) {

            this.castToTV.setOnClickListener(videoDetailViewModelCastToTVAndroidViewViewOnClickListener);
            this.favorBtn.setOnClickListener(videoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener);
            this.imageviewBack.setOnClickListener(videoDetailViewModelOnBackAndroidViewViewOnClickListener);
        }
        // Only the visibility is set here. The checked state has its own mask below.
        if ((dirtyFlags & 0x12L) != 0) {

            this.favorCheckbox.setVisibility(videoDetailViewModelIsCheckViewVISIBLEViewINVISIBLE);
        }
        // Uses the favourite value read under mask 0x1c, which is false when there is no view
        // model or no value.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favorCheckbox, androidxDatabindingViewDataBindingSafeUnboxVideoDetailViewModelIsFavorGet);
        }
        // A null title leaves the text view empty through the adapter.
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, videoDetailViewModelVideoTitleGet);
        }
    }
    /**
     * setValue returns null for a null view model, so the caller stores a null listener rather
     * than one that would dereference null on click. onClick passes the clicked view to castToTV.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value;
        public OnClickListenerImpl setValue(com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.castToTV(arg0);
        }
    }
    /**
     * Same wrapper pattern, but the click goes to the view model's onBack.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value;
        public OnClickListenerImpl1 setValue(com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBack(arg0);
        }
    }
    /**
     * Same wrapper pattern, but the click goes to the view model's changeFavorState.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value;
        public OnClickListenerImpl2 setValue(com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.changeFavorState(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoDetailViewModel.videoTitle
        flag 1 (0x2L): videoDetailViewModel.isCheck
        flag 2 (0x4L): videoDetailViewModel.isFavor
        flag 3 (0x8L): videoDetailViewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): isCheck ? View.VISIBLE : View.INVISIBLE, false branch
        flag 6 (0x40L): isCheck ? View.VISIBLE : View.INVISIBLE, true branch
    flag mapping end*/
}
