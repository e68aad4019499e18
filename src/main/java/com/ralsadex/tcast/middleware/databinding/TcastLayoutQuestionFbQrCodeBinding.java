/*
 * Wraps the tcast_layout_question_fb_qr_code layout, whose LinearLayout root exposes no child
 * fields. inflate builds the tree and bind only checks the root and stores it.
 */
package com.ralsadex.tcast.middleware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.middleware.R;

/**
 * A view binding class for the layout R.layout.tcast_layout_question_fb_qr_code.
 */
public final class TcastLayoutQuestionFbQrCodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  private TcastLayoutQuestionFbQrCodeBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TcastLayoutQuestionFbQrCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TcastLayoutQuestionFbQrCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tcast_layout_question_fb_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TcastLayoutQuestionFbQrCodeBinding bind(View rootView) {
    // With no findViewById call to dereference rootView, a null would otherwise pass the cast and
    // produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a LinearLayout; another root type throws ClassCastException.
    return new TcastLayoutQuestionFbQrCodeBinding((LinearLayout) rootView);
  }
}
