/*
 * Binds fifteen values to the views of a coupon detail screen: text, visibility, text colors,
 * backgrounds and one top padding. Each setter stores its value, ORs its own bit into mDirtyFlags,
 * notifies observers and asks for a rebind. executeBindings later takes and clears the flags under
 * the lock and snapshots every field. It then computes derived values only for the groups whose
 * bits are set, and writes only those views. Bit 0x8000, set by invalidateAll, is part of every
 * mask, so it forces a full pass over all views.
 */
package com.ralsadex.bmservice.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.ui.view.GradientColorTextView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmservice.BR;
import com.ralsadex.bmservice.utils.VipConst;
import com.ralsadex.bmservice.utils.VipDrawable;
import com.ralsadex.libaarwrapper.R;

/**
 * Concrete binding whose views come from mapBindings; views that carry an id are held by the
 * parent class, and views without one are kept in the private mboundView fields below.
 */
public class CouponDetailLayoutBindingImpl extends CouponDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is nothing to pass for included bindings.
        sIncludes = null;
        // Slots 19, 20 and 21 are found by view id, not by binding tag, so the constructor below
        // never clears a tag on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_bg_right_start, 19);
        sViewsWithIds.put(R.id.guideline_bg_right_end, 20);
        sViewsWithIds.put(R.id.tv_usable_time_text, 21);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final GradientColorTextView mboundView7;

    public CouponDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into a 22-slot array, indices 0 to 21, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CouponDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange always returns
        // false; the casts must follow the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.ralsadex.bmcomm.ui.view.GradientColorTclNum) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tag that identified each view during mapBindings; every tagged slot gets this
        // call, while id-found slots 19 to 21 are skipped.
        this.bgCouponDetail.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (com.ralsadex.bmcomm.ui.view.GradientColorTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCondition.setTag(null);
        this.tvConditionText.setTag(null);
        this.tvCouponTitle.setTag(null);
        this.tvMethod.setTag(null);
        this.tvMethodText.setTag(null);
        this.tvMoneyDesc.setTag(null);
        this.tvMoneyDigit.setTag(null);
        this.tvRange.setTag(null);
        this.tvSymbolMoney.setTag(null);
        this.tvTitle.setTag(null);
        this.tvUsableTime.setTag(null);
        this.tvUsedTime.setTag(null);
        this.tvUsedTimeText.setTag(null);
        // Links the root view to this binding before the first bind is scheduled.
        setRootTag(root);
        // Sets only bit 0x8000, so the first executeBindings writes every view, including the
        // fixed money symbol on tvSymbolMoney.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending single bits; nothing is lost,
                // because every mask in executeBindings includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value of the field before
            // the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known BR id calls its typed setter with a cast; an unknown id leaves variableSet
        // false, so callers can tell that this layout has no such variable.
        if (BR.subtitleColor == variableId) {
            // The (int) cast unboxes an Integer here, while the other branches cast to String,
            // Integer, VipDrawable or Boolean.
            setSubtitleColor((int) variable);
        }
        else if (BR.moneyDigit == variableId) {
            setMoneyDigit((java.lang.String) variable);
        }
        else if (BR.status == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else if (BR.moneyString == variableId) {
            setMoneyString((java.lang.String) variable);
        }
        else if (BR.moneyDesc == variableId) {
            setMoneyDesc((java.lang.String) variable);
        }
        else if (BR.condition == variableId) {
            setCondition((java.lang.String) variable);
        }
        else if (BR.method == variableId) {
            setMethod((java.lang.String) variable);
        }
        else if (BR.vipDrawable == variableId) {
            setVipDrawable((com.ralsadex.bmservice.utils.VipDrawable) variable);
        }
        else if (BR.usableTime == variableId) {
            setUsableTime((java.lang.String) variable);
        }
        else if (BR.limit == variableId) {
            setLimit((java.lang.String) variable);
        }
        else if (BR.subtitle == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.range == variableId) {
            setRange((java.lang.String) variable);
        }
        else if (BR.usedTime == variableId) {
            setUsedTime((java.lang.String) variable);
        }
        else if (BR.isRemainBlank == variableId) {
            setIsRemainBlank((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitleColor(int SubtitleColor) {
        // Every setter follows this order: store the field, OR its bit under the lock so
        // concurrent setters cannot overwrite each other's bits, notify listeners of that
        // property, then request a rebind.
        this.mSubtitleColor = SubtitleColor;
        synchronized(this) {
            // Bit 0x1 is read only by masks 0x8001, which set mboundView10's text color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subtitleColor);
        super.requestRebind();
    }
    @Override
    public void setMoneyDigit(@Nullable String MoneyDigit) {
        this.mMoneyDigit = MoneyDigit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.moneyDigit);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable Integer Status) {
        // Status bit 0x4 feeds two masks: 0x8004 for the five text colors, and 0x8084 for the
        // three background drawables.
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }
    @Override
    public void setMoneyString(@Nullable String MoneyString) {
        this.mMoneyString = MoneyString;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.moneyString);
        super.requestRebind();
    }
    @Override
    public void setMoneyDesc(@Nullable String MoneyDesc) {
        this.mMoneyDesc = MoneyDesc;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.moneyDesc);
        super.requestRebind();
    }
    @Override
    public void setCondition(@Nullable String Condition) {
        this.mCondition = Condition;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.condition);
        super.requestRebind();
    }
    @Override
    public void setMethod(@Nullable String Method) {
        this.mMethod = Method;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.method);
        super.requestRebind();
    }
    @Override
    public void setVipDrawable(@Nullable VipDrawable VipDrawable) {
        // Bit 0x80 is only in mask 0x8084, so a new VipDrawable refreshes backgrounds but leaves
        // the status colors as they are.
        this.mVipDrawable = VipDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vipDrawable);
        super.requestRebind();
    }
    @Override
    public void setUsableTime(@Nullable String UsableTime) {
        this.mUsableTime = UsableTime;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.usableTime);
        super.requestRebind();
    }
    @Override
    public void setLimit(@Nullable String Limit) {
        // Bit 0x200 drives both text and visibility of mboundView11.
        this.mLimit = Limit;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.limit);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setRange(@Nullable String Range) {
        this.mRange = Range;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.range);
        super.requestRebind();
    }
    @Override
    public void setUsedTime(@Nullable String UsedTime) {
        // Bit 0x1000 is the 0x1000 part of mask 0x9000, which updates tvUsedTime and the
        // visibility of its label.
        this.mUsedTime = UsedTime;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.usedTime);
        super.requestRebind();
    }
    @Override
    public void setIsRemainBlank(@Nullable Boolean IsRemainBlank) {
        // Bit 0x2000 has one effect: the top padding of tvConditionText through mask 0xa000.
        this.mIsRemainBlank = IsRemainBlank;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.isRemainBlank);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        // Bit 0x4000 combines with 0x8000 into mask 0xc000, which writes the title to both
        // tvCouponTitle and tvTitle.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter running during this pass leaves
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshotting every field into a local lets one pass use a consistent set of values even
        // if setters run concurrently.
        int subtitleColor = mSubtitleColor;
        java.lang.String moneyDigit = mMoneyDigit;
        java.lang.Integer status = mStatus;
        java.lang.String moneyString = mMoneyString;
        java.lang.String moneyDesc = mMoneyDesc;
        java.lang.String condition = mCondition;
        java.lang.String method = mMethod;
        com.ralsadex.bmservice.utils.VipDrawable vipDrawable = mVipDrawable;
        java.lang.String usableTime = mUsableTime;
        java.lang.String limit = mLimit;
        java.lang.String subtitle = mSubtitle;
        java.lang.String range = mRange;
        java.lang.String usedTime = mUsedTime;
        java.lang.Boolean isRemainBlank = mIsRemainBlank;
        java.lang.String title = mTitle;
        int subtitleColorGetColor = 0;
        int statusUnbox = 0;
        Drawable statusVipDrawableCouponBgDrawable = null;
        Drawable statusVipDrawableCouponRangeBgDrawable = null;
        Drawable statusVipDrawableCouponLabelDrawable = null;
        int statusCouponMoneyEndColor = 0;
        int statusCouponTitleColor = 0;
        int statusCouponRangeColor = 0;
        int statusCouponMoneyStartColor = 0;
        int statusCouponMoneySymbolColor = 0;
        boolean momMoneyStringIsValidDataMoneyString = false;
        int momMoneyStringViewVISIBLEViewGONE = 0;
        int momMoneyStringViewINVISIBLEViewVISIBLE = 0;
        int momMoneyStringViewGONEViewVISIBLE = 0;
        boolean momMoneyDescIsValidDataMoneyDesc = false;
        int momMoneyDescViewVISIBLEViewGONE = 0;
        boolean momMethodIsValidDataMethod = false;
        int momMethodViewVISIBLEViewGONE = 0;
        boolean momLimitIsValidDataLimit = false;
        int momLimitViewVISIBLEViewGONE = 0;
        boolean momSubtitleIsValidDataSubtitle = false;
        int momSubtitleViewVISIBLEViewGONE = 0;
        boolean momRangeIsValidDataRange = false;
        int momRangeViewVISIBLEViewGONE = 0;
        boolean momUsedTimeIsValidDataUsedTime = false;
        int momUsedTimeViewVISIBLEViewGONE = 0;
        boolean isRemainBlankUnbox = false;
        int isRemainBlankDp2px = 0;
        // The subtitle color id goes through VipConst.getColor and is applied later in the 0x8001
        // block.
        if ((dirtyFlags & 0x8001L) != 0) {



                    // read VipConst.getColor(subtitleColor)
                    subtitleColorGetColor = VipConst.getColor(subtitleColor);
        }
        // Runs when status (0x4) or vipDrawable (0x80) changed; a null status unboxes to 0.
        if ((dirtyFlags & 0x8084L) != 0) {

                // read SafeUnbox.unbox(status)
                statusUnbox = ViewDataBinding.safeUnbox(status);

            // The colors depend only on status, so a change to vipDrawable alone skips this block.
            if((dirtyFlags & 0x8004L) != 0) {

                    // read VipConst.getCouponMoneyEndColor(status)
                    statusCouponMoneyEndColor = VipConst.getCouponMoneyEndColor(statusUnbox);
                    // read VipConst.getCouponTitleColor(status)
                    statusCouponTitleColor = VipConst.getCouponTitleColor(statusUnbox);
                    // read VipConst.getCouponRangeColor(status)
                    statusCouponRangeColor = VipConst.getCouponRangeColor(statusUnbox);
                    // read VipConst.getCouponMoneyStartColor(status)
                    statusCouponMoneyStartColor = VipConst.getCouponMoneyStartColor(statusUnbox);
                    // read VipConst.getCouponMoneySymbolColor(status)
                    statusCouponMoneySymbolColor = VipConst.getCouponMoneySymbolColor(statusUnbox);
            }

            // With a null vipDrawable the three drawables stay null, and the 0x8084 block below
            // then sets null backgrounds on those views.
            if (vipDrawable != null) {
                // read vipDrawable.getCouponLabelDrawable(status)
                statusVipDrawableCouponLabelDrawable = vipDrawable.getCouponLabelDrawable(statusUnbox);
                // read vipDrawable.getCouponRangeBgDrawable(status)
                statusVipDrawableCouponRangeBgDrawable = vipDrawable.getCouponRangeBgDrawable(statusUnbox);
                // read vipDrawable.getCouponBgDrawable(status)
                statusVipDrawableCouponBgDrawable = vipDrawable.getCouponBgDrawable(statusUnbox);
            }
        }
        // One test drives three views; for example, if isValidData accepts moneyString then
        // mboundView7 is VISIBLE, tvMoneyDigit INVISIBLE and tvSymbolMoney GONE, and if it rejects
        // it they become GONE, VISIBLE and VISIBLE.
        if ((dirtyFlags & 0x8008L) != 0) {



                // read ValidUtils.isValidData(moneyString)
                momMoneyStringIsValidDataMoneyString = ValidUtils.isValidData(moneyString);
            if((dirtyFlags & 0x8008L) != 0) {
                if(momMoneyStringIsValidDataMoneyString) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x100000000L;
                }
            }

                    // read ValidUtils.isValidData(moneyString) ? View.VISIBLE : View.GONE
                    momMoneyStringViewVISIBLEViewGONE = ((momMoneyStringIsValidDataMoneyString) ? (View.VISIBLE) : (View.GONE));
                    // read ValidUtils.isValidData(moneyString) ? View.INVISIBLE : View.VISIBLE
                    momMoneyStringViewINVISIBLEViewVISIBLE = ((momMoneyStringIsValidDataMoneyString) ? (View.INVISIBLE) : (View.VISIBLE));
                    // read ValidUtils.isValidData(moneyString) ? View.GONE : View.VISIBLE
                    momMoneyStringViewGONEViewVISIBLE = ((momMoneyStringIsValidDataMoneyString) ? (View.GONE) : (View.VISIBLE));
        }
        // If isValidData rejects moneyDesc, tvMoneyDesc is set to GONE.
        if ((dirtyFlags & 0x8010L) != 0) {



                // read ValidUtils.isValidData(moneyDesc)
                momMoneyDescIsValidDataMoneyDesc = ValidUtils.isValidData(moneyDesc);
            if((dirtyFlags & 0x8010L) != 0) {
                if(momMoneyDescIsValidDataMoneyDesc) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

                    // read ValidUtils.isValidData(moneyDesc) ? View.VISIBLE : View.GONE
                    momMoneyDescViewVISIBLEViewGONE = ((momMoneyDescIsValidDataMoneyDesc) ? (View.VISIBLE) : (View.GONE));
        }
        // One visibility value is shared by tvMethod and its label tvMethodText, so both are shown
        // or hidden together.
        if ((dirtyFlags & 0x8040L) != 0) {



                // read ValidUtils.isValidData(method)
                momMethodIsValidDataMethod = ValidUtils.isValidData(method);
            if((dirtyFlags & 0x8040L) != 0) {
                if(momMethodIsValidDataMethod) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                    // read ValidUtils.isValidData(method) ? View.VISIBLE : View.GONE
                    momMethodViewVISIBLEViewGONE = ((momMethodIsValidDataMethod) ? (View.VISIBLE) : (View.GONE));
        }
        // The limit text on mboundView11 is hidden when isValidData rejects it.
        if ((dirtyFlags & 0x8200L) != 0) {



                // read ValidUtils.isValidData(limit)
                momLimitIsValidDataLimit = ValidUtils.isValidData(limit);
            if((dirtyFlags & 0x8200L) != 0) {
                if(momLimitIsValidDataLimit) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                    // read ValidUtils.isValidData(limit) ? View.VISIBLE : View.GONE
                    momLimitViewVISIBLEViewGONE = ((momLimitIsValidDataLimit) ? (View.VISIBLE) : (View.GONE));
        }
        // The subtitle on mboundView10 is hidden when isValidData rejects it; its color is handled
        // separately under bit 0x1.
        if ((dirtyFlags & 0x8400L) != 0) {



                // read ValidUtils.isValidData(subtitle)
                momSubtitleIsValidDataSubtitle = ValidUtils.isValidData(subtitle);
            if((dirtyFlags & 0x8400L) != 0) {
                if(momSubtitleIsValidDataSubtitle) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }

                    // read ValidUtils.isValidData(subtitle) ? View.VISIBLE : View.GONE
                    momSubtitleViewVISIBLEViewGONE = ((momSubtitleIsValidDataSubtitle) ? (View.VISIBLE) : (View.GONE));
        }
        // tvRange visibility follows isValidData(range), while its background comes from the
        // status block.
        if ((dirtyFlags & 0x8800L) != 0) {



                // read ValidUtils.isValidData(range)
                momRangeIsValidDataRange = ValidUtils.isValidData(range);
            if((dirtyFlags & 0x8800L) != 0) {
                if(momRangeIsValidDataRange) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

                    // read ValidUtils.isValidData(range) ? View.VISIBLE : View.GONE
                    momRangeViewVISIBLEViewGONE = ((momRangeIsValidDataRange) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0x9000 is the full-pass bit plus the usedTime bit 0x1000.
        if ((dirtyFlags & 0x9000L) != 0) {



                // read ValidUtils.isValidData(usedTime)
                momUsedTimeIsValidDataUsedTime = ValidUtils.isValidData(usedTime);
            if((dirtyFlags & 0x9000L) != 0) {
                if(momUsedTimeIsValidDataUsedTime) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                    // read ValidUtils.isValidData(usedTime) ? View.VISIBLE : View.GONE
                    momUsedTimeViewVISIBLEViewGONE = ((momUsedTimeIsValidDataUsedTime) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: isRemainBlank true gives dp2px(43), and false or null, which unboxes to false,
        // gives dp2px(32) pixels of top padding.
        if ((dirtyFlags & 0xa000L) != 0) {


                        // read SafeUnbox.unbox(isRemainBlank)
                        isRemainBlankUnbox = ViewDataBinding.safeUnbox(isRemainBlank);

                if((dirtyFlags & 0xa000L) != 0) {
                    if(isRemainBlankUnbox) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                    // read SizeUtils.dp2px(SafeUnbox.unbox(isRemainBlank) ? 43 : 32)
                    isRemainBlankDp2px = SizeUtils.dp2px(isRemainBlankUnbox ? 43.0F : 32.0F);
        }
        // Applied whenever status or vipDrawable changed; the values can be null, as explained
        // above.
        if ((dirtyFlags & 0x8084L) != 0) {

            // bgCouponDetail is slot 1, the first view passed to the parent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.bgCouponDetail, statusVipDrawableCouponBgDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, statusVipDrawableCouponLabelDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvRange, statusVipDrawableCouponRangeBgDrawable);
        }
        // Only the text is set here; tvMoneyDigit's visibility is controlled by moneyString
        // instead.
        if ((dirtyFlags & 0x8002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyDigit, moneyDigit);
        }
        if ((dirtyFlags & 0x8400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, subtitle);
            this.mboundView10.setVisibility(momSubtitleViewVISIBLEViewGONE);
        }
        // Kept separate from the subtitle text block so that a color change alone does not rewrite
        // the text.
        if ((dirtyFlags & 0x8001L) != 0) {

            this.mboundView10.setTextColor(subtitleColorGetColor);
        }
        if ((dirtyFlags & 0x8200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, limit);
            this.mboundView11.setVisibility(momLimitViewVISIBLEViewGONE);
        }
        // moneyString and moneyDigit take turns on screen: mboundView7 shows moneyString, while
        // tvMoneyDigit and tvSymbolMoney hide or show the other way round.
        if ((dirtyFlags & 0x8008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, moneyString);
            this.mboundView7.setVisibility(momMoneyStringViewVISIBLEViewGONE);
            this.tvMoneyDigit.setVisibility(momMoneyStringViewINVISIBLEViewVISIBLE);
            this.tvSymbolMoney.setVisibility(momMoneyStringViewGONEViewVISIBLE);
        }
        // tvMoneyDesc and tvSymbolMoney share the symbol color, and the gradient views take the
        // start and end money colors.
        if ((dirtyFlags & 0x8004L) != 0) {

            this.mboundView7.setTextStartColor(statusCouponMoneyStartColor);
            this.mboundView7.setTextEndColor(statusCouponMoneyEndColor);
            this.tvCouponTitle.setTextColor(statusCouponTitleColor);
            this.tvMoneyDesc.setTextColor(statusCouponMoneySymbolColor);
            this.tvMoneyDigit.setTclNumEndColor(statusCouponMoneyStartColor);
            this.tvMoneyDigit.setTclNumStartColor(statusCouponMoneyEndColor);
            this.tvRange.setTextColor(statusCouponRangeColor);
            this.tvSymbolMoney.setTextColor(statusCouponMoneySymbolColor);
        }
        // setPaddingTop changes only the top padding of tvConditionText.
        if ((dirtyFlags & 0xa000L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.tvConditionText, isRemainBlankDp2px);
        }
        // tvCondition has no visibility rule and is shown even when its text is empty or null.
        if ((dirtyFlags & 0x8020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCondition, condition);
        }
        // The same title goes to two views in one step.
        if ((dirtyFlags & 0xc000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        // Uses the shared visibility value computed in the 0x8040 block.
        if ((dirtyFlags & 0x8040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMethod, method);
            this.tvMethod.setVisibility(momMethodViewVISIBLEViewGONE);
            this.tvMethodText.setVisibility(momMethodViewVISIBLEViewGONE);
        }
        // The text and its visibility are always updated together under the moneyDesc mask.
        if ((dirtyFlags & 0x8010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoneyDesc, moneyDesc);
            this.tvMoneyDesc.setVisibility(momMoneyDescViewVISIBLEViewGONE);
        }
        // Only the text and visibility are set here; the text color and background of tvRange come
        // from the status blocks.
        if ((dirtyFlags & 0x8800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, range);
            this.tvRange.setVisibility(momRangeViewVISIBLEViewGONE);
        }
        // Mask 0x8000 alone means the constant symbol is written only on a full pass from
        // invalidateAll.
        if ((dirtyFlags & 0x8000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSymbolMoney, CommConst.SYMBOL_MONEY);
        }
        // usableTime has no visibility rule, so tvUsableTime stays visible whatever its value.
        if ((dirtyFlags & 0x8100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsableTime, usableTime);
        }
        // The value and its label tvUsedTimeText are hidden or shown as a pair.
        if ((dirtyFlags & 0x9000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsedTime, usedTime);
            this.tvUsedTime.setVisibility(momUsedTimeViewVISIBLEViewGONE);
            this.tvUsedTimeText.setVisibility(momUsedTimeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitleColor
        flag 1 (0x2L): moneyDigit
        flag 2 (0x4L): status
        flag 3 (0x8L): moneyString
        flag 4 (0x10L): moneyDesc
        flag 5 (0x20L): condition
        flag 6 (0x40L): method
        flag 7 (0x80L): vipDrawable
        flag 8 (0x100L): usableTime
        flag 9 (0x200L): limit
        flag 10 (0x400L): subtitle
        flag 11 (0x800L): range
        flag 12 (0x1000L): usedTime
        flag 13 (0x2000L): isRemainBlank
        flag 14 (0x4000L): title
        flag 15 (0x8000L): null
    flag mapping end*/
}
