/*
 * Exposes a row from portal_item_score_record_list, whose root is a RelativeLayout, with seven
 * required children: three ImageViews, one LinearLayout and three TextViews. inflate builds the
 * row from the layout resource, optionally adds it to a parent, then hands it to bind, which looks
 * each child up by ID and constructs the instance. Because the constructor is private and bind
 * throws instead of passing nulls, every field of an instance is non-null. The fields are final,
 * so an instance keeps the views it was bound with.
 */
package com.ralsadex.tcast.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.portal.R;

public final class PortalItemScoreRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView portalScoreRecordItemCornImg;

  @NonNull
  public final ImageView portalScoreRecordItemDoneImg;

  @NonNull
  public final ImageView portalScoreRecordItemIcon;

  @NonNull
  public final LinearLayout portalScoreRecordItemLayout;

  @NonNull
  public final TextView portalScoreRecordItemName;

  @NonNull
  public final TextView portalScoreRecordItemScore;

  @NonNull
  public final TextView portalScoreRecordItemTime;

  private PortalItemScoreRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView portalScoreRecordItemCornImg,
      @NonNull ImageView portalScoreRecordItemDoneImg,
      @NonNull ImageView portalScoreRecordItemIcon,
      @NonNull LinearLayout portalScoreRecordItemLayout,
      @NonNull TextView portalScoreRecordItemName, @NonNull TextView portalScoreRecordItemScore,
      @NonNull TextView portalScoreRecordItemTime) {
    this.rootView = rootView;
    this.portalScoreRecordItemCornImg = portalScoreRecordItemCornImg;
    this.portalScoreRecordItemDoneImg = portalScoreRecordItemDoneImg;
    this.portalScoreRecordItemIcon = portalScoreRecordItemIcon;
    this.portalScoreRecordItemLayout = portalScoreRecordItemLayout;
    this.portalScoreRecordItemName = portalScoreRecordItemName;
    this.portalScoreRecordItemScore = portalScoreRecordItemScore;
    this.portalScoreRecordItemTime = portalScoreRecordItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received and cast, narrowing the ViewBinding
    // return type.
    return rootView;
  }

  @NonNull
  public static PortalItemScoreRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortalItemScoreRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind receives the row itself. The step below
    // adds the row to the parent only on request, and throws NullPointerException if that parent
    // is null.
    View root = inflater.inflate(R.layout.portal_item_score_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortalItemScoreRecordListBinding bind(@NonNull View rootView) {
    // The field name is recorded before each lookup so the error names the first missing view.
    int id;
    String missingId;
    // The three image lookups come first, then the layout, then the three texts. For example, a
    // row missing portal_score_record_item_time gets through six lookups before the throw, whose
    // message ends with portalScoreRecordItemTime.
    missingId: {
      id = R.id.portal_score_record_item_corn_img;
      missingId = "portalScoreRecordItemCornImg";
      ImageView portalScoreRecordItemCornImg = rootView.findViewById(id);
      if (portalScoreRecordItemCornImg == null) {
        break missingId;
      }

      id = R.id.portal_score_record_item_done_img;
      missingId = "portalScoreRecordItemDoneImg";
      ImageView portalScoreRecordItemDoneImg = rootView.findViewById(id);
      if (portalScoreRecordItemDoneImg == null) {
        break missingId;
      }

      id = R.id.portal_score_record_item_icon;
      missingId = "portalScoreRecordItemIcon";
      ImageView portalScoreRecordItemIcon = rootView.findViewById(id);
      if (portalScoreRecordItemIcon == null) {
        break missingId;
      }

      id = R.id.portal_score_record_item_layout;
      missingId = "portalScoreRecordItemLayout";
      LinearLayout portalScoreRecordItemLayout = rootView.findViewById(id);
      if (portalScoreRecordItemLayout == null) {
        break missingId;
      }

      id = R.id.portal_score_record_item_name;
      missingId = "portalScoreRecordItemName";
      TextView portalScoreRecordItemName = rootView.findViewById(id);
      if (portalScoreRecordItemName == null) {
        break missingId;
      }

      id = R.id.portal_score_record_item_score;
      missingId = "portalScoreRecordItemScore";
      TextView portalScoreRecordItemScore = rootView.findViewById(id);
      if (portalScoreRecordItemScore == null) {
        break missingId;
      }

      id = R.id.portal_score_record_item_time;
      missingId = "portalScoreRecordItemTime";
      TextView portalScoreRecordItemTime = rootView.findViewById(id);
      if (portalScoreRecordItemTime == null) {
        break missingId;
      }

      // Only reached after all seven lookups are non-null; the cast throws ClassCastException
      // unless the root is a RelativeLayout.
      return new PortalItemScoreRecordListBinding((RelativeLayout) rootView,
          portalScoreRecordItemCornImg, portalScoreRecordItemDoneImg, portalScoreRecordItemIcon,
          portalScoreRecordItemLayout, portalScoreRecordItemName, portalScoreRecordItemScore,
          portalScoreRecordItemTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
