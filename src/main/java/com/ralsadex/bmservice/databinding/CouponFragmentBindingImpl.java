package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binds the views of coupon_fragment by their ids and its variables onto them.
 */
public class CouponFragmentBindingImpl extends CouponFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_exchange, 1);
        sViewsWithIds.put(R.id.et_input, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.bt_confirm, 4);
        sViewsWithIds.put(R.id.top_recycle_view, 5);
        sViewsWithIds.put(R.id.bottom_recycle_view, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public CouponFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CouponFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0xfL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ralsadex.bmservice.BR.index == variableId) {
            setIndex((Integer) variable);
        } else if (com.ralsadex.bmservice.BR.handler == variableId) {
            setHandler((com.ralsadex.bmservice.ui.fragment.CouponFragment.Handler) variable);
        } else if (com.ralsadex.bmservice.BR.couponViewModel == variableId) {
            setCouponViewModel((com.ralsadex.bmservice.viewmodel.CouponViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIndex(@Nullable int index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralsadex.bmservice.BR.index);
        super.requestRebind();
    }

    public void setHandler(@Nullable com.ralsadex.bmservice.ui.fragment.CouponFragment.Handler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralsadex.bmservice.BR.handler);
        super.requestRebind();
    }

    public void setCouponViewModel(@Nullable com.ralsadex.bmservice.viewmodel.CouponViewModel couponViewModel) {
        this.mCouponViewModel = couponViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ralsadex.bmservice.BR.couponViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int index = mIndex;
        com.ralsadex.bmservice.ui.fragment.CouponFragment.Handler handler = mHandler;
        com.ralsadex.bmservice.viewmodel.CouponViewModel couponViewModel = mCouponViewModel;
        if ((dirtyFlags & 0x2L) != 0) {
            btConfirm.setOnClickListener(handler == null ? null : handler::convert);
            ivClose.setOnClickListener(handler == null ? null : handler::clearInput);
            mboundView7.setOnClickListener(handler == null ? null : handler::enterTaskList);
            mboundView8.setOnClickListener(handler == null ? null : handler::refresh);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
