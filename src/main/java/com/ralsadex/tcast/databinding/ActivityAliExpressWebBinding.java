/*
 * View binding for a layout whose LinearLayout root holds a title bar and a WebView. inflate
 * inflates the layout unattached and adds the root to parent only when asked. bind looks up both
 * views by id and either returns a binding or throws when one is absent.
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

public final class ActivityAliExpressWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleItem title;

  @NonNull
  public final WebView wv;

  private ActivityAliExpressWebBinding(@NonNull LinearLayout rootView, @NonNull TitleItem title,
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
  public static ActivityAliExpressWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliExpressWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, not parent, which bind needs. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_ali_express_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliExpressWebBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    String missingId;
    // Reaching the return means every view was found; each break skips to the throw, with
    // missingId naming the absent field.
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
      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ActivityAliExpressWebBinding((LinearLayout) rootView, title, wv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
