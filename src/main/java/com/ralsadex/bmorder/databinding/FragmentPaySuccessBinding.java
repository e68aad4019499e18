/*
 * Declares the typed view handle for R.layout.fragment_pay_success. It exposes a
 * SmartRefreshLayout, a NestedRecScrollView and two TextViews, plus a bindable
 * PaySuccessFragment.EventHandler kept in mHandler. A subclass supplies the views to the protected
 * constructor and implements setHandler, the only way mHandler changes here, and getHandler reads
 * it back. Instances come from the inflate overloads or from bind on an existing root, with the
 * short overloads filling in DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsadex.bmcomm.ui.view.NestedRecScrollView;
import com.ralsadex.bmorder.ui.fragment.PaySuccessFragment;
import com.ralsadex.libaarwrapper.R;

public abstract class FragmentPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedRecScrollView scrollView;

  @NonNull
  public final TextView tvGoHome;

  @NonNull
  public final TextView tvLookOrder;

  @Bindable
  protected PaySuccessFragment.EventHandler mHandler;

  /**
   * tvGoHome and tvLookOrder share a type, so only argument position matches them to their fields.
   */
  protected FragmentPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, NestedRecScrollView scrollView, TextView tvGoHome,
      TextView tvLookOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvGoHome = tvGoHome;
    this.tvLookOrder = tvLookOrder;
  }

  /**
   * Implementations decide how the handler reaches the views, and the annotation permits a null
   * handler.
   */
  public abstract void setHandler(@Nullable PaySuccessFragment.EventHandler handler);

  /**
   * Returns the last handler set, or null if none has been set.
   */
  @Nullable
  public PaySuccessFragment.EventHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaySuccessBinding>inflateInternal(inflater, R.layout.fragment_pay_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached until the caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPaySuccessBinding>inflateInternal(inflater, R.layout.fragment_pay_success, null, false, component);
  }

  /**
   * Returns the binding already associated with the view if one exists; otherwise a new one is
   * created for the fragment_pay_success layout.
   */
  @NonNull
  public static FragmentPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaySuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaySuccessBinding)bind(component, view, R.layout.fragment_pay_success);
  }
}
