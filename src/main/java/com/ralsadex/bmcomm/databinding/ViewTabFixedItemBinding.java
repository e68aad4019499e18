package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.view_tab_fixed_item: one cell of TabFixedCardView (title, badge
 * subtitle, red point, trailing divider).
 */
public abstract class ViewTabFixedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View redPoint;

  @NonNull
  public final View divider;

  protected ViewTabFixedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView subtitle,
      View redPoint,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.redPoint = redPoint;
    this.divider = divider;
  }

  @NonNull
  public static ViewTabFixedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabFixedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTabFixedItemBinding>inflateInternal(inflater, R.layout.view_tab_fixed_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTabFixedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTabFixedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewTabFixedItemBinding>inflateInternal(inflater, R.layout.view_tab_fixed_item, null, false, component);
  }

  public static ViewTabFixedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTabFixedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewTabFixedItemBinding)bind(component, view, R.layout.view_tab_fixed_item);
  }
}
