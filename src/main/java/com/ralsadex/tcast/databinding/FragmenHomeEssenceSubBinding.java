/*
 * Binds the fragmen_home_essence_sub layout, a RelativeLayout root with three text views and a
 * divider. inflate loads the layout and delegates to bind. bind resolves four ids in order and
 * throws naming the first absent view, or builds the binding.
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

public final class FragmenHomeEssenceSubBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEssenceChannel;

  @NonNull
  public final TextView tvTwitchTxt;

  @NonNull
  public final View vDivider;

  @NonNull
  public final TextView vDividerTop;

  /**
   * The fields are assigned once from bind's results and are final, so a binding always points at
   * the tree it was created from.
   */
  private FragmenHomeEssenceSubBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEssenceChannel, @NonNull TextView tvTwitchTxt, @NonNull View vDivider,
      @NonNull TextView vDividerTop) {
    this.rootView = rootView;
    this.tvEssenceChannel = tvEssenceChannel;
    this.tvTwitchTxt = tvTwitchTxt;
    this.vDivider = vDivider;
    this.vDividerTop = vDividerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmenHomeEssenceSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees the parent only for layout params. Adding to the parent is a separate step,
   * so with attachToParent false, parent may be null.
   */
  @NonNull
  public static FragmenHomeEssenceSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragmen_home_essence_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmenHomeEssenceSubBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with missingId still holding that view's name. If
    // tvEssenceChannel and tvTwitchTxt resolve but vDivider does not, the exception names
    // "vDivider".
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_essence_channel;
      missingId = "tvEssenceChannel";
      TextView tvEssenceChannel = rootView.findViewById(id);
      if (tvEssenceChannel == null) {
        break missingId;
      }

      id = R.id.tv_twitch_txt;
      missingId = "tvTwitchTxt";
      TextView tvTwitchTxt = rootView.findViewById(id);
      if (tvTwitchTxt == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingId = "vDivider";
      // vDivider is typed as a plain View, so any kind of view with this id satisfies the lookup.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_top;
      missingId = "vDividerTop";
      // vDividerTop, by contrast, must be a TextView, or the implicit cast throws
      // ClassCastException.
      TextView vDividerTop = rootView.findViewById(id);
      if (vDividerTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmenHomeEssenceSubBinding((RelativeLayout) rootView, tvEssenceChannel,
          tvTwitchTxt, vDivider, vDividerTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
