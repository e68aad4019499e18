/*
 * Wraps the module dialog layout, a LinearLayout root with one EditText, in an object that exposes
 * the text field as etInput. inflate builds the tree and calls bind, and bind can also be given a
 * tree built elsewhere. bind finds the EditText by resource ID and throws a NullPointerException
 * naming etInput when it is absent.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class ModuleDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  private ModuleDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the root is added at most once, through addView below. That
    // path requires a non-null parent.
    View root = inflater.inflate(R.layout.module_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDialogLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // With a single required view, the block either returns the binding or breaks with missingId
    // set to "etInput".
    missingId: {
      missingId = "etInput";
      EditText etInput = rootView.findViewById(R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; any other root class throws ClassCastException.
      return new ModuleDialogLayoutBinding((LinearLayout) rootView, etInput);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
