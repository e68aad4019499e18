package com.ralsadex.libbackdoor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libbackdoor.R;

/**
 * Typed holder for R.layout.backdoor_activity: the host buttons (formal, test, pre-release,
 * develop) and the log and sensors switches.
 */
public abstract class BackdoorActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFormalHost;

  @NonNull
  public final Button btnTestHost;

  @NonNull
  public final Button btnPreReleaseHost;

  @NonNull
  public final Button btnDevHost;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final Button btnBodyLog;

  @NonNull
  public final Button btnSensors;

  protected BackdoorActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFormalHost,
      Button btnTestHost,
      Button btnPreReleaseHost,
      Button btnDevHost,
      Button btnLog,
      Button btnBodyLog,
      Button btnSensors) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormalHost = btnFormalHost;
    this.btnTestHost = btnTestHost;
    this.btnPreReleaseHost = btnPreReleaseHost;
    this.btnDevHost = btnDevHost;
    this.btnLog = btnLog;
    this.btnBodyLog = btnBodyLog;
    this.btnSensors = btnSensors;
  }

  @NonNull
  public static BackdoorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<BackdoorActivityBinding>inflateInternal(inflater, R.layout.backdoor_activity, null, false, DataBindingUtil.getDefaultComponent());
  }
}
