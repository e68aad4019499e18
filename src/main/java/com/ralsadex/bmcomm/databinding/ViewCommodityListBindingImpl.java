/*
 * Concrete list-item binding with three dirty bits: 0x1 for the commodity, 0x2 for showDivider and
 * 0x4 for a full refresh. Each setter ORs in its bit and requests a rebind. executeBindings takes
 * and clears all bits under a lock, then runs only the blocks whose mask overlaps the snapshot.
 * The masks are 0x5 for the commodity texts, 0x6 for divider visibility and 0x4 for the constant
 * symbolMoney text, so one setter touches only its own views. The title falls back to a single
 * space when ValidUtils.isValidData rejects it.
 */
package com.ralsadex.bmcomm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmcomm.BR;
import com.ralsadex.libaarwrapper.R;

public class ViewCommodityListBindingImpl extends ViewCommodityListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four id-carrying views occupy slots 6 to 9. The root is slot 0, and the five bound
        // views, including divider at 5, take slots 1 to 5, out of the 10 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.smallIcon, 8);
        sViewsWithIds.put(R.id.tips, 9);
    }

    public ViewCommodityListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewCommodityListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow that slot layout. bindings[5] becomes divider, and bindings[6], the
        // view with R.id.layout, becomes layout_2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (com.ralsadex.bmcomm.ui.view.FixedRatioImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.cardLayout.setTag(null);
        this.currentPrice.setTag(null);
        this.divider.setTag(null);
        this.originalPrice.setTag(null);
        this.symbolMoney.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which lies inside all three masks 0x5, 0x6 and 0x4, so every view
                // is rewritten on the next pass.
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
        if (BR.commodity == variableId) {
            setCommodity((com.ralsadex.bmcomm.bean.CommodityEntity) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider((java.lang.Boolean) variable);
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
            // Worked example: after only setCommodity, the snapshot is 0x1. 0x1 & 0x5 is nonzero,
            // so the title and prices rebind. 0x1 & 0x6 and 0x1 & 0x4 are 0, so the divider and
            // symbolMoney are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.commodity);
        super.requestRebind();
    }
    @Override
    public void setShowDivider(@Nullable java.lang.Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            // Worked example: a snapshot of 0x2 passes only the 0x6 test, so only the divider's
            // visibility is rewritten.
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
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs after this
            // point leaves its bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commodityTitleContent = null;
        int showDividerVisibleGone = 0;
        int commodityIsValidPriceInvisible = 0;
        java.lang.String commodityOriginalPriceContent = null;
        java.lang.String commodityCurrentPriceContent = null;
        boolean showDividerSafeUnboxShowDivider = false;
        java.lang.String commodityOriginalPriceContentBmcommConstSYMBOL_MONEY = null;
        boolean commodityTitleContentBmcommUtilsValidUtilsIsValidDataCommodityTitleContent = false;
        boolean commodityIsValidPrice = false;
        // Both variables are read once into locals, so a single pass uses a consistent pair even
        // if a setter runs meanwhile.
        com.ralsadex.bmcomm.bean.CommodityEntity commodity = mCommodity;
        java.lang.Boolean showDivider = mShowDivider;
        java.lang.String commodityTitleContentCommodityTitleContent = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null commodity every string stays null. The title then depends on what
                // isValidData returns for null, and the price check keeps false.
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
                // read com.ralsadex.bmcomm.utils.ValidUtils.isValidData(commodity.titleContent)
                commodityTitleContentBmcommUtilsValidUtilsIsValidDataCommodityTitleContent = com.ralsadex.bmcomm.utils.ValidUtils.isValidData(commodityTitleContent);
            if((dirtyFlags & 0x5L) != 0) {
                if(commodityTitleContentBmcommUtilsValidUtilsIsValidDataCommodityTitleContent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if (commodity != null) {
                    // read commodity.isValidPrice(commodity.originalPriceContent)
                    commodityIsValidPrice = commodity.isValidPrice(commodityOriginalPriceContent);
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(commodityIsValidPrice) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read ValidUtils.isValidData(commodity.titleContent) ? commodity.titleContent : " "
            commodityTitleContentCommodityTitleContent = commodityTitleContentBmcommUtilsValidUtilsIsValidDataCommodityTitleContent ? commodityTitleContent : " ";
            // read commodity.isValidPrice(commodity.originalPriceContent) ? View.VISIBLE:View.INVISIBLE
            commodityIsValidPriceInvisible = commodityIsValidPrice ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null showDivider keeps the default false, so it hides the divider just as an
                // explicit false does.
                if (showDivider != null) {
                    // read ShowDivider.safeUnbox()
                    showDividerSafeUnboxShowDivider = showDivider.booleanValue();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(showDividerSafeUnboxShowDivider) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read ShowDivider.safeUnbox() ? View.VISIBLE:View.GONE
            showDividerVisibleGone = showDividerSafeUnboxShowDivider ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPrice, commodityCurrentPriceContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPrice, commodityOriginalPriceContentBmcommConstSYMBOL_MONEY);
            this.originalPrice.setVisibility(commodityIsValidPriceInvisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, commodityTitleContentCommodityTitleContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.divider.setVisibility(showDividerVisibleGone);
        }
        // symbolMoney shows only the SYMBOL_MONEY constant and depends on no variable, so it is
        // written only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolMoney, com.ralsadex.bmcomm.constants.CommConst.SYMBOL_MONEY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commodity
        flag 1 (0x2L): showDivider
        flag 2 (0x4L): null
    flag mapping end*/
}
