/*
 * Defines the typed handle for the mall search bar layout. It holds one final reference to each
 * view the binding logic reads or changes, plus five nullable variables: the second right image
 * flag, the unread count, the text, the right image flag and the divider flag. The setters are
 * abstract, so MallSearchBarBindingImpl decides how each assignment schedules view updates. The
 * getters only return the last value a setter stored. The static inflate methods create
 * R.layout.mall_search_bar and its binding in one step, and the bind methods wrap a view tree
 * already inflated from that layout; each falls back to DataBindingUtil's default component when
 * none is passed.
 */
package com.ralsadex.bmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmsearch.util.AutoHintLayout;
import com.ralsadex.libaarwrapper.R;

public abstract class MallSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final View cartLayout;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgRightSecond;

  @NonNull
  public final ConstraintLayout layoutBar;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final AutoHintLayout layoutHint;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final TextView unreadNum;

  /**
   * The setters write these fields before scheduling a rebind, and null is allowed; the subclass
   * unboxes the Boolean flags with safeUnbox, so a null flag acts as false.
   */
  @Bindable
  protected Boolean mShowSecondRightImg;

  @Bindable
  protected String mUnReadNum;

  @Bindable
  protected String mText;

  @Bindable
  protected Boolean mIsRightImg;

  @Bindable
  protected Boolean mShowDivider;

  /**
   * Stores each view exactly as passed, so the caller must supply them in this parameter order;
   * _localFieldCount goes straight to ViewDataBinding, and MallSearchBarBindingImpl passes 0.
   */
  protected MallSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, Barrier barrierLeft, Barrier barrierRight, View cartLayout,
      ImageView clear, View divider, EditText edit, ImageView imgLeft, ImageView imgRight,
      ImageView imgRightSecond, ConstraintLayout layoutBar, LinearLayout layoutCenter,
      AutoHintLayout layoutHint, TextView txtRight, TextView unreadNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.cartLayout = cartLayout;
    this.clear = clear;
    this.divider = divider;
    this.edit = edit;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgRightSecond = imgRightSecond;
    this.layoutBar = layoutBar;
    this.layoutCenter = layoutCenter;
    this.layoutHint = layoutHint;
    this.txtRight = txtRight;
    this.unreadNum = unreadNum;
  }

  /**
   * An implementation must store the value in mShowSecondRightImg so that getShowSecondRightImg
   * returns it; the subclass also marks the visibility of imgRightSecond for the next binding
   * pass.
   */
  public abstract void setShowSecondRightImg(@Nullable Boolean showSecondRightImg);

  @Nullable
  public Boolean getShowSecondRightImg() {
    return mShowSecondRightImg;
  }

  public abstract void setUnReadNum(@Nullable String unReadNum);

  @Nullable
  public String getUnReadNum() {
    return mUnReadNum;
  }

  /**
   * The subclass stores the text, sets it into edit on the next pass, and shows clear only when
   * the text is non-empty.
   */
  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIsRightImg(@Nullable Boolean isRightImg);

  @Nullable
  public Boolean getIsRightImg() {
    return mIsRightImg;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters, following the usual LayoutInflater rule.
   */
  @NonNull
  public static MallSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static MallSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MallSearchBarBinding>inflateInternal(inflater, R.layout.mall_search_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no container layout parameters
   * until someone adds it to a parent.
   */
  @NonNull
  public static MallSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @NonNull
  @Deprecated
  public static MallSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MallSearchBarBinding>inflateInternal(inflater, R.layout.mall_search_bar, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones, so the view must come from
   * mall_search_bar.
   */
  public static MallSearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as an Object.
   */
  @Deprecated
  public static MallSearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed to bind, which selects a MallSearchBarBinding for
    // this layout.
    return (MallSearchBarBinding)bind(component, view, R.layout.mall_search_bar);
  }
}
