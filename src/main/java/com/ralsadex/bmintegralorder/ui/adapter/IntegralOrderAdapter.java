/*
 * Renders each order bean as a data-bound list row. It binds the bean, crosses out the price text,
 * and loads the bean's image with Glide over a placeholder drawable. The binding is flushed at the
 * end so the row shows the new bean at once.
 */
package com.ralsadex.bmintegralorder.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmintegralorder.databinding.ItemIntegralOrderBinding;
import com.ralsadex.bmintegralorder.model.bean.IntegralOrderBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class IntegralOrderAdapter extends BaseQuickAdapter<IntegralOrderBean, BaseDataBindingHolder<ItemIntegralOrderBinding>> {

    public IntegralOrderAdapter(List<IntegralOrderBean> data) {
        super(R.layout.item_integral_order, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemIntegralOrderBinding> holder, IntegralOrderBean bean) {
        ItemIntegralOrderBinding dataBinding = holder.getDataBinding();
        if (dataBinding == null) return;
        dataBinding.setBean(bean);

        // The price view is fetched by id from the holder rather than through the binding; both
        // refer to the same inflated row.
        TextView mTvPrice = holder.getView(R.id.tv_price);
        // OR-ing the strike-through bit into the current paint flags keeps flags already set, such
        // as anti-aliasing, while drawing a line through the price.
        mTvPrice.getPaint().setFlags(mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        Glide.with(getContext())
                .load(bean.getImageUrl())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into(dataBinding.ivImage);

        // Forces the pending binding values onto the views before the row is drawn.
        dataBinding.executePendingBindings();
    }
}
