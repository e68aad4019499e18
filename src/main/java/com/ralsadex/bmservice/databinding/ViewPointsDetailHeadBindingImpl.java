/*
 * Turns the level and VipDrawable values of the points detail header into a badge image and one
 * text color shared by three labels. Bit 0x1 marks the drawable source, 0x2 the level and 0x4 a
 * full refresh. executeBindings copies and clears the bits under the lock, then recomputes only
 * what the set bits affect.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.BR;

public class ViewPointsDetailHeadBindingImpl extends ViewPointsDetailHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every bound view is reached through a binding tag rather than an ID.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewPointsDetailHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the honer, vip image, points and description views at 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPointsDetailHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.ralsadex.bmbase.view.TclNumTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.honer.setTag(null);
        // The root layout is held here rather than in the parent class, which exposes only the
        // four child views.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.points.setTag(null);
        this.pointsDesc.setTag(null);
        this.vipImg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vipDrawable == variableId) {
            setVipDrawable((com.ralsadex.bmservice.utils.VipDrawable) variable);
        }
        else if (BR.level == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws instead of being
            // stored.
            setLevel((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVipDrawable(@Nullable com.ralsadex.bmservice.utils.VipDrawable VipDrawable) {
        this.mVipDrawable = VipDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vipDrawable);
        super.requestRebind();
    }
    public void setLevel(int Level) {
        this.mLevel = Level;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.bmservice.utils.VipDrawable vipDrawable = mVipDrawable;
        android.graphics.drawable.Drawable vipDrawableGetVipDrawableLevel = null;
        int textColor = 0;
        int level = mLevel;

        // The badge needs both inputs, so it is recomputed for any of the three bits; with no
        // VipDrawable set it becomes null, and the adapter clears the image.
        if ((dirtyFlags & 0x7L) != 0) {



                // read vipDrawable.getVipDrawable(level)
                vipDrawableGetVipDrawableLevel = (vipDrawable != null) ? vipDrawable.getVipDrawable(level) : null;

            // Text color depends on level alone. Example: after only setVipDrawable the bits are
            // 0x1, and 0x1 & 0x6 is 0, so the color is neither recomputed nor written and the
            // labels keep their current color.
            if ((dirtyFlags & 0x6L) != 0) {
                // read com.ralsadex.bmservice.utils.VipConst.getTextColor(level)
                textColor = com.ralsadex.bmservice.utils.VipConst.getTextColor(level);
            }
        }
        // Honer, points and description always receive the same color from VipConst.getTextColor.
        if ((dirtyFlags & 0x6L) != 0) {

            this.honer.setTextColor(textColor);
            this.points.setTextColor(textColor);
            this.pointsDesc.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.vipImg, vipDrawableGetVipDrawableLevel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
