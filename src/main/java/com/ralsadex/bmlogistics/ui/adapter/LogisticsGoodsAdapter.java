/*
 * Binds each delivery order line to one cell of a horizontal goods strip. The product image is
 * loaded with Glide into ivImage with rounded corners and a placeholder drawable. tvCount shows
 * the quantity only when it is above one. LogisticsListAdapter creates one instance per parcel
 * row, passing that parcel's detail list.
 */
package com.ralsadex.bmlogistics.ui.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmlogistics.databinding.ItemLogisticsGoodsBinding;
import com.ralsadex.bmlogistics.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class LogisticsGoodsAdapter extends BaseQuickAdapter<GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean, BaseDataBindingHolder<ItemLogisticsGoodsBinding>> {
    public LogisticsGoodsAdapter(List<GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean> data) {
        super(R.layout.item_logistics_goods, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemLogisticsGoodsBinding> holder,
                           GetAllExpressTraceBean.DataBean.DeliveryOrderDetailBean item) {
        ItemLogisticsGoodsBinding binding = holder.getDataBinding();
        if (binding == null) {
            return;
        }

        // The 8 dp corner radius is converted to pixels through AutoSizeUtils on every bind, so a
        // new RequestOptions is built per cell.
        final RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 8)));

        Glide.with(getContext())
                .load(item.getProductImage())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .apply(requestOptions)
                .into(binding.ivImage);

        // The text is always set, but the next line hides it unless the count exceeds one: a count
        // of 1 gives GONE, a count of 2 gives VISIBLE.
        binding.tvCount.setText(item.getCount() + "件");
        binding.tvCount.setVisibility(item.getCount() > 1 ? View.VISIBLE : View.GONE);
        binding.executePendingBindings();
    }
}
