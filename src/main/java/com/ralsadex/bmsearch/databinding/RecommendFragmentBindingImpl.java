/*
 * Binds the recommend fragment layout, which has no variables, so a binding pass only clears the
 * pending flag. The constructor maps the views into a two-slot array, casts them into the
 * superclass fields, tags the root and calls invalidateAll. That leaves bit 0x1 set, so
 * hasPendingBindings reports true until executeBindings resets the mask.
 */
package com.ralsadex.bmsearch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.NestedRecScrollView;
import com.ralsadex.libaarwrapper.R;

public class RecommendFragmentBindingImpl extends RecommendFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView id is mapped to slot 1. Slot 0 is the scroll view, which the constructor
    // casts separately.
    sViewsWithIds.put(R.id.recyclerview, 1);
  }
  private long mDirtyFlags = -1L;
  public RecommendFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The value 2 is the size of the bindings array: slot 0 for the scroll view and slot 1 for
      // the RecyclerView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RecommendFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root
            , 0, (NestedRecScrollView) bindings[0]
            , (RecyclerView) bindings[1]
            );
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
  }
  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
          return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  /**
   * No view depends on a variable, so clearing the mask is all a pass does.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
