/*
 * Concrete binding for dialog_invoice_info that locates 28 views by slot, keeps a bean reference
 * and copies eight of the bean's string getters into ten TextViews. setBean and invalidateAll
 * raise bits in mDirtyFlags and ask the superclass for a rebind. The later executeBindings pass
 * takes and clears those bits under the instance lock and, if either bit is set, reads the bean
 * and pushes the strings into the views. The sViewsWithIds table tells mapBindings which slot each
 * id-bearing view occupies, and the private constructor hands the resulting array to the
 * superclass by position. No observable fields are tracked, so only explicit calls trigger a
 * refresh.
 */
package com.ralsadex.bmorder.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmorder.BR;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;
import com.ralsadex.libaarwrapper.R;

public class DialogInvoiceInfoBindingImpl extends DialogInvoiceInfoBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, covering slots 11 to 27. Slots 1 to 10, the
     * TextViews that receive bean text, are not listed here; mapBindings locates them through the
     * layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.iv_cancel, 12);
        sViewsWithIds.put(R.id.view_line1, 13);
        sViewsWithIds.put(R.id.rl_invoice_style, 14);
        sViewsWithIds.put(R.id.tv_check_invoice, 15);
        sViewsWithIds.put(R.id.tv_invoice_style, 16);
        sViewsWithIds.put(R.id.rl_invoice_title, 17);
        sViewsWithIds.put(R.id.rl_code, 18);
        sViewsWithIds.put(R.id.rl_invoice_content, 19);
        sViewsWithIds.put(R.id.cl_invoice_company, 20);
        sViewsWithIds.put(R.id.rl_company_name, 21);
        sViewsWithIds.put(R.id.rl_identification_code, 22);
        sViewsWithIds.put(R.id.rl_registered_address, 23);
        sViewsWithIds.put(R.id.rl_registered_telephone, 24);
        sViewsWithIds.put(R.id.rl_open_account_bank, 25);
        sViewsWithIds.put(R.id.rl_bank_account, 26);
        sViewsWithIds.put(R.id.rl_company_content, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Builds the 28-slot array in a single walk of the view tree. Slot 0 is the root
     * ConstraintLayout, and slots 1 to 27 hold the views stored in the abstract class's fields.
     */
    public DialogInvoiceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogInvoiceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 and the views by slot. For example, slot 20 becomes
        // clInvoiceCompany because sViewsWithIds maps R.id.cl_invoice_company to 20, and slot 9
        // becomes tvBankAccount.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapping, the tags on the root and on the ten bound TextViews are cleared, leaving
        // those tags free for other uses.
        this.mboundView0.setTag(null);
        this.tvBankAccount.setTag(null);
        this.tvCode.setTag(null);
        this.tvCompanyContent.setTag(null);
        this.tvCompanyName.setTag(null);
        this.tvIdentificationCode.setTag(null);
        this.tvInvoiceContent.setTag(null);
        this.tvInvoiceTitle.setTag(null);
        this.tvOpenAccountBank.setTag(null);
        this.tvRegisteredAddress.setTag(null);
        this.tvRegisteredTelephone.setTag(null);
        // Records this binding on the root, so a later bind call on the same view finds this
        // instance instead of creating a second one.
        setRootTag(root);
        // Marks the first bind as pending. The TextViews therefore receive their bean text on the
        // first pass, which is null until setBean is called, even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2 alone, dropping the all-ones start value. Because
                // 0x2 lies inside the 0x3 mask tested in executeBindings, a full rebind follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.bean is recognized, and the cast throws ClassCastException if the object is not
        // an ArdernaryInvoiceBean. Any other id returns false without touching state.
        if (BR.bean == variableId) {
            setBean((OrderDetailBean.ArdernaryInvoiceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable OrderDetailBean.ArdernaryInvoiceBean Bean) {
        // The field is written before the flag is raised, so the pass the flag schedules reads the
        // new bean. The bits are ORed, so a pending 0x2 from invalidateAll survives and the flags
        // become 0x3.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is scheduled; the views themselves are
        // updated later in executeBindings, not here.
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields, which matches the
        // zero local field count passed to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setBean that arrives during this pass then sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanInvoiceTitle = null;
        java.lang.String beanCompanyName = null;
        // mBean is read once into a local, so every getter below sees the same bean even if
        // setBean replaces it mid-pass.
        com.ralsadex.bmorder.model.bean.origin.OrderDetailBean.ArdernaryInvoiceBean bean = mBean;
        java.lang.String beanInvoiceContent = null;
        java.lang.String beanCompanyAccountBank = null;
        java.lang.String beanRatePayCode = null;
        java.lang.String beanCompanyMobile = null;
        java.lang.String beanCompanyAddress = null;
        java.lang.String beanCompanyAccount = null;

        // The 0x3 mask covers both bits: 0x1 from setBean and 0x2 from invalidateAll. For example,
        // flags of 0x1 give 0x1 & 0x3 = 1, which is nonzero, so the bean is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean all eight strings stay null, and each of the ten setText calls
                // below receives null.
                if (bean != null) {
                    // read bean.invoiceTitle
                    beanInvoiceTitle = bean.getInvoiceTitle();
                    // read bean.companyName
                    beanCompanyName = bean.getCompanyName();
                    // read bean.invoiceContent
                    beanInvoiceContent = bean.getInvoiceContent();
                    // read bean.companyAccountBank
                    beanCompanyAccountBank = bean.getCompanyAccountBank();
                    // read bean.ratePayCode
                    beanRatePayCode = bean.getRatePayCode();
                    // read bean.companyMobile
                    beanCompanyMobile = bean.getCompanyMobile();
                    // read bean.companyAddress
                    beanCompanyAddress = bean.getCompanyAddress();
                    // read bean.companyAccount
                    beanCompanyAccount = bean.getCompanyAccount();
                }
        }
        // Uses the same mask as above, so the views are written exactly when the strings were
        // read. tvCode and tvIdentificationCode both receive ratePayCode, and tvCompanyContent and
        // tvInvoiceContent both receive invoiceContent.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBankAccount, beanCompanyAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, beanRatePayCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyContent, beanInvoiceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, beanCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdentificationCode, beanRatePayCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceContent, beanInvoiceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceTitle, beanInvoiceTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOpenAccountBank, beanCompanyAccountBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegisteredAddress, beanCompanyAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegisteredTelephone, beanCompanyMobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
    flag mapping end*/
}
