/*
 * Binds a dialog layout whose RelativeLayout root holds three TextViews: loadCancelId, loadOkId
 * and textcontent. inflate builds the layout and attaches it when asked. bind resolves the three
 * views by id and throws a NullPointerException naming the first one that is absent.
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

public final class TextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadCancelId;

  @NonNull
  public final TextView loadOkId;

  @NonNull
  public final TextView textcontent;

  private TextDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadCancelId,
      @NonNull TextView loadOkId, @NonNull TextView textcontent) {
    this.rootView = rootView;
    this.loadCancelId = loadCancelId;
    this.loadOkId = loadOkId;
    this.textcontent = textcontent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in the order loadCancelId, loadOkId, textcontent, and the first miss ends the
    // block with that name.
    missingId: {
      TextView loadCancelId = (TextView) rootView.findViewById(R.id.loadCancelId);
      if (loadCancelId == null) {
        missingId = "loadCancelId";
        break missingId;
      }

      TextView loadOkId = (TextView) rootView.findViewById(R.id.loadOkId);
      if (loadOkId == null) {
        missingId = "loadOkId";
        break missingId;
      }

      TextView textcontent = (TextView) rootView.findViewById(R.id.textcontent);
      if (textcontent == null) {
        missingId = "textcontent";
        break missingId;
      }

      // Casts the root to RelativeLayout, so any other root type throws ClassCastException.
      return new TextDialogBinding((RelativeLayout) rootView, loadCancelId, loadOkId, textcontent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
