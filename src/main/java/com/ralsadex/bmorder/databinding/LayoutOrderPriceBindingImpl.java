/*
 * Fills the price rows of the order detail screen from an OrderDetailPriceEntity. The constructor
 * maps the inflated views to slots, clears their tags, and calls invalidateAll. That method and
 * setEntity set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the flags under a lock, reads the seven price strings once, and writes each one into its text
 * view. Row visibility is never changed here, and a null entity leaves every price text null.
 */
package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralsadex.bmorder.BR;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPriceEntity;
import com.ralsadex.libaarwrapper.R;

public class LayoutOrderPriceBindingImpl extends LayoutOrderPriceBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the six row containers, which have ids but no binding expressions, slots 8 to 13.
     * Slots 0 to 7 come from the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_total_price, 8);
        sViewsWithIds.put(R.id.rl_coupons, 9);
        sViewsWithIds.put(R.id.rl_integral, 10);
        sViewsWithIds.put(R.id.rl_preferential_activities, 11);
        sViewsWithIds.put(R.id.rl_shipping_fee, 12);
        sViewsWithIds.put(R.id.rl_should_pay, 13);
    }


    /**
     * Bit 0x1 means the entity changed and 0x2 means everything is invalid. It starts at -1 (all
     * bits set) until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Fills 14 slots, indices 0 to 13, which covers the highest slot set in sViewsWithIds.
     */
    public LayoutOrderPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Each index must match the view's slot; for example, tvSumPay is slot 6 and tvShouldPay is
     * slot 7. The root takes slot 0 and is exposed as clRoot, so no separate root field is kept.
     */
    private LayoutOrderPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (RelativeLayout) bindings[9]
                , (RelativeLayout) bindings[10]
                , (RelativeLayout) bindings[11]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[1]);
        // Clears the tags mapBindings used to find bound views. The id-mapped row containers carry
        // no such tag and are skipped.
        this.clRoot.setTag(null);
        this.tvCoupons.setTag(null);
        this.tvIntegral.setTag(null);
        this.tvPreferentialActivities.setTag(null);
        this.tvShippingFee.setTag(null);
        this.tvShouldPay.setTag(null);
        this.tvSumPay.setTag(null);
        this.tvTotalPrice.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Makes the first pass write every text even before an entity is set.
        invalidateAll();
    }

    /**
     * Replacing a pending 0x1 with 0x2 loses nothing, because executeBindings tests both bits
     * together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.entity is handled and any other id returns false. A value of the wrong type fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.entity == variableId) {
            setEntity((OrderDetailPriceEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the entity, marks bit 0x1, notifies property observers, and schedules a rebind, even
     * when the same object is set again.
     */
    public void setEntity(@Nullable OrderDetailPriceEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    /**
     * There are no observable fields, so changes made inside the entity show up only after another
     * setEntity or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Writes the text views, so it must run on the thread that owns them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock lets a concurrent setEntity schedule
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailPriceEntity entity = mEntity;
        String entityCouponPrice = null;
        String entityTotalPrice = null;
        String entityAffixPrice = null;
        String entityShouldPrice = null;
        String entityIntegralPrice = null;
        String entityActivityPrice = null;
        String entitySumPayText = null;

        // Passes when bit 0x1 or 0x2 is set. For example, after construction the flags are 0x2,
        // and 0x2 & 0x3 is 2.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null entity skips every read, so all seven texts are written as null.
            if (entity != null) {
                // read entity.getCouponPrice()
                entityCouponPrice = entity.getCouponPrice();
                // read entity.getTotalPrice()
                entityTotalPrice = entity.getTotalPrice();
                // read entity.getAffixPrice()
                entityAffixPrice = entity.getAffixPrice();
                // read entity.getShouldPrice()
                entityShouldPrice = entity.getShouldPrice();
                // read entity.getIntegralPrice()
                entityIntegralPrice = entity.getIntegralPrice();
                // read entity.getActivityPrice()
                entityActivityPrice = entity.getActivityPrice();
                // read entity.getSumPayText()
                entitySumPayText = entity.getSumPayText();
            }
        }
        // TextViewBindingAdapter.setText treats null as empty and skips the call when the text is
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvCoupons, entityCouponPrice);
            TextViewBindingAdapter.setText(this.tvIntegral, entityIntegralPrice);
            TextViewBindingAdapter.setText(this.tvPreferentialActivities, entityActivityPrice);
            TextViewBindingAdapter.setText(this.tvShippingFee, entityAffixPrice);
            TextViewBindingAdapter.setText(this.tvShouldPay, entityShouldPrice);
            // The sum-pay text is taken as a ready string from getSumPayText; no total is computed
            // here.
            TextViewBindingAdapter.setText(this.tvSumPay, entitySumPayText);
            TextViewBindingAdapter.setText(this.tvTotalPrice, entityTotalPrice);
        }
    }
}
