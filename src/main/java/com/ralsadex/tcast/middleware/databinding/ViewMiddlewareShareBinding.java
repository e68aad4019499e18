/*
 * Binds the share panel layout, whose RelativeLayout root holds a close image and four
 * LinearLayout share targets. The inflate overloads create the tree and hand it to bind. bind
 * resolves all five children in a fixed order and throws on the first one it cannot find, naming
 * it in the message.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

public final class ViewMiddlewareShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareClose;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSina;

  @NonNull
  public final LinearLayout shareWeixin;

  @NonNull
  public final LinearLayout shareWeixinCircle;

  private ViewMiddlewareShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareClose, @NonNull LinearLayout shareQq, @NonNull LinearLayout shareSina,
      @NonNull LinearLayout shareWeixin, @NonNull LinearLayout shareWeixinCircle) {
    this.rootView = rootView;
    this.shareClose = shareClose;
    this.shareQq = shareQq;
    this.shareSina = shareSina;
    this.shareWeixin = shareWeixin;
    this.shareWeixinCircle = shareWeixinCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiddlewareShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiddlewareShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When parent is given, it supplies layout params for the root,
    // and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_middleware_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiddlewareShareBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup assigns missingId before searching, so a break carries the name of the view that
    // was just missing. If both shareSina and shareWeixin were absent, only shareSina is reported,
    // because the search stops at the first failure.
    missingId: {
      id = R.id.share_close;
      missingId = "shareClose";
      ImageView shareClose = rootView.findViewById(id);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.share_qq;
      missingId = "shareQq";
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the root.
      LinearLayout shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_sina;
      missingId = "shareSina";
      LinearLayout shareSina = rootView.findViewById(id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.share_weixin;
      missingId = "shareWeixin";
      LinearLayout shareWeixin = rootView.findViewById(id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = R.id.share_weixin_circle;
      missingId = "shareWeixinCircle";
      LinearLayout shareWeixinCircle = rootView.findViewById(id);
      if (shareWeixinCircle == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, otherwise this cast throws.
      return new ViewMiddlewareShareBinding((RelativeLayout) rootView, shareClose, shareQq,
          shareSina, shareWeixin, shareWeixinCircle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
