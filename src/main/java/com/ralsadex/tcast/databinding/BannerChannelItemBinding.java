/*
 * Inflates the banner_channel_item layout, with a RelativeLayout as the root, and binds a
 * RoundCornerImageView and a TextView from it. Each inflate overload ends in bind. bind finds the
 * image first and then the title, and throws NullPointerException naming the first field whose
 * view is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundCornerImageView;

public final class BannerChannelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView channelBannerImage;

  @NonNull
  public final TextView channelBannerTitle;

  private BannerChannelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView channelBannerImage, @NonNull TextView channelBannerTitle) {
    this.rootView = rootView;
    this.channelBannerImage = channelBannerImage;
    this.channelBannerTitle = channelBannerTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the RelativeLayout root. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.banner_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerChannelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the exception can report the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.channel_banner_image;
      missingName = "channelBannerImage";
      // findViewById is generic, so the result is cast to RoundCornerImageView. A view with this
      // ID but of another type throws ClassCastException here.
      RoundCornerImageView channelBannerImage = rootView.findViewById(id);
      if (channelBannerImage == null) {
        break missingId;
      }

      id = R.id.channel_banner_title;
      missingName = "channelBannerTitle";
      TextView channelBannerTitle = rootView.findViewById(id);
      if (channelBannerTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new BannerChannelItemBinding((RelativeLayout) rootView, channelBannerImage,
          channelBannerTitle);
    }
    // If both children are absent, only channelBannerImage is named, because its lookup runs
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
