package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.bmcomm.pushdialog.bean.PushPopupBean;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.dialog_video_call: a video-call push popup with the caller's head
 * image, the popup's title and content, and the refuse, open and phone buttons.
 */
public abstract class DialogVideoCallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRefuse;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivPhone;

  @Bindable
  protected PushPopupBean.PopupDTO mPopupDTO;

  protected DialogVideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead,
      ImageView ivRefuse,
      ImageView ivOpen,
      ImageView ivPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivRefuse = ivRefuse;
    this.ivOpen = ivOpen;
    this.ivPhone = ivPhone;
  }

  public abstract void setPopupDTO(@Nullable PushPopupBean.PopupDTO popupDTO);

  @Nullable
  public PushPopupBean.PopupDTO getPopupDTO() {
    return mPopupDTO;
  }

  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoCallBinding>inflateInternal(inflater, R.layout.dialog_video_call, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogVideoCallBinding>inflateInternal(inflater, R.layout.dialog_video_call, null, false, component);
  }

  public static DialogVideoCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVideoCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVideoCallBinding)bind(component, view, R.layout.dialog_video_call);
  }
}
