/*
 * Exposes the three id views of the integral exchange failure layout, an image, a message text and
 * a bottom text, along with the static inflate and bind entry points for
 * activity_integral_exchange_failure. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated forms, which call the shared ViewDataBinding helpers. The
 * concrete subclass fills the fields through the protected constructor.
 */
package com.ralsadex.bmintegralorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unused")
public abstract class ActivityIntegralExchangeFailureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvMsg;

  /**
   * The argument order is image, bottom text, then message, and the subclass passes slots 1, 3 and
   * 2 to match, so the order here and there must change together.
   */
  protected ActivityIntegralExchangeFailureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage, TextView tvBottom, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvBottom = tvBottom;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static ActivityIntegralExchangeFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralExchangeFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntegralExchangeFailureBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_failure, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntegralExchangeFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIntegralExchangeFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the tree detached, with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityIntegralExchangeFailureBinding>inflateInternal(inflater, R.layout.activity_integral_exchange_failure, null, false, component);
  }

  public static ActivityIntegralExchangeFailureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntegralExchangeFailureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view inflated from this layout; the cast relies on the layout id
    // matching.
    return (ActivityIntegralExchangeFailureBinding)bind(component, view, R.layout.activity_integral_exchange_failure);
  }
}
