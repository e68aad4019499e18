/*
 * Abstract data-binding class for activity_common_confirm_order. It holds three included
 * sub-layout bindings (discount, middle info, price) and one bindable flag, showDiscount. Every
 * inflate and bind factory resolves to this layout. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setShowDiscount and
 * applies the flag to the views.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ActivityCommonConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final LayoutConfirmOrderDiscountBinding includeConfirmOrderDiscount;

  @NonNull
  public final LayoutConfirmOrderMiddleBinding includeMiddleInfo;

  @NonNull
  public final LayoutConfirmOrderPriceBinding includePrice;

  /**
   * Defaults to false until setShowDiscount is called. It is read back through getShowDiscount and
   * written only by the subclass setter.
   */
  @Bindable
  protected boolean mShowDiscount;

  protected ActivityCommonConfirmOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutConfirmOrderDiscountBinding includeConfirmOrderDiscount,
      LayoutConfirmOrderMiddleBinding includeMiddleInfo,
      LayoutConfirmOrderPriceBinding includePrice) {
    // Each included binding is stored, then passed to setContainedBinding, which registers it as
    // contained by this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeConfirmOrderDiscount = includeConfirmOrderDiscount;
    setContainedBinding(this.includeConfirmOrderDiscount);
    this.includeMiddleInfo = includeMiddleInfo;
    setContainedBinding(this.includeMiddleInfo);
    this.includePrice = includePrice;
    setContainedBinding(this.includePrice);
  }

  public abstract void setShowDiscount(boolean showDiscount);

  public boolean getShowDiscount() {
    return mShowDiscount;
  }

  @NonNull
  public static ActivityCommonConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with an optional parent. attachToRoot decides whether the new view is added to that
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_common_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent overload: passes a null root and attachToRoot false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout as the other overloads, with no parent and no attachment.
    return ViewDataBinding.<ActivityCommonConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_common_confirm_order, null, false, component);
  }

  public static ActivityCommonConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonConfirmOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that already exists and casts the result. The view must come from
    // activity_common_confirm_order for the cast to match.
    return (ActivityCommonConfirmOrderBinding)bind(component, view, R.layout.activity_common_confirm_order);
  }
}
