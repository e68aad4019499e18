/*
 * Abstract data-binding class for the view_account_cancel5 layout: it keeps one final reference
 * per view with an id and offers static factories that either inflate the layout or attach to an
 * already inflated view. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The concrete ViewAccountCancel5BindingImpl supplies the view
 * references through the protected constructor.
 */
package com.ralsadex.bminvoice.databinding;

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

/**
 * Binding for layout view_account_cancel5, whose id comes from the com.ralsadex.libaarwrapper R class
 * rather than this package. Each field holds one view of that layout that has an id.
 */
public abstract class ViewAccountCancel5Binding extends ViewDataBinding {
  @NonNull
  public final TextView btnCenter;

  @NonNull
  public final ImageView ivTopTip;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubTitleValue;

  @NonNull
  public final TextView tvTipContent1;

  @NonNull
  public final TextView tvTipContent2;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Stores each view exactly as passed, so the caller must give the views in this parameter order,
   * which differs from their layout slot order; _localFieldCount is the number of observable
   * fields the binding tracks.
   */
  protected ViewAccountCancel5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCenter, ImageView ivTopTip, TextView tvCount, TextView tvSubTitle,
      TextView tvSubTitleValue, TextView tvTipContent1, TextView tvTipContent2,
      TextView tvTipTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCenter = btnCenter;
    this.ivTopTip = ivTopTip;
    this.tvCount = tvCount;
    this.tvSubTitle = tvSubTitle;
    this.tvSubTitleValue = tvSubTitleValue;
    this.tvTipContent1 = tvTipContent1;
    this.tvTipContent2 = tvTipContent2;
    this.tvTipTitle = tvTipTitle;
  }

  /**
   * Following LayoutInflater rules, root may be null; the inflated tree is added to root only when
   * root is given and attachToRoot is true.
   */
  @NonNull
  public static ViewAccountCancel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountCancel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountCancel5Binding>inflateInternal(inflater, R.layout.view_account_cancel5, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccountCancel5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAccountCancel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ViewAccountCancel5Binding>inflateInternal(inflater, R.layout.view_account_cancel5, null, false, component);
  }

  public static ViewAccountCancel5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountCancel5Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from view_account_cancel5; the cast narrows the generic
    // binding result to this type.
    return (ViewAccountCancel5Binding)bind(component, view, R.layout.view_account_cancel5);
  }
}
