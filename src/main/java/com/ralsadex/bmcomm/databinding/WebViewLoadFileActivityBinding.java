package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.activity_web_view_load_file. No code reads its views and it has no
 * variables, so only the root is bound.
 */
public abstract class WebViewLoadFileActivityBinding extends ViewDataBinding {
  protected WebViewLoadFileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WebViewLoadFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewLoadFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebViewLoadFileActivityBinding>inflateInternal(inflater, R.layout.activity_web_view_load_file, root, attachToRoot, component);
  }

  @NonNull
  public static WebViewLoadFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebViewLoadFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebViewLoadFileActivityBinding>inflateInternal(inflater, R.layout.activity_web_view_load_file, null, false, component);
  }

  public static WebViewLoadFileActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebViewLoadFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebViewLoadFileActivityBinding)bind(component, view, R.layout.activity_web_view_load_file);
  }
}
