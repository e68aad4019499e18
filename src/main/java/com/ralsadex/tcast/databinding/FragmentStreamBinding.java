/*
 * Wraps the fragment_stream layout, whose root is an EmptyLayout, and exposes its RecyclerView and
 * a second EmptyLayout as typed fields. inflate builds the tree and passes it to bind, and bind
 * can also be called on an existing tree. bind looks up category_rv, then stream_fragment_empty,
 * and throws naming the first one that is missing.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.EmptyLayout;

public final class FragmentStreamBinding implements ViewBinding {
  @NonNull
  private final EmptyLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final EmptyLayout streamFragmentEmpty;

  private FragmentStreamBinding(@NonNull EmptyLayout rootView, @NonNull RecyclerView categoryRv,
      @NonNull EmptyLayout streamFragmentEmpty) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.streamFragmentEmpty = streamFragmentEmpty;
  }

  @Override
  @NonNull
  public EmptyLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind always receives the layout's own
    // root view.
    View root = inflater.inflate(R.layout.fragment_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamBinding bind(@NonNull View rootView) {
    // Holds the field name of the required view that is checked last.
    String missingId;
    // For example, a tree that has category_rv but no stream_fragment_empty ends with missingId
    // set to streamFragmentEmpty, so that name appears in the exception.
    missingId: {
      missingId = "categoryRv";
      RecyclerView categoryRv = rootView.findViewById(R.id.category_rv);
      if (categoryRv == null) {
        break missingId;
      }

      missingId = "streamFragmentEmpty";
      EmptyLayout streamFragmentEmpty = rootView.findViewById(R.id.stream_fragment_empty);
      if (streamFragmentEmpty == null) {
        break missingId;
      }

      // The root itself is cast to EmptyLayout, so a tree with a different root type fails here
      // with ClassCastException.
      return new FragmentStreamBinding((EmptyLayout) rootView, categoryRv, streamFragmentEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
