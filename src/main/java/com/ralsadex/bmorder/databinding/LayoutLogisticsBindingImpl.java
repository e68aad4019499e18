package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds layout_logistics: its views by id, its variables (no expressions). */
public class LayoutLogisticsBindingImpl extends LayoutLogisticsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_logistics, 1);
    sViewsWithIds.put(R.id.tv_logistics_info, 2);
    sViewsWithIds.put(R.id.tv_logistics_time, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutLogisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutLogisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    if (com.ralsadex.bmorder.BR.entity == variableId) {
      setEntity((com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity entity) {
    this.mEntity = entity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ralsadex.bmorder.BR.entity);
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogisticsInfo, mEntity == null ? null : mEntity.getLogisticsInfo());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLogisticsTime, mEntity == null ? null : mEntity.getLogisticsTime());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
