/*
 * Defines the binding type for the layout_rule layout, exposing the icon, container and text views
 * plus two bindable variables, level and vipDrawable. The getters return the protected fields, and
 * the abstract setters are left to the implementing class, which updates the views. The inflate
 * and bind factories pass DataBindingUtil's default component when none is given, and use this
 * layout id.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public abstract class LayoutRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgRuleIcon;

  @NonNull
  public final LinearLayout layoutRule;

  @NonNull
  public final TextView tvRule;

  /**
   * Nullable, so the implementation must unbox it with a fallback before using it as an int.
   */
  @Bindable
  protected Integer mLevel;

  /**
   * Provides the rule icon drawable for a given level. It may be null, in which case no drawable
   * is looked up.
   */
  @Bindable
  protected VipDrawable mVipDrawable;

  /**
   * Stores the three views the subclass extracted from its bindings array, in parameter order.
   */
  protected LayoutRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgRuleIcon, LinearLayout layoutRule, TextView tvRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRuleIcon = imgRuleIcon;
    this.layoutRule = layoutRule;
    this.tvRule = tvRule;
  }

  /**
   * Implementations store the value and mark it dirty so the next binding pass recomputes what
   * depends on it.
   */
  public abstract void setLevel(@Nullable Integer level);

  @Nullable
  public Integer getLevel() {
    return mLevel;
  }

  public abstract void setVipDrawable(@Nullable VipDrawable vipDrawable);

  @Nullable
  public VipDrawable getVipDrawable() {
    return mVipDrawable;
  }

  @NonNull
  public static LayoutRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout_rule resource. root and attachToRoot control where it is
    // attached.
    return ViewDataBinding.<LayoutRuleBinding>inflateInternal(inflater, R.layout.layout_rule, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned view is left detached.
    return ViewDataBinding.<LayoutRuleBinding>inflateInternal(inflater, R.layout.layout_rule, null, false, component);
  }

  public static LayoutRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id picks this binding's type.
    return (LayoutRuleBinding)bind(component, view, R.layout.layout_rule);
  }
}
