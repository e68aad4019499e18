/*
 * Declares the typed view handle for R.layout.dialog_note, with no bindable variables. It exposes
 * an EditText for the note, four TextViews and two divider Views. A subclass supplies the views
 * through the protected constructor, and callers obtain an instance from the inflate overloads or
 * wrap an existing root with bind. The short overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants that take an
 * explicit component.
 */
package com.ralsadex.bmorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public abstract class DialogNoteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNote;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Views are assigned by position. The four TextView parameters share a type, so passing them out
   * of order compiles but swaps tvCancel, tvComplete, tvCount and tvTitle.
   */
  protected DialogNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etNote, TextView tvCancel, TextView tvComplete, TextView tvCount, TextView tvTitle,
      View viewLine1, View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNote = etNote;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root; otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogNoteBinding>inflateInternal(inflater, R.layout.dialog_note, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is not attached to any
   * container.
   */
  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogNoteBinding>inflateInternal(inflater, R.layout.dialog_note, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_note. If a binding is already attached to that view, it is
   * returned rather than a new one.
   */
  @NonNull
  public static DialogNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNoteBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogNoteBinding)bind(component, view, R.layout.dialog_note);
  }
}
