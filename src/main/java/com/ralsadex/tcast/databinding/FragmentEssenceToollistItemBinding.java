/*
 * Binds the fragment_essence_toollist_item layout, a LinearLayout whose required child is a
 * RecyclerView. inflate loads the tree and bind performs the single lookup. bind throws if the
 * RecyclerView is absent, and otherwise wraps it with the root.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class FragmentEssenceToollistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvToollist;

  private FragmentEssenceToollistItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvToollist) {
    this.rootView = rootView;
    this.rvToollist = rvToollist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEssenceToollistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching keeps the parent's layout params on the root.
   * addView runs only when requested, and it requires a non-null parent.
   */
  @NonNull
  public static FragmentEssenceToollistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_essence_toollist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEssenceToollistItemBinding bind(@NonNull View rootView) {
    // One required view needs no labeled block. A missing rv_toollist, or a view with that id that
    // is not a RecyclerView, stops construction here.
    RecyclerView rvToollist = rootView.findViewById(R.id.rv_toollist);
    if (rvToollist == null) {
      String missingId = "rvToollist";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentEssenceToollistItemBinding((LinearLayout) rootView, rvToollist);
  }
}
