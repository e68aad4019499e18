/*
 * Binds the fragment_home_essence layout, an EmptyLayout root holding a QR image, a RecyclerView,
 * two further EmptyLayout views, a header RelativeLayout, a search text and a SwipeRefreshLayout.
 * inflate loads the tree and passes it to bind. bind resolves seven ids in a fixed order and stops
 * at the first absent view with a NullPointerException naming it. On success the constructor
 * stores every reference in a public final field, and getRoot hands back the top EmptyLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.EmptyLayout;

public final class FragmentHomeEssenceBinding implements ViewBinding {
  @NonNull
  private final EmptyLayout rootView;

  @NonNull
  public final ImageView btQrcodeNavigation;

  @NonNull
  public final RecyclerView contentRV;

  @NonNull
  public final EmptyLayout essenceFragmentEmpty;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final EmptyLayout loading;

  @NonNull
  public final TextView search;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Three parameters share the EmptyLayout type, so their order here must match bind's call
   * exactly. Swapping essenceFragmentEmpty and loading would still compile but bind the wrong
   * views.
   */
  private FragmentHomeEssenceBinding(@NonNull EmptyLayout rootView,
      @NonNull ImageView btQrcodeNavigation, @NonNull RecyclerView contentRV,
      @NonNull EmptyLayout essenceFragmentEmpty, @NonNull RelativeLayout layoutHead,
      @NonNull EmptyLayout loading, @NonNull TextView search,
      @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.btQrcodeNavigation = btQrcodeNavigation;
    this.contentRV = contentRV;
    this.essenceFragmentEmpty = essenceFragmentEmpty;
    this.layoutHead = layoutHead;
    this.loading = loading;
    this.search = search;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public EmptyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeEssenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, and attaching is a separate, optional step. With
   * attachToParent true and a null parent, addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentHomeEssenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_essence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeEssenceBinding bind(@NonNull View rootView) {
    // Before each lookup, id and missingId are set to the view about to be checked. For example,
    // if the first four views resolve but loading does not, the break leaves missingId as
    // "loading", and search and swipeLayout are never looked up.
    int id;
    String missingId;
    missingId: {
      id = R.id.bt_qrcode_navigation;
      missingId = "btQrcodeNavigation";
      ImageView btQrcodeNavigation = rootView.findViewById(id);
      if (btQrcodeNavigation == null) {
        break missingId;
      }

      id = R.id.contentRV;
      missingId = "contentRV";
      RecyclerView contentRV = rootView.findViewById(id);
      if (contentRV == null) {
        break missingId;
      }

      id = R.id.essence_fragment_empty;
      missingId = "essenceFragmentEmpty";
      // If the root itself carried this id, findViewById would return the root, and
      // essenceFragmentEmpty would be the same object as rootView; the same holds for loading
      // below.
      EmptyLayout essenceFragmentEmpty = rootView.findViewById(id);
      if (essenceFragmentEmpty == null) {
        break missingId;
      }

      id = R.id.layout_head;
      missingId = "layoutHead";
      RelativeLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.loading;
      missingId = "loading";
      EmptyLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search;
      missingId = "search";
      TextView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      missingId = "swipeLayout";
      // swipeLayout is looked up last, so a missing swipeLayout is reported only after all six
      // earlier views have been found.
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root must be an EmptyLayout, or the cast throws ClassCastException.
      return new FragmentHomeEssenceBinding((EmptyLayout) rootView, btQrcodeNavigation, contentRV,
          essenceFragmentEmpty, layoutHead, loading, search, swipeLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
