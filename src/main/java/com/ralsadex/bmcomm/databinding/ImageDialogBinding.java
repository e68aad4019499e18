/*
 * Gives typed access to the views of R.layout.image_dialog: one ImageView, one LinearLayout and
 * four TextViews. The static inflate and bind factories pass inflation, or an existing view, to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass and hands the located views to the
 * protected constructor. The layout declares no bindable variables, so callers fill these views
 * directly through the public fields.
 */
package com.ralsadex.bmcomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class ImageDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnsLl;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  /**
   * Each view argument is stored once in a final field. _localFieldCount goes to the superclass
   * unchanged.
   */
  protected ImageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnsLl, TextView content, ImageView image, TextView leftBtn, TextView rightBtn,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnsLl = btnsLl;
    this.content = content;
    this.image = image;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  /**
   * Inflates under the default binding component. With attachToParent true, the new root is added
   * to parent.
   */
  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ImageDialogBinding>inflateInternal(inflater, R.layout.image_dialog, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImageDialogBinding>inflateInternal(inflater, R.layout.image_dialog, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast in the two-argument form assumes the view
   * came from R.layout.image_dialog.
   */
  public static ImageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageDialogBinding)bind(component, view, R.layout.image_dialog);
  }
}
