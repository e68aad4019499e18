package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds layout_order_detail_bottom: its views by id, its variables (no expressions). */
public class LayoutOrderDetailBottomBindingImpl extends LayoutOrderDetailBottomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_pay_last, 1);
    sViewsWithIds.put(R.id.tv_must_pay, 2);
    sViewsWithIds.put(R.id.tv_pay_time, 3);
    sViewsWithIds.put(R.id.tv_order_cancel, 4);
    sViewsWithIds.put(R.id.tv_pay_now, 5);
    sViewsWithIds.put(R.id.ll_receive_order, 6);
    sViewsWithIds.put(R.id.tv_check_logistics, 7);
    sViewsWithIds.put(R.id.tv_receive_order, 8);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutOrderDetailBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutOrderDetailBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]);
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
      setEntity((com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity entity) {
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
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMustPay, mEntity == null ? null : mEntity.getMustPay());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayTime, mEntity == null ? null : mEntity.getTimeYmd());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
