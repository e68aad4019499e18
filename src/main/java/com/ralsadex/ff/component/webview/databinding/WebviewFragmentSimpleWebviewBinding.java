package com.ralsadex.ff.component.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ixralor.main.R;

/**
 * A view binding class for the layout R.layout.webview_fragment_simple_webview: SimpleWebViewFragment
 * puts its web view into container.
 */
public final class WebviewFragmentSimpleWebviewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  private WebviewFragmentSimpleWebviewBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WebviewFragmentSimpleWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebviewFragmentSimpleWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_fragment_simple_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebviewFragmentSimpleWebviewBinding bind(View rootView) {
    FrameLayout container = (FrameLayout) rootView;
    return new WebviewFragmentSimpleWebviewBinding(container, container);
  }
}
