/*
 * Gives typed handles to the seven views of an ad layout under a FrameLayout root: a button, a
 * media FrameLayout, two images, a logo RelativeLayout and two texts. Creation always runs through
 * inflate, then bind, then the private constructor. bind throws rather than return an object with
 * any view absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class PangleNativeAdUnifiedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button castBtnCreativeBtn;

  @NonNull
  public final FrameLayout castFlAdMedia;

  @NonNull
  public final ImageView castIvAdAppIcon;

  @NonNull
  public final ImageView castIvAdImage;

  @NonNull
  public final RelativeLayout castRlAdLogo;

  @NonNull
  public final TextView castTvAdDesc;

  @NonNull
  public final TextView castTvAdTitle;

  private PangleNativeAdUnifiedBinding(@NonNull FrameLayout rootView,
      @NonNull Button castBtnCreativeBtn, @NonNull FrameLayout castFlAdMedia,
      @NonNull ImageView castIvAdAppIcon, @NonNull ImageView castIvAdImage,
      @NonNull RelativeLayout castRlAdLogo, @NonNull TextView castTvAdDesc,
      @NonNull TextView castTvAdTitle) {
    this.rootView = rootView;
    this.castBtnCreativeBtn = castBtnCreativeBtn;
    this.castFlAdMedia = castFlAdMedia;
    this.castIvAdAppIcon = castIvAdAppIcon;
    this.castIvAdImage = castIvAdImage;
    this.castRlAdLogo = castRlAdLogo;
    this.castTvAdDesc = castTvAdDesc;
    this.castTvAdTitle = castTvAdTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PangleNativeAdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation resolves no parent layout parameters, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PangleNativeAdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the ad root itself. An
    // attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pangle_native_ad_unified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PangleNativeAdUnifiedBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in a fixed order, from the button first to the title last. missingId is
    // reassigned before each lookup, so the break reports only the first absent view.
    missingView: {
      missingId = "castBtnCreativeBtn";
      // The reported name is the Java field name, for example castBtnCreativeBtn, not the resource
      // id cast_btn_creative_btn.
      Button castBtnCreativeBtn = rootView.findViewById(R.id.cast_btn_creative_btn);
      if (castBtnCreativeBtn == null) {
        break missingView;
      }

      missingId = "castFlAdMedia";
      FrameLayout castFlAdMedia = rootView.findViewById(R.id.cast_fl_ad_media);
      if (castFlAdMedia == null) {
        break missingView;
      }

      missingId = "castIvAdAppIcon";
      ImageView castIvAdAppIcon = rootView.findViewById(R.id.cast_iv_ad_app_icon);
      if (castIvAdAppIcon == null) {
        break missingView;
      }

      missingId = "castIvAdImage";
      ImageView castIvAdImage = rootView.findViewById(R.id.cast_iv_ad_image);
      if (castIvAdImage == null) {
        break missingView;
      }

      missingId = "castRlAdLogo";
      RelativeLayout castRlAdLogo = rootView.findViewById(R.id.cast_rl_ad_logo);
      if (castRlAdLogo == null) {
        break missingView;
      }

      missingId = "castTvAdDesc";
      TextView castTvAdDesc = rootView.findViewById(R.id.cast_tv_ad_desc);
      if (castTvAdDesc == null) {
        break missingView;
      }

      missingId = "castTvAdTitle";
      TextView castTvAdTitle = rootView.findViewById(R.id.cast_tv_ad_title);
      if (castTvAdTitle == null) {
        break missingView;
      }

      // Reached only when all seven lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new PangleNativeAdUnifiedBinding((FrameLayout) rootView, castBtnCreativeBtn,
          castFlAdMedia, castIvAdAppIcon, castIvAdImage, castRlAdLogo, castTvAdDesc,
          castTvAdTitle);
    }
    // For example, if the button, media frame and app icon exist but the main image does not, the
    // message ends with castIvAdImage, and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
