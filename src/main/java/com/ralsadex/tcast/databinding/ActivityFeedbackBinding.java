/*
 * Gives typed access to the activity_feedback layout: a ConstraintLayout root holding a progress
 * bar, a TitleItem and a WebView. inflate creates the tree, and bind resolves the three views by
 * id in order, throwing on the first one that is missing.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar feedbackProgress;

  @NonNull
  public final TitleItem feedbackTitle;

  @NonNull
  public final WebView feedbackWebView;

  private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar feedbackProgress, @NonNull TitleItem feedbackTitle,
      @NonNull WebView feedbackWebView) {
    this.rootView = rootView;
    this.feedbackProgress = feedbackProgress;
    this.feedbackTitle = feedbackTitle;
    this.feedbackWebView = feedbackWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Reports the first required view that is not found.
    int id;
    String missingName;
    // missingName is updated before each search, so leaving the block early reports the view that
    // was just looked up; views after it are not checked.
    missingId: {
      id = R.id.feedback_progress;
      missingName = "feedbackProgress";
      ProgressBar feedbackProgress = rootView.findViewById(id);
      if (feedbackProgress == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      missingName = "feedbackTitle";
      TitleItem feedbackTitle = rootView.findViewById(id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.feedback_webView;
      missingName = "feedbackWebView";
      WebView feedbackWebView = rootView.findViewById(id);
      if (feedbackWebView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView must be the layout's
      // ConstraintLayout root, or the cast throws ClassCastException.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, feedbackProgress,
          feedbackTitle, feedbackWebView);
    }
    // For example, if the WebView id is absent, the message ends with "feedbackWebView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
