/*
 * Lists payment channels as rows with an icon, a name and a selected or unselected circle. The
 * selection is held in selectPosition, which starts at the first row, and setSelectPosition
 * changes it and redraws every row.
 */
package com.ralsadex.bmorder.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmorder.model.bean.origin.PayWaysBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class PayWaysAdapter extends BaseQuickAdapter<PayWaysBean.PayChannelListDTO, BaseViewHolder> {

    private int selectPosition = 0;

    public PayWaysAdapter(List<PayWaysBean.PayChannelListDTO> data) {
        super(R.layout.item_pay_ways, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayWaysBean.PayChannelListDTO item) {
        helper.setImageResource(R.id.iv_way, item.getIconRes());
        helper.setText(R.id.tv_way, item.getChannelName());
        helper.setImageResource(R.id.iv_select, helper.getAdapterPosition() == selectPosition ?
                R.drawable.ic_circle_select : R.drawable.ic_circle_unselect);
        // The installment text appears only when the channel has a purchase option, and that
        // option's description fills it.
        helper.setGone(R.id.tv_installment, item.getPurCharse() == null);
        if (item.getPurCharse() != null) {
            helper.setText(R.id.tv_installment, item.getPurCharse().getDesc());
        }
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // A full refresh is needed because both the old and the new selected rows must swap their
        // circle images.
        notifyDataSetChanged();
    }
}
