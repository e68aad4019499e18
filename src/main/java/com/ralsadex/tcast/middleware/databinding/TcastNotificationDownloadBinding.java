/*
 * Gives typed access to the views of the download notification layout: a LinearLayout root holding
 * a title, an icon, a progress bar, a progress text and a close control. Both inflate overloads
 * build that layout and pass the root to bind. bind looks up each child by ID and throws an
 * exception naming the first one missing, so a caller gets either a fully filled binding or an
 * exception.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

public final class TcastNotificationDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView. bind assigns the generic findViewById result to this type, so a view of
   * another class under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView middlewareDownloadCloseIv;

  @NonNull
  public final ImageView middlewareDownloadIcon;

  @NonNull
  public final ProgressBar middlewareDownloadProgressBar;

  @NonNull
  public final TextView middlewareDownloadTitle;

  @NonNull
  public final TextView middlewareDownloadTvProgress;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private TcastNotificationDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView middlewareDownloadCloseIv, @NonNull ImageView middlewareDownloadIcon,
      @NonNull ProgressBar middlewareDownloadProgressBar, @NonNull TextView middlewareDownloadTitle,
      @NonNull TextView middlewareDownloadTvProgress) {
    this.rootView = rootView;
    this.middlewareDownloadCloseIv = middlewareDownloadCloseIv;
    this.middlewareDownloadIcon = middlewareDownloadIcon;
    this.middlewareDownloadProgressBar = middlewareDownloadProgressBar;
    this.middlewareDownloadTitle = middlewareDownloadTitle;
    this.middlewareDownloadTvProgress = middlewareDownloadTvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcastNotificationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcastNotificationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards. Passing parent still lets the
    // inflater build the root's layout params for that container. If attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.tcast_notification_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcastNotificationDownloadBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // id and missingId are set before each lookup, so a break out of this labeled block leaves
    // missingId naming the view that was not found.
    missingId: {
      id = R.id.middleware_download_close_iv;
      missingId = "middlewareDownloadCloseIv";
      TextView middlewareDownloadCloseIv = rootView.findViewById(id);
      if (middlewareDownloadCloseIv == null) {
        break missingId;
      }

      id = R.id.middleware_download_icon;
      missingId = "middlewareDownloadIcon";
      ImageView middlewareDownloadIcon = rootView.findViewById(id);
      if (middlewareDownloadIcon == null) {
        break missingId;
      }

      id = R.id.middleware_download_progressBar;
      missingId = "middlewareDownloadProgressBar";
      ProgressBar middlewareDownloadProgressBar = rootView.findViewById(id);
      if (middlewareDownloadProgressBar == null) {
        break missingId;
      }

      id = R.id.middleware_download_title;
      missingId = "middlewareDownloadTitle";
      TextView middlewareDownloadTitle = rootView.findViewById(id);
      if (middlewareDownloadTitle == null) {
        break missingId;
      }

      id = R.id.middleware_download_tv_progress;
      missingId = "middlewareDownloadTvProgress";
      TextView middlewareDownloadTvProgress = rootView.findViewById(id);
      if (middlewareDownloadTvProgress == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new TcastNotificationDownloadBinding((LinearLayout) rootView,
          middlewareDownloadCloseIv, middlewareDownloadIcon, middlewareDownloadProgressBar,
          middlewareDownloadTitle, middlewareDownloadTvProgress);
    }
    // Reached only by a break. If the progress bar lookup returned null, the message ends in
    // middlewareDownloadProgressBar and the later lookups never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
