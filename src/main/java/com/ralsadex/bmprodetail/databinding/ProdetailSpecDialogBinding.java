package com.ralsadex.bmprodetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Binding for prodetail_spec_dialog: the views its users look up, found by id. */
public abstract class ProdetailSpecDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.ralsadex.bmprodetail.ui.view.MinusPlusView minusPlusView;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.ralsadex.bmprodetail.databinding.ProdetailDialogHeaderInfoBinding specIntroInclude;

  @NonNull
  public final com.ralsadex.bmprodetail.databinding.ProdetailDialogOperateInfoBinding specOperateInclude;

  protected ProdetailSpecDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.ralsadex.bmprodetail.ui.view.MinusPlusView minusPlusView,
      androidx.core.widget.NestedScrollView nestedScrollView,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.ralsadex.bmprodetail.databinding.ProdetailDialogHeaderInfoBinding specIntroInclude,
      com.ralsadex.bmprodetail.databinding.ProdetailDialogOperateInfoBinding specOperateInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minusPlusView = minusPlusView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerview = recyclerview;
    this.specIntroInclude = specIntroInclude;
    this.specOperateInclude = specOperateInclude;
  }

  @NonNull
  public static ProdetailSpecDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProdetailSpecDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProdetailSpecDialogBinding>inflateInternal(inflater, R.layout.prodetail_spec_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProdetailSpecDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProdetailSpecDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProdetailSpecDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProdetailSpecDialogBinding)bind(component, view, R.layout.prodetail_spec_dialog);
  }
}
