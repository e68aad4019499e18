/*
 * Drives a ConstraintLayout that holds seven day images, seven point images, six line images,
 * seven day labels and two further views, using three variables: a sign-in day, a level and a
 * VipDrawable. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits in one synchronized step. It then asks the
 * VipDrawable for one drawable per slot index and VipConst for one text color from the level, and
 * applies only what the set bits call for. Several setter calls made before a pass merge into that
 * single pass, because their bits are ORed together.
 */
package com.ralsadex.bmservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmservice.BR;
import com.ralsadex.libaarwrapper.R;

public class ServiceVipTimeBindingImpl extends ServiceVipTimeBinding {

    /**
     * No included layouts are passed to mapBindings, so no child bindings for included layouts are
     * created.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that are located by id rather than by binding tag, and the slot of the bindings
     * array each one lands in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The start and end views take slots 28 and 29, after the tagged views in slots 0 to 27,
        // so the array must hold 30 entries.
        sViewsWithIds.put(R.id.start, 28);
        sViewsWithIds.put(R.id.end, 29);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills a 30-slot array (indexes 0 to 29) with the layout's views,
     * then hands that array to the private constructor.
     */
    public ServiceVipTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ServiceVipTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent's constructor parameters. Each cast throws
        // ClassCastException if the view found at that slot has a different type.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            );
        // Clears the lookup tag on each bound view once mapBindings has found it, leaving the
        // views' tags free for other code.
        this.imgDay1.setTag(null);
        this.imgDay2.setTag(null);
        this.imgDay3.setTag(null);
        this.imgDay4.setTag(null);
        this.imgDay5.setTag(null);
        this.imgDay6.setTag(null);
        this.imgDay7.setTag(null);
        this.imgPoint1.setTag(null);
        this.imgPoint2.setTag(null);
        this.imgPoint3.setTag(null);
        this.imgPoint4.setTag(null);
        this.imgPoint5.setTag(null);
        this.imgPoint6.setTag(null);
        this.imgPoint7.setTag(null);
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.line3.setTag(null);
        this.line4.setTag(null);
        this.line5.setTag(null);
        this.line6.setTag(null);
        // Slot 0 is the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDay1.setTag(null);
        this.tvDay2.setTag(null);
        this.tvDay3.setTag(null);
        this.tvDay4.setTag(null);
        this.tvDay5.setTag(null);
        this.tvDay6.setTag(null);
        this.tvDay7.setTag(null);
        // Attaches this binding to root, so a later lookup of the binding from that view finds
        // this instance.
        setRootTag(root);
        // This call must come last: it marks everything dirty and schedules the first pass, and
        // that pass reads the view fields assigned above.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to bit 3 alone and replaces any pending bits. Bit 3 passes both the 0xf and
     * the 0xc tests in executeBindings, so the next pass recomputes every drawable and the text
     * color.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting for executeBindings, which clears them all at
     * once.
     */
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
     * Routes the value by its BR id to the matching setter and returns false for any other id. A
     * value of the wrong type throws ClassCastException at the cast. A null value passes through
     * and is later treated as 0, or as no VipDrawable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.signInDay == variableId) {
            setSignInDay((java.lang.Integer) variable);
        }
        else if (BR.vipDrawable == variableId) {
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
    public void setSignInDay(@Nullable java.lang.Integer SignInDay) {
        // As in the other two setters, the value is stored before the bit is set under the lock. A
        // pass that sees the bit therefore also sees the new value.
        this.mSignInDay = SignInDay;
        synchronized(this) {
            // Bit 0 passes only the 0xf test, so the drawables are rebuilt and the text colors are
            // left alone (0x1 & 0xc is 0).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.signInDay);
        // requestRebind schedules executeBindings instead of running it, which lets further setter
        // calls join the same pass.
        super.requestRebind();
    }
    @Override
    public void setVipDrawable(@Nullable com.ralsadex.bmservice.utils.VipDrawable VipDrawable) {
        this.mVipDrawable = VipDrawable;
        synchronized(this) {
            // Bit 1 makes a new VipDrawable rebuild all twenty drawables and leaves the text
            // colors unchanged, since 0x2 & 0xc is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vipDrawable);
        super.requestRebind();
    }
    @Override
    public void setLevel(@Nullable java.lang.Integer Level) {
        this.mLevel = Level;
        synchronized(this) {
            // Bit 2 is the only variable bit inside 0xc. A change to level alone therefore
            // rebuilds the drawables (0x4 & 0xf) and also recomputes the text color (0x4 & 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.level);
        super.requestRebind();
    }

    /**
     * No observable fields are watched (super got a local field count of 0), so a field change
     * never marks anything dirty here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the scheduled rebind fires. With flags 0x1 or 0x2, only the drawables are set.
     * With 0x4 or 0x8, the drawables and the seven text colors are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter that runs during this pass then
        // sets fresh bits for a later pass, and they are not wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer signInDay = mSignInDay;
        // Defaults used when signInDay or level is null, so a missing value reaches VipDrawable
        // and VipConst as 0.
        int androidxDatabindingViewDataBindingSafeUnboxSignInDay = 0;
        com.ralsadex.bmservice.utils.VipDrawable vipDrawable = mVipDrawable;
        java.lang.Integer level = mLevel;
        int androidxDatabindingViewDataBindingSafeUnboxLevel = 0;
        // These stay null when vipDrawable is null, and the nulls are still applied below, which
        // clears every day, point and line image.
        android.graphics.drawable.Drawable imgDay1Value = null;
        android.graphics.drawable.Drawable imgDay2Value = null;
        android.graphics.drawable.Drawable imgDay3Value = null;
        android.graphics.drawable.Drawable imgDay4Value = null;
        android.graphics.drawable.Drawable imgDay5Value = null;
        android.graphics.drawable.Drawable imgDay6Value = null;
        android.graphics.drawable.Drawable imgDay7Value = null;
        android.graphics.drawable.Drawable imgPoint1Value = null;
        android.graphics.drawable.Drawable imgPoint2Value = null;
        android.graphics.drawable.Drawable imgPoint3Value = null;
        android.graphics.drawable.Drawable imgPoint4Value = null;
        android.graphics.drawable.Drawable imgPoint5Value = null;
        android.graphics.drawable.Drawable imgPoint6Value = null;
        android.graphics.drawable.Drawable imgPoint7Value = null;
        android.graphics.drawable.Drawable line1Value = null;
        android.graphics.drawable.Drawable line2Value = null;
        android.graphics.drawable.Drawable line3Value = null;
        android.graphics.drawable.Drawable line4Value = null;
        android.graphics.drawable.Drawable line5Value = null;
        android.graphics.drawable.Drawable line6Value = null;
        int androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor = 0;

        // Any of the four bits leads to recomputing the drawables. All twenty calls share the same
        // sign-in day and level and differ only in the slot index and the method called.
        if ((dirtyFlags & 0xfL) != 0) {



                if (signInDay != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(signInDay)
                    androidxDatabindingViewDataBindingSafeUnboxSignInDay = androidx.databinding.ViewDataBinding.safeUnbox(signInDay);
                }
                if (level != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(level)
                    androidxDatabindingViewDataBindingSafeUnboxLevel = androidx.databinding.ViewDataBinding.safeUnbox(level);
                }
                // Day and point images use indexes 1 to 7, and lines use 1 to 6. Example: with
                // signInDay 3 and level 2, imgDay5 gets getVipSignInDrawable(5, 3, 2) and line5
                // gets getVipLineDrawable(5, 3, 2).
                if (vipDrawable != null) {
                    // read vipDrawable.getVipSignInDrawable(7, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay7Value = vipDrawable.getVipSignInDrawable(7, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipLineDrawable(5, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    line5Value = vipDrawable.getVipLineDrawable(5, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipSignInDrawable(2, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay2Value = vipDrawable.getVipSignInDrawable(2, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(5, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint5Value = vipDrawable.getVipPointDrawable(5, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipSignInDrawable(5, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay5Value = vipDrawable.getVipSignInDrawable(5, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipLineDrawable(2, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    line2Value = vipDrawable.getVipLineDrawable(2, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(3, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint3Value = vipDrawable.getVipPointDrawable(3, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipSignInDrawable(3, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay3Value = vipDrawable.getVipSignInDrawable(3, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(1, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint1Value = vipDrawable.getVipPointDrawable(1, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipLineDrawable(4, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    line4Value = vipDrawable.getVipLineDrawable(4, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(6, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint6Value = vipDrawable.getVipPointDrawable(6, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipSignInDrawable(6, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay6Value = vipDrawable.getVipSignInDrawable(6, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipLineDrawable(1, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    line1Value = vipDrawable.getVipLineDrawable(1, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(7, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint7Value = vipDrawable.getVipPointDrawable(7, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipLineDrawable(6, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    line6Value = vipDrawable.getVipLineDrawable(6, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(4, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint4Value = vipDrawable.getVipPointDrawable(4, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipSignInDrawable(1, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay1Value = vipDrawable.getVipSignInDrawable(1, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipSignInDrawable(4, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgDay4Value = vipDrawable.getVipSignInDrawable(4, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipPointDrawable(2, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    imgPoint2Value = vipDrawable.getVipPointDrawable(2, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                    // read vipDrawable.getVipLineDrawable(3, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel)
                    line3Value = vipDrawable.getVipLineDrawable(3, androidxDatabindingViewDataBindingSafeUnboxSignInDay, androidxDatabindingViewDataBindingSafeUnboxLevel);
                }
            // Nested inside the 0xf block, so the unboxed level is already set. Runs only for bit
            // 2 (level) or bit 3 (invalidateAll).
            if ((dirtyFlags & 0xcL) != 0) {

                    // read com.ralsadex.bmservice.utils.VipConst.getTextColor(androidxDatabindingViewDataBindingSafeUnboxLevel)
                    androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor = com.ralsadex.bmservice.utils.VipConst.getTextColor(androidxDatabindingViewDataBindingSafeUnboxLevel);
            }
        }
        // Uses the same mask as the compute block, so every value just recomputed, including a
        // null one, is pushed to its ImageView.
        if ((dirtyFlags & 0xfL) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay1, imgDay1Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay2, imgDay2Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay3, imgDay3Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay4, imgDay4Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay5, imgDay5Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay6, imgDay6Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgDay7, imgDay7Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint1, imgPoint1Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint2, imgPoint2Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint3, imgPoint3Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint4, imgPoint4Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint5, imgPoint5Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint6, imgPoint6Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgPoint7, imgPoint7Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line1, line1Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line2, line2Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line3, line3Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line4, line4Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line5, line5Value);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.line6, line6Value);
        }
        // The single color from VipConst goes to all seven day labels. When level is null, that
        // color is getTextColor(0).
        if ((dirtyFlags & 0xcL) != 0) {

                this.tvDay1.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
                this.tvDay2.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
                this.tvDay3.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
                this.tvDay4.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
                this.tvDay5.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
                this.tvDay6.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
                this.tvDay7.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTvDay1LevelColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInDay
        flag 1 (0x2L): vipDrawable
        flag 2 (0x4L): level
        flag 3 (0x8L): null
    flag mapping end*/
}
