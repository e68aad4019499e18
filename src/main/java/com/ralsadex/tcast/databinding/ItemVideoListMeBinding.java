/*
 * Holds the views of the item_video_list_me layout: a RoundCornerImageView, a second image view
 * held as logoImg, and a title TextView under a LinearLayout root. The inflate overloads inflate
 * without attaching, add the root to the parent only on request, and pass it to bind. bind
 * resolves image, logoImg and title in that order and throws on the first missing one, so a
 * returned holder never has a null field.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;
import com.ralsadex.tcast.view.RoundCornerImageView;

public final class ItemVideoListMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final BuglyLogImageView logoImg;

  @NonNull
  public final TextView title;

  private ItemVideoListMeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView image, @NonNull BuglyLogImageView logoImg,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.logoImg = logoImg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoListMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and lacks a container for its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoListMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation, not during it, keeps the returned root the item view; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_video_list_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoListMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      RoundCornerImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        missingId = "image";
        break missingId;
      }
      // Reached only when image was found, so a missing logo is reported only if image is present.
      BuglyLogImageView logoImg = rootView.findViewById(R.id.logo_img);
      if (logoImg == null) {
        missingId = "logoImg";
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new ItemVideoListMeBinding((LinearLayout) rootView, image, logoImg, title);
    }
    // For example, a root lacking both R.id.image and R.id.title reports "image", the first gap
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
