package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binds the views of point_mall_detail_intro_layout by their ids and its variables onto them.
 */
public class PointMallDetailIntroLayoutBindingImpl extends PointMallDetailIntroLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_banner, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.points, 3);
        sViewsWithIds.put(R.id.points_text, 4);
        sViewsWithIds.put(R.id.repertory, 5);
        sViewsWithIds.put(R.id.repertory_text, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.title, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PointMallDetailIntroLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PointMallDetailIntroLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x3L;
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
        if (com.ralsadex.bmservice.BR.entity == variableId) {
            setEntity((com.ralsadex.bmcomm.bean.PointsCommodityEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEntity(@Nullable com.ralsadex.bmcomm.bean.PointsCommodityEntity entity) {
        this.mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralsadex.bmservice.BR.entity);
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
        com.ralsadex.bmcomm.bean.PointsCommodityEntity entity = mEntity;
        androidx.databinding.adapters.TextViewBindingAdapter.setText(title, entity != null ? entity.getTitle() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitle, entity != null ? entity.getSubtitle() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(points, entity != null ? entity.getPointValues() : null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(repertory, entity != null ? entity.getRepertory() : null);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
