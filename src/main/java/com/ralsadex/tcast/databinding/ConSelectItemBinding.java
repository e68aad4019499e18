/*
 * Binding for the con_select_item row: a RelativeLayout holding a title TextView and a
 * selected-icon TextView. bind resolves both children by ID, in that order, and fails with the
 * name of the first absent one.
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

public final class ConSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView selectedIcon;

  @NonNull
  public final TextView title;

  private ConSelectItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView selectedIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, hence no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row root itself. addView then attaches it
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.con_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConSelectItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.selected_icon;
      missingId = "selectedIcon";
      TextView selectedIcon = rootView.findViewById(id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ConSelectItemBinding((RelativeLayout) rootView, selectedIcon, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
