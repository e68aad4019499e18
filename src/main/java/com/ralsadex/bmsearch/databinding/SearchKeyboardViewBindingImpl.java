package com.ralsadex.bmsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binds the views of search_keyboard_view by their ids and its variables onto them.
 */
public class SearchKeyboardViewBindingImpl extends SearchKeyboardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_keyboard, 1);
        sViewsWithIds.put(R.id.img_less, 2);
        sViewsWithIds.put(R.id.img_more, 3);
        sViewsWithIds.put(R.id.tv_clear, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public SearchKeyboardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchKeyboardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1fL;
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
        if (com.ralsadex.bmsearch.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.ralsadex.bmsearch.BR.isFold == variableId) {
            setIsFold((Boolean) variable);
        } else if (com.ralsadex.bmsearch.BR.isShowClear == variableId) {
            setIsShowClear((Boolean) variable);
        } else if (com.ralsadex.bmsearch.BR.moreThanMax == variableId) {
            setMoreThanMax((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralsadex.bmsearch.BR.title);
        super.requestRebind();
    }

    public void setIsFold(@Nullable Boolean isFold) {
        this.mIsFold = isFold;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralsadex.bmsearch.BR.isFold);
        super.requestRebind();
    }

    public void setIsShowClear(@Nullable Boolean isShowClear) {
        this.mIsShowClear = isShowClear;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.ralsadex.bmsearch.BR.isShowClear);
        super.requestRebind();
    }

    public void setMoreThanMax(@Nullable Boolean moreThanMax) {
        this.mMoreThanMax = moreThanMax;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.ralsadex.bmsearch.BR.moreThanMax);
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
        String title = mTitle;
        Boolean isFold = mIsFold;
        Boolean isShowClear = mIsShowClear;
        Boolean moreThanMax = mMoreThanMax;
        boolean more = Boolean.TRUE.equals(moreThanMax);
        boolean fold = Boolean.TRUE.equals(isFold);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView5, title);
        tvClear.setVisibility(Boolean.TRUE.equals(isShowClear) ? View.VISIBLE : View.GONE);
        imgMore.setVisibility(more && fold ? View.VISIBLE : View.GONE);
        imgLess.setVisibility(more && !fold ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
