/*
 * Declares the typed view handles and the one bindable variable, money, of the dialog_new_welfare
 * layout. Views arrive through the constructor and are kept in final fields. The money value lives
 * in mMoney: the subclass's setMoney writes it and schedules a rebind, and getMoney reads it back.
 * The inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, both with R.layout.dialog_new_welfare.
 */
package com.ralsadex.bmnewzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.GradientColorTclNum;
import com.ralsadex.bmcomm.ui.view.GradientColorTextView;
import com.ralsadex.libaarwrapper.R;

public abstract class DialogNewWelfareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBgDialog;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ConstraintLayout llTop;

  /**
   * tvMoneyNo and tvMoneyNoShadow both receive the money text, so the two always show the same
   * value.
   */
  @NonNull
  public final GradientColorTclNum tvMoneyNo;

  @NonNull
  public final GradientColorTclNum tvMoneyNoShadow;

  @NonNull
  public final GradientColorTextView tvMoneySymbol;

  @NonNull
  public final GradientColorTextView tvMoneySymbolShadow;

  @NonNull
  public final TextView tvReceiveNow;

  @Bindable
  protected String mMoney;

  /**
   * The views arrive in this parameter order from the subclass, which takes each one from its
   * mapped slot.
   */
  protected DialogNewWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgDialog, ImageView ivCancel, ConstraintLayout llTop, GradientColorTclNum tvMoneyNo,
      GradientColorTclNum tvMoneyNoShadow, GradientColorTextView tvMoneySymbol,
      GradientColorTextView tvMoneySymbolShadow, TextView tvReceiveNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgDialog = ivBgDialog;
    this.ivCancel = ivCancel;
    this.llTop = llTop;
    this.tvMoneyNo = tvMoneyNo;
    this.tvMoneyNoShadow = tvMoneyNoShadow;
    this.tvMoneySymbol = tvMoneySymbol;
    this.tvMoneySymbolShadow = tvMoneySymbolShadow;
    this.tvReceiveNow = tvReceiveNow;
  }

  /**
   * Implemented by the subclass, which stores the value and marks it dirty, so the text views
   * update at the next binding pass, not at once.
   */
  public abstract void setMoney(@Nullable String money);

  @Nullable
  public String getMoney() {
    // Returns the last value given to setMoney, or null if it was never called.
    return mMoney;
  }

  @NonNull
  public static DialogNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to inflateInternal unchanged.
    return ViewDataBinding.<DialogNewWelfareBinding>inflateInternal(inflater, R.layout.dialog_new_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNewWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the root itself.
    return ViewDataBinding.<DialogNewWelfareBinding>inflateInternal(inflater, R.layout.dialog_new_welfare, null, false, component);
  }

  @NonNull
  public static DialogNewWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogNewWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tag maps to this layout in the mapper; a wrong tag throws
    // there first.
    return (DialogNewWelfareBinding)bind(component, view, R.layout.dialog_new_welfare);
  }
}
