package com.ralsadex.bminvoice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds activity_invoice_list: its views by id, its variables (no expressions). */
public class InvoiceListActivityBindingImpl extends InvoiceListActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerview, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_delete_invoice, 3);
    sViewsWithIds.put(R.id.tv_add_invoice, 4);
  }

  public InvoiceListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private InvoiceListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.rootView.setTag(null);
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
    if (com.ralsadex.bminvoice.BR.handler == variableId) {
      setHandler((com.ralsadex.bminvoice.ui.activity.InvoiceListActivity.HandlerEvent) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHandler(@Nullable com.ralsadex.bminvoice.ui.activity.InvoiceListActivity.HandlerEvent handler) {
    this.mHandler = handler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.ralsadex.bminvoice.BR.handler);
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
    final com.ralsadex.bminvoice.ui.activity.InvoiceListActivity.HandlerEvent handlerValue = mHandler;
    this.tvCancel.setOnClickListener(handlerValue == null ? null : v -> handlerValue.clickCancel(v));
    this.tvAddInvoice.setOnClickListener(handlerValue == null ? null : v -> handlerValue.clickAddInvoice(v));
    this.tvDeleteInvoice.setOnClickListener(handlerValue == null ? null : v -> handlerValue.clickDeleteInvocie(v));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
