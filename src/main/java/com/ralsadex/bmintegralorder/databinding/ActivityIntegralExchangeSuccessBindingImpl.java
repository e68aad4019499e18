package com.ralsadex.bmintegralorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds activity_integral_exchange_success: its views by id, its variables (no expressions). */
public class ActivityIntegralExchangeSuccessBindingImpl extends ActivityIntegralExchangeSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_image, 1);
    sViewsWithIds.put(R.id.tv_exchange_product_title, 2);
    sViewsWithIds.put(R.id.tv_remain_integral, 3);
    sViewsWithIds.put(R.id.tv_tips, 4);
    sViewsWithIds.put(R.id.ll_coupon_code, 5);
    sViewsWithIds.put(R.id.tv_coupon_code, 6);
    sViewsWithIds.put(R.id.tv_copy_code, 7);
    sViewsWithIds.put(R.id.tv_look_exchanged, 8);
    sViewsWithIds.put(R.id.tv_no_use, 9);
    sViewsWithIds.put(R.id.tv_go_use, 10);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityIntegralExchangeSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivityIntegralExchangeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]);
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
    if (com.ralsadex.bmintegralorder.BR.handlers == variableId) {
      setHandlers((com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity.HandlerEvents) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHandlers(@Nullable com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity.HandlerEvents handlers) {
    this.mHandlers = handlers;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ralsadex.bmintegralorder.BR.handlers);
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
    final com.ralsadex.bmintegralorder.ui.activity.IntegralExchangeSuccessActivity.HandlerEvents handlersValue = mHandlers;
    this.tvLookExchanged.setOnClickListener(handlersValue == null ? null : v -> handlersValue.checkExchange(v));
    this.tvNoUse.setOnClickListener(handlersValue == null ? null : v -> handlersValue.clickNoUse(v));
    this.tvGoUse.setOnClickListener(handlersValue == null ? null : v -> handlersValue.clickGoUse(v));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
