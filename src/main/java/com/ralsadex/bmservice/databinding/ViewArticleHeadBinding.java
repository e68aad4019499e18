/*
 * Base binding for the article head layout. It holds the three TextViews found in that layout
 * (title, time and views) and offers static factories that inflate the layout or bind a view
 * already inflated from it. Unless a component is given, the factories use the default binding
 * component. It declares no bindable variables, so it only exposes views.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ViewArticleHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView views;

  protected ViewArticleHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView time, TextView title, TextView views) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
    this.title = title;
    this.views = views;
  }

  @NonNull
  public static ViewArticleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component delegate to their component-taking form with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewArticleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewArticleHeadBinding>inflateInternal(inflater, R.layout.view_article_head, root, attachToRoot, component);
  }

  @NonNull
  public static ViewArticleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewArticleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, and the caller adds getRoot() to a
    // hierarchy.
    return ViewDataBinding.<ViewArticleHeadBinding>inflateInternal(inflater, R.layout.view_article_head, null, false, component);
  }

  public static ViewArticleHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewArticleHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a view_article_head layout.
    return (ViewArticleHeadBinding)bind(component, view, R.layout.view_article_head);
  }
}
