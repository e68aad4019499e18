/*
 * Wraps the inflated resource-detail layout, whose root must be a FrameLayout, and exposes its 16
 * required child views as final fields. inflate builds the view tree and hands it to bind. bind
 * looks up each child by ID in a fixed order and stops at the first missing one by throwing
 * NullPointerException with that view's name. Only bind calls the private constructor, so every
 * instance holds non-null views.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.ads.NativeAdLayout;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralsadex.tcast.R;

public final class ActivityTchannelResourceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adsLayout;

  @NonNull
  public final ImageView adsMaskImg;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final LinearLayout rdCastToTv;

  @NonNull
  public final CheckBox rdFavorCheckbox;

  @NonNull
  public final ImageView rdImgBack;

  @NonNull
  public final ImageView rdImgBg;

  @NonNull
  public final ScrollView rdLayout;

  @NonNull
  public final ImageView rdResourceImg;

  @NonNull
  public final TextView rdTitle;

  @NonNull
  public final RelativeLayout rdToolbar;

  @NonNull
  public final TextView rdYear;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityTchannelResourceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adsLayout, @NonNull ImageView adsMaskImg,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull FrameLayout fl,
      @NonNull NativeAdLayout nativeBannerAdContainer, @NonNull LinearLayout rdCastToTv,
      @NonNull CheckBox rdFavorCheckbox, @NonNull ImageView rdImgBack, @NonNull ImageView rdImgBg,
      @NonNull ScrollView rdLayout, @NonNull ImageView rdResourceImg, @NonNull TextView rdTitle,
      @NonNull RelativeLayout rdToolbar, @NonNull TextView rdYear) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.adsMaskImg = adsMaskImg;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.fl = fl;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.rdCastToTv = rdCastToTv;
    this.rdFavorCheckbox = rdFavorCheckbox;
    this.rdImgBack = rdImgBack;
    this.rdImgBg = rdImgBg;
    this.rdLayout = rdLayout;
    this.rdResourceImg = rdResourceImg;
    this.rdTitle = rdTitle;
    this.rdToolbar = rdToolbar;
    this.rdYear = rdYear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTchannelResourceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTchannelResourceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout parameters. Attaching is done explicitly
    // below, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_tchannel_resource_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTchannelResourceDetailBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, but only missingName reaches the exception message.
    int id;
    String missingName;
    // Any failed lookup breaks out of this labeled block straight to the throw. Only a run with
    // all 16 views found reaches the return.
    missingId: {
      id = R.id.ads_layout;
      // findViewById searches the root and all its descendants. A view of the right ID but a
      // different class would fail the assignment with ClassCastException.
      FrameLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        missingName = "adsLayout";
        break missingId;
      }

      id = R.id.ads_mask_img;
      ImageView adsMaskImg = rootView.findViewById(id);
      if (adsMaskImg == null) {
        missingName = "adsMaskImg";
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageButton expandCollapse = rootView.findViewById(id);
      if (expandCollapse == null) {
        missingName = "expandCollapse";
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = rootView.findViewById(id);
      if (expandTextView == null) {
        missingName = "expandTextView";
        break missingId;
      }

      // This lookup is made from the root, so a view with this ID is found wherever it sits,
      // including inside expandTextView.
      id = R.id.expandable_text;
      TextView expandableText = rootView.findViewById(id);
      if (expandableText == null) {
        missingName = "expandableText";
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        missingName = "fl";
        break missingId;
      }

      id = R.id.native_banner_ad_container;
      NativeAdLayout nativeBannerAdContainer = rootView.findViewById(id);
      if (nativeBannerAdContainer == null) {
        missingName = "nativeBannerAdContainer";
        break missingId;
      }

      id = R.id.rd_cast_to_tv;
      LinearLayout rdCastToTv = rootView.findViewById(id);
      if (rdCastToTv == null) {
        missingName = "rdCastToTv";
        break missingId;
      }

      id = R.id.rd_favor_checkbox;
      CheckBox rdFavorCheckbox = rootView.findViewById(id);
      if (rdFavorCheckbox == null) {
        missingName = "rdFavorCheckbox";
        break missingId;
      }

      id = R.id.rd_img_back;
      ImageView rdImgBack = rootView.findViewById(id);
      if (rdImgBack == null) {
        missingName = "rdImgBack";
        break missingId;
      }

      id = R.id.rd_img_bg;
      ImageView rdImgBg = rootView.findViewById(id);
      if (rdImgBg == null) {
        missingName = "rdImgBg";
        break missingId;
      }

      id = R.id.rd_layout;
      ScrollView rdLayout = rootView.findViewById(id);
      if (rdLayout == null) {
        missingName = "rdLayout";
        break missingId;
      }

      id = R.id.rd_resource_img;
      ImageView rdResourceImg = rootView.findViewById(id);
      if (rdResourceImg == null) {
        missingName = "rdResourceImg";
        break missingId;
      }

      id = R.id.rd_title;
      TextView rdTitle = rootView.findViewById(id);
      if (rdTitle == null) {
        missingName = "rdTitle";
        break missingId;
      }

      id = R.id.rd_toolbar;
      RelativeLayout rdToolbar = rootView.findViewById(id);
      if (rdToolbar == null) {
        missingName = "rdToolbar";
        break missingId;
      }

      id = R.id.rd_year;
      TextView rdYear = rootView.findViewById(id);
      if (rdYear == null) {
        missingName = "rdYear";
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityTchannelResourceDetailBinding((FrameLayout) rootView, adsLayout,
          adsMaskImg, expandCollapse, expandTextView, expandableText, fl, nativeBannerAdContainer,
          rdCastToTv, rdFavorCheckbox, rdImgBack, rdImgBg, rdLayout, rdResourceImg, rdTitle,
          rdToolbar, rdYear);
    }
    // Reached only through a break. The message names the field, for example "Missing required
    // view with ID: rdYear".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
