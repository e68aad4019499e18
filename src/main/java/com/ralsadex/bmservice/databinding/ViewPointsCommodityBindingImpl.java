/*
 * Binds a points-commodity item layout to a PointsCommodityEntity and a showDivider flag. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings later reads the
 * entity's strings and writes text and visibility onto the views. Bit 0x1 marks the entity, 0x2
 * the divider flag and 0x4 a full refresh. Entity work runs for mask 0x5 and divider work for mask
 * 0x6, and the dirty bits are only read or written under the object's lock.
 */
package com.ralsadex.bmservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.BR;
import com.ralsadex.libaarwrapper.R;

public class ViewPointsCommodityBindingImpl extends ViewPointsCommodityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an ID but no binding tag, mapped to their slot in the bindings array; only
     * the image is here, at slot 8, while slots 0 to 7 are found through tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 8);
    }

    public ViewPointsCommodityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPointsCommodityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, as no observable field is watched; each cast must match
        // the slot its view was mapped to, or a ClassCastException follows.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (com.ralsadex.bmcomm.ui.view.FixedRatioImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find each tagged view; the image was
        // found by ID and is left alone.
        this.button.setTag(null);
        this.divider.setTag(null);
        this.layout_2.setTag(null);
        this.limit.setTag(null);
        this.points.setTag(null);
        this.pointsUnit.setTag(null);
        this.price.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending 0x1 or 0x2 bit, which is harmless
                // because 0x4 alone passes both the 0x5 and 0x6 masks.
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

    /**
     * Routes a variable to its typed setter by BR id and returns false for any other id. A value
     * of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((com.ralsadex.bmcomm.bean.PointsCommodityEntity) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the entity before setting bit 0x1, so the pass that follows sees the new value; null
     * is allowed and leaves every entity string null.
     */
    public void setEntity(@Nullable com.ralsadex.bmcomm.bean.PointsCommodityEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    /**
     * A null flag is stored as is; safeUnbox in executeBindings reads it as false, which hides the
     * divider.
     */
    public void setShowDivider(@Nullable java.lang.Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter called during this pass sets bits
        // for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.bmcomm.bean.PointsCommodityEntity entity = mEntity;
        java.lang.Boolean showDivider = mShowDivider;
        java.lang.String entityButton = null;
        java.lang.String entityLimit = null;
        int buttonVisibility = 0;
        java.lang.String entityPointValues = null;
        boolean entityButtonValid = false;
        java.lang.String entityTitle = null;
        int showDividerViewGONEViewVISIBLE = 0;
        boolean showDividerUnboxed = false;
        int entityPointValuesEmptyDataViewVISIBLEViewGONE = 0;
        boolean entityPointValuesValid = false;
        java.lang.String comTclBmcommConstantsCommConstSYMBOL_MONEYEntityPrice = null;
        java.lang.String entityPrice = null;
        int entityPriceEmptyDataViewVISIBLEViewGONE = 0;
        boolean entityPriceValid = false;

        // Example: after only setEntity the bits are 0x1, and 0x1 & 0x5 is 0x1, so this block
        // runs; 0x1 & 0x6 is 0, so the divider block is skipped and the divider keeps its
        // visibility.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null entity all five strings stay null, and each visibility below follows
                // whatever ValidUtils.isValidData returns for null.
                if (entity != null) {
                    // read entity.button
                    entityButton = entity.getButton();
                    // read entity.limit
                    entityLimit = entity.getLimit();
                    // read entity.pointValues
                    entityPointValues = entity.getPointValues();
                    // read entity.price
                    entityPrice = entity.getPrice();
                    // read entity.title
                    entityTitle = entity.getTitle();
                }


                // read ValidUtils.isValidData(entity.button)
                entityButtonValid = ValidUtils.isValidData(entityButton);
                // read com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY + entity.price
                comTclBmcommConstantsCommConstSYMBOL_MONEYEntityPrice = CommConst.SYMBOL_MONEY + entityPrice;
            if((dirtyFlags & 0x5L) != 0) {
                if(entityButtonValid) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read ValidUtils.isValidData(entity.pointValues)
                entityPointValuesValid = ValidUtils.isValidData(entityPointValues);
            if((dirtyFlags & 0x5L) != 0) {
                if(entityPointValuesValid) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read ValidUtils.isValidData(entity.price)
                entityPriceValid = ValidUtils.isValidData(entityPrice);
            if((dirtyFlags & 0x5L) != 0) {
                if(entityPriceValid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ValidUtils.isValidData(entity.button) ? View.VISIBLE : View.GONE
                buttonVisibility = ((entityButtonValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ValidUtils.isValidData(entity.pointValues) ? View.VISIBLE : View.GONE
                entityPointValuesEmptyDataViewVISIBLEViewGONE = ((entityPointValuesValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ValidUtils.isValidData(entity.price) ? View.VISIBLE : View.GONE
                entityPriceEmptyDataViewVISIBLEViewGONE = ((entityPriceValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(showDivider)
                showDividerUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0x6L) != 0) {
                if(showDividerUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(showDivider) ? View.VISIBLE : View.GONE
                showDividerViewGONEViewVISIBLE = ((showDividerUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Title, limit and points get their text whatever their validity. The button and the price
        // are shown or hidden by their own checks, and the points unit follows the points value's
        // check.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, entityButton);
            this.button.setVisibility(buttonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.limit, entityLimit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, entityPointValues);
            this.pointsUnit.setVisibility(entityPointValuesEmptyDataViewVISIBLEViewGONE);
            // The money symbol is joined by Java string concatenation, so a null price gives the
            // symbol followed by the text null; the visibility set next decides whether it is
            // seen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, comTclBmcommConstantsCommConstSYMBOL_MONEYEntityPrice);
            this.price.setVisibility(entityPriceEmptyDataViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, entityTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setShowDivider(true) sets bit 0x2, safeUnbox gives true and the divider
            // turns VISIBLE; false or null gives GONE.
            this.divider.setVisibility(showDividerViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
