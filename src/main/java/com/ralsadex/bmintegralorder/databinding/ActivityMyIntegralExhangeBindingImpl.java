package com.ralsadex.bmintegralorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds activity_my_integral_exhange: its views by id, its variables (no expressions). */
public class ActivityMyIntegralExhangeBindingImpl extends ActivityMyIntegralExhangeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_all_order, 1);
    sViewsWithIds.put(R.id.tv_wait_receive, 2);
    sViewsWithIds.put(R.id.tv_has_completed, 3);
    sViewsWithIds.put(R.id.view_pager2, 4);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityMyIntegralExhangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityMyIntegralExhangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[4]);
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
      setHandlers((com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity.HandlerEvents) variable);
      return true;
    }
    if (com.ralsadex.bmintegralorder.BR.index == variableId) {
      setIndex((Integer) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHandlers(@Nullable com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity.HandlerEvents handlers) {
    this.mHandlers = handlers;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ralsadex.bmintegralorder.BR.handlers);
    requestRebind();
  }

  @Override
  public void setIndex(@Nullable Integer index) {
    this.mIndex = index;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ralsadex.bmintegralorder.BR.index);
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
    final com.ralsadex.bmintegralorder.ui.activity.MyIntegralExchangeActivity.HandlerEvents handlersValue = mHandlers;
    this.tvAllOrder.setOnClickListener(handlersValue == null ? null : v -> handlersValue.chooseTitle(v));
    this.tvWaitReceive.setOnClickListener(handlersValue == null ? null : v -> handlersValue.chooseTitle(v));
    this.tvHasCompleted.setOnClickListener(handlersValue == null ? null : v -> handlersValue.chooseTitle(v));
    this.tvAllOrder.setSelected(mIndex != null && mIndex == 0);
    this.tvWaitReceive.setSelected(mIndex != null && mIndex == 1);
    this.tvHasCompleted.setSelected(mIndex != null && mIndex == 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
