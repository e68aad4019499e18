/*
 * Declares the typed data binding for the activity_switch_detail layout: sixteen view fields plus
 * one bindable OnLineViewModel. The protected constructor stores the views once, and a subclass
 * implements setVideoDetailViewModel to store the model and react to it. The static inflate and
 * bind methods delegate to ViewDataBinding with this layout's resource ID. The non-deprecated
 * overloads use DataBindingUtil's default component, and the deprecated ones accept a component
 * from the caller.
 */
package com.ralsadex.tcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinevideo.viewmodel.OnLineViewModel;
import com.ralsadex.tcast.view.AlwaysMarqueeTextView;
import com.ralsadex.tcast.view.EmptyLayout;

public abstract class ActivitySwitchDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout castToTV;

  /**
   * divider and vDivider are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EmptyLayout emptyLayout;

  @NonNull
  public final LinearLayout favorBtn;

  @NonNull
  public final CheckBox favorCheckbox;

  @NonNull
  public final ImageView imageviewBack;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RelativeLayout myToolbar;

  @NonNull
  public final RecyclerView recommendRV;

  @NonNull
  public final RelativeLayout recommendTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final AlwaysMarqueeTextView videoTitle;

  @NonNull
  public final FrameLayout videoViewContainer;

  /**
   * This stays null until setVideoDetailViewModel is called. Being protected, it is written by the
   * subclass that implements the setter.
   */
  @Bindable
  protected OnLineViewModel mVideoDetailViewModel;

  /**
   * Views are passed in parameter order after the ViewDataBinding arguments; a subclass that
   * reorders them assigns views to the wrong fields without any error.
   */
  protected ActivitySwitchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, LinearLayout buttonContainer, LinearLayout castToTV, View divider,
      EmptyLayout emptyLayout, LinearLayout favorBtn, CheckBox favorCheckbox,
      ImageView imageviewBack, LinearLayout llAd, ImageView logoImg, RelativeLayout myToolbar,
      RecyclerView recommendRV, RelativeLayout recommendTitle, View vDivider,
      AlwaysMarqueeTextView videoTitle, FrameLayout videoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.buttonContainer = buttonContainer;
    this.castToTV = castToTV;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.favorBtn = favorBtn;
    this.favorCheckbox = favorCheckbox;
    this.imageviewBack = imageviewBack;
    this.llAd = llAd;
    this.logoImg = logoImg;
    this.myToolbar = myToolbar;
    this.recommendRV = recommendRV;
    this.recommendTitle = recommendTitle;
    this.vDivider = vDivider;
    this.videoTitle = videoTitle;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * The implementing subclass decides how a new model is stored and when the layout re-evaluates
   * its expressions. Passing null is allowed.
   */
  public abstract void setVideoDetailViewModel(@Nullable OnLineViewModel videoDetailViewModel);

  @Nullable
  public OnLineViewModel getVideoDetailViewModel() {
    return mVideoDetailViewModel;
  }

  @NonNull
  public static ActivitySwitchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this and the deprecated four-argument form end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for
    // R.layout.activity_switch_detail.
    return ViewDataBinding.<ActivitySwitchDetailBinding>inflateInternal(inflater, R.layout.activity_switch_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySwitchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated layout is never attached to a parent.
    return ViewDataBinding.<ActivitySwitchDetailBinding>inflateInternal(inflater, R.layout.activity_switch_detail, null, false, component);
  }

  @NonNull
  public static ActivitySwitchDetailBinding bind(@NonNull View view) {
    // Resolves the default component, then goes through the component-taking form below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySwitchDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by layout ID. The cast assumes that binding is an instance of this
    // class.
    return (ActivitySwitchDetailBinding)bind(component, view, R.layout.activity_switch_detail);
  }
}
