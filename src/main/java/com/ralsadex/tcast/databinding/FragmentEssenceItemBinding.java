/*
 * Binds the fragment_essence_item layout: a RelativeLayout root containing a RoundLinearLayout
 * found by the itemContainer id, a screenshot image, a logo image and a title. inflate loads the
 * tree and bind resolves four ids in a fixed order. bind either constructs the binding or throws
 * for the first absent view.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundLinearLayout;

public final class FragmentEssenceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout itemContainer;

  @NonNull
  public final ImageView ivEssenceShot;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final TextView tvEssenceTitle;

  /**
   * Each argument is a non-null view from bind, and each one is stored in a final field that never
   * changes afterwards.
   */
  private FragmentEssenceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout itemContainer, @NonNull ImageView ivEssenceShot,
      @NonNull ImageView logoImg, @NonNull TextView tvEssenceTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivEssenceShot = ivEssenceShot;
    this.logoImg = logoImg;
    this.tvEssenceTitle = tvEssenceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEssenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. The root joins the parent only via
   * the explicit addView below, which needs a non-null parent.
   */
  @NonNull
  public static FragmentEssenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_essence_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEssenceItemBinding bind(@NonNull View rootView) {
    // Both locals are updated before each lookup, so a break leaves them pointing at the failing
    // view. If itemContainer and ivEssenceShot exist but logo_img does not, the message ends in
    // "logoImg" and tvEssenceTitle is skipped.
    int id;
    String missingId;
    missingId: {
      id = R.id.itemContainer;
      missingId = "itemContainer";
      RoundLinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_essence_shot;
      missingId = "ivEssenceShot";
      // Two views here share the ImageView type but have different ids, so swapping ids in the
      // layout would silently swap ivEssenceShot and logoImg.
      ImageView ivEssenceShot = rootView.findViewById(id);
      if (ivEssenceShot == null) {
        break missingId;
      }

      id = R.id.logo_img;
      missingId = "logoImg";
      ImageView logoImg = rootView.findViewById(id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.tv_essence_title;
      missingId = "tvEssenceTitle";
      TextView tvEssenceTitle = rootView.findViewById(id);
      if (tvEssenceTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentEssenceItemBinding((RelativeLayout) rootView, itemContainer, ivEssenceShot,
          logoImg, tvEssenceTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
