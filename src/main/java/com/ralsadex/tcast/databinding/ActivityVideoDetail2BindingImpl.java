/*
 * Connects an OnLineViewModel to the views of activity_video_detail2 using a bitmask of dirty
 * inputs. Setting the model, or a change in one of three observed ObservableFields, sets a bit and
 * causes a rebind request. executeBindings later takes the mask under a lock, reads only the
 * inputs whose bits are set, and then updates only the views that depend on them. Those views are
 * the click listeners, the checkbox's visibility and checked state, and the title text. The title
 * and isCheck are read from static fields of OnLineViewModel, while isFavor and the click targets
 * come from the model instance.
 */
package com.ralsadex.tcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.BR;
import com.ralsadex.tcast.R;

public class ActivityVideoDetail2BindingImpl extends ActivityVideoDetail2Binding {

    /**
     * The layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids of views that have no binding expressions to their slots in the array that
        // mapBindings fills. Slots 0 to 5 hold the root and the five views with expressions, and
        // slots 6 to 13 hold the views listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_toolbar, 6);
        sViewsWithIds.put(R.id.videoViewContainer, 7);
        sViewsWithIds.put(R.id.buttonContainer, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.empty_layout, 10);
        sViewsWithIds.put(R.id.recommendTitle, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.recommendRV, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener;
    /**
     * Like its two neighbours, this listener is created on the first rebind with a non-null model
     * and then reused. Later rebinds only swap the model it calls.
     */
    @Nullable
    private OnClickListenerImpl1 mVideoDetailViewModelOnBackAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener;

