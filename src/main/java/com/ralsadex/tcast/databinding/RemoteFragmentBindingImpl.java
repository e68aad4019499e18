/*
 * Connects a remote-control screen layout to a ROKURemoteViewModel by giving each of sixteen
 * buttons a click listener that forwards the press to one view-model method. The constructor takes
 * the views out of the array built by mapBindings, clears their tags and marks everything dirty.
 * setViewmodel stores the model and sets a dirty bit. executeBindings then reads and clears the
 * flags under the object's lock and, when either bit is set, rebinds every listener at once. The
 * sixteen small listener classes are kept in fields and reused, so a new view model only swaps the
 * reference they hold.
 */
package com.ralsadex.tcast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.BR;
import com.ralsadex.tcast.R;

/**
 * Holds the views the superclass does not expose, the cached listeners and the dirty flags that
 * decide when listeners are rebound.
 */
public class RemoteFragmentBindingImpl extends RemoteFragmentBinding  {

    /**
     * No layouts are included in this one, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id but never get a
     * listener.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 17 to 20 come after the root at 0 and the sixteen buttons at 1 to 16, which is why
        // mapBindings is asked for 21 slots.
        sViewsWithIds.put(R.id.remote_top_layout, 17);
        sViewsWithIds.put(R.id.keygroup_1, 18);
        sViewsWithIds.put(R.id.remote_bottom_layout, 19);
        sViewsWithIds.put(R.id.center_bg_layout, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * Eight buttons are kept as private fields here; the other eight are superclass fields filled
     * by the super call in the constructor.
     */
    @NonNull
    private final android.widget.ImageButton volumeUpButton;
    @NonNull
    private final android.widget.ImageButton volumeDownButton;
    @NonNull
    private final android.widget.ImageButton instantReplayButton;
    @NonNull
    private final android.widget.ImageButton showInfoButton;
    @NonNull
    private final android.widget.ImageButton rewindButton;
    @NonNull
    private final android.widget.ImageButton playButton;
    @NonNull
    private final android.widget.ImageButton fastForwardButton;
    @NonNull
    private final android.widget.ImageButton volumeMuteButton;
    /**
     * Each listener field starts null, is created on the first bind that has a non-null view
     * model, and is reused on later binds.
     */
    @Nullable
    private OnClickListenerImpl mVolumeDownClickListener;
    @Nullable
    private OnClickListenerImpl1 mPowerOffClickListener;
    @Nullable
    private OnClickListenerImpl2 mUpClickListener;
    @Nullable
    private OnClickListenerImpl3 mOkClickListener;
    @Nullable
    private OnClickListenerImpl4 mShowInfoClickListener;
    @Nullable
    private OnClickListenerImpl5 mBackClickListener;
    @Nullable
    private OnClickListenerImpl6 mRewindClickListener;
    @Nullable
    private OnClickListenerImpl7 mPlayClickListener;
    @Nullable
    private OnClickListenerImpl8 mFastForwardClickListener;
    @Nullable
    private OnClickListenerImpl9 mEnterHomeClickListener;
    @Nullable
    private OnClickListenerImpl10 mRightClickListener;
    @Nullable
    private OnClickListenerImpl11 mDownClickListener;
    @Nullable
    private OnClickListenerImpl12 mVolumeMuteClickListener;
    @Nullable
    private OnClickListenerImpl13 mVolumeUpClickListener;
    @Nullable
    private OnClickListenerImpl14 mInstantReplayClickListener;
    @Nullable
    private OnClickListenerImpl15 mLeftClickListener;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind is needed. The start
     * value of -1 sets every bit, but the constructor's invalidateAll soon replaces it with 0x2.
     * Every read and write goes through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public RemoteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 21-slot array, which the
        // private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private RemoteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class that no observable fields are tracked, which matches
        // onFieldChange. The cast views must follow the superclass constructor's parameter order,
        // or views land in the wrong fields or a cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageButton) bindings[16]
            );
        // Each captured button has its tag reset to null once it has been taken from the bindings
        // array.
        this.remoteDownKey.setTag(null);
        this.remoteHomekey.setTag(null);
        this.remoteLeftkey.setTag(null);
        this.remoteMenukey.setTag(null);
        this.remoteOkkey.setTag(null);
        this.remotePowerkey.setTag(null);
        this.remoteRightkey.setTag(null);
        this.remoteUpkey.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.volumeUpButton = (android.widget.ImageButton) bindings[10];
        this.volumeUpButton.setTag(null);
        this.volumeDownButton = (android.widget.ImageButton) bindings[11];
        this.volumeDownButton.setTag(null);
        this.instantReplayButton = (android.widget.ImageButton) bindings[4];
        this.instantReplayButton.setTag(null);
        this.showInfoButton = (android.widget.ImageButton) bindings[5];
        this.showInfoButton.setTag(null);
        this.rewindButton = (android.widget.ImageButton) bindings[6];
        this.rewindButton.setTag(null);
        this.playButton = (android.widget.ImageButton) bindings[7];
        this.playButton.setTag(null);
        this.fastForwardButton = (android.widget.ImageButton) bindings[8];
        this.fastForwardButton.setTag(null);
        this.volumeMuteButton = (android.widget.ImageButton) bindings[9];
        this.volumeMuteButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs even before a view model is
        // set. In that case every listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewmodel == variableId) {
            setViewmodel((com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every listener in this pass gets the same
        // instance even if the field changes meanwhile.
        com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel viewmodel = mViewmodel;
        OnClickListenerImpl viewmodelVolumeDownListener = null;
        OnClickListenerImpl1 viewmodelPowerOffListener = null;
        OnClickListenerImpl2 viewmodelUpListener = null;
        OnClickListenerImpl3 viewmodelOkListener = null;
        OnClickListenerImpl4 viewmodelShowInfoListener = null;
        OnClickListenerImpl5 viewmodelBackListener = null;
        OnClickListenerImpl6 viewmodelRewindListener = null;
        OnClickListenerImpl7 viewmodelPlayListener = null;
        OnClickListenerImpl8 viewmodelFastForwardListener = null;
        OnClickListenerImpl9 viewmodelEnterHomeListener = null;
        OnClickListenerImpl10 viewmodelRightListener = null;
        OnClickListenerImpl11 viewmodelDownListener = null;
        OnClickListenerImpl12 viewmodelVolumeMuteListener = null;
        OnClickListenerImpl13 viewmodelVolumeUpListener = null;
        OnClickListenerImpl14 viewmodelInstantReplayListener = null;
        OnClickListenerImpl15 viewmodelLeftListener = null;
        // The 0x3 mask covers both bits: flags of 0x2 after invalidateAll or 0x1 after
        // setViewmodel both pass, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {
                // listener instances are reused and rebound to the current viewmodel; without one they stay null
                if (viewmodel != null) {
                    // Each line creates its listener on first use, stores the model in it and
                    // keeps the listener that setValue returns. Because viewmodel is non-null
                    // here, that returned listener is the instance itself.
                    viewmodelVolumeDownListener = (((mVolumeDownClickListener == null) ? (mVolumeDownClickListener = new OnClickListenerImpl()) : mVolumeDownClickListener).setValue(viewmodel));
                    viewmodelPowerOffListener = (((mPowerOffClickListener == null) ? (mPowerOffClickListener = new OnClickListenerImpl1()) : mPowerOffClickListener).setValue(viewmodel));
                    viewmodelUpListener = (((mUpClickListener == null) ? (mUpClickListener = new OnClickListenerImpl2()) : mUpClickListener).setValue(viewmodel));
                    viewmodelOkListener = (((mOkClickListener == null) ? (mOkClickListener = new OnClickListenerImpl3()) : mOkClickListener).setValue(viewmodel));
                    viewmodelShowInfoListener = (((mShowInfoClickListener == null) ? (mShowInfoClickListener = new OnClickListenerImpl4()) : mShowInfoClickListener).setValue(viewmodel));
                    viewmodelBackListener = (((mBackClickListener == null) ? (mBackClickListener = new OnClickListenerImpl5()) : mBackClickListener).setValue(viewmodel));
                    viewmodelRewindListener = (((mRewindClickListener == null) ? (mRewindClickListener = new OnClickListenerImpl6()) : mRewindClickListener).setValue(viewmodel));
                    viewmodelPlayListener = (((mPlayClickListener == null) ? (mPlayClickListener = new OnClickListenerImpl7()) : mPlayClickListener).setValue(viewmodel));
                    viewmodelFastForwardListener = (((mFastForwardClickListener == null) ? (mFastForwardClickListener = new OnClickListenerImpl8()) : mFastForwardClickListener).setValue(viewmodel));
                    viewmodelEnterHomeListener = (((mEnterHomeClickListener == null) ? (mEnterHomeClickListener = new OnClickListenerImpl9()) : mEnterHomeClickListener).setValue(viewmodel));
                    viewmodelRightListener = (((mRightClickListener == null) ? (mRightClickListener = new OnClickListenerImpl10()) : mRightClickListener).setValue(viewmodel));
                    viewmodelDownListener = (((mDownClickListener == null) ? (mDownClickListener = new OnClickListenerImpl11()) : mDownClickListener).setValue(viewmodel));
                    viewmodelVolumeMuteListener = (((mVolumeMuteClickListener == null) ? (mVolumeMuteClickListener = new OnClickListenerImpl12()) : mVolumeMuteClickListener).setValue(viewmodel));
                    viewmodelVolumeUpListener = (((mVolumeUpClickListener == null) ? (mVolumeUpClickListener = new OnClickListenerImpl13()) : mVolumeUpClickListener).setValue(viewmodel));
                    viewmodelInstantReplayListener = (((mInstantReplayClickListener == null) ? (mInstantReplayClickListener = new OnClickListenerImpl14()) : mInstantReplayClickListener).setValue(viewmodel));
                    viewmodelLeftListener = (((mLeftClickListener == null) ? (mLeftClickListener = new OnClickListenerImpl15()) : mLeftClickListener).setValue(viewmodel));
                }
        }
        // Without a view model every local is still null, so each button's previous listener is
        // removed rather than left pointing at an old model.
        if ((dirtyFlags & 0x3L) != 0) {

            this.volumeUpButton.setOnClickListener(viewmodelVolumeUpListener);
            this.volumeDownButton.setOnClickListener(viewmodelVolumeDownListener);
            this.instantReplayButton.setOnClickListener(viewmodelInstantReplayListener);
            this.showInfoButton.setOnClickListener(viewmodelShowInfoListener);
            this.rewindButton.setOnClickListener(viewmodelRewindListener);
            this.playButton.setOnClickListener(viewmodelPlayListener);
            this.fastForwardButton.setOnClickListener(viewmodelFastForwardListener);
            this.volumeMuteButton.setOnClickListener(viewmodelVolumeMuteListener);
            this.remoteDownKey.setOnClickListener(viewmodelDownListener);
            this.remoteHomekey.setOnClickListener(viewmodelEnterHomeListener);
            this.remoteLeftkey.setOnClickListener(viewmodelLeftListener);
            // The menu key is given the listener that calls Back.
            this.remoteMenukey.setOnClickListener(viewmodelBackListener);
            this.remoteOkkey.setOnClickListener(viewmodelOkListener);
            this.remotePowerkey.setOnClickListener(viewmodelPowerOffListener);
            this.remoteRightkey.setOnClickListener(viewmodelRightListener);
            this.remoteUpkey.setOnClickListener(viewmodelUpListener);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model a click is sent to; reused instances are updated in place through
         * setValue.
         */
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        /**
         * Stores value even when it is null, but returns null in that case. The caller then
         * attaches no listener rather than one whose onClick would dereference null.
         */
        public OnClickListenerImpl setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.volumeDown(arg0);
        }
    }
    /**
     * Same reuse pattern as OnClickListenerImpl, bound to the power key and forwarding to
     * powerOff.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl1 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.powerOff(arg0);
        }
    }
    /**
     * Forwards clicks from the up key to up.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl2 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.up(arg0);
        }
    }
    /**
     * Forwards clicks from the OK key to ok.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl3 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.ok(arg0);
        }
    }
    /**
     * Forwards clicks from the show-info button to showInfo.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl4 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showInfo(arg0);
        }
    }
    /**
     * Forwards clicks from the menu key to Back.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl5 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.Back(arg0);
        }
    }
    /**
     * Forwards clicks from the rewind button to rewind.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl6 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.rewind(arg0);
        }
    }
    /**
     * Forwards clicks from the play button to play.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl7 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.play(arg0);
        }
    }
    /**
     * Forwards clicks from the fast-forward button to fastForward.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl8 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.fastForward(arg0);
        }
    }
    /**
     * Forwards clicks from the home key to enterHome.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl9 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.enterHome(arg0);
        }
    }
    /**
     * Forwards clicks from the right key to right.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl10 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.right(arg0);
        }
    }
    /**
     * Forwards clicks from the down key to down.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl11 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.down(arg0);
        }
    }
    /**
     * Forwards clicks from the mute button to volumeMute.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl12 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.volumeMute(arg0);
        }
    }
    /**
     * Forwards clicks from the volume-up button to volumeUp.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl13 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.volumeUp(arg0);
        }
    }
    /**
     * Forwards clicks from the instant-replay button to instantReplay.
     */
    public static class OnClickListenerImpl14 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl14 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.instantReplay(arg0);
        }
    }
    /**
     * Forwards clicks from the left key to left, with the same null rule in setValue as every
     * other listener here.
     */
    public static class OnClickListenerImpl15 implements android.view.View.OnClickListener{
        private com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value;
        public OnClickListenerImpl15 setValue(com.ralsadex.tcast.roku.viewmodel.ROKURemoteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.left(arg0);
        }
    }
}
