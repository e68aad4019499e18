/*
 * Typed holder for the prodetail_installment_dialog layout. It holds a MaxHeightLinearLayout
 * container, a RecyclerView, a plain error view, and two included layouts exposed as their own
 * bindings: a ProdetailDialogHeaderInfoBinding and a ProdetailDialogOperateInfoBinding, whose
 * operate views are reachable through installmentOperateInclude. The constructor registers both
 * included bindings as contained bindings, so their binding passes are scheduled through this
 * binding. Static inflate and bind methods create or wrap the tree, with the component-less
 * overloads delegating to the deprecated ones via DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmprodetail.ui.dialog.installment.MaxHeightLinearLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailInstallmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final View errorInclude;

  @NonNull
  public final ProdetailDialogHeaderInfoBinding installmentIntroInclude;

  @NonNull
  public final ProdetailDialogOperateInfoBinding installmentOperateInclude;

  @NonNull
  public final MaxHeightLinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerview;

  protected ProdetailInstallmentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View errorInclude,
      ProdetailDialogHeaderInfoBinding installmentIntroInclude,
      ProdetailDialogOperateInfoBinding installmentOperateInclude, MaxHeightLinearLayout llContainer,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorInclude = errorInclude;
    this.installmentIntroInclude = installmentIntroInclude;
    // Links the header binding to this one, so its pending bindings run as part of this binding's
    // pass rather than on their own schedule. It must follow the field assignment because it acts
    // on the field's value.
    setContainedBinding(this.installmentIntroInclude);
    this.installmentOperateInclude = installmentOperateInclude;
    // Same linking for the operate binding, so its four operate views are refreshed together with
    // the outer dialog.
    setContainedBinding(this.installmentOperateInclude);
    this.llContainer = llContainer;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static ProdetailInstallmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailInstallmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also inflates the two included layouts, so the contained bindings
    // exist once this returns.
    return ViewDataBinding.<ProdetailInstallmentDialogBinding>inflateInternal(inflater, R.layout.prodetail_installment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailInstallmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailInstallmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProdetailInstallmentDialogBinding>inflateInternal(inflater, R.layout.prodetail_installment_dialog, null, false, component);
  }

  public static ProdetailInstallmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailInstallmentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated installment dialog layout, because the lookup is keyed
    // by that layout id.
    return (ProdetailInstallmentDialogBinding)bind(component, view, R.layout.prodetail_installment_dialog);
  }
}
