/*
 * Gives typed access to the four child views of the activity_send_data_use_switch layout, so
 * callers skip repeated ID lookups. Both inflate overloads inflate the layout, add it to the
 * parent when asked, and pass the new root to bind. bind looks up each child by ID and builds the
 * binding only when every one is present; otherwise it throws. Each field is set once in the
 * private constructor, and getRoot returns the root LinearLayout.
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
import com.ralsadex.tcast.view.SwitchView;
import com.ralsadex.tcast.view.TitleItem;

public final class ActivitySendDataUseSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleItem aboutTitle;

  @NonNull
  public final TextView sendDataTitleTxt;

  @NonNull
  public final SwitchView sendDataToggle;

  @NonNull
  public final TextView vibrateSwitchText;

  private ActivitySendDataUseSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TitleItem aboutTitle, @NonNull TextView sendDataTitleTxt,
      @NonNull SwitchView sendDataToggle, @NonNull TextView vibrateSwitchText) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.sendDataTitleTxt = sendDataTitleTxt;
    this.sendDataToggle = sendDataToggle;
    this.vibrateSwitchText = vibrateSwitchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendDataUseSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams for the root, so the
    // caller must size the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendDataUseSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the new root rather than the parent, which
    // is what bind needs. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_send_data_use_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendDataUseSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // A null lookup breaks out of this labeled block with missingId naming that field, so control
    // falls through to the throw. If all four views are found, the method returns inside the block
    // and the throw is never reached.
    missingId: {
      missingId = "aboutTitle";
      TitleItem aboutTitle = rootView.findViewById(R.id.about_title);
      if (aboutTitle == null) {
        break missingId;
      }

      missingId = "sendDataTitleTxt";
      TextView sendDataTitleTxt = rootView.findViewById(R.id.send_data_title_txt);
      if (sendDataTitleTxt == null) {
        break missingId;
      }

      missingId = "sendDataToggle";
      SwitchView sendDataToggle = rootView.findViewById(R.id.send_data_toggle);
      if (sendDataToggle == null) {
        break missingId;
      }

      missingId = "vibrateSwitchText";
      TextView vibrateSwitchText = rootView.findViewById(R.id.vibrate_switch_text);
      if (vibrateSwitchText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivitySendDataUseSwitchBinding((LinearLayout) rootView, aboutTitle,
          sendDataTitleTxt, sendDataToggle, vibrateSwitchText);
    }
    // The message names the field, not the resource ID. For example, a missing send_data_toggle
    // gives "Missing required view with ID: sendDataToggle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