    public ActivityVideoDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the registration indexes 0 to 2 used in
        // executeBindings. Each array slot is cast to the type of the matching constructor
        // parameter.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (com.ralsadex.tcast.view.EmptyLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (com.ralsadex.tcast.view.AlwaysMarqueeTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Clears the layout tags that mapBindings used to find the bound views, which leaves those
        // tags free for other use.
        this.castToTV.setTag(null);
        this.favorBtn.setTag(null);
        this.favorCheckbox.setTag(null);
        this.imageviewBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoTitle.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks every input dirty so that the first binding pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, and every mask tested in executeBindings includes it: 0x1c,
                // 0x11, 0x12 and 0x18. Setting it alone therefore runs every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, because invalidateAll has already set a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the videoDetailViewModel id is accepted. Any other id returns false, so the caller
        // can tell that the variable did not apply to this layout.
        if (BR.videoDetailViewModel == variableId) {
            setVideoDetailViewModel((com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoDetailViewModel(@Nullable com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel VideoDetailViewModel) {
        this.mVideoDetailViewModel = VideoDetailViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x18 and 0x1c, so a new model refreshes the listeners and
            // the isFavor state. It does not fall inside 0x11 or 0x12, so the title and isCheck,
            // which come from static fields, are not re-read.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's own properties see that the model changed.
        notifyPropertyChanged(BR.videoDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration: 0 for the title, 1 for isCheck
        // and 2 for isFavor. Any other index returns false, which means no rebind.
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
        // ObservableField.set reports its change as BR._all, so only that id sets bit 0x1.
        // Returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the title handler, but a change to isCheck sets bit 0x2, which drives the
     * checkbox visibility.
     */
    private boolean onChangeVideoDetailViewModelIsCheck(androidx.databinding.ObservableField<java.lang.Boolean> VideoDetailViewModelIsCheck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern again: a change to isFavor sets bit 0x4, which drives the checkbox's checked
     * state.
     */
    private boolean onChangeVideoDetailViewModelIsFavor(androidx.databinding.ObservableField<java.lang.Boolean> VideoDetailViewModelIsFavor, int fieldId) {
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
        synchronized(this) {
            // The mask is copied and cleared inside one lock. A change that arrives during this
            // pass then sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDetailViewModelVideoTitleGet = null;
        com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel videoDetailViewModel = mVideoDetailViewModel;
        boolean videoDetailViewModelIsCheckGet = false;
        OnClickListenerImpl videoDetailViewModelCastToTVAndroidViewViewOnClickListener = null;
        boolean videoDetailViewModelIsFavorGet = false;
        OnClickListenerImpl1 videoDetailViewModelOnBackAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 videoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> videoDetailViewModelVideoTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> videoDetailViewModelIsFavor = null;
        androidx.databinding.ObservableField<java.lang.Boolean> videoDetailViewModelIsCheck = null;

        // Runs when the model (0x8), isFavor (0x4) or everything (0x10) is dirty.
        if ((dirtyFlags & 0x1cL) != 0) {



                // The listeners are built only for a non-null model. With a null model they stay
                // null, and the block at the end of this method then removes any listeners that
                // were set before.
                if ((dirtyFlags & 0x18L) != 0 && videoDetailViewModel != null) {
                    // read videoDetailViewModel::castToTV
                    videoDetailViewModelCastToTVAndroidViewViewOnClickListener = (((mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener == null) ? (mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVideoDetailViewModelCastToTVAndroidViewViewOnClickListener).setValue(videoDetailViewModel));
                    // read videoDetailViewModel::onBack
                    videoDetailViewModelOnBackAndroidViewViewOnClickListener = (((mVideoDetailViewModelOnBackAndroidViewViewOnClickListener == null) ? (mVideoDetailViewModelOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVideoDetailViewModelOnBackAndroidViewViewOnClickListener).setValue(videoDetailViewModel));
                    // read videoDetailViewModel::changeFavorState
                    videoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener = (((mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener == null) ? (mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVideoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener).setValue(videoDetailViewModel));
                }

                    if (videoDetailViewModel != null) {
                        // read videoDetailViewModel.isFavor
                        videoDetailViewModelIsFavor = videoDetailViewModel.isFavor;
                    }
                    // Points observation slot 2 at the current isFavor field. Passing null removes
                    // the earlier observation, so a replaced model's field stops triggering
                    // rebinds.
                    updateRegistration(2, videoDetailViewModelIsFavor);


                    if (videoDetailViewModelIsFavor != null) {
                        // read videoDetailViewModel.isFavor.get()
                        videoDetailViewModelIsFavorGet = ViewDataBinding.safeUnbox(videoDetailViewModelIsFavor.get());
                    }
        }
        // Mask 0x11 means the title bit or everything. The title comes from a static field, so its
        // observation follows whatever that static holds at rebind time.
        if ((dirtyFlags & 0x11L) != 0) {
            // read com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.videoTitle
            videoDetailViewModelVideoTitle = com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.videoTitle;
            updateRegistration(0, videoDetailViewModelVideoTitle);


            if (videoDetailViewModelVideoTitle != null) {
                // read com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.videoTitle.get()
                videoDetailViewModelVideoTitleGet = videoDetailViewModelVideoTitle.get();
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.isCheck
            videoDetailViewModelIsCheck = com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.isCheck;
            updateRegistration(1, videoDetailViewModelIsCheck);


            if (videoDetailViewModelIsCheck != null) {
                // read com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel.isCheck.get()
                videoDetailViewModelIsCheckGet = ViewDataBinding.safeUnbox(videoDetailViewModelIsCheck.get());
            }
            // Records which visibility branch was taken: 0x40 when isCheck is true and 0x20 when
            // it is false. For example, with isCheck true, a mask of 0x12 becomes 0x52.
            dirtyFlags |= videoDetailViewModelIsCheckGet ? 0x40L : 0x20L;
        }
        // Applies the listeners from the block above. If the model is null, all three views get a
        // null listener.
        if ((dirtyFlags & 0x18L) != 0) {

            this.castToTV.setOnClickListener(videoDetailViewModelCastToTVAndroidViewViewOnClickListener);
            this.favorBtn.setOnClickListener(videoDetailViewModelChangeFavorStateAndroidViewViewOnClickListener);
            this.imageviewBack.setOnClickListener(videoDetailViewModelOnBackAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // INVISIBLE hides the checkbox but keeps its space in the layout, so the views around
            // it do not shift.
            this.favorCheckbox.setVisibility(((videoDetailViewModelIsCheckGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)));
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // If the model or the isFavor field is null, the flag here is still false, so the
            // checkbox is shown unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.favorCheckbox, videoDetailViewModelIsFavorGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null title, from a null field or an unset value, is passed on as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, videoDetailViewModelVideoTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives the click, replaced on each rebind through setValue.
         */
        private com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value;
        /**
         * Returns null for a null model, so the view gets no listener rather than one that would
         * call a missing model.
         */
        public OnClickListenerImpl setValue(com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the model's castToTV.
            this.value.castToTV(arg0); 
        }
    }
    /**
     * Same form as OnClickListenerImpl, but a click is forwarded to the model's onBack.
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
     * Same form again, forwarding a click to the model's changeFavorState.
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
        flag 0 (0x1L): OnLineViewModel.videoTitle
        flag 1 (0x2L): OnLineViewModel.isCheck
        flag 2 (0x4L): videoDetailViewModel.isFavor
        flag 3 (0x8L): videoDetailViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): OnLineViewModel.isCheck.get() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): OnLineViewModel.isCheck.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
