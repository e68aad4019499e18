/*
 * Abstract data binding for the about-settings layout: it holds final references to the layout's
 * views and one bindable String, the version, whose setter a subclass implements. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.activity_about_settings, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.view.TitleItem;

public abstract class ActivityAboutSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TitleItem aboutTitle;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView biMode;

  @NonNull
  public final TextView btToDisclaimer;

  @NonNull
  public final TextView btToPrivacyPolicy;

  @NonNull
  public final TextView domainTip;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final TextView versionText;

  /**
   * Backing value for getVersion, assigned by the subclass's setVersion; null until a version is
   * set.
   */
  @Bindable
  protected String mVersion;

  /**
   * _localFieldCount goes straight to ViewDataBinding; each view argument is stored unchanged in
   * the public field of the same name.
   */
  protected ActivityAboutSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleItem aboutTitle, TextView appName, TextView biMode, TextView btToDisclaimer,
      TextView btToPrivacyPolicy, TextView domainTip, ImageView imgAbout, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitle = aboutTitle;
    this.appName = appName;
    this.biMode = biMode;
    this.btToDisclaimer = btToDisclaimer;
    this.btToPrivacyPolicy = btToPrivacyPolicy;
    this.domainTip = domainTip;
    this.imgAbout = imgAbout;
    this.versionText = versionText;
  }

  /**
   * ActivityAboutSettingsBindingImpl implements this by storing the value, marking it dirty and
   * requesting a rebind that writes it into versionText.
   */
  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  @NonNull
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAboutSettingsBinding>inflateInternal(inflater, R.layout.activity_about_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new view is left unattached for the caller to place.
    return ViewDataBinding.<ActivityAboutSettingsBinding>inflateInternal(inflater, R.layout.activity_about_settings, null, false, component);
  }

  public static ActivityAboutSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the result is cast to this class.
    return (ActivityAboutSettingsBinding)bind(component, view, R.layout.activity_about_settings);
  }
}
