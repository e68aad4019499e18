/*
 * Typed holder for the prodetail_gift_spec_value_view layout, which binds one String variable,
 * value, to a single TextView. mValue is marked @Bindable and kept here so getValue can read it.
 * setValue is left to the subclass, which records the change and schedules the text update.
 * Instances come from the inflate overloads or from bind on an existing tree, and the
 * component-less overloads delegate to the deprecated ones through
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailGiftSpecValueViewBinding extends ViewDataBinding {
  /**
   * Null until setValue is first called, and read by the subclass on each binding pass.
   */
  @Bindable
  protected String mValue;

  @NonNull
  public final TextView tvValue;

  protected ProdetailGiftSpecValueViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvValue = tvValue;
  }

  /**
   * Implementations store the value and request a rebind. The TextView changes only on the next
   * binding pass, not inside this call.
   */
  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  @NonNull
  public static ProdetailGiftSpecValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailGiftSpecValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailGiftSpecValueViewBinding>inflateInternal(inflater, R.layout.prodetail_gift_spec_value_view, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailGiftSpecValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailGiftSpecValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProdetailGiftSpecValueViewBinding>inflateInternal(inflater, R.layout.prodetail_gift_spec_value_view, null, false, component);
  }

  public static ProdetailGiftSpecValueViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailGiftSpecValueViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ProdetailGiftSpecValueViewBinding)bind(component, view, R.layout.prodetail_gift_spec_value_view);
  }
}
