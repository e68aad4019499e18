/*
 * Exposes the views of the activity_add_receprt_addr layout as public fields, with one bindable
 * variable, an AddReceprtAddrActivity.HandlerEvent. The inflate overloads create the layout and
 * the bind overloads wrap an existing root. The forms without a component pass
 * DataBindingUtil.getDefaultComponent() on, and all of them reach ViewDataBinding with this layout
 * id. The handler is set through the abstract setHandler, whose behaviour a subclass supplies.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bminvoice.ui.activity.AddReceprtAddrActivity;
import com.ralsadex.bminvoice.ui.view.ClickableEditText;
import com.ralsadex.libaarwrapper.R;

public abstract class AddReceprtAddrActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final EditText etAddr;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmartAddr;

  @NonNull
  public final ImageView ivAddrNext;

  /**
   * rbCompany, rbHome and rbSchool are CheckBox views, so each keeps its own checked state;
   * nothing in this type ties them together.
   */
  @NonNull
  public final CheckBox rbCompany;

  @NonNull
  public final CheckBox rbHome;

  @NonNull
  public final CheckBox rbSchool;

  @NonNull
  public final RelativeLayout rlArea;

  /**
   * Typed as the app's ClickableEditText, so code using it can rely on that class's members.
   */
  @NonNull
  public final ClickableEditText tvArea;

  /**
   * Holds whatever setHandler stored; getHandler returns it as last set, possibly null.
   */
  @Bindable
  protected AddReceprtAddrActivity.HandlerEvent mHandler;

  /**
   * Views arrive in the declared parameter order, and a concrete binding must pass them in exactly
   * this order. Several share a type, so a swap would still compile but point fields at the wrong
   * views.
   */
  protected AddReceprtAddrActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSave, CheckBox cbDefault, EditText etAddr, EditText etName,
      EditText etPhone, EditText etSmartAddr, ImageView ivAddrNext, CheckBox rbCompany,
      CheckBox rbHome, CheckBox rbSchool, RelativeLayout rlArea, ClickableEditText tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.cbDefault = cbDefault;
    this.etAddr = etAddr;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSmartAddr = etSmartAddr;
    this.ivAddrNext = ivAddrNext;
    this.rbCompany = rbCompany;
    this.rbHome = rbHome;
    this.rbSchool = rbSchool;
    this.rlArea = rlArea;
    this.tvArea = tvArea;
  }

  /**
   * Abstract, so the concrete subclass decides how the handler reaches the views.
   */
  public abstract void setHandler(@Nullable AddReceprtAddrActivity.HandlerEvent handler);

  @Nullable
  public AddReceprtAddrActivity.HandlerEvent getHandler() {
    return mHandler;
  }

  @NonNull
  public static AddReceprtAddrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AddReceprtAddrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddReceprtAddrActivityBinding>inflateInternal(inflater, R.layout.activity_add_receprt_addr, root, attachToRoot, component);
  }

  @NonNull
  public static AddReceprtAddrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AddReceprtAddrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the view detached, without parent layout
    // parameters.
    return ViewDataBinding.<AddReceprtAddrActivityBinding>inflateInternal(inflater, R.layout.activity_add_receprt_addr, null, false, component);
  }

  public static AddReceprtAddrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddReceprtAddrActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_add_receprt_addr layout. The layout id selects
    // the binding, which is then cast to this type.
    return (AddReceprtAddrActivityBinding)bind(component, view, R.layout.activity_add_receprt_addr);
  }
}
