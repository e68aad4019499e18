/*
 * Binds two variables, level and vipDrawable, onto the rule row's icon and text color using a
 * three-bit dirty mask. Each setter stores its value, sets its bit and requests a rebind.
 * executeBindings snapshots and clears the mask, asks vipDrawable for the drawable matching the
 * level, and asks VipConst for a text color when level or a full invalidation is pending. All
 * three views come from the layout's own tags, since the id map is null.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.BR;
import com.ralsadex.bmservice.utils.VipDrawable;

public class LayoutRuleBindingImpl extends LayoutRuleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // With a null id map, mapBindings places only views that carry binding tags, which here are
    // slots 0 to 2.
    sViewsWithIds = null;
  }

  public LayoutRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 matches the three slots the constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutRuleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the LinearLayout container, slot 1 the icon and slot 2 the text, in the
    // superclass's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    this.imgRuleIcon.setTag(null);
    this.layoutRule.setTag(null);
    this.tvRule.setTag(null);
    setRootTag(root);
    // Starts with the invalidate-all bit set so the first pass applies both the drawable and the
    // text color.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, and both masks tested in executeBindings include it.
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
    // The value is cast to the matched variable's type, so a wrong type throws ClassCastException.
    // An unknown id returns false.
    if (BR.vipDrawable == variableId) {
      setVipDrawable((VipDrawable) variable);
    }
    else if (BR.level == variableId) {
      setLevel((Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVipDrawable(@Nullable VipDrawable vipDrawable) {
    this.mVipDrawable = vipDrawable;
    synchronized(this) {
      // vipDrawable uses bit 0x1 and level uses bit 0x2.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vipDrawable);
    super.requestRebind();
  }
  @Override
  public void setLevel(@Nullable Integer level) {
    this.mLevel = level;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.level);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing under the lock means a setter that runs during this pass triggers another pass
      // instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ralsadex.bmservice.utils.VipDrawable vipDrawable = mVipDrawable;
    int androidxDatabindingViewDataBindingSafeUnboxLevel = 0;
    int levelTextColor = 0;
    java.lang.Integer level = mLevel;
    android.graphics.drawable.Drawable vipDrawablevipDrawableGetRuleDrawableAndroidxDatabindingViewDataBindingSafeUnboxLevel = null;

    // 0x7 matches any change, because the drawable depends on both variables.
    if ((dirtyFlags & 0x7L) != 0) {


        // A null level leaves the unboxed value at 0, so the lookups below receive level 0.
        if (level != null) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(level)
            androidxDatabindingViewDataBindingSafeUnboxLevel = androidx.databinding.ViewDataBinding.safeUnbox(level);
        }
        // A null vipDrawable leaves the drawable null, and the icon is then set with no drawable.
        if (vipDrawable != null) {
            // read vipDrawable.getRuleDrawable(androidx.databinding.ViewDataBinding.safeUnbox(level))
            vipDrawablevipDrawableGetRuleDrawableAndroidxDatabindingViewDataBindingSafeUnboxLevel = vipDrawable.getRuleDrawable(androidxDatabindingViewDataBindingSafeUnboxLevel);
        }
        // Example: after only setVipDrawable the mask is 0x1 and 0x1 & 0x6 is 0, so the color is
        // skipped and only the icon changes.
        if((dirtyFlags & 0x6L) != 0) {
                // read com.ralsadex.bmservice.utils.VipConst.getTextColor(androidx.databinding.ViewDataBinding.safeUnbox(level))
                levelTextColor = com.ralsadex.bmservice.utils.VipConst.getTextColor(androidxDatabindingViewDataBindingSafeUnboxLevel);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgRuleIcon, vipDrawablevipDrawableGetRuleDrawableAndroidxDatabindingViewDataBindingSafeUnboxLevel);
    }
    // The color updates only when level changed or on a full invalidation, the same mask used to
    // compute it.
    if ((dirtyFlags & 0x6L) != 0) {

        this.tvRule.setTextColor(levelTextColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vipDrawable
      flag 1 (0x2L): level
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
