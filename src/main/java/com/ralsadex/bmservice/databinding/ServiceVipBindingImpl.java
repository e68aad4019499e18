/*
 * Concrete binding for service_vip that turns five variables into view state. point and vipName
 * become text. level chooses the text colour through VipConst. level together with vipDrawable
 * chooses the background and the level image. level, signInDay and vipDrawable are passed on to
 * the included layout_rule and service_vip_time bindings. Each setter ORs its own bit into
 * mDirtyFlags and requests a rebind. executeBindings takes a snapshot of the flags and clears
 * them, then updates only the views whose inputs changed, and finally runs the two included
 * bindings in the same pass.
 */
package com.ralsadex.bmservice.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ralsadex.bmservice.BR;
import com.ralsadex.bmservice.utils.VipConst;

public class ServiceVipBindingImpl extends ServiceVipBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has 7 slots. Slot 0 is the root, slots 1 to 4 are views and slots 5
        // and 6 hold the included layouts. No separate id map is needed.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Registers the two includes inside the root: layout_rule goes to slot 5 and
        // service_vip_time to slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"layout_rule", "service_vip_time"},
            new int[] {5, 6},
            new int[] {com.ralsadex.libaarwrapper.R.layout.layout_rule,com.ralsadex.libaarwrapper.R.layout.service_vip_time});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.ralsadex.bmservice.databinding.ServiceVipTimeBinding mboundView6;

    public ServiceVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServiceVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 leaves room for observing the rule binding as local field 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.ralsadex.bmservice.databinding.LayoutRuleBinding) bindings[5]
            , (com.ralsadex.bmbase.view.TclNumTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.imgVipLevel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (com.ralsadex.bmservice.databinding.ServiceVipTimeBinding) bindings[6];
        // Registers the time binding as a child, as the parent constructor does for rule.
        setContainedBinding(this.mboundView6);
        this.tvPoint.setTag(null);
        this.tvPointName.setTag(null);
        this.tvVipName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the "everything" bit and is included in every mask tested in
                // executeBindings, so one pass refreshes all views.
                mDirtyFlags = 0x40L;
        }
        // Also invalidates both included bindings, so a full refresh reaches their views too.
        rule.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when either included binding still has work, so a caller waiting on
        // this binding covers the whole tree.
        if (rule.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter. It returns false for ids this layout
        // does not declare, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
            if (BR.point == variableId) {
                setPoint((java.lang.String) variable);
            }
            else if (BR.signInDay == variableId) {
                setSignInDay((java.lang.Integer) variable);
            }
            else if (BR.vipDrawable == variableId) {
                setVipDrawable((com.ralsadex.bmservice.utils.VipDrawable) variable);
            }
            else if (BR.vipName == variableId) {
                setVipName((java.lang.String) variable);
            }
            else if (BR.level == variableId) {
                setLevel((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPoint(@Nullable String Point) {
        this.mPoint = Point;
        synchronized(this) {
            // Each setter sets one bit: point 0x2, signInDay 0x4, vipDrawable 0x8, vipName 0x10
            // and level 0x20.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.point);
        // Several setters called in a row each set their own bit, and the next pass handles them
        // all together.
        super.requestRebind();
    }
    public void setSignInDay(@Nullable Integer SignInDay) {
        this.mSignInDay = SignInDay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.signInDay);
        super.requestRebind();
    }
    public void setVipDrawable(@Nullable com.ralsadex.bmservice.utils.VipDrawable VipDrawable) {
        this.mVipDrawable = VipDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vipDrawable);
        super.requestRebind();
    }
    public void setVipName(@Nullable String VipName) {
        this.mVipName = VipName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vipName);
        super.requestRebind();
    }
    public void setLevel(@Nullable Integer Level) {
        this.mLevel = Level;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so both included layouts use the same lifecycle as this one.
        rule.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRule((com.ralsadex.bmservice.databinding.LayoutRuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRule(com.ralsadex.bmservice.databinding.LayoutRuleBinding RuleBinding, int fieldId) {
        // Only a change notified as BR._all marks the rule bit 0x1. Any single-field change from
        // rule is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them inside one lock. A setter called while views are
            // being updated sets a new bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pointGetPoint = mPoint;
        java.lang.Integer signInDayGetSignInDay = mSignInDay;
        com.ralsadex.bmservice.utils.VipDrawable vipDrawableGetVipDrawable = mVipDrawable;
        java.lang.String vipNameGetVipName = mVipName;
        java.lang.Integer levelGetLevel = mLevel;
        Drawable vipBgDrawable = null;
        Drawable vipLevelDrawable = null;
        int textColor = 0;

        // 0x68 covers vipDrawable, level and the full-refresh bit. For example, setLevel alone
        // gives 0x20 & 0x68 = 0x20, so both drawables are looked up again at the new level.
        if ((dirtyFlags & 0x68L) != 0) {
            // A null level unboxes to 0, so lookups then use level 0.
            int levelUnboxLevel = ViewDataBinding.safeUnbox(levelGetLevel);
            // With no VipDrawable, both drawables stay null and the image and background are
            // cleared below.
            if (vipDrawableGetVipDrawable != null) {
                vipBgDrawable = vipDrawableGetVipDrawable.getVipBgDrawable(levelUnboxLevel);
                vipLevelDrawable = vipDrawableGetVipDrawable.getVipDrawable(levelUnboxLevel);
            }
            // Text colour depends only on level, so a change that is only to vipDrawable (0x8 &
            // 0x60 = 0) keeps the old colour.
            if ((dirtyFlags & 0x60L) != 0) {
                textColor = VipConst.getTextColor(levelUnboxLevel);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgVipLevel, vipLevelDrawable);
            ViewBindingAdapter.setBackground(this.mboundView0, vipBgDrawable);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Passes the boxed level, possibly null, to both included layouts rather than the
            // unboxed value.
            this.mboundView6.setLevel(levelGetLevel);
            this.rule.setLevel(levelGetLevel);
            this.tvPoint.setTextColor(textColor);
            this.tvPointName.setTextColor(textColor);
            this.tvVipName.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView6.setSignInDay(signInDayGetSignInDay);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView6.setVipDrawable(vipDrawableGetVipDrawable);
            this.rule.setVipDrawable(vipDrawableGetVipDrawable);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.tvPoint, pointGetPoint);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.tvVipName, vipNameGetVipName);
        }
        // Runs the included bindings last, so the values just set on them are applied in this same
        // pass.
        executeBindingsOn(rule);
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rule
        flag 1 (0x2L): point
        flag 2 (0x4L): signInDay
        flag 3 (0x8L): vipDrawable
        flag 4 (0x10L): vipName
        flag 5 (0x20L): level
        flag 6 (0x40L): null
    flag mapping end*/
}
