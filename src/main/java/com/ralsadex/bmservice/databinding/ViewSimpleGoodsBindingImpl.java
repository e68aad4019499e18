package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binds the views of view_simple_goods by their ids and its variables onto them.
 */
public class ViewSimpleGoodsBindingImpl extends ViewSimpleGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_flag, 1);
        sViewsWithIds.put(R.id.img_goods, 2);
        sViewsWithIds.put(R.id.img_play_flag, 3);
        sViewsWithIds.put(R.id.layout, 0);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_watch, 5);
    }


    public ViewSimpleGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ViewSimpleGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.ralsadex.bmcomm.ui.view.FixedRatioImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x7L;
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
        if (com.ralsadex.bmservice.BR.hasVideo == variableId) {
            setHasVideo((Boolean) variable);
        } else if (com.ralsadex.bmservice.BR.watchNum == variableId) {
            setWatchNum((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHasVideo(@Nullable Boolean hasVideo) {
        this.mHasVideo = hasVideo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralsadex.bmservice.BR.hasVideo);
        super.requestRebind();
    }

    public void setWatchNum(@Nullable String watchNum) {
        this.mWatchNum = watchNum;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.ralsadex.bmservice.BR.watchNum);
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
        Boolean hasVideo = mHasVideo;
        String watchNum = mWatchNum;
        if ((dirtyFlags & 0x1L) != 0) {
            imgPlayFlag.setVisibility(Boolean.TRUE.equals(hasVideo) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvWatch, watchNum);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
