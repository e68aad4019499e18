/*
 * Renders one parcel per row of the logistics list. The DataBean is handed to data binding, and
 * its detail lines fill a nested horizontal RecyclerView through LogisticsGoodsAdapter. Their
 * counts are summed into a total label, and the trace at the highest index is shown as the current
 * status. A fresh layout manager and goods adapter are built on each bind, so a recycled row never
 * keeps the previous parcel's goods.
 */
package com.ralsadex.bmlogistics.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmlogistics.databinding.ItemLogisticsListBinding;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.libaarwrapper.R;

import java.util.Iterator;
import java.util.List;

public class LogisticsListAdapter extends BaseQuickAdapter<GetAllExpressTraceBean.DataBean, BaseDataBindingHolder<ItemLogisticsListBinding>> {
    public LogisticsListAdapter(List<GetAllExpressTraceBean.DataBean> data) {
        super(R.layout.item_logistics_list, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemLogisticsListBinding> holder,
                           GetAllExpressTraceBean.DataBean item) {
        ItemLogisticsListBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }

        // Layout expressions bound to dataBean read from item; executePendingBindings at the end
        // flushes them immediately instead of on the next frame.
        binding.setDataBean(item);
        final RecyclerView rvGoods = binding.includeTotalGoods.rvGoods;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        rvGoods.setLayoutManager(layoutManager);

        final LogisticsGoodsAdapter logisticsGoodsAdapter = new LogisticsGoodsAdapter(item.getDeliveryOrderDetail());
        rvGoods.setAdapter(logisticsGoodsAdapter);

        int totalCount = 0;
        final List<GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean> deliveryOrderDetail
                = item.getDeliveryOrderDetail();
        // tsView is reset to GONE first because rows are recycled. It is turned back on below only
        // when the parcel has more than three detail lines.
        binding.includeTotalGoods.tsView.setVisibility(View.GONE);
        if (ValidUtils.isValidData(deliveryOrderDetail)) {
            for (final Iterator<GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean> iterator =
                 deliveryOrderDetail.iterator(); iterator.hasNext();) {
                final GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean goodsBean = iterator.next();
                // Sums quantities, not lines: details with counts 2, 1 and 3 give a totalCount of
                // 6. With an invalid or empty list the total stays 0 and the label still shows 0.
                totalCount += goodsBean.getCount();
            }
            CommonLogUtils.order_d("goodsCount: " + totalCount);

            if (item.getDeliveryOrderDetail().size() > 3) {
                binding.includeTotalGoods.tsView.setVisibility(View.VISIBLE);
                binding.includeTotalGoods.tsView.setEndColor(0x0D445093);
            }
        }
        binding.includeTotalGoods.tvGoodsCount.setText(String.format("共%d件", totalCount));

        final List<GetAllExpressTraceBean.DataBean.ExpressTraceListBean> expressTraceListBeans =
                item.getExpressTraceList();
        if (ValidUtils.isValidData(expressTraceListBeans)) {
            // The entry at the last index is treated as the latest status; LogisticsRouteAdapter
            // marks that same last position with its marker.
            final int lastIndex = expressTraceListBeans.size() - 1;
            GetAllExpressTraceBean.DataBean.ExpressTraceListBean traceListBean =
                    expressTraceListBeans.get(lastIndex);
            binding.tvInfo.setText(traceListBean.getStatusDes());
            binding.tvInfo.setVisibility(View.VISIBLE);
        } else {
            binding.tvInfo.setVisibility(View.GONE);
        }

        binding.executePendingBindings();
    }
}
