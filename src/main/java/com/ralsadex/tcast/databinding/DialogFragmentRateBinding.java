/*
 * Provides typed access to the dialog_fragment_rate layout: a title, a close ImageButton, a rate
 * Button and five star ImageViews inside a LinearLayout, all under a RelativeLayout root. bind
 * resolves the nine children in a fixed order and throws NullPointerException naming the first one
 * not found. As a result, every field of a returned binding refers to a view of that one tree. The
 * stars are separate numbered fields, not an array, so code that walks them must name each one.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class DialogFragmentRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView ibStar1;

  @NonNull
  public final ImageView ibStar2;

  @NonNull
  public final ImageView ibStar3;

  @NonNull
  public final ImageView ibStar4;

  @NonNull
  public final ImageView ibStar5;

  @NonNull
  public final LinearLayout llStars;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentRateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRate,
      @NonNull ImageButton ibClose, @NonNull ImageView ibStar1, @NonNull ImageView ibStar2,
      @NonNull ImageView ibStar3, @NonNull ImageView ibStar4, @NonNull ImageView ibStar5,
      @NonNull LinearLayout llStars, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.ibClose = ibClose;
    this.ibStar1 = ibStar1;
    this.ibStar2 = ibStar2;
    this.ibStar3 = ibStar3;
    this.ibStar4 = ibStar4;
    this.ibStar5 = ibStar5;
    this.llStars = llStars;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the dialog root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root back to bind; attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRateBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each of the nine steps sets id and missingId before its lookup, in the order btnRate,
    // ibClose, ibStar1 to ibStar5, llStars, tvTitle. The exception therefore reports the first
    // absent view, and later views are not searched.
    missingId: {
      id = R.id.btn_rate;
      missingId = "btnRate";
      Button btnRate = rootView.findViewById(id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.ib_close;
      missingId = "ibClose";
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_star1;
      missingId = "ibStar1";
      ImageView ibStar1 = rootView.findViewById(id);
      if (ibStar1 == null) {
        break missingId;
      }

      id = R.id.ib_star2;
      missingId = "ibStar2";
      ImageView ibStar2 = rootView.findViewById(id);
      if (ibStar2 == null) {
        break missingId;
      }

      id = R.id.ib_star3;
      missingId = "ibStar3";
      ImageView ibStar3 = rootView.findViewById(id);
      if (ibStar3 == null) {
        break missingId;
      }

      id = R.id.ib_star4;
      missingId = "ibStar4";
      ImageView ibStar4 = rootView.findViewById(id);
      if (ibStar4 == null) {
        break missingId;
      }

      id = R.id.ib_star5;
      missingId = "ibStar5";
      ImageView ibStar5 = rootView.findViewById(id);
      if (ibStar5 == null) {
        break missingId;
      }

      id = R.id.ll_stars;
      missingId = "llStars";
      LinearLayout llStars = rootView.findViewById(id);
      if (llStars == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the RelativeLayout cast throws if the
      // root has another type.
      return new DialogFragmentRateBinding((RelativeLayout) rootView, btnRate, ibClose, ibStar1,
          ibStar2, ibStar3, ibStar4, ibStar5, llStars, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
