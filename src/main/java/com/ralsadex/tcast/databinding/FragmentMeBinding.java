/*
 * Declares the typed view fields and the view-model slot for the fragment_me layout, along with
 * the static ways to obtain a binding for it. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and bind wraps an existing view through ViewDataBinding.bind.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * FragmentMeBindingImpl supplies setViewmodel and the code that pushes values into the views. This
 * class only holds the view references and the mViewmodel field that getViewmodel reads.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.me.usercenter.MeFragmentViewModel;
import com.ralsadex.tcast.view.SwitchView;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final ImageView billingEnter;

  @NonNull
  public final RelativeLayout billingRelative;

  @NonNull
  public final TextView billingTitle;

  @NonNull
  public final TextView customerText;

  @NonNull
  public final TextView defaultPage;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivDefaultPage;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView language;

  @NonNull
  public final RelativeLayout layoutToAbout;

  @NonNull
  public final RelativeLayout layoutToCustomer;

  @NonNull
  public final RelativeLayout layoutToDefaultPage;

  @NonNull
  public final RelativeLayout layoutToEmanual;

  @NonNull
  public final RelativeLayout layoutToFavorites;

  @NonNull
  public final RelativeLayout layoutToHelpAndFeedback;

  @NonNull
  public final RelativeLayout layoutToHistories;

  @NonNull
  public final RelativeLayout layoutToLanguage;

  @NonNull
  public final RelativeLayout layoutToPrivacy;

  @NonNull
  public final RelativeLayout layoutToUserLogin;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final ImageView user;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vibrateSwitchText;

  @NonNull
  public final SwitchView vibrateToggle;

  @NonNull
  public final RecyclerView videoHistoryList;

  /**
   * Written by setViewmodel in FragmentMeBindingImpl and read back by getViewmodel. It stays null
   * until a view model is set.
   */
  @Bindable
  protected MeFragmentViewModel mViewmodel;

  /**
   * Each view argument is stored in the field of the same name, so callers must pass them in
   * exactly this order. FragmentMeBindingImpl passes 2 for _localFieldCount, matching the two
   * observable fields it tracks.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTitle, ImageView billingEnter, RelativeLayout billingRelative,
      TextView billingTitle, TextView customerText, TextView defaultPage, ImageView ivAbout,
      ImageView ivCollect, ImageView ivCustomer, ImageView ivDefaultPage, ImageView ivFeedback,
      ImageView ivLanguage, ImageView ivPrivacy, TextView language,
      RelativeLayout layoutToAbout, RelativeLayout layoutToCustomer,
      RelativeLayout layoutToDefaultPage, RelativeLayout layoutToEmanual,
      RelativeLayout layoutToFavorites, RelativeLayout layoutToHelpAndFeedback,
      RelativeLayout layoutToHistories, RelativeLayout layoutToLanguage,
      RelativeLayout layoutToPrivacy, RelativeLayout layoutToUserLogin, TextView tvAbout,
      TextView tvCollect, TextView tvFeedback, TextView tvPrivacy, ImageView user, TextView userName,
      TextView vibrateSwitchText, SwitchView vibrateToggle, RecyclerView videoHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field keeps the view handed in and is never looked up again, so the references stay
    // fixed for the life of the binding.
    this.aboutTitle = aboutTitle;
    this.billingEnter = billingEnter;
    this.billingRelative = billingRelative;
    this.billingTitle = billingTitle;
    this.customerText = customerText;
    this.defaultPage = defaultPage;
    this.ivAbout = ivAbout;
    this.ivCollect = ivCollect;
    this.ivCustomer = ivCustomer;
    this.ivDefaultPage = ivDefaultPage;
    this.ivFeedback = ivFeedback;
    this.ivLanguage = ivLanguage;
    this.ivPrivacy = ivPrivacy;
    this.language = language;
    this.layoutToAbout = layoutToAbout;
    this.layoutToCustomer = layoutToCustomer;
    this.layoutToDefaultPage = layoutToDefaultPage;
    this.layoutToEmanual = layoutToEmanual;
    this.layoutToFavorites = layoutToFavorites;
    this.layoutToHelpAndFeedback = layoutToHelpAndFeedback;
    this.layoutToHistories = layoutToHistories;
    this.layoutToLanguage = layoutToLanguage;
    this.layoutToPrivacy = layoutToPrivacy;
    this.layoutToUserLogin = layoutToUserLogin;
    this.tvAbout = tvAbout;
    this.tvCollect = tvCollect;
    this.tvFeedback = tvFeedback;
    this.tvPrivacy = tvPrivacy;
    this.user = user;
    this.userName = userName;
    this.vibrateSwitchText = vibrateSwitchText;
    this.vibrateToggle = vibrateToggle;
    this.videoHistoryList = videoHistoryList;
  }

  /**
   * Abstract so that the subclass decides how a new view model is stored. getViewmodel returns
   * whatever that method left in mViewmodel.
   */
  public abstract void setViewmodel(@Nullable MeFragmentViewModel viewmodel);

  @Nullable
  public MeFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate the
    // same fragment_me layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_me. The result of ViewDataBinding.bind is cast to
    // FragmentMeBinding.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
