/*
 * Holds direct references to the image, RoundLinearLayout container and title of the one-type
 * resource item layout, on top of the ViewDataBinding machinery. It is abstract, so every instance
 * comes from ViewDataBinding.inflateInternal or from the inherited bind, both keyed by this
 * layout's resource ID. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated overloads that take one.
 * Attaching to a parent is handled inside inflateInternal, not by an explicit addView.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundLinearLayout;

public abstract class OneTypeItemResourceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView typeResImg;

  @NonNull
  public final RoundLinearLayout typeResLayout;

  @NonNull
  public final TextView typeResTitle;

  /**
   * Passes the binding component, root view and local field count to ViewDataBinding, then stores
   * the three child views.
   */
  protected OneTypeItemResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView typeResImg, RoundLinearLayout typeResLayout, TextView typeResTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeResImg = typeResImg;
    this.typeResLayout = typeResLayout;
    this.typeResTitle = typeResTitle;
  }

  /**
   * Uses the default binding component and forwards root and attachToRoot unchanged to the
   * four-argument overload.
   */
  @NonNull
  public static OneTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates one_type_item_resource through ViewDataBinding, which attaches the result to root
    // when attachToRoot is true and returns the binding typed to this class.
    return ViewDataBinding.<OneTypeItemResourceBinding>inflateInternal(inflater, R.layout.one_type_item_resource, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, using the default component.
   */
  @NonNull
  public static OneTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneTypeItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach mean the result is not added to any view group.
    return ViewDataBinding.<OneTypeItemResourceBinding>inflateInternal(inflater, R.layout.one_type_item_resource, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component and returns the result of the
   * two-argument overload.
   */
  public static OneTypeItemResourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneTypeItemResourceBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's bind with this layout's ID and casts the result to this class.
    return (OneTypeItemResourceBinding)bind(component, view, R.layout.one_type_item_resource);
  }
}
