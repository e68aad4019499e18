/*
 * Fills a coupon card from a CouponViewEntity and a VipDrawable. setEntity sets dirty bit 0x1 and
 * setVipDrawable sets bit 0x2, and each requests a rebind; invalidateAll sets 0x4 to force
 * everything, including the constant currency symbol. executeBindings takes a snapshot of the bits
 * under the lock and clears them. It derives texts, visibilities and gray styling from the entity
 * when 0x1 or 0x4 is set, and derives backgrounds from the drawable provider and the entity's
 * status when any bit is set. It then writes the views in three groups keyed on 0x5, 0x7 and 0x4;
 * the higher bits it ORs into its local copy only record which branch ran and are never tested
 * again.
 */
package com.ralsadex.bmservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.BR;
import com.ralsadex.libaarwrapper.R;

public class CouponCardViewBindingImpl extends CouponCardViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only divider and tv_title are found by id, in slots 13 and 14; slots 0 to 12 are filled
        // from views carrying binding tags in the layout.
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * These views have no ids but still take values: mboundView10 shows the money string,
     * mboundView3 the coupon name and mboundView4 the coupon label. mboundView1 receives only a
     * background, and mboundView7 receives a background plus a visibility driven by the gray flag.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView7;

    public CouponCardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 to 12 come from tagged views, and 13 and 14 come from id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private CouponCardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot mapBindings assigned. For example, buttonUse is slot 12
        // and rootView is slot 0; a mismatch fails the cast or wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.ralsadex.bmbase.view.TclNumTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clears the binding tags mapBindings used to locate these views, so later tag use by
        // other code does not collide.
        this.buttonUse.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.rootView.setTag(null);
        this.tvEndTime.setTag(null);
        this.tvLabel.setTag(null);
        this.tvMoneyDesc.setTag(null);
        this.tvMoneyDigit.setTag(null);
        this.tvRange.setTag(null);
        this.tvSymbolMoney.setTag(null);
        setRootTag(root);
        // This sets only bit 0x4, yet the 0x5 and 0x7 tests still match it. The first pass
        // therefore writes every view even before setEntity, using the null-entity defaults: empty
        // texts, gray off and status 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any pending 0x1 or 0x2 bit is dropped. That is
                // harmless because 0x4 alone reaches every write group.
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
        // Routes a generic BR id to the typed setter, and a value of another type fails the cast
        // with ClassCastException. Any other id returns false, which tells callers the variable is
        // not part of this layout.
        if (BR.entity == variableId) {
            setEntity((com.ralsadex.bmservice.model.bean.CouponViewEntity) variable);
        }
        else if (BR.vipDrawable == variableId) {
            setVipDrawable((com.ralsadex.bmservice.utils.VipDrawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEntity(@Nullable com.ralsadex.bmservice.model.bean.CouponViewEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x1 selects the entity-dependent group in the next pass. notifyPropertyChanged
            // informs this binding's property observers, and requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }
    public void setVipDrawable(@Nullable com.ralsadex.bmservice.utils.VipDrawable VipDrawable) {
        this.mVipDrawable = VipDrawable;
        synchronized(this) {
            // Bit 0x2 is outside the 0x5 mask, so a drawable change alone rewrites only the four
            // backgrounds and leaves texts and visibilities untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vipDrawable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under one lock means a setter that runs during this pass
        // sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.bmservice.model.bean.CouponViewEntity entity = mEntity;
        com.ralsadex.bmservice.utils.VipDrawable vipDrawable = mVipDrawable;
        // These defaults are what gets written when entity or vipDrawable is null: null texts,
        // useStatus 0, labelStatus null, gray false and null drawables.
        java.lang.String entityButtonText = null;
        com.ralsadex.bmservice.model.bean.CouponViewEntity.LabelStatus entityLabelStatus = null;
        int entityUseStatus = 0;
        android.graphics.drawable.Drawable vipDrawableCouponListItemBgDrawableEntityUseStatus = null;
        java.lang.String entityMoneyString = null;
        boolean entityGray = false;
        java.lang.String entityCouponRange = null;
        android.graphics.drawable.Drawable vipDrawableCouponLabelDrawableEntityUseStatus = null;
        int entityUseStatusCom_tcl_bmservice_utils_VipConst_getCouponTitleFlagColorEntityUseStatus = 0;
        int EntityGrayViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable vipDrawableCouponLeftTopLabelDrawableEntityLabelStatus = null;
        android.graphics.drawable.Drawable vipDrawableCouponTitleLabelBgDrawableEntityUseStatus = null;
        java.lang.String entityCouponName = null;
        java.lang.String entityExpireTime = null;
        java.lang.String entityMoneyDesc = null;
        java.lang.String entityMoneyDigit = null;
        java.lang.String entityLabelCoupon = null;
        int entityGraySizeUtilsDp2pxEntityGrayDpFloatE0f = 0;
        boolean validUtilsIsValidDataEntityCouponRange = false;
        boolean validUtilsIsValidDataEntityButtonText = false;
        boolean validUtilsIsValidDataEntityMoneyString = false;
        boolean validUtilsIsValidDataEntityLabelCoupon = false;
        boolean validUtilsIsValidDataEntityMoneyDesc = false;
        int validUtilsIsValidDataEntityCouponRangeViewVISIBLEViewGONE = 0;
        int validUtilsIsValidDataEntityButtonTextViewVISIBLEViewGONE = 0;
        int validUtilsIsValidDataEntityMoneyStringViewVISIBLEViewGONE = 0;
        int validUtilsIsValidDataEntityMoneyStringViewGONEViewVISIBLE = 0;
        int validUtilsIsValidDataEntityMoneyStringViewINVISIBLEViewVISIBLE = 0;
        int validUtilsIsValidDataEntityLabelCouponViewVISIBLEViewGONE = 0;
        int validUtilsIsValidDataEntityMoneyDescViewVISIBLEViewGONE = 0;

        // True for any of the three bits; with none set, no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {


            // Entity-derived values are recomputed only when the entity changed or on a full
            // invalidate, because they do not depend on vipDrawable.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (entity != null) {
                        // read entity.couponRange
                        entityCouponRange = entity.getCouponRange();
                        // read entity.buttonText
                        entityButtonText = entity.getButtonText();
                        // read entity.gray
                        entityGray = entity.isGray();
                        // read entity.moneyString
                        entityMoneyString = entity.getMoneyString();
                        // read entity.labelCoupon
                        entityLabelCoupon = entity.getLabelCoupon();
                        // read entity.couponName
                        entityCouponName = entity.getCouponName();
                        // read entity.moneyDesc
                        entityMoneyDesc = entity.getMoneyDesc();
                        // read entity.expireTime
                        entityExpireTime = entity.getExpireTime();
                        // read entity.moneyDigit
                        entityMoneyDigit = entity.getMoneyDigit();
                    }
                if ((dirtyFlags & 0x5L) != 0) {
                    // These bits only record which gray branch was taken; later steps test just
                    // 0x4, 0x5 and 0x7, so they have no effect.
                    if (entityGray) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read ValidUtils.isValidData(entity.couponRange)
                    validUtilsIsValidDataEntityCouponRange = ValidUtils.isValidData(entityCouponRange);
                    // read ValidUtils.isValidData(entity.buttonText)
                    validUtilsIsValidDataEntityButtonText = ValidUtils.isValidData(entityButtonText);
                    // read entity.gray ? View.VISIBLE : View.GONE
                    EntityGrayViewVISIBLEViewGONE = entityGray ? View.VISIBLE : View.GONE;
                    // read entity.gray ? SizeUtils.dp2px(9F) : 1
                    entityGraySizeUtilsDp2pxEntityGrayDpFloatE0f = entityGray ? SizeUtils.dp2px(9F) : 1;
                    // read ValidUtils.isValidData(entity.moneyString)
                    validUtilsIsValidDataEntityMoneyString = ValidUtils.isValidData(entityMoneyString);
                    // read ValidUtils.isValidData(entity.labelCoupon)
                    validUtilsIsValidDataEntityLabelCoupon = ValidUtils.isValidData(entityLabelCoupon);
                    // read ValidUtils.isValidData(entity.moneyDesc)
                    validUtilsIsValidDataEntityMoneyDesc = ValidUtils.isValidData(entityMoneyDesc);

                    // Like the gray bits, the bits set in these five blocks are bookkeeping only;
                    // the visibility values come from the ternaries below.
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (validUtilsIsValidDataEntityCouponRange) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (validUtilsIsValidDataEntityButtonText) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (validUtilsIsValidDataEntityMoneyString) {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (validUtilsIsValidDataEntityLabelCoupon) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    if ((dirtyFlags & 0x5L) != 0) {
                        if (validUtilsIsValidDataEntityMoneyDesc) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }

                    // A valid money string shows mboundView10, hides tvSymbolMoney with GONE and
                    // makes tvMoneyDigit INVISIBLE, which keeps its space in the layout. An
                    // invalid one does the reverse, showing the symbol and digit and hiding
                    // mboundView10.
                    validUtilsIsValidDataEntityCouponRangeViewVISIBLEViewGONE = validUtilsIsValidDataEntityCouponRange ? View.VISIBLE : View.GONE;
                    validUtilsIsValidDataEntityButtonTextViewVISIBLEViewGONE = validUtilsIsValidDataEntityButtonText ? View.VISIBLE : View.GONE;
                    validUtilsIsValidDataEntityMoneyStringViewVISIBLEViewGONE = validUtilsIsValidDataEntityMoneyString ? View.VISIBLE : View.GONE;
                    validUtilsIsValidDataEntityMoneyStringViewGONEViewVISIBLE = validUtilsIsValidDataEntityMoneyString ? View.GONE : View.VISIBLE;
                    validUtilsIsValidDataEntityMoneyStringViewINVISIBLEViewVISIBLE = validUtilsIsValidDataEntityMoneyString ? View.INVISIBLE : View.VISIBLE;
                    validUtilsIsValidDataEntityLabelCouponViewVISIBLEViewGONE = validUtilsIsValidDataEntityLabelCoupon ? View.VISIBLE : View.GONE;
                    validUtilsIsValidDataEntityMoneyDescViewVISIBLEViewGONE = validUtilsIsValidDataEntityMoneyDesc ? View.VISIBLE : View.GONE;
            }


                // Status is read whenever any bit is set, because each background depends on both
                // the entity and vipDrawable. With a null entity, useStatus 0 and a null
                // labelStatus are passed on unchanged.
                if (entity != null) {
                    // read entity.useStatus
                    entityUseStatus = entity.getUseStatus();
                    // read entity.labelStatus
                    entityLabelStatus = entity.getLabelStatus();
                }
                // With a null vipDrawable all four drawables stay null, so the background writes
                // below clear the existing backgrounds.
                if (vipDrawable != null) {
                    // read vipDrawable.getCouponListItemBgDrawable(entity.useStatus)
                    vipDrawableCouponListItemBgDrawableEntityUseStatus = vipDrawable.getCouponListItemBgDrawable(entityUseStatus);
                    // read vipDrawable.getCouponTitleLabelBgDrawable(entity.useStatus)
                    vipDrawableCouponTitleLabelBgDrawableEntityUseStatus = vipDrawable.getCouponTitleLabelBgDrawable(entityUseStatus);
                    // read vipDrawable.getCouponLabelDrawable(entity.useStatus)
                    vipDrawableCouponLabelDrawableEntityUseStatus = vipDrawable.getCouponLabelDrawable(entityUseStatus);
                    // read vipDrawable.getCouponLeftTopLabelDrawable(entity.labelStatus)
                    vipDrawableCouponLeftTopLabelDrawableEntityLabelStatus = vipDrawable.getCouponLeftTopLabelDrawable(entityLabelStatus);
                }
                // The title-flag color depends only on useStatus, so it is recomputed with the
                // entity group. It colors both buttonUse and mboundView4, and for a null entity it
                // is computed for status 0.
                if ((dirtyFlags & 0x5L) != 0) {
                    // read VipConst.getCouponTitleFlagColor(entity.useStatus)
                    entityUseStatusCom_tcl_bmservice_utils_VipConst_getCouponTitleFlagColorEntityUseStatus = com.ralsadex.bmservice.utils.VipConst.getCouponTitleFlagColor((entityUseStatus));
                }
        }
        // Written together because every value here derives from the entity; a drawable-only
        // change skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonUse, entityButtonText);
            this.buttonUse.setTextColor(entityUseStatusCom_tcl_bmservice_utils_VipConst_getCouponTitleFlagColorEntityUseStatus);
            this.buttonUse.setVisibility(validUtilsIsValidDataEntityButtonTextViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, entityMoneyString);
            this.mboundView10.setVisibility(validUtilsIsValidDataEntityMoneyStringViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, entityCouponName);
            // Every gray-aware view gets the same entityGray flag but its own color string and
            // float argument; mboundView3 passes a null color.
            com.ralsadex.bmcomm.utils.BindingAdapters.setGray(this.mboundView3, entityGray, ((String) null), 0.4f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, entityLabelCoupon);
            this.mboundView4.setTextColor(entityUseStatusCom_tcl_bmservice_utils_VipConst_getCouponTitleFlagColorEntityUseStatus);
            this.mboundView4.setVisibility(validUtilsIsValidDataEntityLabelCouponViewVISIBLEViewGONE);
            com.ralsadex.bmcomm.utils.BindingAdapters.setGray(this.mboundView4, entityGray, "#FFFFFF", 0.0f);
            // The gray flag makes mboundView7 VISIBLE only on gray cards, while the label drawable
            // written below sets its background either way.
            this.mboundView7.setVisibility(EntityGrayViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndTime, entityExpireTime);
            com.ralsadex.bmcomm.utils.BindingAdapters.setGray(this.tvEndTime, entityGray, "#2D3132", 0.4f);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.tvMoneyDesc, entityGraySizeUtilsDp2pxEntityGrayDpFloatE0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyDesc, entityMoneyDesc);
            this.tvMoneyDesc.setVisibility(validUtilsIsValidDataEntityMoneyDescViewVISIBLEViewGONE);
            com.ralsadex.bmcomm.utils.BindingAdapters.setGray(this.tvMoneyDesc, entityGray, "#FFFFFF", 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyDigit, entityMoneyDigit);
            this.tvMoneyDigit.setVisibility(validUtilsIsValidDataEntityMoneyStringViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, entityCouponRange);
            this.tvRange.setVisibility(validUtilsIsValidDataEntityCouponRangeViewVISIBLEViewGONE);
            com.ralsadex.bmcomm.utils.BindingAdapters.setGray(this.tvRange, entityGray, "#2D3132", 0.4f);
            this.tvSymbolMoney.setVisibility(validUtilsIsValidDataEntityMoneyStringViewGONEViewVISIBLE);
        }
        // The backgrounds are rewritten when either input changes, because each drawable is picked
        // by vipDrawable from an entity status.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, vipDrawableCouponListItemBgDrawableEntityUseStatus);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, vipDrawableCouponTitleLabelBgDrawableEntityUseStatus);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, vipDrawableCouponLabelDrawableEntityUseStatus);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLabel, vipDrawableCouponLeftTopLabelDrawableEntityLabelStatus);
        }
        // The symbol text is constant, so it is written only when 0x4 is set, by construction or
        // an explicit invalidateAll, and not on every entity change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSymbolMoney, CommConst.SYMBOL_MONEY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): vipDrawable
        flag 2 (0x4L): null
    flag mapping end*/
}
