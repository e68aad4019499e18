/*
 * Binds a channel-list screen to a ROKUChannelViewModel. The view model's retry action becomes the
 * error image's click listener. Its integer isErrorTips field decides whether the list or the
 * error block is shown, and which message the error text carries. Setting the view model, or a
 * change in the observed field, marks bits in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock and rewrites only the views they affect.
 * The field is observed through registration slot 0, which onFieldChange maps back to dirty bit
 * 0x1.
 */
package com.ralsadex.tcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.BR;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.roku.viewmodel.ROKUChannelViewModel;

public class ChannelFragmentBindingImpl extends ChannelFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Cached click listener, created on the first bind that has a non-null view model and then
     * reused; each rebind only swaps the view model it forwards to.
     */
    private OnClickListenerImpl mViewmodelRetryAndroidViewViewOnClickListener;

    public ChannelFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects five views into an array whose indexes
        // the private constructor casts; no included layouts or ID-only views are declared, so
        // both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChannelFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding can register, matching slot
        // 0 used for isErrorTips in executeBindings.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[1]
            );
        // Resets the tags that located these views during mapBindings, so afterwards the views
        // carry no tag.
        this.channelEmptyLayout.setTag(null);
        this.errorImg.setTag(null);
        this.errorLinear.setTag(null);
        this.errorTips.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through flag 0x4, so every view gets its initial state
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already passes every 0x7 and 0x6 test
                // in executeBindings and so recomputes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only from this binding's own flags; there are no child bindings
            // to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewmodel id is accepted; any other id returns false and changes nothing, while
        // a value of another type for this id throws ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((ROKUChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ROKUChannelViewModel Viewmodel) {
        // The field is written outside the lock and only bit 0x2 is guarded; that bit makes
        // executeBindings rebuild the click listener and re-read isErrorTips.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the viewmodel property changed, then schedules a
        // rebind rather than running one inline.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration this binding makes, so any other id falls through to
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelIsErrorTips((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsErrorTips(ObservableField<Integer> ViewmodelIsErrorTips, int fieldId) {
        // ObservableField.set reports its change with BR._all, so a new value is marked with bit
        // 0x1; notifications for any other property id return false.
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
        // Reading and clearing the flags together under the lock means a change arriving during
        // this pass sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ROKUChannelViewModel viewmodel = mViewmodel;
        ObservableField<Integer> viewmodelIsErrorTips = null;
        View.OnClickListener viewmodelRetryAndroidViewViewOnClickListener = null;
        Integer viewmodelIsErrorTipsGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGet = 0;
        String errorTipsAndroidStringNoChannelED = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0 = false;
        int androidViewViewVISIBLEAndroidViewViewGONE2 = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt02 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt1 = false;
        String javaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0AndroidXDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt02AndroidStringRokuModelNoChannelJavaLangStringAndroidStringNetworkErrorTips = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0AndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        // Bit 0x1, 0x2 or 0x4 means the displayed state must be recomputed. The inner 0x6 test
        // limits listener work to a new view model or a full rebind, since a field change alone
        // cannot alter the listener.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {

                    // With no view model this step is skipped and the listener stays null, so the
                    // error image's click listener is cleared further down.
                    if (viewmodel != null) {
                        // read viewmodel.retry
                        viewmodelRetryAndroidViewViewOnClickListener = (((mViewmodelRetryAndroidViewViewOnClickListener == null) ? (mViewmodelRetryAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewmodelRetryAndroidViewViewOnClickListener).setValue(viewmodel));
                    }
            }

                if (viewmodel != null) {
                    // read viewmodel.isErrorTips
                    viewmodelIsErrorTips = viewmodel.isErrorTips;
                }
                // Moves observation slot 0 to the current field, dropping the old field when it
                // changed, and stops observing when the field is null.
                updateRegistration(0, viewmodelIsErrorTips);

                // safeUnbox turns a missing view model, field or value into 0, so with nothing
                // bound the recycler shows and the error block hides.
                if (viewmodelIsErrorTips != null) {
                    // read viewmodel.isErrorTips.get()
                    viewmodelIsErrorTipsGet = viewmodelIsErrorTips.get();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isErrorTips.get())
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGet = ViewDataBinding.safeUnbox(viewmodelIsErrorTipsGet);
                // read safeUnbox(viewmodel.isErrorTips.get()) == 0
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGet) == (0));
                // read safeUnbox(viewmodel.isErrorTips.get()) != 0
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt02 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGet) != (0));
            if ((dirtyFlags & 0x7L) != 0) {
                // The branch bits set here and below record which side each test took; of them
                // only 0x100 is read again, to gate the message lookup further down.
                if (androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x100 is set whenever the value is non-zero, the only case where the error block
                // is visible and needs a chosen message.
                if (androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt02) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isErrorTips.get()) == 0 ? View.VISIBLE : View.GONE
                androidViewViewVISIBLEAndroidViewViewGONE2 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0) ? (View.VISIBLE) : (View.GONE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.isErrorTips.get()) == 0 ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0AndroidViewViewVISIBLEAndroidViewViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // Worked example: value 1 gives recycler GONE, error block VISIBLE and the no-channel
        // message; value 2 gives the network error message; value 0 skips this block and shows the
        // list.
        if ((dirtyFlags & 0x100L) != 0) {

                // read safeUnbox(viewmodel.isErrorTips.get()) == 1
                androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt1 = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGet) == (1));
            if ((dirtyFlags & 0x100L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // Any non-zero value other than 1, negatives included, falls to
                // network_error_tips.
                errorTipsAndroidStringNoChannelED = errorTips.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt1 ? R.string.roku_model_no_channel : R.string.network_error_tips);
        }
        // When the value is 0 the text is still set to the no-channel string even though the error
        // block is hidden, so the hidden text is overwritten rather than left over from an earlier
        // value.
        if ((dirtyFlags & 0x7L) != 0) {

                // read safeUnbox(viewmodel.isErrorTips.get()) == 0 ? @string/roku_model_no_channel : (== 1 ? @string/roku_model_no_channel : @string/network_error_tips)
                javaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0AndroidXDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt02AndroidStringRokuModelNoChannelJavaLangStringAndroidStringNetworkErrorTips = ((androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0) ? (errorTips.getResources().getString(R.string.roku_model_no_channel)) : (errorTipsAndroidStringNoChannelED));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for a new view model or a full rebind, so a plain isErrorTips change
            // leaves the click listener untouched.
            this.errorImg.setOnClickListener(viewmodelRetryAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // errorLinear and recycler take opposite visibilities from the same ==0 test, so
            // exactly one of the two is shown at a time.
            this.errorLinear.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0AndroidViewViewVISIBLEAndroidViewViewGONE);
            TextViewBindingAdapter.setText(this.errorTips, javaLangStringAndroidxDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt0AndroidXDatabindingViewDataBindingSafeUnboxViewmodelIsErrorTipsGetInt02AndroidStringRokuModelNoChannelJavaLangStringAndroidStringNetworkErrorTips);
            this.recycler.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE2);
        }
    }
    /**
     * Forwards a click to the retry method of whichever view model was last given to setValue,
     * passing the clicked view through.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ROKUChannelViewModel value;
        public OnClickListenerImpl setValue(ROKUChannelViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the view's click listener
            // in the same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.retry(arg0); 
        }
    }
    // dirty flags: 0x1 viewmodel.isErrorTips, 0x2 viewmodel, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
