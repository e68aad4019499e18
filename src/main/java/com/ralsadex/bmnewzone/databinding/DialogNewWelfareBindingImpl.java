/*
 * Builds the binding for dialog_new_welfare and keeps four text views in step with the money
 * variable and a fixed currency symbol. mDirtyFlags holds two bits: 0x1 means money changed and
 * 0x2 means a full refresh. setMoney and invalidateAll set these bits and request a rebind.
 * executeBindings then takes the bits under the lock, clears them and writes only the texts those
 * bits cover.
 */
package com.ralsadex.bmnewzone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmnewzone.BR;
import com.ralsadex.libaarwrapper.R;

public class DialogNewWelfareBindingImpl extends DialogNewWelfareBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 5 to 8 are found by id. Slots 1 to 4 have no entry here, so mapBindings finds those
    // views by their tags instead.
    sViewsWithIds.put(R.id.ll_top, 5);
    sViewsWithIds.put(R.id.iv_bg_dialog, 6);
    sViewsWithIds.put(R.id.tv_receive_now, 7);
    sViewsWithIds.put(R.id.iv_cancel, 8);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits start set, and the constructor's call to invalidateAll narrows this to 0x2.
   */
  private long mDirtyFlags = -1L;

  public DialogNewWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots: the root at 0, the four tagged money views at 1 to 4, and the four id views at 5 to
    // 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DialogNewWelfareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.ralsadex.bmcomm.ui.view.GradientColorTclNum) bindings[4]
        , (com.ralsadex.bmcomm.ui.view.GradientColorTclNum) bindings[2]
        , (com.ralsadex.bmcomm.ui.view.GradientColorTextView) bindings[3]
        , (com.ralsadex.bmcomm.ui.view.GradientColorTextView) bindings[1]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The four views found by tag have their tags cleared after mapping, the same as the root.
    this.tvMoneyNo.setTag(null);
    this.tvMoneyNoShadow.setTag(null);
    this.tvMoneySymbol.setTag(null);
    this.tvMoneySymbolShadow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with 0x2 drops a pending 0x1, but nothing is lost, because the 0x3
        // mask in executeBindings also covers 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id is not stored and makes this return false.
    if (BR.money == variableId) {
      setMoney((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMoney(@Nullable String Money) {
    this.mMoney = Money;
    synchronized(this) {
      // Only the money bit is set, so the next pass rewrites the two number views and leaves the
      // symbol views alone.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for BR.money before the rebind is scheduled.
    notifyPropertyChanged(BR.money);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared in one locked step, so a setMoney that runs during the pass
    // sets a new bit and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String money = mMoney;
    java.lang.String stringMoney = null;

    // The symbol is read only on a full refresh and stays null otherwise, which is why the symbol
    // views are written only under this same bit.
    if ((dirtyFlags & 0x2L) != 0) {
      stringMoney = com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY;
    }
    // Example: after setMoney alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so both number
    // views get money; 0x1 & 0x2 is zero, so the symbol views are skipped.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyNo, money);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyNoShadow, money);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneySymbol, stringMoney);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneySymbolShadow, stringMoney);
    }
  }
}
