package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.webview_activity: the load progress bar over the container that
 * WebViewActivity adds its web view to.
 */
public abstract class WebviewActivityBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar webviewLoading;

  @NonNull
  public final FrameLayout webviewContainer;

  protected WebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar webviewLoading,
      FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewLoading = webviewLoading;
    this.webviewContainer = webviewContainer;
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, null, false, component);
  }

  public static WebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebviewActivityBinding)bind(component, view, R.layout.webview_activity);
  }
}
