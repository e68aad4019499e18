/*
 * Binds the device_listview_items row layout. Its fields cover name and IP text views, a connect
 * container with an icon, a progress bar and a button, and a device-info container. inflate
 * creates the row and passes its root to bind. bind resolves seven child views by ID in
 * declaration order and builds the binding only when all are present; otherwise it throws
 * NullPointerException naming the first absent view. The fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsadex.tcast.R;

public final class DeviceListviewItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final TextView deviceIp;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout layoutConnect;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button selectFlagIv;

  private DeviceListviewItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView connectIcon, @NonNull TextView deviceIp, @NonNull TextView deviceName,
      @NonNull RelativeLayout layoutConnect, @NonNull LinearLayout layoutDeviceInfo,
      @NonNull ProgressBar progressBar, @NonNull Button selectFlagIv) {
    this.rootView = rootView;
    this.connectIcon = connectIcon;
    this.deviceIp = deviceIp;
    this.deviceName = deviceName;
    this.layoutConnect = layoutConnect;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.progressBar = progressBar;
    this.selectFlagIv = selectFlagIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListviewItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a row with no parent, so it gets no container layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListviewItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and attaching separately keeps the inflated row,
    // not the parent, as the value given to bind; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.device_listview_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListviewItemsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId and id are updated before each findViewById, so the exception message names the
    // first missing view, checked in the order the fields are declared.
    missingId: {
      id = R.id.connect_icon;
      missingId = "connectIcon";
      ImageView connectIcon = rootView.findViewById(id);
      if (connectIcon == null) {
        break missingId;
      }

      id = R.id.device_ip;
      missingId = "deviceIp";
      TextView deviceIp = rootView.findViewById(id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.device_name;
      missingId = "deviceName";
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.layout_connect;
      missingId = "layoutConnect";
      RelativeLayout layoutConnect = rootView.findViewById(id);
      if (layoutConnect == null) {
        break missingId;
      }

      id = R.id.layout_device_info;
      missingId = "layoutDeviceInfo";
      LinearLayout layoutDeviceInfo = rootView.findViewById(id);
      if (layoutDeviceInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.select_flag_iv;
      missingId = "selectFlagIv";
      Button selectFlagIv = rootView.findViewById(id);
      if (selectFlagIv == null) {
        break missingId;
      }

      // Constructed only after all seven lookups succeed; the root cast throws if the layout's top
      // view is not a RelativeLayout.
      return new DeviceListviewItemsBinding((RelativeLayout) rootView, connectIcon, deviceIp,
          deviceName, layoutConnect, layoutDeviceInfo, progressBar, selectFlagIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
