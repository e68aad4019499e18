/*
 * Gives typed access to the activity_local_media layout: a ConstraintLayout root holding a
 * FrameLayout container and a TitleItem. inflate creates the tree, and bind resolves both views by
 * id, throwing if either is missing.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivityLocalMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentConatiner;

  @NonNull
  public final TitleItem title;

  private ActivityLocalMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentConatiner, @NonNull TitleItem title) {
    this.rootView = rootView;
    this.fragmentConatiner = fragmentConatiner;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked; asking with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_local_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMediaBinding bind(@NonNull View rootView) {
    // Reports the first required view that is not found.
    int id;
    String missingName;
    // The container is looked up first, so if both ids are absent the error names
    // "fragmentConatiner" and title is never searched.
    missingId: {
      id = R.id.fragment_conatiner;
      missingName = "fragmentConatiner";
      FrameLayout fragmentConatiner = rootView.findViewById(id);
      if (fragmentConatiner == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      TitleItem title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityLocalMediaBinding((ConstraintLayout) rootView, fragmentConatiner, title);
    }
    // missingName still holds the name set just before the failed lookup, for example "title" when
    // only the container was found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
