package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds activity_confirm_order_abstract: its views by id, its included layouts. */
public class ActivityConfirmOrderAbstractBindingImpl extends ActivityConfirmOrderAbstractBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"layout_goods_address"}, new int[] {1}, new int[] {R.layout.layout_goods_address});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_content, 2);
    sViewsWithIds.put(R.id.rl_bottom, 3);
    sViewsWithIds.put(R.id.rv_order, 4);
    sViewsWithIds.put(R.id.shadow_view, 5);
    sViewsWithIds.put(R.id.tv_amount_payable, 6);
    sViewsWithIds.put(R.id.tv_submit_orders, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityConfirmOrderAbstractBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityConfirmOrderAbstractBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.ralsadex.bmorder.databinding.LayoutGoodsAddressBinding) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.ralsadex.bmcomm.ui.view.TabShadowView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeGoodsAddress);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includeGoodsAddress.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeGoodsAddress.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeGoodsAddress.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(includeGoodsAddress);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
