/*
 * View binding for a layout with a LinearLayout root containing a title bar and a WebView. inflate
 * creates the layout unattached, adds it to parent only if asked, and passes it to bind. bind
 * finds both views by id and throws if either cannot be found.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityCommonWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleItem title;

  @NonNull
  public final WebView wv;

  private ActivityCommonWebViewBinding(@NonNull LinearLayout rootView, @NonNull TitleItem title,
      @NonNull WebView wv) {
    this.rootView = rootView;
    this.title = title;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, which fails on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    String missingId;
    // Falling out of this block with a break leads to the exception; the return inside runs only
    // when title and wv were both found.
    missingId: {
      TitleItem title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      WebView wv = rootView.findViewById(R.id.wv);
      if (wv == null) {
        missingId = "wv";
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityCommonWebViewBinding((LinearLayout) rootView, title, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
