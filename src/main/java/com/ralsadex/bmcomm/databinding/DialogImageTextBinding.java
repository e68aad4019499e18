package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.bmcomm.pushdialog.bean.PushPopupBean;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.dialog_image_text: a push popup with an image, its title and content
 * (from the bean) and the row that takes the popup's buttons.
 */
public abstract class DialogImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llBottom;

  @Bindable
  protected PushPopupBean.PopupDTO mBean;

  protected DialogImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage,
      LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llBottom = llBottom;
  }

  public abstract void setBean(@Nullable PushPopupBean.PopupDTO bean);

  @Nullable
  public PushPopupBean.PopupDTO getBean() {
    return mBean;
  }

  @NonNull
  public static DialogImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogImageTextBinding>inflateInternal(inflater, R.layout.dialog_image_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogImageTextBinding>inflateInternal(inflater, R.layout.dialog_image_text, null, false, component);
  }

  public static DialogImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogImageTextBinding)bind(component, view, R.layout.dialog_image_text);
  }
}
