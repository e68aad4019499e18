package com.ralsadex.bmaftersales.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds activity_apply_sales_detail: its views by id, its included layouts. */
public class ActivityApplySalesDetailBindingImpl extends ActivityApplySalesDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(8, new String[] {"layout_refund_detail_info"}, new int[] {1}, new int[] {R.layout.layout_refund_detail_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_apply_status, 2);
    sViewsWithIds.put(R.id.tv_refund_money_num, 3);
    sViewsWithIds.put(R.id.ll_refund_way, 4);
    sViewsWithIds.put(R.id.rv_refund_list, 5);
    sViewsWithIds.put(R.id.tv_apply_cancel, 6);
    sViewsWithIds.put(R.id.tv_apply_again, 7);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ActivityApplySalesDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityApplySalesDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.ralsadex.bmaftersales.databinding.LayoutRefundDetailInfoBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.includeRefundDetailInfo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includeRefundDetailInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeRefundDetailInfo.hasPendingBindings()) {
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
    includeRefundDetailInfo.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(includeRefundDetailInfo);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
