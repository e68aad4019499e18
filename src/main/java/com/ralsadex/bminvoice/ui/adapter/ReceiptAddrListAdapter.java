package com.ralsadex.bminvoice.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.libaccount.ui.utils.NumberUtils;

/**
 * The receipt addresses: consignee, phone (middle hidden), the full address and its default mark;
 * while choosing one for an order, the chosen address is ticked. Each row slides open its delete
 * action.
 */
public class ReceiptAddrListAdapter extends BaseQuickAdapter<CustomerAddress, BaseViewHolder> {

    private String selectUuid;
    private boolean showSelect;

    public ReceiptAddrListAdapter() {
        super(R.layout.item_receipt_addr);
    }

    public void setSelectUuid(String selectUuid) {
        this.selectUuid = selectUuid;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CustomerAddress item) {
        helper.setText(R.id.tv_name, item.getConsignee());
        helper.setText(R.id.tv_phone, NumberUtils.hidePhoneMiddle(item.getMobile()));
        helper.setText(R.id.tv_address, (item.getArea() == null ? "" : item.getArea())
                + (item.getAddress() == null ? "" : item.getAddress()));
        helper.setGone(R.id.tv_default, !"1".equals(item.getIsDefault()));
        helper.setGone(R.id.iv_select, !(showSelect && !TextUtils.isEmpty(selectUuid) && selectUuid.equals(item.getUuid())));
    }
}
