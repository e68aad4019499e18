/*
 * Implements the order screen binding: it maps six slots from the layout, records in mDirtyFlags
 * which of the handlers, the address and the include changed, and on rebind pushes the changed
 * values into the included address chooser and wires the confirm text view's click to the
 * handlers. setHandlers and setAddress each set a bit and request a rebind. executeBindings takes
 * and clears the bits under the lock, then acts only in the branches whose mask overlaps them. A
 * single click listener object is created lazily and reused, and its target is swapped on each
 * rebind.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmintegralorder.BR;
import com.ralsadex.libaarwrapper.R;

public class ActivityIntegralExchangeOrderBindingImpl extends ActivityIntegralExchangeOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in 0, the confirm text view in 1, the include in 2 and the id views
        // in 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is a direct child of the root in slot 0, and its binding is stored in slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_choose_address"},
            new int[] {2},
            new int[] {R.layout.layout_choose_address});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line_2, 3);
        sViewsWithIds.put(R.id.tv_exchange_product, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private OnClickListenerImpl mHandlersConfirmExchangeAndroidViewViewOnClickListener;

    public ActivityIntegralExchangeOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityIntegralExchangeOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ralsadex.bmintegralorder.databinding.LayoutChooseAddressBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, which both masks in executeBindings contain, so the
                // first pass sets the address, the handlers and the click listener.
                mDirtyFlags = 0x8L;
        }
        includeChooseAddress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeChooseAddress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than handlers or address, which tells the caller that the
        // variable does not belong to this layout.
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

    @Override
    public void setHandlers(@Nullable com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 marks the handlers; it is set after the field so that the scheduled pass
            // reads the new value.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the handlers property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable com.ralsadex.bmcomm.bean.CustomerAddress Address) {
        this.mAddress = Address;
        synchronized(this) {
            // Bit 0x4 marks the address.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeChooseAddress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeChooseAddress(((com.ralsadex.bmintegralorder.databinding.LayoutChooseAddressBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeChooseAddress(com.ralsadex.bmintegralorder.databinding.LayoutChooseAddressBinding IncludeChooseAddress, int fieldId) {
        // Only BR._all sets 0x1; that bit is in neither mask below, and the include's own work is
        // done by executeBindingsOn at the end of every pass.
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
            // Copying and then clearing under the lock means that a setter called during the pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents handlers = mHandlers;
        com.ralsadex.bmcomm.bean.CustomerAddress address = mAddress;
        // Stays null when the handlers are null, which clears the click listener below.
        android.view.View.OnClickListener handlersConfirmExchangeAndroidViewViewOnClickListener = null;

        // 0xa means handlers (0x2) or full rebind (0x8). For example, after only setAddress the
        // flags are 0x4: 0x4 & 0xa is 0, so the listener is left alone, while 0x4 & 0xc is 4, so
        // the address is pushed.
        if ((dirtyFlags & 0xaL) != 0
                && handlers != null) {
            // read handlers::confirmExchange
            handlersConfirmExchangeAndroidViewViewOnClickListener = (((mHandlersConfirmExchangeAndroidViewViewOnClickListener == null) ? (mHandlersConfirmExchangeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersConfirmExchangeAndroidViewViewOnClickListener).setValue(handlers));
        }
        // 0xc means address (0x4) or full rebind (0x8); a null address is forwarded too.
        if ((dirtyFlags & 0xcL) != 0) {
            // read includeChooseAddress.setAddress(address)
            this.includeChooseAddress.setAddress(address);
        }
        // Runs even when the handlers are null, so the include receives null handlers and the
        // confirm view loses its listener.
        if ((dirtyFlags & 0xaL) != 0) {
            // read includeChooseAddress.setHandlers(handlers)
            this.includeChooseAddress.setHandlers(handlers);
            // read mboundView1::setOnClickListener
            this.mboundView1.setOnClickListener(handlersConfirmExchangeAndroidViewViewOnClickListener);
        }
        // Runs the include's pending bindings after its variables were set above, so it shows the
        // new values in the same pass.
        executeBindingsOn(includeChooseAddress);
    }
    /**
     * Only one instance is kept in the field above; it holds the current handlers and forwards
     * each click, with the clicked view, to their confirmExchange.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents value;
        public OnClickListenerImpl setValue(com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeOrderActivity.HandlerEvents value) {
            this.value = value;
            // Returning null for a null value lets the caller hand null to setOnClickListener
            // instead of a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.confirmExchange(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeChooseAddress
        flag 1 (0x2L): handlers
        flag 2 (0x4L): address
        flag 3 (0x8L): null
    flag mapping end*/
}
