/*
 * Declares the typed view handle for the R.layout.dialog_invoice_info invoice dialog. It exposes
 * one ConstraintLayout, one ImageView, eleven RelativeLayout rows, thirteen TextViews and a
 * divider View, plus a bindable OrderDetailBean.ArdernaryInvoiceBean kept in mBean. A concrete
 * subclass passes the views to the protected constructor and implements setBean, which is the only
 * way mBean changes in this class. Callers get an instance from the inflate overloads, which
 * inflate the layout, or from bind, which wraps an already inflated root. The short overloads fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants that take an
 * explicit component.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;
import com.ralsadex.libaarwrapper.R;

public abstract class DialogInvoiceInfoBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, so a binding refers to the
   * same view instances for its whole lifetime; there are 27 of them, which with the root makes
   * the 28 slots the subclass maps.
   */
  @NonNull
  public final ConstraintLayout clInvoiceCompany;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlBankAccount;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlCompanyContent;

  @NonNull
  public final RelativeLayout rlCompanyName;

  @NonNull
  public final RelativeLayout rlIdentificationCode;

  @NonNull
  public final RelativeLayout rlInvoiceContent;

  @NonNull
  public final RelativeLayout rlInvoiceStyle;

  @NonNull
  public final RelativeLayout rlInvoiceTitle;

  @NonNull
  public final RelativeLayout rlOpenAccountBank;

  @NonNull
  public final RelativeLayout rlRegisteredAddress;

  @NonNull
  public final RelativeLayout rlRegisteredTelephone;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvCheckInvoice;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCompanyContent;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvIdentificationCode;

  @NonNull
  public final TextView tvInvoiceContent;

  @NonNull
  public final TextView tvInvoiceStyle;

  @NonNull
  public final TextView tvInvoiceTitle;

  @NonNull
  public final TextView tvOpenAccountBank;

  @NonNull
  public final TextView tvRegisteredAddress;

  @NonNull
  public final TextView tvRegisteredTelephone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @Bindable
  protected OrderDetailBean.ArdernaryInvoiceBean mBean;

  /**
   * Views are assigned purely by position. Passing two RelativeLayout or two TextView arguments
   * out of order would still compile, but it would wire each field to the wrong view.
   */
  protected DialogInvoiceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clInvoiceCompany, ImageView ivCancel, RelativeLayout rlBankAccount,
      RelativeLayout rlCode, RelativeLayout rlCompanyContent, RelativeLayout rlCompanyName,
      RelativeLayout rlIdentificationCode, RelativeLayout rlInvoiceContent,
      RelativeLayout rlInvoiceStyle, RelativeLayout rlInvoiceTitle, RelativeLayout rlOpenAccountBank,
      RelativeLayout rlRegisteredAddress, RelativeLayout rlRegisteredTelephone,
      TextView tvBankAccount, TextView tvCheckInvoice, TextView tvCode, TextView tvCompanyContent,
      TextView tvCompanyName, TextView tvIdentificationCode, TextView tvInvoiceContent,
      TextView tvInvoiceStyle, TextView tvInvoiceTitle, TextView tvOpenAccountBank,
      TextView tvRegisteredAddress, TextView tvRegisteredTelephone, TextView tvTitle, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInvoiceCompany = clInvoiceCompany;
    this.ivCancel = ivCancel;
    this.rlBankAccount = rlBankAccount;
    this.rlCode = rlCode;
    this.rlCompanyContent = rlCompanyContent;
    this.rlCompanyName = rlCompanyName;
    this.rlIdentificationCode = rlIdentificationCode;
    this.rlInvoiceContent = rlInvoiceContent;
    this.rlInvoiceStyle = rlInvoiceStyle;
    this.rlInvoiceTitle = rlInvoiceTitle;
    this.rlOpenAccountBank = rlOpenAccountBank;
    this.rlRegisteredAddress = rlRegisteredAddress;
    this.rlRegisteredTelephone = rlRegisteredTelephone;
    this.tvBankAccount = tvBankAccount;
    this.tvCheckInvoice = tvCheckInvoice;
    this.tvCode = tvCode;
    this.tvCompanyContent = tvCompanyContent;
    this.tvCompanyName = tvCompanyName;
    this.tvIdentificationCode = tvIdentificationCode;
    this.tvInvoiceContent = tvInvoiceContent;
    this.tvInvoiceStyle = tvInvoiceStyle;
    this.tvInvoiceTitle = tvInvoiceTitle;
    this.tvOpenAccountBank = tvOpenAccountBank;
    this.tvRegisteredAddress = tvRegisteredAddress;
    this.tvRegisteredTelephone = tvRegisteredTelephone;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  /**
   * Left to the subclass, which owns the dirty tracking that decides when the views are refreshed;
   * the annotation allows null.
   */
  public abstract void setBean(@Nullable OrderDetailBean.ArdernaryInvoiceBean bean);

  /**
   * Returns the last bean handed to setBean, or null if none has been set.
   */
  @Nullable
  public OrderDetailBean.ArdernaryInvoiceBean getBean() {
    return mBean;
  }

  /**
   * Convenience overload that supplies the process-wide default binding component.
   */
  @NonNull
  public static DialogInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates dialog_invoice_info with root as the parent. When attachToRoot is true the inflated
   * tree is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static DialogInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInvoiceInfoBinding>inflateInternal(inflater, R.layout.dialog_invoice_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached until the
   * caller adds it to a container.
   */
  @NonNull
  public static DialogInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInvoiceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogInvoiceInfoBinding>inflateInternal(inflater, R.layout.dialog_invoice_info, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_invoice_info, using the default component.
   */
  @NonNull
  public static DialogInvoiceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil returns the binding already attached to the view if there is one, and the cast
   * assumes that binding belongs to this layout.
   */
  @NonNull
  @Deprecated
  public static DialogInvoiceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInvoiceInfoBinding)bind(component, view, R.layout.dialog_invoice_info);
  }
}
