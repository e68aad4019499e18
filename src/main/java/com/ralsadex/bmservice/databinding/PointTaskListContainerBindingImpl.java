/*
 * Concrete binding for point_task_list_container that turns the isShowDaily and isShowNewer
 * variables into visibility on two LinearLayouts and two TextViews. Each setter stores its value,
 * sets a dirty bit, notifies listeners and requests a rebind. executeBindings later takes and
 * clears the bits under the lock and updates only the views whose bits were set. Bit 0x1 marks
 * isShowDaily, 0x2 marks isShowNewer and 0x4 marks a full invalidation, so the masks 0x5 and 0x6
 * select each group.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.BR;

public class PointTaskListContainerBindingImpl extends PointTaskListContainerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views are matched by id, so all five views are found through their binding tags.
    sViewsWithIds = null;
  }
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView3;

  public PointTaskListContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PointTaskListContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Bindings slots: 0 is the root container, 1 and 3 are TextViews, 2 is layoutNewer and 4 is
    // layoutDaily.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[2]
        );
    this.layoutContainer.setTag(null);
    this.layoutDaily.setTag(null);
    this.layoutNewer.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // The first pass evaluates both visibilities, and with both variables still null all four
    // views become GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the field's all-ones starting value with only 0x4, the full-invalidation bit,
        // which both masks 0x5 and 0x6 match.
        mDirtyFlags = 0x4L;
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
      // A value that is not a Boolean fails the cast with ClassCastException, while an unknown id
      // returns false without touching any state.
      if (BR.isShowDaily == variableId) {
          setIsShowDaily((Boolean) variable);
      } else if (BR.isShowNewer == variableId) {
          setIsShowNewer((Boolean) variable);
      } else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setIsShowDaily(@Nullable Boolean IsShowDaily) {
    this.mIsShowDaily = IsShowDaily;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property-change callbacks for isShowDaily before the rebind is scheduled.
    notifyPropertyChanged(BR.isShowDaily);
    super.requestRebind();
  }
  public void setIsShowNewer(@Nullable Boolean IsShowNewer) {
    this.mIsShowNewer = IsShowNewer;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isShowNewer);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing the flags under the lock means a setter that runs during this pass
    // leaves fresh bits for a later pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxIsShowDaily = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsShowNewer = false;
    int isShowDailyViewVISIBLEViewGONE = 0;
    int isShowNewerViewVISIBLEViewGONE = 0;
    java.lang.Boolean isShowDaily = mIsShowDaily;
    java.lang.Boolean isShowNewer = mIsShowNewer;

    if ((dirtyFlags & 0x5L) != 0) {



                // A null isShowDaily keeps the default of false, so its views are hidden.
                if (isShowDaily != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isShowDaily)
                    androidxDatabindingViewDataBindingSafeUnboxIsShowDaily = androidx.databinding.ViewDataBinding.safeUnbox(isShowDaily);
                }
        if((dirtyFlags & 0x5L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxIsShowDaily) {
                    // The 0x40 and 0x20 bits only record, on the local copy, which branch was
                    // taken, and nothing reads them afterwards.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowDaily) ? View.VISIBLE : View.GONE
                isShowDailyViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowDaily) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {



                if (isShowNewer != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isShowNewer)
                    androidxDatabindingViewDataBindingSafeUnboxIsShowNewer = androidx.databinding.ViewDataBinding.safeUnbox(isShowNewer);
                }
        if((dirtyFlags & 0x6L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxIsShowNewer) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isShowNewer) ? View.VISIBLE : View.GONE
                isShowNewerViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsShowNewer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: after only setIsShowDaily(true) the flags are 0x1, so this block sets layoutDaily
    // and mboundView3 to VISIBLE. The 0x6 block is skipped, and the newer views keep their current
    // visibility.
    if ((dirtyFlags & 0x5L) != 0) {

        this.layoutDaily.setVisibility(isShowDailyViewVISIBLEViewGONE);
        this.mboundView3.setVisibility(isShowDailyViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        this.layoutNewer.setVisibility(isShowNewerViewVISIBLEViewGONE);
        this.mboundView1.setVisibility(isShowNewerViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
