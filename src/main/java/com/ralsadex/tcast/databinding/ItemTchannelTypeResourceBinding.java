/*
 * Binds the item_tchannel_type_resource layout: a RelativeLayout root holding an ImageView, a
 * RoundLinearLayout and a TextView. Inflation never attaches during inflate itself; when asked,
 * the root is added to the parent afterwards and then handed to bind. bind resolves the three
 * children in declaration order and fails fast on the first one absent, so the holder it returns
 * always has every field set.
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

public final class ItemTchannelTypeResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView typeResImg;

  @NonNull
  public final RoundLinearLayout typeResLayout;

  @NonNull
  public final TextView typeResTitle;

  private ItemTchannelTypeResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView typeResImg, @NonNull RoundLinearLayout typeResLayout,
      @NonNull TextView typeResTitle) {
    this.rootView = rootView;
    this.typeResImg = typeResImg;
    this.typeResLayout = typeResLayout;
    this.typeResTitle = typeResTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTchannelTypeResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTchannelTypeResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching in a separate step keeps the inflated root as the returned view; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_tchannel_type_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTchannelTypeResourceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    String missingId;
    missingId: {
      // Lookups run image, layout, title; a root missing typeResLayout and typeResTitle reports
      // only "typeResLayout", because the break leaves at the first gap.
      ImageView typeResImg = rootView.findViewById(R.id.type_res_img);
      if (typeResImg == null) {
        missingId = "typeResImg";
        break missingId;
      }
      RoundLinearLayout typeResLayout = rootView.findViewById(R.id.type_res_layout);
      if (typeResLayout == null) {
        missingId = "typeResLayout";
        break missingId;
      }
      TextView typeResTitle = rootView.findViewById(R.id.type_res_title);
      if (typeResTitle == null) {
        missingId = "typeResTitle";
        break missingId;
      }
      // The root view itself must be a RelativeLayout for this cast to succeed.
      return new ItemTchannelTypeResourceBinding((RelativeLayout) rootView, typeResImg, typeResLayout,
          typeResTitle);
    }
    // The message is the fixed prefix followed by the field name of the first missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
