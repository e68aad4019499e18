/*
 * 订单详情信息 binding: finds each view of the inflated tree by slot index, tracks pending work in the
 * mDirtyFlags bitmask, and writes the entity into the views in executeBindings. The constructor
 * calls invalidateAll and setEntity sets a dirty bit; both ask for a rebind. The framework then
 * runs executeBindings, which takes and clears the flags under a lock, reads the entity once, and
 * updates every bound view. It copies the entity's strings into the text views and turns four
 * boolean queries into VISIBLE or GONE for the optional rows. A null entity leaves all texts null
 * and every optional row GONE.
 */
package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralsadex.bmcomm.ui.view.CopyTextView;
import com.ralsadex.bmcomm.ui.view.ServiceView;
import com.ralsadex.bmorder.BR;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailInfoEntity;
import com.ralsadex.libaarwrapper.R;

/**
 * description : 订单详情信息
 */
public class LayoutOrderInformationBindingImpl extends LayoutOrderInformationBinding {

    /**
     * Null because this layout includes no other layouts that need their own bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 16 to 22 of the bindings array. These are views that have an id but
     * no binding expression; slots 0 to 15 are found by the tags the layout puts on bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_order_message, 16);
        sViewsWithIds.put(R.id.ll_order_no, 17);
        sViewsWithIds.put(R.id.ctv_order_no, 18);
        sViewsWithIds.put(R.id.ll_order_time, 19);
        sViewsWithIds.put(R.id.tv_distribution_way, 20);
        sViewsWithIds.put(R.id.ll_available_integral, 21);
        sViewsWithIds.put(R.id.tv_customer_service, 22);
    }

    /**
     * Root LinearLayout in slot 0. It is not exposed by the base class.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 means the entity changed and 0x2 means everything is invalid; executeBindings
     * handles both the same way through mask 0x3. It starts at -1 (all bits set) until the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root tree and fills 23 slots, indices 0 to 22, so the highest index
     * cast below must be 22 or less.
     */
    public LayoutOrderInformationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Each index must match the slot the view got in mapBindings. For example, ctvOrderNo comes
     * from slot 18 through sViewsWithIds, and tvOrderMessage from the tagged slot 1. Passing 0 as
     * the local field count means no observable fields are watched.
     */
    private LayoutOrderInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CopyTextView) bindings[18]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (ServiceView) bindings[22]
                , (TextView) bindings[20]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[10]);
        // Clears the tags mapBindings used to find the bound views, leaving each tag free for
        // other use. Views found by id through sViewsWithIds carry no such tag, so they are
        // skipped.
        this.ivInvoiceMore.setTag(null);
        this.llDistributionWay.setTag(null);
        this.llInvoice.setTag(null);
        this.llOrderCancelTime.setTag(null);
        this.llOrderFinish.setTag(null);
        this.llPayWay.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAvailableIntegral.setTag(null);
        this.tvAvailableIntegralTitle.setTag(null);
        this.tvInvoiceType.setTag(null);
        this.tvOrderCancelTime.setTag(null);
        this.tvOrderFinish.setTag(null);
        this.tvOrderMessage.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvOrderTime.setTag(null);
        this.tvPayWay.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view finds the
        // same instance.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before an entity is set.
        invalidateAll();
    }

    /**
     * Overwrites any pending 0x1 with 0x2. Nothing is lost, because executeBindings treats either
     * bit in mask 0x3 the same.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set. There are no child bindings to ask.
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
            setEntity((OrderDetailInfoEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the entity, marks bit 0x1, tells property observers about BR.entity, and schedules a
     * rebind. Setting the same object again still triggers a full rewrite of the views.
     */
    public void setEntity(@Nullable OrderDetailInfoEntity Entity) {
        this.mEntity = Entity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    /**
     * There are no observable fields, so this always reports no change. Changes made inside the
     * entity reach the views only through another setEntity or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Runs when a rebind is due, either on the framework's schedule or through
     * executePendingBindings. It writes views, so it must run on the thread that owns them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setEntity that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailInfoEntity entity = mEntity;
        String entityInvoiceType = null;
        int entityShowOrderCancelTimeViewGONE = 0;
        String entityOrderCancelTime = null;
        String entityOrderNo = null;
        int entityShowInvoiceMoreViewGONE = 0;
        String entityPresentTitle = null;
        int entityShowPayTimeViewGONE = 0;
        String entityPresent = null;
        String entityPayTime = null;
        String entityOrderTime = null;
        int entityShowDistributionWayViewGONE = 0;
        String entityPayWay = null;
        boolean entityShowOrderCancelTime = false;
        boolean showInvoiceMore = false;
        String entityNote = null;

        // Passes when bit 0x1 or 0x2 is set. For example, just after construction the flags are
        // 0x2, 0x2 & 0x3 is 2, and every value is read and written.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean showPayTime = false;
            boolean showDistributionWay = false;
            // With a null entity nothing is read, so the strings stay null and the four flags stay
            // false, which gives GONE below.
            if (entity != null) {
                // read entity.showInvoiceMore
                showInvoiceMore = entity.showInvoiceMore();
                // read entity.showPayTime
                showPayTime = entity.showPayTime();
                // read entity.getPayTime()
                entityPayTime = entity.getPayTime();
                // read entity.showDistributionWay
                showDistributionWay = entity.showDistributionWay();
                // read entity.getNote()
                entityNote = entity.getNote();
                // read entity.getOrderTime()
                entityOrderTime = entity.getOrderTime();
                // read entity.getPayWay()
                entityPayWay = entity.getPayWay();
                // read entity.showOrderCancelTime
                entityShowOrderCancelTime = entity.showOrderCancelTime();
                // read entity.getInvoiceType()
                entityInvoiceType = entity.getInvoiceType();
                // read entity.getPresentTitle()
                entityPresentTitle = entity.getPresentTitle();
                // read entity.getPresent()
                entityPresent = entity.getPresent();
                // read entity.getOrderNo()
                entityOrderNo = entity.getOrderNo();
                // read entity.getOrderCancelTime()
                entityOrderCancelTime = entity.getOrderCancelTime();
            }

            // These branches set bits 0x4 to 0x200 only on the local copy, which is discarded when
            // the method returns. The view writes further down test only 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if (showInvoiceMore) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showPayTime) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showDistributionWay) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (entityShowOrderCancelTime) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read entity.showInvoiceMore ? View.VISIBLE : View.GONE
            entityShowInvoiceMoreViewGONE = showInvoiceMore ? View.VISIBLE : View.GONE;
            // read entity.showPayTime ? View.VISIBLE : View.GONE
            entityShowPayTimeViewGONE = showPayTime ? View.VISIBLE : View.GONE;
            // read entity.showDistributionWay ? View.VISIBLE : View.GONE
            entityShowDistributionWayViewGONE = showDistributionWay ? View.VISIBLE : View.GONE;
            // read entity.showOrderCancelTime ? View.VISIBLE : View.GONE
            entityShowOrderCancelTimeViewGONE = entityShowOrderCancelTime ? View.VISIBLE : View.GONE;
        }
        // The same 0x3 test as above, so whenever values were read, every view is written in this
        // single block.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivInvoiceMore.setVisibility(entityShowInvoiceMoreViewGONE);
            this.llDistributionWay.setVisibility(entityShowDistributionWayViewGONE);
            // The invoice row accepts clicks only when showInvoiceMore is true, the same condition
            // that shows the ivInvoiceMore arrow.
            this.llInvoice.setClickable(showInvoiceMore);
            this.llInvoice.setVisibility(entityShowDistributionWayViewGONE);
            this.llOrderCancelTime.setVisibility(entityShowOrderCancelTimeViewGONE);
            // Both the finish-time row and the pay-way row follow showPayTime. The finish-time
            // text itself comes from getPayTime.
            this.llOrderFinish.setVisibility(entityShowPayTimeViewGONE);
            this.llPayWay.setVisibility(entityShowPayTimeViewGONE);
            // TextViewBindingAdapter.setText compares the new value with the current text,
            // treating null as empty, and calls setText only when they differ.
            TextViewBindingAdapter.setText(this.tvAvailableIntegral, entityPresent);
            TextViewBindingAdapter.setText(this.tvAvailableIntegralTitle, entityPresentTitle);
            TextViewBindingAdapter.setText(this.tvInvoiceType, entityInvoiceType);
            TextViewBindingAdapter.setText(this.tvOrderCancelTime, entityOrderCancelTime);
            TextViewBindingAdapter.setText(this.tvOrderFinish, entityPayTime);
            TextViewBindingAdapter.setText(this.tvOrderMessage, entityNote);
            TextViewBindingAdapter.setText(this.tvOrderNo, entityOrderNo);
            TextViewBindingAdapter.setText(this.tvOrderTime, entityOrderTime);
            TextViewBindingAdapter.setText(this.tvPayWay, entityPayWay);
        }
    }
}
