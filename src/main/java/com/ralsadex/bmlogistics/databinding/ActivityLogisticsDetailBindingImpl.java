package com.ralsadex.bmlogistics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/**
 * Binds the views of activity_logistics_detail by their ids and its variables onto them.
 */
public class ActivityLogisticsDetailBindingImpl extends ActivityLogisticsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_logistics_info", "layout_total_goods"}, new int[] {3, 4}, new int[] {R.layout.layout_logistics_info, R.layout.layout_total_goods});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_empty, 1);
        sViewsWithIds.put(R.id.rv_logistics_route, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLogisticsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityLogisticsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.ralsadex.bmlogistics.databinding.LayoutLogisticsInfoBinding) bindings[3]
            , (com.ralsadex.bmlogistics.databinding.LayoutTotalGoodsBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        setContainedBinding(this.includeLogisticsInfo);
        setContainedBinding(this.includeTotalGoods);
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
        includeLogisticsInfo.invalidateAll();
        includeTotalGoods.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLogisticsInfo.hasPendingBindings()) {
            return true;
        }
        if (includeTotalGoods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.ralsadex.bmlogistics.BR.logisticsInfoEntity == variableId) {
            setLogisticsInfoEntity((com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLogisticsInfoEntity(@Nullable com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity logisticsInfoEntity) {
        this.mLogisticsInfoEntity = logisticsInfoEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.ralsadex.bmlogistics.BR.logisticsInfoEntity);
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
        com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity logisticsInfoEntity = mLogisticsInfoEntity;
        if ((dirtyFlags & 0x1L) != 0) {
            includeLogisticsInfo.setEntity(logisticsInfoEntity);
        }
        executeBindingsOn(includeLogisticsInfo);
        executeBindingsOn(includeTotalGoods);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
