/*
 * Concrete grid-item binding with two dirty bits: 0x1 when the commodity changes and 0x2 for a
 * full refresh. setCommodity or invalidateAll sets a bit and requests a rebind. executeBindings
 * then takes and clears the bits under a lock, reads the title and the current and original prices
 * from the entity, and writes them to the text views. originalPrice is shown only when
 * isValidPrice accepts that price. symbolMoney depends on no variable, so it is rewritten only on
 * a full refresh.
 */
package com.ralsadex.bmcomm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.BR;
import com.ralsadex.libaarwrapper.R;

public class ViewCommodityGridBindingImpl extends ViewCommodityGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four id-carrying views sit in slots 5 to 8. Slots 1 to 4 hold the bound text views and
        // slot 0 holds the root, filling the 9 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.smallIcon, 7);
        sViewsWithIds.put(R.id.tips, 8);
    }

    public ViewCommodityGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewCommodityGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, becomes cardLayout. bindings[5], the view with R.id.layout,
        // becomes layout_2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (com.ralsadex.bmcomm.ui.view.FixedRatioImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.cardLayout.setTag(null);
        this.currentPrice.setTag(null);
        this.originalPrice.setTag(null);
        this.symbolMoney.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, yet every block in executeBindings tests a mask
                // that contains 0x2. Both 0x2 & 0x3 and 0x2 & 0x2 are nonzero, so all views are
                // rewritten.
                mDirtyFlags = 0x2L;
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
        // Any id other than commodity returns false, because this layout has no other variable.
        if (BR.commodity == variableId) {
            setCommodity((com.ralsadex.bmcomm.bean.CommodityEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommodity(@Nullable com.ralsadex.bmcomm.bean.CommodityEntity Commodity) {
        this.mCommodity = Commodity;
        synchronized(this) {
            // Sets only the commodity bit. The next pass refreshes the four entity-derived views
            // but skips symbolMoney, because 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commodity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock. A setter that runs after this
        // point leaves its bit set for the following rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commodityTitleContent = null;
        java.lang.String commodityOriginalPriceContent = null;
        java.lang.String commodityOriginalPriceContentBmcommConstSYMBOL_MONEY = null;
        java.lang.String commodityCurrentPriceContent = null;
        boolean commodityIsValidPrice = false;
        // Read once into a local, so every value below comes from the same entity even if
        // setCommodity runs meanwhile.
        com.ralsadex.bmcomm.bean.CommodityEntity commodity = mCommodity;

        if ((dirtyFlags & 0x3L) != 0) {



                if (commodity != null) {
                    // read commodity.titleContent
                    commodityTitleContent = commodity.getTitleContent();
                    // read commodity.currentPriceContent
                    commodityCurrentPriceContent = commodity.getCurrentPriceContent();
                    // read commodity.originalPriceContent
                    commodityOriginalPriceContent = commodity.getOriginalPriceContent();
                }


                // read CommConst.SYMBOL_MONEY + commodity.originalPriceContent
                commodityOriginalPriceContentBmcommConstSYMBOL_MONEY = com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY + commodityOriginalPriceContent;
                // With a null commodity the price check keeps its default false, so originalPrice
                // ends up INVISIBLE.
                if (commodity != null) {
                    // read commodity.isValidPrice(commodity.originalPriceContent)
                    commodityIsValidPrice = commodity.isValidPrice(commodityOriginalPriceContent);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(commodityIsValidPrice) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPrice, commodityCurrentPriceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPrice, commodityOriginalPriceContentBmcommConstSYMBOL_MONEY);
            // 0 is the value of View.VISIBLE. INVISIBLE keeps the view's space in the layout,
            // unlike GONE.
            this.originalPrice.setVisibility(((commodityIsValidPrice) ? (0) : (android.view.View.INVISIBLE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, commodityTitleContent);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolMoney, com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commodity
        flag 1 (0x2L): null
    flag mapping end*/
}
