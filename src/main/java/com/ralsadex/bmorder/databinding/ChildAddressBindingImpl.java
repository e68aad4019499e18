package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds child_address: its views by id, its variables (no expressions). */
public class ChildAddressBindingImpl extends ChildAddressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_buyer_name, 1);
    sViewsWithIds.put(R.id.tv_buyer_phone, 2);
    sViewsWithIds.put(R.id.tv_buyer_address, 3);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ChildAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChildAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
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
      setEntity((com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity entity) {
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
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerName, mEntity == null ? null : mEntity.getBuyerName());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerPhone, mEntity == null ? null : mEntity.getBuyerPhone());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyerAddress, mEntity == null ? null : mEntity.getBuyerAddress());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
