/*
 * Gives typed access to the two image views of the dialog_ad_pop layout and creates or attaches
 * bindings for it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and both bind overloads end in ViewDataBinding.bind, so the data binding library picks the
 * concrete class for the layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralsadex.bmmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class DialogAdPopBinding extends ViewDataBinding {

  /**
   * Both views are set once, in the constructor, from the array the concrete subclass builds while
   * scanning the inflated layout.
   */
  public final ImageView cancel;
  public final ImageView imgPop;
  protected DialogAdPopBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView cancel, final ImageView imgPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.imgPop = imgPop;
  }

  @NonNull
  public static DialogAdPopBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdPopBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout id is fixed here, so the returned object always wraps a dialog_ad_pop tree
    // whatever parent is given.
    return ViewDataBinding.<DialogAdPopBinding>inflateInternal(inflater, R.layout.dialog_ad_pop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdPopBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAdPopBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<DialogAdPopBinding>inflateInternal(inflater, R.layout.dialog_ad_pop, null, false, component);
  }

  public static DialogAdPopBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdPopBinding bind(@NonNull final View view, @Nullable final Object component) {
    // The cast holds only for a view inflated from dialog_ad_pop, since the library resolves the
    // binding class by that layout id.
    return (DialogAdPopBinding)bind(component, view, R.layout.dialog_ad_pop);
  }
}
