/*
 * Declares the data-binding contract for the activity_video_detail2 layout. It holds final
 * references to its views and a bindable OnLineViewModel, while ActivityVideoDetail2BindingImpl
 * stores the model and updates the views. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the
 * data-binding library resolves that id to the implementation class. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityVideoDetail2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final LinearLayout castToTV;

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
   * Stays null until the setter runs. The implementation's setter writes this field and then flags
   * the model as dirty, so the views pick up the new model on the next binding pass.
   */
  @Bindable
  protected OnLineViewModel mVideoDetailViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   * ActivityVideoDetail2BindingImpl passes 3, for the title, isCheck and isFavor fields.
   */
  protected ActivityVideoDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, LinearLayout castToTV, View divider, EmptyLayout emptyLayout,
      LinearLayout favorBtn, CheckBox favorCheckbox, ImageView imageviewBack,
      RelativeLayout myToolbar, RecyclerView recommendRV, RelativeLayout recommendTitle,
      View vDivider, AlwaysMarqueeTextView videoTitle, FrameLayout videoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.castToTV = castToTV;
    this.divider = divider;
    this.emptyLayout = emptyLayout;
    this.favorBtn = favorBtn;
    this.favorCheckbox = favorCheckbox;
    this.imageviewBack = imageviewBack;
    this.myToolbar = myToolbar;
    this.recommendRV = recommendRV;
    this.recommendTitle = recommendTitle;
    this.vDivider = vDivider;
    this.videoTitle = videoTitle;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * In ActivityVideoDetail2BindingImpl, this stores the model, sets its dirty bit and requests a
   * rebind. The views therefore change later, not inside this call.
   */
  public abstract void setVideoDetailViewModel(@Nullable OnLineViewModel videoDetailViewModel);

  /**
   * Returns whatever the last setVideoDetailViewModel call stored, or null before any call.
   */
  @Nullable
  public OnLineViewModel getVideoDetailViewModel() {
    return mVideoDetailViewModel;
  }

  @NonNull
  public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds as its default, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed straight to inflation, so attaching happens there rather than through
    // a separate addView call.
    return ViewDataBinding.<ActivityVideoDetail2Binding>inflateInternal(inflater, R.layout.activity_video_detail2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the four-argument form below with no parent, so the root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityVideoDetail2Binding>inflateInternal(inflater, R.layout.activity_video_detail2, null, false, component);
  }

  public static ActivityVideoDetail2Binding bind(@NonNull View view) {
    // Works only on a view that was inflated from activity_video_detail2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id, and the cast narrows it to
    // this type.
    return (ActivityVideoDetail2Binding)bind(component, view, R.layout.activity_video_detail2);
  }
}
