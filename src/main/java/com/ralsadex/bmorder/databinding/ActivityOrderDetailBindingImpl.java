/*
 * Implements the order-detail binding by recording in a bit mask which inputs changed and applying
 * only the affected updates when a rebind runs. Setting an entity stores it, sets its bit,
 * notifies observers and requests a rebind; a change reported by an include binding sets one of
 * six lower bits instead. executeBindings takes and clears the mask under the lock, derives each
 * include's visibility from its entity's show flag, hands entities to the include bindings and
 * texts to the status views, then runs each child's pending bindings. invalidateAll seeds the mask
 * with a full-refresh bit that every block tests, so the first pass updates every view.
 */
package com.ralsadex.bmorder.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.bmorder.BR;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailInfoEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPriceEntity;
import com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailStatusEntity;
import com.ralsadex.libaarwrapper.R;

/**
 * The own state is the dirty mask and the two root containers; all other views live in the base
 * class fields.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    /**
     * Describes where include layouts sit: slot 0, the root, holds the bottom bar at index 10, and
     * slot 1 holds five includes at indexes 5 to 9; these indexes are positions in the bindings
     * array the private constructor reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 matches the array size passed to mapBindings, so every index used for includes and id
        // views must stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"layout_order_detail_bottom"},
            new int[] {10},
            new int[] {R.layout.layout_order_detail_bottom});
        sIncludes.setIncludes(1, 
            new String[] {"child_address", "layout_logistics", "layout_order_price", "layout_presale_order_price", "layout_order_information"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.child_address, R.layout.layout_logistics, R.layout.layout_order_price, R.layout.layout_presale_order_price, R.layout.layout_order_information});
        // Views that have ids but no expressions get indexes 11 to 14, letting mapBindings place
        // them in the array by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_parent, 11);
        sViewsWithIds.put(R.id.iv_big_red, 12);
        sViewsWithIds.put(R.id.view_blank, 13);
        sViewsWithIds.put(R.id.cy_order, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView0 and mboundView1 are the root and the container at index 1, held so their tags
     * can be cleared after mapping.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-slot array using the index
        // scheme from sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one per include binding, and onFieldChange handles ids 0 to
        // 5 within it; indexes 2, 3 and 4 are the views that take expression values, the status
        // texts and the bottom background.
        super(bindingComponent, root, 6
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.ralsadex.bmorder.databinding.LayoutOrderDetailBottomBinding) bindings[10]
            , (com.ralsadex.bmorder.databinding.LayoutOrderInformationBinding) bindings[9]
            , (com.ralsadex.bmorder.databinding.LayoutLogisticsBinding) bindings[6]
            , (com.ralsadex.bmorder.databinding.LayoutOrderPriceBinding) bindings[7]
            , (com.ralsadex.bmorder.databinding.LayoutPresaleOrderPriceBinding) bindings[8]
            , (com.ralsadex.bmorder.databinding.ChildAddressBinding) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags these views carried for mapping once each view has been captured in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvOrderStatus.setTag(null);
        this.tvStatusTime.setTag(null);
        this.viewBottomBg.setTag(null);
        // setRootTag marks root so a later lookup of the binding for that view returns this
        // instance.
        setRootTag(root);
        // Runs last because invalidateAll reaches every include field and requests a rebind, so
        // all fields must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing leaves only 0x2000, the bit every block in
                // executeBindings tests; for example 0x2000 & 0x2040 is nonzero, so the bottom
                // block runs even when no entity was ever set.
                mDirtyFlags = 0x2000L;
        }
        // Children are invalidated as well, so their own views refresh in the same rebind.
        includeShippingAddress.invalidateAll();
        includeLogistics.invalidateAll();
        includeOrderPrice.invalidateAll();
        includePresaleOrderPrice.invalidateAll();
        includeInformationLayout.invalidateAll();
        includeBottom.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's mask under the lock first, then asks each child in turn and
        // returns true at the first pending one; the children are queried outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeShippingAddress.hasPendingBindings()) {
            return true;
        }
        if (includeLogistics.hasPendingBindings()) {
            return true;
        }
        if (includeOrderPrice.hasPendingBindings()) {
            return true;
        }
        if (includePresaleOrderPrice.hasPendingBindings()) {
            return true;
        }
        if (includeInformationLayout.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; a null variable passes through the cast, while
        // an object of the wrong type makes the cast throw ClassCastException. Any id not listed
        // returns false so callers can tell the variable was not accepted.
        boolean variableSet = true;
        if (BR.orderDetailBottomEntity == variableId) {
            setOrderDetailBottomEntity((OrderDetailBottomEntity) variable);
        }
        else if (BR.orderDetailStatusEntity == variableId) {
            setOrderDetailStatusEntity((OrderDetailStatusEntity) variable);
        }
        else if (BR.orderDetailAddressEntity == variableId) {
            setOrderDetailAddressEntity((OrderDetailAddressEntity) variable);
        }
        else if (BR.orderDetailLogisticsEntity == variableId) {
            setOrderDetailLogisticsEntity((OrderDetailLogisticsEntity) variable);
        }
        else if (BR.orderDetailInfoEntity == variableId) {
            setOrderDetailInfoEntity((OrderDetailInfoEntity) variable);
        }
        else if (BR.orderDetailPreSalePriceEntity == variableId) {
            setOrderDetailPreSalePriceEntity((OrderDetailPreSalePriceEntity) variable);
        }
        else if (BR.orderDetailPriceEntity == variableId) {
            setOrderDetailPriceEntity((OrderDetailPriceEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderDetailBottomEntity(@Nullable OrderDetailBottomEntity OrderDetailBottomEntity) {
        // Each setter keeps one order: store the field, set its bit under the lock, notify
        // observers, then request a rebind, so the scheduled pass already sees the bit. The bit is
        // set even when the same entity or null is passed again.
        this.mOrderDetailBottomEntity = OrderDetailBottomEntity;
        synchronized(this) {
            // 0x40 joins 0x2000 in the mask that drives the bottom bar, its visibility and
            // viewBottomBg.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.orderDetailBottomEntity);
        super.requestRebind();
    }
    @Override
    public void setOrderDetailStatusEntity(@Nullable OrderDetailStatusEntity OrderDetailStatusEntity) {
        this.mOrderDetailStatusEntity = OrderDetailStatusEntity;
        synchronized(this) {
            // 0x80 drives the status name, status time text and status time visibility.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.orderDetailStatusEntity);
        super.requestRebind();
    }
    @Override
    public void setOrderDetailAddressEntity(@Nullable OrderDetailAddressEntity OrderDetailAddressEntity) {
        this.mOrderDetailAddressEntity = OrderDetailAddressEntity;
        synchronized(this) {
            // 0x100 drives the entity handed to the shipping address include.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.orderDetailAddressEntity);
        super.requestRebind();
    }
    @Override
    public void setOrderDetailLogisticsEntity(@Nullable OrderDetailLogisticsEntity OrderDetailLogisticsEntity) {
        this.mOrderDetailLogisticsEntity = OrderDetailLogisticsEntity;
        synchronized(this) {
            // 0x200 drives the logistics include's visibility and entity.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.orderDetailLogisticsEntity);
        super.requestRebind();
    }
    @Override
    public void setOrderDetailInfoEntity(@Nullable OrderDetailInfoEntity OrderDetailInfoEntity) {
        this.mOrderDetailInfoEntity = OrderDetailInfoEntity;
        synchronized(this) {
            // 0x400 drives the entity handed to the order information include.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.orderDetailInfoEntity);
        super.requestRebind();
    }
    @Override
    public void setOrderDetailPreSalePriceEntity(@Nullable OrderDetailPreSalePriceEntity OrderDetailPreSalePriceEntity) {
        this.mOrderDetailPreSalePriceEntity = OrderDetailPreSalePriceEntity;
        synchronized(this) {
            // 0x800 drives the pre-sale price include's visibility and entity.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.orderDetailPreSalePriceEntity);
        super.requestRebind();
    }
    @Override
    public void setOrderDetailPriceEntity(@Nullable OrderDetailPriceEntity OrderDetailPriceEntity) {
        this.mOrderDetailPriceEntity = OrderDetailPriceEntity;
        synchronized(this) {
            // 0x1000 drives the order price include's visibility and entity.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.orderDetailPriceEntity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every include binding so their observers share this binding's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeShippingAddress.setLifecycleOwner(lifecycleOwner);
        includeLogistics.setLifecycleOwner(lifecycleOwner);
        includeOrderPrice.setLifecycleOwner(lifecycleOwner);
        includePresaleOrderPrice.setLifecycleOwner(lifecycleOwner);
        includeInformationLayout.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed include's slot, 0 to 5, and the return value tells the base
        // class whether the change needs a rebind; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeOrderPrice((com.ralsadex.bmorder.databinding.LayoutOrderPriceBinding) object, fieldId);
            case 1 :
                return onChangeIncludeShippingAddress((com.ralsadex.bmorder.databinding.ChildAddressBinding) object, fieldId);
            case 2 :
                return onChangeIncludeInformationLayout((com.ralsadex.bmorder.databinding.LayoutOrderInformationBinding) object, fieldId);
            case 3 :
                return onChangeIncludeBottom((com.ralsadex.bmorder.databinding.LayoutOrderDetailBottomBinding) object, fieldId);
            case 4 :
                return onChangeIncludeLogistics((com.ralsadex.bmorder.databinding.LayoutLogisticsBinding) object, fieldId);
            case 5 :
                return onChangeIncludePresaleOrderPrice((com.ralsadex.bmorder.databinding.LayoutPresaleOrderPriceBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeOrderPrice(com.ralsadex.bmorder.databinding.LayoutOrderPriceBinding IncludeOrderPrice, int fieldId) {
        // Only a change reported with fieldId BR._all sets bit 0x1 and returns true; every other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeShippingAddress(com.ralsadex.bmorder.databinding.ChildAddressBinding IncludeShippingAddress, int fieldId) {
        // Same rule as above, marking bit 0x2 for the shipping address include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeInformationLayout(com.ralsadex.bmorder.databinding.LayoutOrderInformationBinding IncludeInformationLayout, int fieldId) {
        // Same rule, marking bit 0x4 for the information include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeBottom(com.ralsadex.bmorder.databinding.LayoutOrderDetailBottomBinding IncludeBottom, int fieldId) {
        // Same rule, marking bit 0x8 for the bottom include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLogistics(com.ralsadex.bmorder.databinding.LayoutLogisticsBinding IncludeLogistics, int fieldId) {
        // Same rule, marking bit 0x10 for the logistics include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePresaleOrderPrice(com.ralsadex.bmorder.databinding.LayoutPresaleOrderPriceBinding IncludePresaleOrderPrice, int fieldId) {
        // Same rule, marking bit 0x20 for the pre-sale price include.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so bits set by a setter during this pass
        // survive into the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each entity into a local once, so every block of this pass works from the same
        // values even if a setter replaces a field meanwhile.
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailBottomEntity orderDetailBottomEntity = mOrderDetailBottomEntity;
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailStatusEntity orderDetailStatusEntity = mOrderDetailStatusEntity;
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailAddressEntity orderDetailAddressEntity = mOrderDetailAddressEntity;
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailLogisticsEntity orderDetailLogisticsEntity = mOrderDetailLogisticsEntity;
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailInfoEntity orderDetailInfoEntity = mOrderDetailInfoEntity;
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPreSalePriceEntity orderDetailPreSalePriceEntity = mOrderDetailPreSalePriceEntity;
        com.ralsadex.bmorder.model.bean.orderdetail.OrderDetailPriceEntity orderDetailPriceEntity = mOrderDetailPriceEntity;

        // Defaults give false flags, null texts and 0 visibilities; each stays at its default when
        // its block is skipped and is then not applied either.
        boolean androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottom = false;
        int androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottomViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxOrderDetailStatusEntityShowStatusTime = false;
        java.lang.String orderDetailStatusEntityStatusTime = null;
        java.lang.String orderDetailStatusEntityStatusName = null;
        int tvStatusTimeAndroidVisibilityGone = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxOrderDetailLogisticsEntityIsShowIncludeLogistics = false;
        int orderDetailLogisticsEntityIncludeLogisticsViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPrice = false;
        int androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPriceViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayout = false;
        int androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayoutViewVISIBLEViewGONE = 0;

        // Mask 0x2040 means the bottom entity changed or a full refresh is pending; a null entity
        // counts as false. Example: an entity whose showOrderDetailBottom() returns true yields
        // View.VISIBLE, and false or null yields View.GONE.
        if ((dirtyFlags & 0x2040L) != 0) {


                // read orderDetailBottomEntity.showOrderDetailBottom()
                androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottom = orderDetailBottomEntity != null ? orderDetailBottomEntity.showOrderDetailBottom() : false;
            if((dirtyFlags & 0x2040L) != 0) {
                // Records which branch was taken in bit 0x800000 or 0x400000 of the local mask,
                // per the flag table.
                if(androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottom) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // read orderDetailBottomEntity.showOrderDetailBottom() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottomViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottom) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2080L) != 0) {



                // With a null status entity the name and time stay null and the flag false, so
                // both texts are set to null and the time view becomes GONE.
                if (orderDetailStatusEntity != null) {
                    // read orderDetailStatusEntity.showStatusTime()
                    androidxDatabindingViewDataBindingSafeUnboxOrderDetailStatusEntityShowStatusTime = orderDetailStatusEntity.showStatusTime();
                    // read orderDetailStatusEntity.statusTime
                    orderDetailStatusEntityStatusTime = orderDetailStatusEntity.getStatusTime();
                    // read orderDetailStatusEntity.statusName
                    orderDetailStatusEntityStatusName = orderDetailStatusEntity.getStatusName();
                }
            if((dirtyFlags & 0x2080L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxOrderDetailStatusEntityShowStatusTime) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                    // read orderDetailStatusEntity.showStatusTime() ? View.VISIBLE : View.GONE
                    tvStatusTimeAndroidVisibilityGone = ((androidxDatabindingViewDataBindingSafeUnboxOrderDetailStatusEntityShowStatusTime) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2200L) != 0) {



                // With no logistics entity the flag stays false, so the logistics include is
                // hidden.
                if (orderDetailLogisticsEntity != null) {
                    // read orderDetailLogisticsEntity.isShowIncludeLogistics()
                    androidxDatabindingViewDataBindingSafeUnboxOrderDetailLogisticsEntityIsShowIncludeLogistics = orderDetailLogisticsEntity.isShowIncludeLogistics();
                }
            if((dirtyFlags & 0x2200L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxOrderDetailLogisticsEntityIsShowIncludeLogistics) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read orderDetailLogisticsEntity.isShowIncludeLogistics() ? View.VISIBLE : View.GONE
                orderDetailLogisticsEntityIncludeLogisticsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxOrderDetailLogisticsEntityIsShowIncludeLogistics)? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2800L) != 0) {



                // With no pre-sale price entity the flag stays false, so the pre-sale include is
                // hidden.
                if (orderDetailPreSalePriceEntity != null) {
                    // read orderDetailPreSalePriceEntity.showPreSaleOrderPrice()
                    androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPrice = orderDetailPreSalePriceEntity.showPreSaleOrderPrice();
                }
            if((dirtyFlags & 0x2800L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPrice) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read orderDetailPreSalePriceEntity.showPreSaleOrderPrice() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPriceViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x3000 combines the price bit 0x1000 with the full-refresh bit 0x2000.
        if ((dirtyFlags & 0x3000L) != 0) {



                // With no price entity the flag stays false, so the order price include is hidden.
                if (orderDetailPriceEntity != null) {
                    // read orderDetailPriceEntity.showOrderPriceLayout()
                    androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayout = orderDetailPriceEntity.showOrderPriceLayout();
                }
            if((dirtyFlags & 0x3000L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayout) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                // read orderDetailPriceEntity.showOrderPriceLayout() ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayoutViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Applying blocks run after every value is computed, each under the same mask as its
        // computing block, so a value is applied only in a pass that computed it; one visibility
        // drives both the bottom include and viewBottomBg, so the background shows only together
        // with the bar.
        if ((dirtyFlags & 0x2040L) != 0) {

            this.includeBottom.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottomViewVISIBLEViewGONE);
            this.includeBottom.setEntity(orderDetailBottomEntity);
            this.viewBottomBg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxOrderDetailBottomEntityShowOrderDetailBottomViewVISIBLEViewGONE);
        }
        // The info entity has no show flag; it is handed over as is, possibly null, when bit 0x400
        // or the full-refresh bit is set.
        if ((dirtyFlags & 0x2400L) != 0) {

            this.includeInformationLayout.setEntity(orderDetailInfoEntity);
        }
        if ((dirtyFlags & 0x2200L) != 0) {

            // Visibility goes on the include's root view, while the entity goes to the child
            // binding for its own views.
            this.includeLogistics.getRoot().setVisibility(orderDetailLogisticsEntityIncludeLogisticsViewVISIBLEViewGONE);
            this.includeLogistics.setEntity(orderDetailLogisticsEntity);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            this.includeOrderPrice.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxOrderDetailPriceEntityShowOrderPriceLayoutViewVISIBLEViewGONE);
            this.includeOrderPrice.setEntity(orderDetailPriceEntity);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            this.includePresaleOrderPrice.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxOrderDetailPreSalePriceEntityShowPreSaleOrderPriceViewVISIBLEViewGONE);
            this.includePresaleOrderPrice.setEntity(orderDetailPreSalePriceEntity);
        }
        // The address entity also has no show flag and is handed over as is when bit 0x100 or the
        // full-refresh bit is set.
        if ((dirtyFlags & 0x2100L) != 0) {

            this.includeShippingAddress.setEntity(orderDetailAddressEntity);
        }
        if ((dirtyFlags & 0x2080L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current text, so unchanged status texts are not reset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderStatus, orderDetailStatusEntityStatusName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatusTime, orderDetailStatusEntityStatusTime);
            this.tvStatusTime.setVisibility(tvStatusTimeAndroidVisibilityGone);
        }
        // Child passes run after the entities were handed over, so each include binds its new
        // entity in this same pass instead of waiting for a later one.
        executeBindingsOn(includeShippingAddress);
        executeBindingsOn(includeLogistics);
        executeBindingsOn(includeOrderPrice);
        executeBindingsOn(includePresaleOrderPrice);
        executeBindingsOn(includeInformationLayout);
        executeBindingsOn(includeBottom);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeOrderPrice
        flag 1 (0x2L): includeShippingAddress
        flag 2 (0x4L): includeInformationLayout
        flag 3 (0x8L): includeBottom
        flag 4 (0x10L): includeLogistics
        flag 5 (0x20L): includePresaleOrderPrice
        flag 6 (0x40L): orderDetailBottomEntity
        flag 7 (0x80L): orderDetailStatusEntity
        flag 8 (0x100L): orderDetailAddressEntity
        flag 9 (0x200L): orderDetailLogisticsEntity
        flag 10 (0x400L): orderDetailInfoEntity
        flag 11 (0x800L): orderDetailPreSalePriceEntity
        flag 12 (0x1000L): orderDetailPriceEntity
        flag 13 (0x2000L): null
        flag 14 (0x4000L): orderDetailStatusEntity.showStatusTime() false
        flag 15 (0x8000L): orderDetailStatusEntity.showStatusTime() true
        flag 16 (0x10000L): orderDetailLogisticsEntity.isShowIncludeLogistics() false
        flag 17 (0x20000L): orderDetailLogisticsEntity.isShowIncludeLogistics() true
        flag 18 (0x40000L): orderDetailPreSalePriceEntity.showPreSaleOrderPrice() false
        flag 19 (0x80000L): orderDetailPreSalePriceEntity.showPreSaleOrderPrice() true
        flag 20 (0x100000L): orderDetailPriceEntity.showOrderPriceLayout() false
        flag 21 (0x200000L): orderDetailPriceEntity.showOrderPriceLayout() true
        flag 22 (0x400000L): orderDetailBottomEntity.showOrderDetailBottom() false
        flag 23 (0x800000L): orderDetailBottomEntity.showOrderDetailBottom() true
    flag mapping end*/
}
