/*
 * Concrete binding for activity_apply_sales. It locates every view in one pass, hands them to the
 * parent constructor, and on its first binding pass writes the money symbol from CommConst into
 * the one view this class updates. Its state is a single dirty-flag word guarded by
 * synchronized(this): invalidateAll sets it, hasPendingBindings reads it, and executeBindings
 * takes and clears it before updating the view.
 */
package com.ralsadex.bmaftersales.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.libaarwrapper.R;

public class ActivityApplySalesBindingImpl extends ActivityApplySalesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is the root and slot 1 is the text view
   * without an id, so ids start at 2, and the highest slot, 24, fits the array size of 25 passed
   * to mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.ll_apply_num, 3);
    sViewsWithIds.put(R.id.et_apply_num, 4);
    sViewsWithIds.put(R.id.ll_goods_status, 5);
    sViewsWithIds.put(R.id.tv_goods_status, 6);
    sViewsWithIds.put(R.id.ll_refund, 7);
    sViewsWithIds.put(R.id.rl_refund_reasons, 8);
    sViewsWithIds.put(R.id.tv_refund_reasons, 9);
    sViewsWithIds.put(R.id.tv_refund_reasons_right, 10);
    sViewsWithIds.put(R.id.tv_refund_money, 11);
    sViewsWithIds.put(R.id.et_refund_money, 12);
    sViewsWithIds.put(R.id.tv_money_prompt, 13);
    sViewsWithIds.put(R.id.ll_refund_instructions, 14);
    sViewsWithIds.put(R.id.rl_refund_goods_way, 15);
    sViewsWithIds.put(R.id.tv_refund_goods_way, 16);
    sViewsWithIds.put(R.id.line_refund_instructions, 17);
    sViewsWithIds.put(R.id.tv_refund_instructions, 18);
    sViewsWithIds.put(R.id.et_refund_instructions, 19);
    sViewsWithIds.put(R.id.ll_upload_photo, 20);
    sViewsWithIds.put(R.id.tv_upload_photo, 21);
    sViewsWithIds.put(R.id.rv_upload_photo, 22);
    sViewsWithIds.put(R.id.iv_upload_photo, 23);
    sViewsWithIds.put(R.id.tv_submit_apply, 24);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;

  /**
   * mapBindings fills an array of 25 views, one per slot, which the private constructor then casts
   * by index. A slot number changed in sViewsWithIds must also change in those casts.
   */
  public ActivityApplySalesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ActivityApplySalesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[4]
        , (com.ralsadex.bmcomm.utils.EllipsizeEditText) bindings[19]
        , (android.widget.EditText) bindings[12]
        , (android.widget.ImageView) bindings[23]
        , (android.view.View) bindings[17]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[21]
        );
    this.mboundView1 = (android.widget.TextView) bindings[1];
    // Clears the tags that mapBindings has already read, on the unlabelled text view and on the
    // root, then registers the binding on the root view. invalidateAll runs last to schedule the
    // first pass that fills in mboundView1.
    this.mboundView1.setTag(null);
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0, replacing the all-ones initial value. The field initializer runs before
        // the constructor body, so this write at the end of construction wins.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and zeroes the flags inside the lock, so a concurrent invalidateAll sets a fresh bit
    // that a later pass will see instead of losing it. Bit 0 is the only flag, so the text is
    // written only on the first pass or after invalidateAll.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, CommConst.SYMBOL_MONEY);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
