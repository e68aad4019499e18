/*
 * Gives typed access to the delete confirmation dialog layout: a message TextView and OK and
 * Cancel TextViews inside a button container, under a RoundCornerLinearLayout root. Callers get an
 * instance from inflate or bind. bind checks the four children in a fixed order and either returns
 * a complete binding or throws NullPointerException carrying the first missing view's name.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundCornerLinearLayout;

public final class DeleteAppListDialogBinding implements ViewBinding {
  @NonNull
  private final RoundCornerLinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView deleteCancel;

  @NonNull
  public final TextView deleteDialogMessage;

  @NonNull
  public final TextView deleteOk;

  private DeleteAppListDialogBinding(@NonNull RoundCornerLinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView deleteCancel,
      @NonNull TextView deleteDialogMessage, @NonNull TextView deleteOk) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.deleteCancel = deleteCancel;
    this.deleteDialogMessage = deleteDialogMessage;
    this.deleteOk = deleteOk;
  }

  @Override
  @NonNull
  public RoundCornerLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAppListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the dialog root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAppListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the root itself; when attachToParent is true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.delete_app_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAppListDialogBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The lookups run buttonContainer, deleteCancel, deleteDialogMessage, then deleteOk; the first
    // null result breaks out with missingId already set to that view's name.
    missingId: {
      id = R.id.buttonContainer;
      missingId = "buttonContainer";
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.delete_cancel;
      missingId = "deleteCancel";
      TextView deleteCancel = rootView.findViewById(id);
      if (deleteCancel == null) {
        break missingId;
      }

      id = R.id.delete_dialog_message;
      missingId = "deleteDialogMessage";
      TextView deleteDialogMessage = rootView.findViewById(id);
      if (deleteDialogMessage == null) {
        break missingId;
      }

      id = R.id.delete_ok;
      missingId = "deleteOk";
      TextView deleteOk = rootView.findViewById(id);
      if (deleteOk == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RoundCornerLinearLayout.
      return new DeleteAppListDialogBinding((RoundCornerLinearLayout) rootView, buttonContainer,
          deleteCancel, deleteDialogMessage, deleteOk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
