package com.ralsadex.bminvoice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binds activity_add_receprt_addr: its views by id, its variables (no expressions). */
public class AddReceprtAddrActivityBindingImpl extends AddReceprtAddrActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.et_name, 1);
    sViewsWithIds.put(R.id.et_phone, 2);
    sViewsWithIds.put(R.id.rl_area, 3);
    sViewsWithIds.put(R.id.tv_area, 4);
    sViewsWithIds.put(R.id.iv_addr_next, 5);
    sViewsWithIds.put(R.id.et_addr, 6);
    sViewsWithIds.put(R.id.et_smart_addr, 7);
    sViewsWithIds.put(R.id.rb_home, 8);
    sViewsWithIds.put(R.id.rb_company, 9);
    sViewsWithIds.put(R.id.rb_school, 10);
    sViewsWithIds.put(R.id.cb_default, 11);
    sViewsWithIds.put(R.id.btn_save, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public AddReceprtAddrActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private AddReceprtAddrActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[12]
        , (android.widget.CheckBox) bindings[11]
        , (android.widget.EditText) bindings[6]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[10]
        , (android.widget.RelativeLayout) bindings[3]
        , (com.ralsadex.bminvoice.ui.view.ClickableEditText) bindings[4]);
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
    if (com.ralsadex.bminvoice.BR.handler == variableId) {
      setHandler((com.ralsadex.bminvoice.ui.activity.AddReceprtAddrActivity.HandlerEvent) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setHandler(@Nullable com.ralsadex.bminvoice.ui.activity.AddReceprtAddrActivity.HandlerEvent handler) {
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
    final com.ralsadex.bminvoice.ui.activity.AddReceprtAddrActivity.HandlerEvent handlerValue = mHandler;
    this.rlArea.setOnClickListener(handlerValue == null ? null : v -> handlerValue.showAddrPickerSelectDialog(v));
    this.tvArea.setOnClickListener(handlerValue == null ? null : v -> handlerValue.showAddrPickerSelectDialog(v));
    this.btnSave.setOnClickListener(handlerValue == null ? null : v -> handlerValue.saveReceprtAddress(v));
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
