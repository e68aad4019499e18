package com.ralsadex.bmprodetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.libaarwrapper.R;

/** Holds the view references of prodetail_intro_layout (slot 0 is the root); it has no bound variables. */
public class ProdetailIntroLayoutBindingImpl extends ProdetailIntroLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"prodetail_album_layout", "prodetail_title_layout"},
            new int[] {1, 11},
            new int[] {R.layout.prodetail_album_layout, R.layout.prodetail_title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invalid_price_view, 2);
        sViewsWithIds.put(R.id.normal_price_view, 3);
        sViewsWithIds.put(R.id.pre_reserve_buy_price_view, 4);
        sViewsWithIds.put(R.id.pre_reserve_price_view, 5);
        sViewsWithIds.put(R.id.pre_sale_price_view, 6);
        sViewsWithIds.put(R.id.pre_seckill_price_view, 7);
        sViewsWithIds.put(R.id.reserve_buy_price_view, 8);
        sViewsWithIds.put(R.id.reserve_price_view, 9);
        sViewsWithIds.put(R.id.seckill_price_view, 10);
    }

    private long mDirtyFlags = -1L;

    public ProdetailIntroLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ProdetailIntroLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralsadex.bmprodetail.databinding.ProdetailAlbumLayoutBinding) bindings[1]
            , (com.ralsadex.bmprodetail.ui.view.priceview.InvalidPriceView) bindings[2]
            , (com.ralsadex.bmprodetail.ui.view.priceview.NormalPriceView) bindings[3]
            , (com.ralsadex.bmprodetail.ui.view.priceview.PreReserveBuyPriceVeiw) bindings[4]
            , (com.ralsadex.bmprodetail.ui.view.priceview.PreReservePriceVeiw) bindings[5]
            , (com.ralsadex.bmprodetail.ui.view.priceview.PresalePriceVeiw) bindings[6]
            , (com.ralsadex.bmprodetail.ui.view.priceview.PreSeckillPriceView) bindings[7]
            , (com.ralsadex.bmprodetail.ui.view.priceview.ReserveBuyPriceVeiw) bindings[8]
            , (com.ralsadex.bmprodetail.ui.view.priceview.ReservePriceVeiw) bindings[9]
            , (com.ralsadex.bmprodetail.ui.view.priceview.SeckillPriceView) bindings[10]
            , (com.ralsadex.bmprodetail.databinding.ProdetailTitleLayoutBinding) bindings[11]
            );
        setContainedBinding(this.albumInclude);
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        albumInclude.invalidateAll();
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (albumInclude.hasPendingBindings()) return true;
        if (titleInclude.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(albumInclude);
        executeBindingsOn(titleInclude);
    }
}
