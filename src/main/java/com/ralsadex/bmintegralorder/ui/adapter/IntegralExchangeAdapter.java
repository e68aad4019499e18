/*
 * Renders each exchange bean as a data-bound list row. It hands the bean to the generated binding
 * and loads the bean's image into the row's image view with Glide, showing a placeholder drawable
 * until the image arrives.
 */
package com.ralsadex.bmintegralorder.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmintegralorder.databinding.ItemIntegralExchangeBinding;
import com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class IntegralExchangeAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseDataBindingHolder<ItemIntegralExchangeBinding>> {

    /**
     * The list passed in becomes the adapter's data, so callers that change it must notify the
     * adapter themselves.
     */
    public IntegralExchangeAdapter(List<IntegralExchangeBean> data) {
        super(R.layout.item_integral_exchange, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemIntegralExchangeBinding> holder, IntegralExchangeBean bean) {
        ItemIntegralExchangeBinding dataBinding = holder.getDataBinding();
        // The holder may have no binding; the row is then left unfilled rather than failing.
        if (dataBinding == null) return;
        dataBinding.setBean(bean);

        Glide.with(getContext())
                .load(bean.getImageUrl())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into(dataBinding.ivImage);
        // Applies bound values now instead of on the next frame, so a recycled row does not
        // briefly show the previous bean.
        dataBinding.executePendingBindings();
    }
}
