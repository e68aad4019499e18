/*
 * Gathers the views of the remote-control screen layout into typed final fields, so callers reach
 * each button, panel and the touch panel without looking them up again. Both inflate overloads
 * inflate the layout and hand its root to bind. bind finds every required view by id, in the order
 * the fields are declared, and stops at the first one that is absent with a NullPointerException
 * naming that field. Two entries, the button group and the top title bar, are wrapped in their own
 * binding classes rather than kept as plain views. A built object holds only these references and
 * keeps no other state.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.RoundCornerLinearLayout;
import com.ralsadex.tcast.view.panel.TouchPanelView;

public final class ActivityRemoteMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * A nested binding made from the view with id button_layout, so that view's own children are
   * reached through this object.
   */
  @NonNull
  public final RemoteControlButtonBinding buttonLayout;

  @NonNull
  public final RelativeLayout keygroup1;

  @NonNull
  public final RelativeLayout mouseTouchLayout;

  @NonNull
  public final RelativeLayout remoteBottomLayout;

  @NonNull
  public final ImageButton remoteChanneldownkey;

  @NonNull
  public final ImageButton remoteChannelupkey;

  /**
   * A nested binding over the view with id remote_control_top_title, built the same way as
   * buttonLayout.
   */
  @NonNull
  public final RemoteControlTopTitleBarBinding remoteControlTopTitle;

  @NonNull
  public final ImageView remoteControlVoice;

  @NonNull
  public final ImageButton remoteHomekey;

  @NonNull
  public final ImageButton remoteMenukey;

  @NonNull
  public final RelativeLayout remoteMousepannel;

  @NonNull
  public final ImageView remoteMousepannelArrow;

  @NonNull
  public final ImageButton remoteMousepannelView;

  @NonNull
  public final ImageButton remotePowerkey;

  @NonNull
  public final ImageButton remoteReturnkey;

  @NonNull
  public final RelativeLayout remoteTopLayout;

  @NonNull
  public final TouchPanelView remoteTouchpannel;

  @NonNull
  public final ImageButton remoteVolumedownkey;

  @NonNull
  public final ImageButton remoteVolumeupkey;

  @NonNull
  public final RoundCornerLinearLayout verticalLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each reference is stored once and never reassigned.
   */
  private ActivityRemoteMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull RemoteControlButtonBinding buttonLayout,
      @NonNull RelativeLayout keygroup1, @NonNull RelativeLayout mouseTouchLayout,
      @NonNull RelativeLayout remoteBottomLayout, @NonNull ImageButton remoteChanneldownkey,
      @NonNull ImageButton remoteChannelupkey,
      @NonNull RemoteControlTopTitleBarBinding remoteControlTopTitle,
      @NonNull ImageView remoteControlVoice, @NonNull ImageButton remoteHomekey,
      @NonNull ImageButton remoteMenukey, @NonNull RelativeLayout remoteMousepannel,
      @NonNull ImageView remoteMousepannelArrow, @NonNull ImageButton remoteMousepannelView,
      @NonNull ImageButton remotePowerkey, @NonNull ImageButton remoteReturnkey,
      @NonNull RelativeLayout remoteTopLayout, @NonNull TouchPanelView remoteTouchpannel,
      @NonNull ImageButton remoteVolumedownkey, @NonNull ImageButton remoteVolumeupkey,
      @NonNull RoundCornerLinearLayout verticalLayout) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonLayout = buttonLayout;
    this.keygroup1 = keygroup1;
    this.mouseTouchLayout = mouseTouchLayout;
    this.remoteBottomLayout = remoteBottomLayout;
    this.remoteChanneldownkey = remoteChanneldownkey;
    this.remoteChannelupkey = remoteChannelupkey;
    this.remoteControlTopTitle = remoteControlTopTitle;
    this.remoteControlVoice = remoteControlVoice;
    this.remoteHomekey = remoteHomekey;
    this.remoteMenukey = remoteMenukey;
    this.remoteMousepannel = remoteMousepannel;
    this.remoteMousepannelArrow = remoteMousepannelArrow;
    this.remoteMousepannelView = remoteMousepannelView;
    this.remotePowerkey = remotePowerkey;
    this.remoteReturnkey = remoteReturnkey;
    this.remoteTopLayout = remoteTopLayout;
    this.remoteTouchpannel = remoteTouchpannel;
    this.remoteVolumedownkey = remoteVolumedownkey;
    this.remoteVolumeupkey = remoteVolumeupkey;
    this.verticalLayout = verticalLayout;
  }

  /**
   * Returns the very view that was given to bind, which is the one to place on screen, for example
   * with setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityRemoteMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout parameters for the root, and the root is added by hand below so that the
    // inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_remote_main, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The view is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is present somewhere under rootView. rootView
   * must itself be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityRemoteMainBinding bind(@NonNull View rootView) {
    // The field name of the first missing view is kept for the error message.
    int id;
    String missingName;
    // The labelled block lets any failed lookup jump past the return to the throw below. Example:
    // if the layout lacks remote_menukey, the checks through remoteHomekey pass, then missingName
    // becomes "remoteMenukey", the lookup returns null, and the exception message ends in
    // "remoteMenukey", the field name rather than the resource id name.
    missingId: {
      id = R.id.banner_container;
      missingName = "bannerContainer";
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // of the wrong class therefore causes ClassCastException, not the missing-view error.
      LinearLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.button_layout;
      missingName = "buttonLayout";
      // Fetched as a plain View because it is handed to RemoteControlButtonBinding.bind, which
      // wraps it and finds the views inside it. Any error raised inside that call comes from that
      // class, not from the throw at the end of this method.
      View buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }
      RemoteControlButtonBinding binding_buttonLayout = RemoteControlButtonBinding.bind(buttonLayout);

      id = R.id.keygroup_1;
      missingName = "keygroup1";
      RelativeLayout keygroup1 = rootView.findViewById(id);
      if (keygroup1 == null) {
        break missingId;
      }

      id = R.id.mouse_touch_layout;
      missingName = "mouseTouchLayout";
      RelativeLayout mouseTouchLayout = rootView.findViewById(id);
      if (mouseTouchLayout == null) {
        break missingId;
      }

      id = R.id.remote_bottom_layout;
      missingName = "remoteBottomLayout";
      RelativeLayout remoteBottomLayout = rootView.findViewById(id);
      if (remoteBottomLayout == null) {
        break missingId;
      }

      id = R.id.remote_channeldownkey;
      missingName = "remoteChanneldownkey";
      ImageButton remoteChanneldownkey = rootView.findViewById(id);
      if (remoteChanneldownkey == null) {
        break missingId;
      }

      id = R.id.remote_channelupkey;
      missingName = "remoteChannelupkey";
      ImageButton remoteChannelupkey = rootView.findViewById(id);
      if (remoteChannelupkey == null) {
        break missingId;
      }

      id = R.id.remote_control_top_title;
      missingName = "remoteControlTopTitle";
      // Follows the same pattern as button_layout: the raw view is wrapped by
      // RemoteControlTopTitleBarBinding.bind before being stored.
      View remoteControlTopTitle = rootView.findViewById(id);
      if (remoteControlTopTitle == null) {
        break missingId;
      }
      RemoteControlTopTitleBarBinding binding_remoteControlTopTitle = RemoteControlTopTitleBarBinding.bind(remoteControlTopTitle);

      id = R.id.remote_control_voice;
      missingName = "remoteControlVoice";
      ImageView remoteControlVoice = rootView.findViewById(id);
      if (remoteControlVoice == null) {
        break missingId;
      }

      id = R.id.remote_homekey;
      missingName = "remoteHomekey";
      ImageButton remoteHomekey = rootView.findViewById(id);
      if (remoteHomekey == null) {
        break missingId;
      }

      id = R.id.remote_menukey;
      missingName = "remoteMenukey";
      ImageButton remoteMenukey = rootView.findViewById(id);
      if (remoteMenukey == null) {
        break missingId;
      }

      id = R.id.remote_mousepannel;
      missingName = "remoteMousepannel";
      RelativeLayout remoteMousepannel = rootView.findViewById(id);
      if (remoteMousepannel == null) {
        break missingId;
      }

      id = R.id.remote_mousepannel_arrow;
      missingName = "remoteMousepannelArrow";
      ImageView remoteMousepannelArrow = rootView.findViewById(id);
      if (remoteMousepannelArrow == null) {
        break missingId;
      }

      id = R.id.remote_mousepannel_view;
      missingName = "remoteMousepannelView";
      ImageButton remoteMousepannelView = rootView.findViewById(id);
      if (remoteMousepannelView == null) {
        break missingId;
      }

      id = R.id.remote_powerkey;
      missingName = "remotePowerkey";
      ImageButton remotePowerkey = rootView.findViewById(id);
      if (remotePowerkey == null) {
        break missingId;
      }

      id = R.id.remote_returnkey;
      missingName = "remoteReturnkey";
      ImageButton remoteReturnkey = rootView.findViewById(id);
      if (remoteReturnkey == null) {
        break missingId;
      }

      id = R.id.remote_top_layout;
      missingName = "remoteTopLayout";
      RelativeLayout remoteTopLayout = rootView.findViewById(id);
      if (remoteTopLayout == null) {
        break missingId;
      }

      id = R.id.remote_touchpannel;
      missingName = "remoteTouchpannel";
      TouchPanelView remoteTouchpannel = rootView.findViewById(id);
      if (remoteTouchpannel == null) {
        break missingId;
      }

      id = R.id.remote_volumedownkey;
      missingName = "remoteVolumedownkey";
      ImageButton remoteVolumedownkey = rootView.findViewById(id);
      if (remoteVolumedownkey == null) {
        break missingId;
      }

      id = R.id.remote_volumeupkey;
      missingName = "remoteVolumeupkey";
      ImageButton remoteVolumeupkey = rootView.findViewById(id);
      if (remoteVolumeupkey == null) {
        break missingId;
      }

      id = R.id.verticalLayout;
      missingName = "verticalLayout";
      RoundCornerLinearLayout verticalLayout = rootView.findViewById(id);
      if (verticalLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView here is what ties this
      // method to a layout whose root is a LinearLayout.
      return new ActivityRemoteMainBinding((LinearLayout) rootView, bannerContainer,
          binding_buttonLayout, keygroup1, mouseTouchLayout, remoteBottomLayout,
          remoteChanneldownkey, remoteChannelupkey, binding_remoteControlTopTitle,
          remoteControlVoice, remoteHomekey, remoteMenukey, remoteMousepannel,
          remoteMousepannelArrow, remoteMousepannelView, remotePowerkey, remoteReturnkey,
          remoteTopLayout, remoteTouchpannel, remoteVolumedownkey, remoteVolumeupkey, verticalLayout);
    }
    // Reached only through a break. The id variable still holds the missing resource id, but only
    // the field name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
