/*
 * Binds the activity_question_fb_qrcode layout, whose RelativeLayout root holds a loading
 * container, a progress bar, a title bar and a ZXing scanner view. Both inflate overloads end in
 * bind. bind resolves the four children by id, in field order, and returns a holder only when
 * every one is present. Otherwise it throws, so a caller never receives a binding with a null
 * child field.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ralsadex.ff.component.qrcode.zxing.ZXingView;
import com.ralsadex.tcast.middleware.R;
import com.ralsadex.tcast.middleware.ui.view.CommonTitleBar;

/**
 * A view binding class for the layout R.layout.activity_question_fb_qrcode.
 */
public final class ActivityQuestionFbQrcodeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout loadingLayout;

  public final ProgressBar progressBar;

  public final CommonTitleBar titleBar;

  public final ZXingView zxingView;

  private ActivityQuestionFbQrcodeBinding(RelativeLayout rootView, LinearLayout loadingLayout,
      ProgressBar progressBar, CommonTitleBar titleBar, ZXingView zxingView) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.zxingView = zxingView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityQuestionFbQrcodeBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  public static ActivityQuestionFbQrcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, so bind sees the layout's own
    // root. Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_question_fb_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQuestionFbQrcodeBinding bind(View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "loadingLayout";
      LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "titleBar";
      CommonTitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "zxingView";
      ZXingView zxingView = rootView.findViewById(R.id.zxing_view);
      if (zxingView == null) {
        break missingId;
      }

      // Succeeds only if all four lookups returned views; the root must also really be a
      // RelativeLayout, or the cast throws.
      return new ActivityQuestionFbQrcodeBinding((RelativeLayout) rootView, loadingLayout,
          progressBar, titleBar, zxingView);
    }
    // The message carries the field name, not the resource id. A missing loading_layout reports
    // "loadingLayout" and stops there, so later views are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
