package com.ralsadex.bmintegralorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds item_my_integral_exchange: its views by id, its included layouts, its variables (no expressions). */
public class ItemMyIntegralExchangeBindingImpl extends ItemMyIntegralExchangeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"item_integral_exchange"}, new int[] {1}, new int[] {R.layout.item_integral_exchange});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_order_no, 2);
    sViewsWithIds.put(R.id.tv_status, 3);
    sViewsWithIds.put(R.id.tv_time, 4);
    sViewsWithIds.put(R.id.tv_right, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemMyIntegralExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemMyIntegralExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.ralsadex.bmintegralorder.databinding.ItemIntegralExchangeBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeIntegralExchange);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includeIntegralExchange.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeIntegralExchange.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (com.ralsadex.bmintegralorder.BR.bean == variableId) {
      setBean((com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBean(@Nullable com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean bean) {
    this.mBean = bean;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ralsadex.bmintegralorder.BR.bean);
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeIntegralExchange.setLifecycleOwner(lifecycleOwner);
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
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, mBean == null ? null : mBean.getOrderNo());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, mBean == null ? null : mBean.getStatus());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mBean == null ? null : mBean.getTime());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, mBean == null ? null : mBean.getRightText());
    this.includeIntegralExchange.setBean(mBean);
    this.tvRight.setVisibility(mBean != null && mBean.isShowRightText() ? View.VISIBLE : View.GONE);
    this.tvTime.setVisibility(mBean != null && mBean.isShowTime() ? View.VISIBLE : View.GONE);
    executeBindingsOn(includeIntegralExchange);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
