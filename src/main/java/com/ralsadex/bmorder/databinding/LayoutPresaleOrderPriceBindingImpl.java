package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds layout_presale_order_price: its views by id, its variables (no expressions). */
public class LayoutPresaleOrderPriceBindingImpl extends LayoutPresaleOrderPriceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_phase_first, 1);
    sViewsWithIds.put(R.id.tv_first_money, 2);
    sViewsWithIds.put(R.id.tv_phase_second, 3);
    sViewsWithIds.put(R.id.tv_balance_money, 4);
    sViewsWithIds.put(R.id.tv_affix_money, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutPresaleOrderPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutPresaleOrderPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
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
      setEntity((com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setEntity(@Nullable com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity entity) {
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
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhaseFirst, mEntity == null ? null : mEntity.getPhaseFirst());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirstMoney, mEntity == null ? null : mEntity.getFirstMoney());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhaseSecond, mEntity == null ? null : mEntity.getPhaseSecond());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalanceMoney, mEntity == null ? null : mEntity.getBalanceMoney());
    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAffixMoney, mEntity == null ? null : mEntity.getAffixMoney());
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
