/*
 * Lists the repayment plans of an installment option and marks one as selected. selectPosition
 * starts at 0, setSelectPosition redraws every row so that only the chosen row shows its highlight
 * background, and getTerm returns that plan's term to the caller.
 */
package com.ralsadex.bmorder.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ShadowUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmorder.databinding.ItemPayInstallmentBinding;
import com.ralsadex.bmorder.model.bean.origin.PayWaysBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PayInstallmentAdapter extends BaseQuickAdapter<PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO, BaseDataBindingHolder<ItemPayInstallmentBinding>> {

    /**
     * An index into getData(). setSelectPosition does not check its range, so getTerm depends on
     * callers passing a valid position.
     */
    private int selectPosition = 0;

    public PayInstallmentAdapter(List<PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO> data) {
        super(R.layout.item_pay_installment, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemPayInstallmentBinding> holder, PayWaysBean.PayChannelListDTO.PurCharseDTO.RepayPlansDTO item) {
        holder.setText(R.id.tv_title, item.getPurchaseDesc());
        // An empty free-periods text hides the tip and colors the rate red; any other text shows
        // the tip and uses the muted rate color.
        holder.setGone(R.id.tv_left_tips, TextUtils.isEmpty(item.getFreePeriodsDesc()));
        holder.setText(R.id.tv_left_tips, item.getFreePeriodsDesc());
        holder.setText(R.id.tv_poundage, item.getRateDesc());
        holder.setTextColor(R.id.tv_poundage, ContextCompat.getColor(getContext(), TextUtils.isEmpty(item.getFreePeriodsDesc()) ? R.color.color_comm_red : R.color.color_2D3132_40));
        holder.setGone(R.id.iv_bg, selectPosition != holder.getAdapterPosition());
        // The shadow config is rebuilt and applied to the parent on every bind, with an 8dp radius
        // converted through AutoSizeUtils.
        ShadowUtils.Config sc = new ShadowUtils.Config()
                .setShadowColor(0x0A445093)
                .setShadowRadius(AutoSizeUtils.dp2px(getContext(), 8))
                .setShadowSize(10);
        ShadowUtils.apply(holder.getView(R.id.cl_parent), sc);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getTerm() {
        // Reads position 0 even when the list is empty, in which case List.get throws.
        return getData().get(selectPosition).getTerm();
    }
}
