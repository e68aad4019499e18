/*
 * Wraps the dialog_tvback_share layout, a LinearLayout root holding one RecyclerView; inflate
 * creates the tree and bind looks that list up by ID.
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

public final class DialogTvbackShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shareRecyclerView;

  private DialogTvbackShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shareRecyclerView) {
    this.rootView = rootView;
    this.shareRecyclerView = shareRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvbackShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvbackShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root rather than the parent reaches bind; attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tvback_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvbackShareBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // With a single required view, the labeled block exits only when share_recycler_view is
    // absent, and the exception then names shareRecyclerView.
    missingId: {
      id = R.id.share_recycler_view;
      missingId = "shareRecyclerView";
      RecyclerView shareRecyclerView = rootView.findViewById(id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new DialogTvbackShareBinding((LinearLayout) rootView, shareRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
