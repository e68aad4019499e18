/*
 * Holds typed references to the banner, refresh layout, tab layout and view pager of the
 * coupon_activity layout. It also offers static factories that either inflate that layout or wrap
 * a view that is already inflated. Each inflate or bind overload without a component argument
 * forwards to its component-taking twin with DataBindingUtil's default component. Those twins end
 * in ViewDataBinding.inflateInternal or ViewDataBinding's bind, both keyed on
 * R.layout.coupon_activity. A concrete subclass supplies the views to the constructor.
 */
package com.ralsadex.bmservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsadex.bmservice.ui.view.NoSlidingViewPager;
import com.ralsadex.libaarwrapper.R;
import com.youth.banner.Banner;

public abstract class CouponActivityBinding extends ViewDataBinding {

  @NonNull
  public final Banner banner;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoSlidingViewPager viewPager;

  /**
   * The base constructor records the binding component, the root view and the number of observed
   * fields, and then each view is stored once in a final field.
   */
  protected CouponActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, SmartRefreshLayout refreshLayout, TabLayout tabLayout,
      NoSlidingViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponActivityBinding>inflateInternal(inflater, R.layout.coupon_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is attached nowhere,
    // so the caller must add it to a container.
    return ViewDataBinding.<CouponActivityBinding>inflateInternal(inflater, R.layout.coupon_activity, null, false, component);
  }

  public static CouponActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from coupon_activity, since the base bind
    // chooses the binding class by that layout id.
    return (CouponActivityBinding)bind(component, view, R.layout.coupon_activity);
  }
}
