/*
 * Binds the search box layout: a RelativeLayout that holds a clear ImageButton, an EditText and a
 * BuglyLogImageView icon. The inflate methods inflate R.layout.searchbutton without attaching, add
 * it to the parent by hand if asked, and pass the root to bind. bind resolves all three views once
 * or throws.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.BuglyLogImageView;

public final class SearchbuttonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton clearIcon;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final BuglyLogImageView imgIcon;

  private SearchbuttonBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton clearIcon,
      @NonNull EditText edittext, @NonNull BuglyLogImageView imgIcon) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.edittext = edittext;
    this.imgIcon = imgIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchbuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchbuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.searchbutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchbuttonBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups stop at the first missing view, and the exception names that field. For example, a
    // layout without clear_icon fails with clearIcon even if other views are also missing.
    missingId: {
      ImageButton clearIcon = (ImageButton) rootView.findViewById(R.id.clear_icon);
      if (clearIcon == null) {
        missingId = "clearIcon";
        break missingId;
      }

      EditText edittext = (EditText) rootView.findViewById(R.id.edittext);
      if (edittext == null) {
        missingId = "edittext";
        break missingId;
      }

      BuglyLogImageView imgIcon = (BuglyLogImageView) rootView.findViewById(R.id.img_icon);
      if (imgIcon == null) {
        missingId = "imgIcon";
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new SearchbuttonBinding((RelativeLayout) rootView, clearIcon, edittext, imgIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
