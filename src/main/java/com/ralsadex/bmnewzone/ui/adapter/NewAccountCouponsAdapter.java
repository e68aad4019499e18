/*
 * Binds each new-user coupon entry to an item row through data binding. Every row shows the
 * "received" marker when the adapter-wide flag is set. The usage-scope label is chosen from the
 * entry's rale type. The flag is given at construction and can be changed later through
 * setHasReceived, which redraws every row.
 */
package com.ralsadex.bmnewzone.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmnewzone.databinding.ItemNewAccountCouponsBinding;
import com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class NewAccountCouponsAdapter extends BaseQuickAdapter<QueryNewUserCouponBean.NewUserCouponInfoListBean, BaseDataBindingHolder<ItemNewAccountCouponsBinding>> {

    /**
     * One flag for the whole list, not per coupon, so every bound row shows or hides ivCouponGet
     * together.
     */
    private boolean hasReceived;


    public NewAccountCouponsAdapter(List<QueryNewUserCouponBean.NewUserCouponInfoListBean> data, boolean hasReceived) {
        super(R.layout.item_new_account_coupons, data);
        this.hasReceived = hasReceived;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemNewAccountCouponsBinding> holder, QueryNewUserCouponBean.NewUserCouponInfoListBean item) {
        ItemNewAccountCouponsBinding dataBinding = holder.getDataBinding();
        // A holder without a binding is skipped, so that row keeps whatever it showed before.
        if (dataBinding == null) {
            return;
        }
        dataBinding.setBean(item);
        dataBinding.ivCouponGet.setVisibility(hasReceived ? View.VISIBLE : View.GONE);
        String raleType = item.getRaleType();
        // A Java switch on a null String throws NullPointerException. Values other than "1", "2"
        // and "3" leave tvUseAll's current text unchanged.
        switch (raleType) {
            case "1":
                dataBinding.tvUseAll.setText("全场可用");
                break;
            case "2":
            case "3":
                dataBinding.tvUseAll.setText("部分商品可用");
                break;
        }
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
        // A full refresh is needed because the flag changes the marker visibility of every row,
        // not just one.
        notifyDataSetChanged();
    }
}
