/*
 * Declares the typed view holder for the prodetail_album_layout layout, with static inflate and
 * bind factories. It holds four id'd views: a ViewPager2, a LinearLayout container and two
 * TextViews. The layout has no includes, so nothing is registered as a contained binding.
 * ProdetailAlbumLayoutBindingImpl locates the views and passes them in.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailAlbumLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView index;

  @NonNull
  public final LinearLayout indexContainer;

  @NonNull
  public final TextView size;

  @NonNull
  public final ViewPager2 viewPager2;

  protected ProdetailAlbumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView index, LinearLayout indexContainer, TextView size, ViewPager2 viewPager2) {
    // The Impl passes 0 here because this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.index = index;
    this.indexContainer = indexContainer;
    this.size = size;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static ProdetailAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree (null parent, not attached) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // prodetail_album_layout is the only layout id this class inflates or binds.
    return ViewDataBinding.<ProdetailAlbumLayoutBinding>inflateInternal(inflater, R.layout.prodetail_album_layout, null, false, bindingComponent);
  }

  @NonNull
  public static ProdetailAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ProdetailAlbumLayoutBinding>inflateInternal(inflater, R.layout.prodetail_album_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProdetailAlbumLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from prodetail_album_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProdetailAlbumLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view's layout matching prodetail_album_layout.
    return (ProdetailAlbumLayoutBinding)bind(bindingComponent, view, R.layout.prodetail_album_layout);
  }
}
