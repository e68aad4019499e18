/*
 * Binds one orderable product per row. Data binding fills the text fields. The price is formatted
 * to two decimals by hand, and the product image is loaded asynchronously with Glide, showing a
 * placeholder drawable until it arrives.
 */
package com.ralsadex.bmaftersales.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmaftersales.databinding.ItemOrderSalesBinding;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class OrderSalesAdapter extends BaseQuickAdapter<OrderSalesEntity, BaseDataBindingHolder<ItemOrderSalesBinding>> {

    public OrderSalesAdapter(List<OrderSalesEntity> data) {
        super(R.layout.item_order_sales, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemOrderSalesBinding> holder, OrderSalesEntity item) {
        ItemOrderSalesBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) {
            return;
        }
        dataBinding.setBean(item);
        // The base price goes through FormatUtils.formatTwoDecimal before the money view gets it,
        // so the display always has two decimal places.
        dataBinding.omvPrice.setTotalMoney(FormatUtils.formatTwoDecimal(item.getBasePrice()));
        // Glide binds the request to the holder's image view, so a recycled row's newer request
        // takes the place of the older one.
        Glide.with(getContext()).load(item.getImageUrl()).
                placeholder(new PlaceHolderDrawable(getContext())).
                into(dataBinding.ivImage);
        // Flushes the bean's bindings at once so the recycled row shows this item's text right
        // away.
        dataBinding.executePendingBindings();
    }
}
