/*
 * Holds typed references to the logistics info layout's views and its one bindable variable, an
 * entity whose fields fill the company, number, name and address text. The abstract setEntity is
 * left to the subclass, which stores the entity and schedules the text updates; getEntity returns
 * whatever was last stored. Inflate and bind overloads without a component argument pass the
 * default binding component to the overloads that take one, and all of them resolve the same
 * layout resource.
 */
package com.ralsadex.bmlogistics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.ui.view.CopyTextView;
import com.ralsadex.bmlogistics.model.bean.LogisticsInfoEntity;
import com.ralsadex.libaarwrapper.R;

public abstract class LayoutLogisticsInfoBinding extends ViewDataBinding {
  public final CopyTextView ctvLogisticsNo;

  public final TextView tvAddress;

  public final TextView tvAddressTitle;

  public final TextView tvLogisticsCompany;

  public final TextView tvLogisticsCompanyTitle;

  public final TextView tvLogisticsNo;

  public final TextView tvLogisticsNoTitle;

  public final TextView tvName;

  public final TextView tvNameTitle;

  /**
   * Marked bindable so notifyPropertyChanged with its BR id reaches registered listeners; it stays
   * null until setEntity is called.
   */
  @Bindable
  protected LogisticsInfoEntity mEntity;

  protected LayoutLogisticsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CopyTextView ctvLogisticsNo, TextView tvAddress, TextView tvAddressTitle,
      TextView tvLogisticsCompany, TextView tvLogisticsCompanyTitle, TextView tvLogisticsNo,
      TextView tvLogisticsNoTitle, TextView tvName, TextView tvNameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvLogisticsNo = ctvLogisticsNo;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvLogisticsCompany = tvLogisticsCompany;
    this.tvLogisticsCompanyTitle = tvLogisticsCompanyTitle;
    this.tvLogisticsNo = tvLogisticsNo;
    this.tvLogisticsNoTitle = tvLogisticsNoTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
  }

  /**
   * Implementations store the entity and mark it dirty; passing null makes the bound text views
   * receive null strings on the next rebind.
   */
  public abstract void setEntity(@Nullable LogisticsInfoEntity entity);

  @Nullable
  public LogisticsInfoEntity getEntity() {
    return mEntity;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  public static LayoutLogisticsInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLogisticsInfoBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutLogisticsInfoBinding>inflateInternal(inflater, R.layout.layout_logistics_info, root, attachToRoot, component);
  }

  public static LayoutLogisticsInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLogisticsInfoBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutLogisticsInfoBinding>inflateInternal(inflater, R.layout.layout_logistics_info, null, false, component);
  }

  /**
   * The view must be the root of the logistics info layout; the cast assumes this binding type is
   * returned for that layout id.
   */
  public static LayoutLogisticsInfoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLogisticsInfoBinding bind(View view, Object component) {
    return (LayoutLogisticsInfoBinding)bind(component, view, R.layout.layout_logistics_info);
  }
}
