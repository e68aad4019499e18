/*
 * Lists employee discount options with a radio-style icon that is filled only on the row at
 * selectPosition. Each row's background view also gets a soft shadow.
 */
package com.ralsadex.bmorder.ui.adapter;

import com.blankj.utilcode.util.ShadowUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmorder.model.bean.EmployeeDiscountsBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EmployeeDiscountsAdapter extends BaseQuickAdapter<EmployeeDiscountsBean, BaseViewHolder> {

    /**
     * Starts on the first row. setSelectPosition only stores the index, so the icons change only
     * when rows are bound again, for example after notifyDataSetChanged.
     */
    private int selectPosition = 0;
    public EmployeeDiscountsAdapter(List<EmployeeDiscountsBean> data) {
        super(R.layout.item_employee_discounts, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmployeeDiscountsBean item) {
        helper.setText(R.id.tv_title , item.getTitle());
        if (helper.getAdapterPosition() == selectPosition){
            helper.setImageResource(R.id.iv_select, R.drawable.ic_circle_select);
        }else {
            helper.setImageResource(R.id.iv_select, R.drawable.ic_circle_unselect);
        }
        // A new shadow config is built on each bind, with a 10dp radius converted to pixels for
        // the current screen.
        ShadowUtils.Config config = new ShadowUtils.Config()
                .setShadowColor(0x0A445093)
                .setShadowRadius(AutoSizeUtils.dp2px(getContext(), 10))
                .setShadowSize(12);
        ShadowUtils.apply(helper.getView(R.id.bg_view), config);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
