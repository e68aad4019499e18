package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_intro_layout: the views its users look up, found by id. */
public abstract class ProdetailIntroLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.databinding.ProdetailAlbumLayoutBinding albumInclude;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.InvalidPriceView invalidPriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.NormalPriceView normalPriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.PreReserveBuyPriceVeiw preReserveBuyPriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.PreReservePriceVeiw preReservePriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.PresalePriceVeiw preSalePriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.PreSeckillPriceView preSeckillPriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.ReserveBuyPriceVeiw reserveBuyPriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.ReservePriceVeiw reservePriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.priceview.SeckillPriceView seckillPriceView;

  @NonNull
  public final com.ralsadex.bmprodetail.databinding.ProdetailTitleLayoutBinding titleInclude;

  protected ProdetailIntroLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmprodetail.databinding.ProdetailAlbumLayoutBinding albumInclude,
      com.ralsadex.bmprodetail.ui.view.priceview.InvalidPriceView invalidPriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.NormalPriceView normalPriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.PreReserveBuyPriceVeiw preReserveBuyPriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.PreReservePriceVeiw preReservePriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.PresalePriceVeiw preSalePriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.PreSeckillPriceView preSeckillPriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.ReserveBuyPriceVeiw reserveBuyPriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.ReservePriceVeiw reservePriceView,
      com.ralsadex.bmprodetail.ui.view.priceview.SeckillPriceView seckillPriceView,
      com.ralsadex.bmprodetail.databinding.ProdetailTitleLayoutBinding titleInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumInclude = albumInclude;
    this.invalidPriceView = invalidPriceView;
    this.normalPriceView = normalPriceView;
    this.preReserveBuyPriceView = preReserveBuyPriceView;
    this.preReservePriceView = preReservePriceView;
    this.preSalePriceView = preSalePriceView;
    this.preSeckillPriceView = preSeckillPriceView;
    this.reserveBuyPriceView = reserveBuyPriceView;
    this.reservePriceView = reservePriceView;
    this.seckillPriceView = seckillPriceView;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public static ProdetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailIntroLayoutBinding>inflateInternal(inflater, R.layout.prodetail_intro_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailIntroLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailIntroLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailIntroLayoutBinding)bind(component, view, R.layout.prodetail_intro_layout);
  }
}
