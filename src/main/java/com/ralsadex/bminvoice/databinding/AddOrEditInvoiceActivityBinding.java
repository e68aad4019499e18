/*
 * Exposes the views of the activity_add_or_edit_invoice layout as public fields, together with two
 * bindable variables: an Integer invoice type and an AddOrEditInvoiceActivity.HandlerEvent.
 * Callers inflate or bind through the static overloads, which all end in ViewDataBinding with this
 * layout id, and then supply the variables through the abstract setters. The concrete subclass
 * uses the type to show or hide the field containers and routes clicks on the confirm and import
 * texts to the handler.
 */
package com.ralsadex.bminvoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bminvoice.ui.activity.AddOrEditInvoiceActivity;
import com.ralsadex.libaarwrapper.R;

public abstract class AddOrEditInvoiceActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankNo;

  @NonNull
  public final EditText etInvoiceHeader;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPhoneNo;

  @NonNull
  public final EditText etTaxNo;

  /**
   * The concrete binding drives the visibility of flAddress, flBankName, flMobile, flPhoneNo and
   * flTaxNo from the invoice type; it never changes flInvoiceHeader.
   */
  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final FrameLayout flBankName;

  @NonNull
  public final FrameLayout flInvoiceHeader;

  @NonNull
  public final FrameLayout flMobile;

  @NonNull
  public final FrameLayout flPhoneNo;

  @NonNull
  public final FrameLayout flTaxNo;

  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbElectronInvoice;

  @NonNull
  public final RadioButton rbPersonal;

  @NonNull
  public final RadioButton rbVATInvoice;

  @NonNull
  public final RadioGroup rgHeadType;

  @NonNull
  public final RadioGroup rgInvoiceType;

  @NonNull
  public final Space space;

  /**
   * Wired to the handler's confirm method whenever a handler is bound; tvWechatImport is likewise
   * wired to invoiceImport.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvWechatImport;

  /**
   * The concrete binding reads this as a number, with null treated as 0; the values 1 and 3 select
   * different field sets.
   */
  @Bindable
  protected Integer mInvoiceType;

  /**
   * Receives the click callbacks; when it is null, both click listeners are removed on the next
   * rebind.
   */
  @Bindable
  protected AddOrEditInvoiceActivity.HandlerEvent mHandler;

  /**
   * Views arrive in a fixed order that the concrete binding takes from its mapped views array.
   * Several parameters share a type, so a swapped argument would still compile; adding a view
   * means changing both constructors together.
   */
  protected AddOrEditInvoiceActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAddress, EditText etBankName, EditText etBankNo,
      EditText etInvoiceHeader, EditText etMobile, EditText etPhoneNo, EditText etTaxNo,
      FrameLayout flAddress, FrameLayout flBankName, FrameLayout flInvoiceHeader,
      FrameLayout flMobile, FrameLayout flPhoneNo, FrameLayout flTaxNo, RadioButton rbCompany,
      RadioButton rbElectronInvoice, RadioButton rbPersonal, RadioButton rbVATInvoice,
      RadioGroup rgHeadType, RadioGroup rgInvoiceType, Space space, TextView tvConfirm,
      TextView tvWechatImport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etBankName = etBankName;
    this.etBankNo = etBankNo;
    this.etInvoiceHeader = etInvoiceHeader;
    this.etMobile = etMobile;
    this.etPhoneNo = etPhoneNo;
    this.etTaxNo = etTaxNo;
    this.flAddress = flAddress;
    this.flBankName = flBankName;
    this.flInvoiceHeader = flInvoiceHeader;
    this.flMobile = flMobile;
    this.flPhoneNo = flPhoneNo;
    this.flTaxNo = flTaxNo;
    this.rbCompany = rbCompany;
    this.rbElectronInvoice = rbElectronInvoice;
    this.rbPersonal = rbPersonal;
    this.rbVATInvoice = rbVATInvoice;
    this.rgHeadType = rgHeadType;
    this.rgInvoiceType = rgInvoiceType;
    this.space = space;
    this.tvConfirm = tvConfirm;
    this.tvWechatImport = tvWechatImport;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind rather than updating the
   * views at once.
   */
  public abstract void setInvoiceType(@Nullable Integer invoiceType);

  @Nullable
  public Integer getInvoiceType() {
    // Returns the last value set, even if the views have not been rebound yet.
    return mInvoiceType;
  }

  public abstract void setHandler(@Nullable AddOrEditInvoiceActivity.HandlerEvent handler);

  @Nullable
  public AddOrEditInvoiceActivity.HandlerEvent getHandler() {
    return mHandler;
  }

  @NonNull
  public static AddOrEditInvoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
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
  public static AddOrEditInvoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddOrEditInvoiceActivityBinding>inflateInternal(inflater, R.layout.activity_add_or_edit_invoice, root, attachToRoot, component);
  }

  @NonNull
  public static AddOrEditInvoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static AddOrEditInvoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the view detached, without parent layout
    // parameters.
    return ViewDataBinding.<AddOrEditInvoiceActivityBinding>inflateInternal(inflater, R.layout.activity_add_or_edit_invoice, null, false, component);
  }

  public static AddOrEditInvoiceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static AddOrEditInvoiceActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated activity_add_or_edit_invoice layout; the result is cast
    // to this type.
    return (AddOrEditInvoiceActivityBinding)bind(component, view, R.layout.activity_add_or_edit_invoice);
  }
}
