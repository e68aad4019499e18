/*
 * Drives the add-or-edit invoice form from two variables. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object lock, turns the invoice type into visibilities for the field containers, and wires
 * the confirm and import click listeners to the handler. The two static listener classes hold the
 * handler and forward each click to it; each is created once and reused on later rebinds.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bminvoice.BR;
import com.ralsadex.libaarwrapper.R;

public class AddOrEditInvoiceActivityBindingImpl extends AddOrEditInvoiceActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get fixed slots 9 to 23 in the array mapBindings
        // fills. Slots 0 to 8 hold the root and the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rg_invoice_type, 9);
        sViewsWithIds.put(R.id.rb_electron_invoice, 10);
        sViewsWithIds.put(R.id.rb_VAT_invoice, 11);
        sViewsWithIds.put(R.id.rg_head_type, 12);
        sViewsWithIds.put(R.id.rb_personal, 13);
        sViewsWithIds.put(R.id.rb_company, 14);
        sViewsWithIds.put(R.id.fl_invoice_header, 15);
        sViewsWithIds.put(R.id.et_invoice_header, 16);
        sViewsWithIds.put(R.id.et_phone_no, 17);
        sViewsWithIds.put(R.id.et_tax_no, 18);
        sViewsWithIds.put(R.id.et_bank_name, 19);
        sViewsWithIds.put(R.id.et_bank_no, 20);
        sViewsWithIds.put(R.id.et_address, 21);
        sViewsWithIds.put(R.id.et_mobile, 22);
        sViewsWithIds.put(R.id.space, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shares the VAT-only visibility but has no public field.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private OnClickListenerImpl1 mHandlerConfirmAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHandlerInvoiceImportAndroidViewViewOnClickListener;

    public AddOrEditInvoiceActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: the root and eight bound views at indices 0 to 8, plus the fifteen id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AddOrEditInvoiceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by its slot index, in the order the parent constructor declares
        // its view parameters.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.Space) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.flAddress.setTag(null);
        this.flBankName.setTag(null);
        this.flMobile.setTag(null);
        this.flPhoneNo.setTag(null);
        this.flTaxNo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvWechatImport.setTag(null);
        setRootTag(root);
        // Marks everything stale, so the first pass applies visibilities and listeners even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full invalidate; it falls inside both the 0x5 and 0x6 masks
                // that executeBindings tests, so both blocks run.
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
        // The BR id selects the setter; a value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.invoiceType == variableId) {
            setInvoiceType((Integer) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent) variable);
        }
        else {
            // An unknown id is reported back as false, so the caller can tell that nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvoiceType(@Nullable Integer InvoiceType) {
        this.mInvoiceType = InvoiceType;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute visibilities and leaves the listener bit 0x2
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.invoiceType);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 makes the next pass rewire both click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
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
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer invoiceType = mInvoiceType;
        com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent handler = mHandler;
        boolean invoiceTypeIs1 = false;
        boolean invoiceTypeIs3 = false;
        int phoneNoVisibility = 0;
        int taxNoVisibility = 0;
        int vatFieldsVisibility = 0;
        OnClickListenerImpl1 handlerConfirmListener = null;
        OnClickListenerImpl handlerInvoiceImportListener = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // null unboxes to 0, which takes the same path as any value other than 1 or 3.
            int safeUnboxInvoiceType = ViewDataBinding.safeUnbox(invoiceType);
            invoiceTypeIs1 = safeUnboxInvoiceType == 1;
            invoiceTypeIs3 = safeUnboxInvoiceType == 3;
            if (invoiceTypeIs1) {
                // These branch bits only record which conditional results are used; no mask tested
                // below includes them.
                dirtyFlags |= 0x10L | 0x40L;
            } else {
                dirtyFlags |= 0x8L | 0x20L;
            }
            if (invoiceTypeIs3) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // type 1 shows the phone field and hides the tax field; type 3 shows the VAT-only fields
            phoneNoVisibility = invoiceTypeIs1 ? View.VISIBLE : View.GONE;
            // Traced: type 1 gives phone VISIBLE, tax GONE and VAT-only GONE. Type 3 gives phone
            // GONE, tax VISIBLE and VAT-only VISIBLE. Types 0, 2 or null give phone GONE, tax
            // VISIBLE and VAT-only GONE.
            taxNoVisibility = invoiceTypeIs1 ? View.GONE : View.VISIBLE;
            vatFieldsVisibility = invoiceTypeIs3 ? View.VISIBLE : View.GONE;
        }
        // With no handler both listener locals stay null, and the block at the end then clears the
        // click listeners.
        if ((dirtyFlags & 0x6L) != 0 && handler != null) {
            if (mHandlerInvoiceImportAndroidViewViewOnClickListener == null) {
                mHandlerInvoiceImportAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            handlerInvoiceImportListener = mHandlerInvoiceImportAndroidViewViewOnClickListener.setValue(handler);
            if (mHandlerConfirmAndroidViewViewOnClickListener == null) {
                mHandlerConfirmAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            handlerConfirmListener = mHandlerConfirmAndroidViewViewOnClickListener.setValue(handler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Address, bank name, mobile and the unnamed container in slot 4 all share the
            // VAT-only visibility.
            this.flAddress.setVisibility(vatFieldsVisibility);
            this.flBankName.setVisibility(vatFieldsVisibility);
            this.flMobile.setVisibility(vatFieldsVisibility);
            this.flPhoneNo.setVisibility(phoneNoVisibility);
            this.flTaxNo.setVisibility(taxNoVisibility);
            this.mboundView4.setVisibility(vatFieldsVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs even when the handler is null, so setting null removes earlier click behaviour.
            this.tvConfirm.setOnClickListener(handlerConfirmListener);
            this.tvWechatImport.setOnClickListener(handlerInvoiceImportListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent value;
        public OnClickListenerImpl setValue(com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent value) {
            this.value = value;
            // Returning null for a null handler lets the caller clear the view's listener instead
            // of installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to invoiceImport on the handler passed to the last setValue.
            this.value.invoiceImport(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent value;
        public OnClickListenerImpl1 setValue(com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity.HandlerEvent value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.confirm(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invoiceType
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flags 3-8 (0x8L-0x100L): branches of the visibility conditions
    flag mapping end*/
}
