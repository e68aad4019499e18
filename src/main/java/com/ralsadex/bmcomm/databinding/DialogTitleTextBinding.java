package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralsadex.bmcomm.pushdialog.bean.PushPopupBean;
import com.ralsadex.libaarwrapper.R;

/**
 * Typed holder for R.layout.dialog_title_text: a push popup with the bean's title and content and
 * the row that takes the popup's buttons.
 */
public abstract class DialogTitleTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBottom;

  @Bindable
  protected PushPopupBean.PopupDTO mBean;

  protected DialogTitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottom = llBottom;
  }

  public abstract void setBean(@Nullable PushPopupBean.PopupDTO bean);

  @Nullable
  public PushPopupBean.PopupDTO getBean() {
    return mBean;
  }

  @NonNull
  public static DialogTitleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTitleTextBinding>inflateInternal(inflater, R.layout.dialog_title_text, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogTitleTextBinding>inflateInternal(inflater, R.layout.dialog_title_text, null, false, component);
  }

  public static DialogTitleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTitleTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTitleTextBinding)bind(component, view, R.layout.dialog_title_text);
  }
}
