/*
 * Concrete binding for the choose-address layout that tracks changed inputs in a bit mask and
 * applies them in executeBindings. The setters store the handler or address, OR in a flag bit and
 * request a rebind. executeBindings takes a snapshot of the mask and clears it under the lock. It
 * then reattaches click listeners if the handlers bit or the full bit is set, and rewrites the
 * three text views if the address bit or the full bit is set. One reusable OnClickListenerImpl
 * forwards clicks from two containers to the handler's chooseAddress.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.libaccount.ui.utils.NumberUtils;
import com.ralsadex.bmintegralorder.BR;
import com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity;
import com.ralsadex.libaarwrapper.R;

public class LayoutChooseAddressBindingImpl extends LayoutChooseAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_more is looked up by id, into slot 6. Slots 0 to 5 are filled by mapBindings
        // from the remaining views, as the casts in the private constructor show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_more, 6);
    }
    // variables
    private OnClickListenerImpl mHandlersChooseAddressAndroidViewViewOnClickListener;

    public LayoutChooseAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of 7 slots, one for each index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutChooseAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings located these views by their layout tags. The tags are reset to null once
        // the references are held in fields.
        this.clChooseAddress.setTag(null);
        this.clChooseAddressRoot.setTag(null);
        this.rlChooseAddress.setTag(null);
        this.tvDetailAddress.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        // setRootTag links the root view to this binding so later lookups on that view can find
        // it.
        setRootTag(root);
        // Schedules the first full pass, so the views reflect the initial null inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-ones mask. Bit 0x4 passes both the 0x5 and 0x6 tests in
            // executeBindings, so listeners and texts are both refreshed.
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
        if (BR.handlers == variableId) {
            setHandlers((com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents) variable);
        }
        else if (BR.address == variableId) {
            setAddress((com.ralsadex.bmcomm.bean.CustomerAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR keeps any bits already pending. The lock stops executeBindings from reading and
            // clearing the mask at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }
    public void setAddress(@Nullable CustomerAddress Address) {
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.address);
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
            // Copying and zeroing under the lock means a setter called during this pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents handlers = mHandlers;
        java.lang.String addressAddress = null;
        String addressMobile = null;
        String addressConsignee = null;
        OnClickListenerImpl handlersChooseAddressAndroidViewViewOnClickListener = null;
        java.lang.String addressTitleAddress = null;
        com.ralsadex.bmcomm.bean.CustomerAddress address = mAddress;

        // Example: after only setAddress the mask is 0x2. Then 0x2 & 0x5 is 0, so the listeners
        // are left alone, while 0x2 & 0x6 is 2, so the texts are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                if (handlers != null) {
                    // read handlers::chooseAddress(android.view.View)
                    if (mHandlersChooseAddressAndroidViewViewOnClickListener == null) {
                        mHandlersChooseAddressAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    handlersChooseAddressAndroidViewViewOnClickListener = mHandlersChooseAddressAndroidViewViewOnClickListener.setValue(handlers);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (address != null) {
                    // read address.address
                    addressAddress = address.getAddress();
                    // read address.mobile
                    addressMobile = address.getMobile();
                    // read address.consignee
                    addressConsignee = address.getConsignee();
                    // read address.Area
                    addressTitleAddress = address.getArea();
                }
            // read NumberUtils.hidePhoneMiddle(address.mobile)
            java.lang.String addressMobileNumberUtilsHidePhoneMiddle = NumberUtils.hidePhoneMiddle(addressMobile);
            // read address.Area + address.address
            java.lang.String addressTitleAddressAddressAddress = addressTitleAddress + addressAddress;
            // read (address.Area + address.address)
            java.lang.String addressTitleAddressAddressAddressAddressAddressAddress = addressTitleAddressAddressAddress;

    addressAddress = addressMobileNumberUtilsHidePhoneMiddle;
    addressMobile = addressTitleAddressAddressAddressAddressAddressAddress;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The outer container and the inner RelativeLayout share one listener, so a tap on
            // either calls chooseAddress.
            this.clChooseAddress.setOnClickListener(handlersChooseAddressAndroidViewViewOnClickListener);
            this.rlChooseAddress.setOnClickListener(handlersChooseAddressAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Results: tvDetailAddress shows area plus address, tvName shows the consignee, and
            // tvPhone shows the processed mobile.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailAddress, addressMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, addressConsignee);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, addressAddress);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private IntegralExchangeOrderActivity.HandlerEvents value;
        public OnClickListenerImpl setValue(IntegralExchangeOrderActivity.HandlerEvents value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseAddress(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): address
        flag 2 (0x4L): null
    flag mapping end*/
}
