/*
 * Concrete binding for point_detail_fragment that turns the vipDrawable and level variables into
 * images on the two background views. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the object lock, looks up both drawables
 * for the unboxed level and pushes them into the ImageViews. invalidateAll sets a separate bit, so
 * the first pass after construction applies values even when no variable was set.
 */
package com.ralsadex.bmservice.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.bmcomm.ui.view.MySmartRefreshLayout;
import com.ralsadex.bmservice.BR;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

public class PointDetailFragmentBindingImpl extends PointDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no expression to their slots. Slots 0 to 2 hold the root
        // and the two images.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_white, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public PointDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root frame, the two images and the three id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PointDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields, hence zero. Each cast must match the slot number assigned in the
        // static block.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (RecyclerView) bindings[5]
            , (MySmartRefreshLayout) bindings[4]
            );
        this.background.setTag(null);
        this.backgroundDecorate.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Forces a first pass so the images are set even if neither variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It lies inside the 0x7 mask, so on its own it triggers
                // a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vipDrawable == variableId) {
            setVipDrawable((com.ralsadex.bmservice.utils.VipDrawable) variable);
        }
        else if (BR.level == variableId) {
            setLevel((java.lang.Integer) variable);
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
            // The bit is set even when the value is unchanged, so both images are still
            // recomputed.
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

    /**
     * Nothing is observed, so no change is ever reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter that runs during this pass sets a
        // fresh bit for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VipDrawable vipDrawable = mVipDrawable;
        java.lang.Integer level = mLevel;
        Drawable detailBgDecorationDrawable = null;
        Drawable detailBgDrawable = null;

        int levelInt = 0;

        // Any of the three bits refreshes both images, because each drawable depends on both
        // variables. Example: with level null and vipDrawable set, levelInt is 0 and both lookups
        // use 0.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read level
                    levelInt = safeUnbox(level);
                // Without a VipDrawable both drawables stay null, which clears both ImageViews.
                if (vipDrawable != null) {
                    // read vipDrawable::getDetailBgDecorationDrawable(levelInt)
                    detailBgDecorationDrawable = vipDrawable.getDetailBgDecorationDrawable(levelInt);
                    // read vipDrawable::getDetailBgDrawable(levelInt)
                    detailBgDrawable = vipDrawable.getDetailBgDrawable(levelInt);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.background, detailBgDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.backgroundDecorate, detailBgDecorationDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vipDrawable
        flag 1 (0x2L): level
        flag 2 (0x4L): null
    flag mapping end*/
}
