/*
 * Binds the fragment_category_rv_item layout, whose root is a RoundFrameLayout holding an image, a
 * text, and a RoundFrameLayout found by the itemContainer id. inflate creates the tree and bind
 * resolves the three ids in order, throwing for the first one missing. getRoot returns the root
 * for use as a list item view.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundFrameLayout;

public final class FragmentCategoryRvItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final ImageView categoryLogoItem;

  @NonNull
  public final TextView categoryRvItem;

  @NonNull
  public final RoundFrameLayout itemContainer;

  /**
   * rootView and itemContainer share a type. If the layout's root itself carries the itemContainer
   * id, findViewById returns the root, and both fields refer to one view.
   */
  private FragmentCategoryRvItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull ImageView categoryLogoItem, @NonNull TextView categoryRvItem,
      @NonNull RoundFrameLayout itemContainer) {
    this.rootView = rootView;
    this.categoryLogoItem = categoryLogoItem;
    this.categoryRvItem = categoryRvItem;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, the root
   * is added with addView, which requires a non-null parent.
   */
  @NonNull
  public static FragmentCategoryRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryRvItemBinding bind(@NonNull View rootView) {
    // After a break, missingId names the failed view. For example, a layout lacking
    // category_rv_item yields "Missing required view with ID: categoryRvItem", and itemContainer
    // is never looked up.
    int id;
    String missingId;
    missingId: {
      id = R.id.category_logo_item;
      missingId = "categoryLogoItem";
      ImageView categoryLogoItem = rootView.findViewById(id);
      if (categoryLogoItem == null) {
        break missingId;
      }

      id = R.id.category_rv_item;
      missingId = "categoryRvItem";
      TextView categoryRvItem = rootView.findViewById(id);
      if (categoryRvItem == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      missingId = "itemContainer";
      RoundFrameLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      // The cast requires the top element to be a RoundFrameLayout, or this throws
      // ClassCastException.
      return new FragmentCategoryRvItemBinding((RoundFrameLayout) rootView, categoryLogoItem,
          categoryRvItem, itemContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
