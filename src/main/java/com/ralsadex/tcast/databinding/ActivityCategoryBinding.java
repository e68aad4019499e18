/*
 * View binding for a RelativeLayout screen with an empty-state view, a RecyclerView, a
 * pull-to-refresh container and a title bar. The inflate overloads inflate the layout without
 * attaching and delegate to bind. bind resolves the four views by id and either returns the
 * binding or throws a NullPointerException naming the first missing field.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.EmptyLayout;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyLayout categoryEmptyLayout;

  @NonNull
  public final RecyclerView contentRV;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TitleItem titleLayer;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyLayout categoryEmptyLayout, @NonNull RecyclerView contentRV,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TitleItem titleLayer) {
    this.rootView = rootView;
    this.categoryEmptyLayout = categoryEmptyLayout;
    this.contentRV = contentRV;
    this.swipeLayout = swipeLayout;
    this.titleLayer = titleLayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the returned view; adding
    // it to parent is done by hand afterward.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first required view that is missing.
    String missingId;
    // Lookup order is categoryEmptyLayout, contentRV, swipeLayout, titleLayer. The first null
    // breaks out, so later views are not looked up.
    missingId: {
      EmptyLayout categoryEmptyLayout = rootView.findViewById(R.id.category_empty_layout);
      if (categoryEmptyLayout == null) {
        missingId = "categoryEmptyLayout";
        break missingId;
      }
      // findViewById searches the whole tree under rootView, so these views need not be direct
      // children of the root.
      RecyclerView contentRV = rootView.findViewById(R.id.contentRV);
      if (contentRV == null) {
        missingId = "contentRV";
        break missingId;
      }
      SwipeRefreshLayout swipeLayout = rootView.findViewById(R.id.swipeLayout);
      if (swipeLayout == null) {
        missingId = "swipeLayout";
        break missingId;
      }
      TitleItem titleLayer = rootView.findViewById(R.id.titleLayer);
      if (titleLayer == null) {
        missingId = "titleLayer";
        break missingId;
      }
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCategoryBinding((RelativeLayout) rootView, categoryEmptyLayout, contentRV,
          swipeLayout, titleLayer);
    }
    // The message carries the field name, for example "Missing required view with ID:
    // swipeLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
