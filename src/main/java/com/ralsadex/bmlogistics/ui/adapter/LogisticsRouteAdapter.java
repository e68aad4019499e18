/*
 * Draws one trace event per row of a vertical timeline. Each row shows the status text and accept
 * time, plus two connector lines and a marker whose visibility depends on the row's position in
 * getData().
 */
package com.ralsadex.bmlogistics.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmlogistics.databinding.ItemLogisticsRouteBinding;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class LogisticsRouteAdapter extends
        BaseQuickAdapter<GetAllExpressTraceBean.DataBean.ExpressTraceListBean,
                BaseDataBindingHolder<ItemLogisticsRouteBinding>> {
    public LogisticsRouteAdapter(List<GetAllExpressTraceBean.DataBean.ExpressTraceListBean> data) {
        super(R.layout.item_logistics_route, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemLogisticsRouteBinding> holder,
                           GetAllExpressTraceBean.DataBean.ExpressTraceListBean item) {
        ItemLogisticsRouteBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }

        binding.tvTitle.setText(item.getStatusDes());
        binding.tvTime.setText(item.getAcceptTime());

        // Position decides the ends. The last row hides outLine1 and shows the red marker, the
        // first row hides outLine2, and every other row shows both lines and no marker. With three
        // events, row 0 hides outLine2, row 1 shows both lines, and row 2 hides outLine1 and shows
        // the marker. A single event hides both lines and shows the marker.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == getData().size() - 1) {
            binding.outLine1.setVisibility(View.INVISIBLE);
            binding.viewRedCircle.setVisibility(View.VISIBLE);
        } else {
            binding.outLine1.setVisibility(View.VISIBLE);
            binding.viewRedCircle.setVisibility(View.INVISIBLE);
        }

        if (adapterPosition == 0) {
            binding.outLine2.setVisibility(View.INVISIBLE);
        } else {
            binding.outLine2.setVisibility(View.VISIBLE);
        }

        binding.executePendingBindings();
    }
}
