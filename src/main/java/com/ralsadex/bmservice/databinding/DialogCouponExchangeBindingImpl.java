/*
 * Binds four string variables (moneyText, moneyDesc, range, money) onto the coupon-exchange
 * dialog's views, tracking changes in a bitmask of dirty flags. Each setter stores its value, sets
 * its own bit and requests a rebind. executeBindings later takes and clears the mask under the
 * lock, then updates only the views whose inputs changed. Whether ValidUtils.isValidData accepts
 * moneyText decides which views show: either tvText, or the tvMoney and tvRmb pair. Whether it
 * accepts range shows or hides tvSubDesc.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.BR;
import com.ralsadex.libaarwrapper.R;

public class DialogCouponExchangeBindingImpl extends DialogCouponExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 6 through 13 of the array that mapBindings fills. The
     * constructor reads slots 0 to 13, which is why 14 is passed as the array size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_bg, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.iv_bg, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_sub_title, 10);
        sViewsWithIds.put(R.id.iv_content, 11);
        sViewsWithIds.put(R.id.tv_con, 12);
        sViewsWithIds.put(R.id.v_center, 13);
    }

    public DialogCouponExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the views in an Object array
        // indexed as the constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogCouponExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order exactly. The 0 means
        // no observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (com.ralsadex.bmbase.view.TclNumTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        // Clears the tags on the six views that receive bound values, once mapBindings has placed
        // them in the array.
        this.layout_2.setTag(null);
        this.tvDesc.setTag(null);
        this.tvMoney.setTag(null);
        this.tvRmb.setTag(null);
        this.tvSubDesc.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every variable, including the
        // constant currency symbol, into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. Every update block in executeBindings tests a
                // mask that includes it, so all of them run. For example, 0x11 & 0x10 is nonzero.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind was requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A matching id casts the value to String, so a value of another type throws
        // ClassCastException. An unmatched id leaves variableSet false so the caller can tell it
        // was not handled.
        if (BR.moneyText == variableId) {
            setMoneyText((String) variable);
        }
        else if (BR.moneyDesc == variableId) {
            setMoneyDesc((String) variable);
        }
        else if (BR.range == variableId) {
            setRange((String) variable);
        }
        else if (BR.money == variableId) {
            setMoney((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoneyText(@Nullable String MoneyText) {
        // The setters set bits 0x1, 0x2, 0x4 and 0x8 for moneyText, moneyDesc, range and money, in
        // that order.
        this.mMoneyText = MoneyText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks about the new value before the views are
        // rebound.
        notifyPropertyChanged(BR.moneyText);
        super.requestRebind();
    }
    @Override
    public void setMoneyDesc(@Nullable String MoneyDesc) {
        this.mMoneyDesc = MoneyDesc;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.moneyDesc);
        super.requestRebind();
    }
    @Override
    public void setRange(@Nullable String Range) {
        this.mRange = Range;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.range);
        super.requestRebind();
    }
    @Override
    public void setMoney(@Nullable String Money) {
        this.mMoney = Money;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.money);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together under the lock means a setter that runs during
        // this pass marks a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moneyText = mMoneyText;
        java.lang.String moneyDesc = mMoneyDesc;
        java.lang.String range = mRange;
        java.lang.String money = mMoney;

        boolean moneyTextIsValidData = false;
        int tvTextVISIBLETvMoneyVISIBLETvRmbVISIBLETvTextGONETvMoneyGONETvRmbGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTvSubDescRange = 0;
        boolean rangeIsValidData = false;
        int androidxDatabindingViewDataBindingSafeUnboxTvTextMoneyText = 0;

        // 0x11 matches a moneyText change or a full invalidation.
        if ((dirtyFlags & 0x11L) != 0) {


                // read ValidUtils.isValidData(moneyText)
                moneyTextIsValidData = ValidUtils.isValidData(moneyText);
            if((dirtyFlags & 0x11L) != 0) {
                // The branch bits 0x80 to 0x400 only go into the local copy and no later test in
                // this method reads them.
                if(moneyTextIsValidData) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read ValidUtils.isValidData(moneyText) ? View.GONE : View.VISIBLE
                tvTextVISIBLETvMoneyVISIBLETvRmbVISIBLETvTextGONETvMoneyGONETvRmbGONE = ((moneyTextIsValidData) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ValidUtils.isValidData(moneyText) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxTvSubDescRange = ((moneyTextIsValidData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x14 matches a range change or a full invalidation. The local on the last line of this
        // block holds tvSubDesc's visibility, whatever its name says.
        if ((dirtyFlags & 0x14L) != 0) {


                // read ValidUtils.isValidData(range)
                rangeIsValidData = ValidUtils.isValidData(range);
            if((dirtyFlags & 0x14L) != 0) {
                if(rangeIsValidData) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read ValidUtils.isValidData(range) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxTvTextMoneyText = ((rangeIsValidData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x12 matches a moneyDesc change or a full invalidation.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, moneyDesc);
        }
        // The tvText visibility comes from the local whose name mentions tvSubDesc and range, but
        // its value is computed from moneyText.
        if ((dirtyFlags & 0x11L) != 0) {

            this.tvMoney.setVisibility(tvTextVISIBLETvMoneyVISIBLETvRmbVISIBLETvTextGONETvMoneyGONETvRmbGONE);
            this.tvRmb.setVisibility(tvTextVISIBLETvMoneyVISIBLETvRmbVISIBLETvTextGONETvMoneyGONETvRmbGONE);
            this.tvText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTvSubDescRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, moneyText);
        }
        // tvMoney's text updates even while moneyText keeps tvMoney hidden.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, money);
        }
        // CommConst.SYMBOL_MONEY never changes, so tvRmb's text is set only on a full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRmb, com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY);
        }
        // tvSubDesc always receives range as its text, even when range is not valid and the view
        // is hidden.
        if ((dirtyFlags & 0x14L) != 0) {

            this.tvSubDesc.setVisibility(androidxDatabindingViewDataBindingSafeUnboxTvTextMoneyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubDesc, range);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moneyText
        flag 1 (0x2L): moneyDesc
        flag 2 (0x4L): range
        flag 3 (0x8L): money
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): range is not valid data
        flag 6 (0x40L): range is valid data
        flag 7 (0x80L): moneyText is not valid data
        flag 8 (0x100L): moneyText is valid data
        flag 9 (0x200L): moneyText is not valid data
        flag 10 (0x400L): moneyText is valid data
    flag mapping end*/
}
