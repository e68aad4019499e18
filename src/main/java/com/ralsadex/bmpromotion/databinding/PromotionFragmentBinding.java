/*
 * Abstract binding for the promotion_fragment layout that exposes four views as public final
 * fields. These are a background ImageView, the ParentRecyclerView list, the MySmartRefreshLayout
 * around it and totalView, the FrameLayout root. Inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to inflateInternal with
 * R.layout.promotion_fragment. The bind overloads forward to the static ViewDataBinding bind. The
 * protected constructor receives views that a subclass has already looked up and only stores them,
 * so each field is set once and never reassigned.
 */
package com.ralsadex.bmpromotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.bmcomm.ui.view.ParentRecyclerView;
import com.ralsadex.libaarwrapper.R;

@SuppressWarnings("unchecked")
public abstract class PromotionFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView background;

  @NonNull
  public final ParentRecyclerView recycler;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  /**
   * Root of the layout; PromotionFragment recolours it from page parameters or with a default
   * colour.
   */
  @NonNull
  public final FrameLayout totalView;

  @NonNull
  public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PromotionFragmentBinding>inflateInternal(inflater, R.layout.promotion_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PromotionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must add to a
    // hierarchy.
    return ViewDataBinding.<PromotionFragmentBinding>inflateInternal(inflater, R.layout.promotion_fragment, null, false, component);
  }

  public static PromotionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PromotionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from promotion_fragment; the layout id selects the
    // binding class.
    return (PromotionFragmentBinding)bind(component, view, R.layout.promotion_fragment);
  }

  /**
   * Views arrive already resolved, so this class never looks them up by id; the subclass decides
   * which slot supplies each argument.
   */
  protected PromotionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, ParentRecyclerView recycler, MySmartRefreshLayout refreshLayout,
      FrameLayout totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.totalView = totalView;
  }
}
