/*
 * Renders each of the user's exchange records as a data-bound row. It reuses the exchange-item
 * layout through an included binding for the image. It also adds a tap target that passes the
 * record's copyNo value to CopyPasteUtils.copy.
 */
package com.ralsadex.bmintegralorder.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.utils.CopyPasteUtils;
import com.ralsadex.bmintegralorder.databinding.ItemMyIntegralExchangeBinding;
import com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class MyIntegralExchangeAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseDataBindingHolder<ItemMyIntegralExchangeBinding>> {
    public MyIntegralExchangeAdapter(List<IntegralExchangeBean> data) {
        super(R.layout.item_my_integral_exchange, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemMyIntegralExchangeBinding> holder, IntegralExchangeBean bean) {
        ItemMyIntegralExchangeBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) return;
        dataBinding.setBean(bean);

        // The image view lives inside the included layout, so it is reached through
        // includeIntegralExchange and not directly on the row binding.
        Glide.with(getContext())
                .load(bean.getImageUrl())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into(dataBinding.includeIntegralExchange.ivImage);

        // The listener is set again on every bind so that a recycled row acts on the bean it
        // currently shows, not on the one it showed before.
        holder.getView(R.id.tv_right).setOnClickListener(v -> {
            CopyPasteUtils.copy(getContext(), bean.getCopyNo());
        });

        // Flushes the pending bindings immediately, so recycled rows never show the previous
        // bean's values.
        dataBinding.executePendingBindings();
    }
}
