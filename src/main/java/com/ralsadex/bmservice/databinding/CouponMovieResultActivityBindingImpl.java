/*
 * Implements the coupon movie result binding: each setter stores its value, sets one dirty bit and
 * requests a rebind, and executeBindings later copies the variables into the views. The bits are
 * phone 0x1, result 0x2, vipDrawable 0x4, and 0x8 for a full invalidation. button text, tvResult
 * text and tvTip visibility depend on result, image's background on result and vipDrawable, and
 * tvPhone on phone. mDirtyFlags is only touched inside synchronized(this), so a setter racing with
 * executeBindings cannot lose its bit.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.BR;
import com.ralsadex.bmservice.utils.VipDrawable;

public class CouponMovieResultActivityBindingImpl extends CouponMovieResultActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CouponMovieResultActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a 6-slot array from the layout's binding
        // tags; this layout has no includes and no id-only views, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CouponMovieResultActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout tags: 0 root ConstraintLayout, 1 image, 2 tvResult, 3
        // tvPhone, 4 tvTip, 5 button; a local field count of 0 means no observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The tags held markers that mapBindings needed; they are cleared once each view has been
        // captured.
        this.button.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPhone.setTag(null);
        this.tvResult.setTag(null);
        this.tvTip.setTag(null);
        // Tags the root so a later bind() on the same view returns this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 belongs to no variable but is part of every mask in executeBindings (0xa,
                // 0xe, 0x9), so it forces every view update.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id other than phone, result or vipDrawable, meaning the value was
        // ignored.
        boolean variableSet = true;
        if (BR.phone == variableId) {
            setPhone((String) variable);
        }
        else if (BR.result == variableId) {
            setResult((Boolean) variable);
        }
        else if (BR.vipDrawable == variableId) {
            setVipDrawable((VipDrawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            // Bit 0x1 only satisfies mask 0x9, so a phone change refreshes tvPhone alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }
    @Override
    public void setResult(@Nullable Boolean Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }
    @Override
    public void setVipDrawable(@Nullable VipDrawable VipDrawable) {
        this.mVipDrawable = VipDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vipDrawable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter running during this pass sets a fresh
            // bit and requests another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phone = mPhone;
        java.lang.Boolean result = mResult;
        com.ralsadex.bmservice.utils.VipDrawable vipDrawable = mVipDrawable;
        java.lang.String stringValueResultResultSuccess = null;
        java.lang.String resultResultSuccess = null;
        int resultResultViewVISIBLEViewGONE = 0;
        // A null result unboxes to false, so an unset result shows "失败" and "返回重试" and hides
        // tvTip.
        boolean resultResult = ViewDataBinding.safeUnbox(result);
        java.lang.String stringValueResultResultSuccessStringValueResultResultFail = null;
        android.graphics.drawable.Drawable vipDrawableResultDrawableImpl = null;
        java.lang.String stringValueResultResultSuccess1 = null;

        // 0xa is result plus full invalidation; e.g. after setPhone alone (0x1), 0x1 & 0xa is 0
        // and the result-dependent values are not computed.
        if ((dirtyFlags & 0xaL) != 0) {
            // read result ? "成功":"失败"
            stringValueResultResultSuccess = (resultResult) ? "成功" : "失败";
            // read result ? "返回":"返回重试"
            resultResultSuccess = (resultResult) ? "返回" : "返回重试";
            // read result ? View.VISIBLE : View.GONE
            resultResultViewVISIBLEViewGONE = (resultResult) ? View.VISIBLE : View.GONE;

                if ((dirtyFlags & 0xaL) != 0) {
                    if(resultResult) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // read ("影视VIP开通") + (result ? "成功":"失败")
                stringValueResultResultSuccessStringValueResultResultFail = ("影视VIP开通") + (stringValueResultResultSuccess);
        }
        // 0xe is result, vipDrawable and invalidation, since the drawable depends on both; with
        // vipDrawable null the value stays null.
        if ((dirtyFlags & 0xeL) != 0) {

                if (vipDrawable != null) {
                        // read vipDrawable.getCouponMovieResultDrawable(result)
                        vipDrawableResultDrawableImpl = vipDrawable.getCouponMovieResultDrawable(resultResult);
                }

                if ((dirtyFlags & 0xaL) != 0) {

                        // read result ? "影视VIP开通"+"成功" : "影视VIP开通"+"失败"
                        stringValueResultResultSuccess1 = (resultResult) ? stringValueResultResultSuccessStringValueResultResultFail : stringValueResultResultSuccessStringValueResultResultFail;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, resultResultSuccess);
            // tvResult shows "影视VIP开通" followed by the result word, e.g. result true gives
            // "影视VIP开通成功".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvResult, stringValueResultResultSuccess1);
            // tvTip is VISIBLE only when result is true and GONE otherwise, including when result
            // is null.
            this.tvTip.setVisibility(resultResultViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null drawable here clears image's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.image, vipDrawableResultDrawableImpl);
        }
        // Mask 0x9 is phone or full invalidation; a null phone is handed to setText unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, phone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): result
        flag 2 (0x4L): vipDrawable
        flag 3 (0x8L): null
    flag mapping end*/
}
