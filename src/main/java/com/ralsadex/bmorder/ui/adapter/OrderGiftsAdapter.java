/*
 * Shows each gift of an order line as an image, a title and a style text. OrderProductAdapter
 * creates one of these for each product row that has gifts.
 */
package com.ralsadex.bmorder.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmorder.databinding.ItemOrderGiftsBinding;
import com.ralsadex.bmorder.model.bean.DetailListEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

/**
 * @类描述：赠品
 */

public class OrderGiftsAdapter extends BaseQuickAdapter<DetailListEntity.GiftsListBean, BaseDataBindingHolder<ItemOrderGiftsBinding>> {
    public OrderGiftsAdapter(List<DetailListEntity.GiftsListBean> data) {
        super(R.layout.item_order_gifts, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemOrderGiftsBinding> helper, DetailListEntity.GiftsListBean item) {

        // Glide shows a placeholder drawable while the image loads, and the load is tied to the
        // adapter's context.
        Glide.with(getContext())
                .load(item.getImageUrl())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into((ImageView) helper.getView(R.id.iv_photo_gifts));

        // The five leading spaces are part of the title text itself, not layout padding.
        helper.setText(R.id.tv_title_gifts, String.format("     %s", item.getProductName()));
        helper.setText(R.id.tv_style_gifts, item.getProductStyle());
    }
}
