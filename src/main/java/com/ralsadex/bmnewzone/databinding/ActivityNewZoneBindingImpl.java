/*
 * Builds the concrete binding for activity_new_zone. It does this by locating the layout's views
 * through a table that maps view ids to array slots. The layout has no variables or expressions,
 * so the dirty flag only records that a rebind was requested. executeBindings just clears that
 * flag again.
 */
package com.ralsadex.bmnewzone.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

public class ActivityNewZoneBindingImpl extends ActivityNewZoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
   * root, so the slots run from 1 to 11.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_top, 1);
    sViewsWithIds.put(R.id.view_bottom, 2);
    sViewsWithIds.put(R.id.nsv_page, 3);
    sViewsWithIds.put(R.id.iv_top, 4);
    sViewsWithIds.put(R.id.tv_new_account_tips, 5);
    sViewsWithIds.put(R.id.rv_coupons, 6);
    sViewsWithIds.put(R.id.cl_bottom, 7);
    sViewsWithIds.put(R.id.tv_receive_now, 8);
    sViewsWithIds.put(R.id.tv_back_mall_home, 9);
    sViewsWithIds.put(R.id.tv_check_coupons, 10);
    sViewsWithIds.put(R.id.tv_use_now, 11);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, and the constructor's call to invalidateAll then replaces that with
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityNewZoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: the root at index 0 plus the 11 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityNewZoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot numbers do not follow the order of the parameters. For example, clBottom is the
    // first argument but comes from bindings[7], the slot given to R.id.cl_bottom.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's layout tag is cleared once the views are mapped, and setRootTag then stores this
    // binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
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
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so running the bindings only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
