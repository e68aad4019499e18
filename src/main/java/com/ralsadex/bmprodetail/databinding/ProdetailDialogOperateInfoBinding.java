/*
 * Declares the typed view holder for the prodetail_dialog_operate_info layout. It exposes a
 * FrameLayout root and four operate views, one each of the normal, seckill, presale and reserve
 * kinds, as final fields set once by the constructor. Callers get an instance through the static
 * inflate overloads, which build the view tree from that layout, or through bind, which wraps a
 * view already inflated from it. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(), so every path ends in either
 * inflateInternal or the base bind.
 */
package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmprodetail.ui.view.operateview.NormalOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.PresaleOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.ReserveOperateView;
import com.ralsadex.bmprodetail.ui.view.operateview.SeckillOperateView;
import com.ralsadex.libaarwrapper.R;

public abstract class ProdetailDialogOperateInfoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llOperateView;

  @NonNull
  public final NormalOperateView normalOperateView;

  @NonNull
  public final PresaleOperateView presaleOperateView;

  @NonNull
  public final ReserveOperateView reserveOperateView;

  @NonNull
  public final SeckillOperateView seckillOperateView;

  /**
   * The subclass passes in the views it found in the inflated tree. _localFieldCount is the number
   * of observable fields the subclass tracks, and the implementation passes zero because this
   * layout observes none.
   */
  protected ProdetailDialogOperateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout llOperateView, NormalOperateView normalOperateView, PresaleOperateView presaleOperateView,
      ReserveOperateView reserveOperateView, SeckillOperateView seckillOperateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOperateView = llOperateView;
    this.normalOperateView = normalOperateView;
    this.presaleOperateView = presaleOperateView;
    this.reserveOperateView = reserveOperateView;
    this.seckillOperateView = seckillOperateView;
  }

  @NonNull
  public static ProdetailDialogOperateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params, and the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailDialogOperateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailDialogOperateInfoBinding>inflateInternal(inflater, R.layout.prodetail_dialog_operate_info, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailDialogOperateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailDialogOperateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and carries no parent-derived
    // layout params.
    return ViewDataBinding.<ProdetailDialogOperateInfoBinding>inflateInternal(inflater, R.layout.prodetail_dialog_operate_info, null, false, component);
  }

  public static ProdetailDialogOperateInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailDialogOperateInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks up the binding class by the layout id, so view must be the root of this
    // layout. The cast narrows the generic result to this type.
    return (ProdetailDialogOperateInfoBinding)bind(component, view, R.layout.prodetail_dialog_operate_info);
  }
}
