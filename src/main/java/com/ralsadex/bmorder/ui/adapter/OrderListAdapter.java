/*
 * Binds order list rows: product image, title, style, price, quantity, gift rows and a promotion
 * tag. The price shown depends on the orderType flag given to the constructor. Gifts are rebuilt
 * as inflated child views inside a LinearLayout on every bind, and the tag style is chosen from
 * the item's promotion tag id. Each visibility is set in both branches because rows are recycled.
 */
package com.ralsadex.bmorder.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.view.OrderMoneyView;
import com.ralsadex.bmorder.model.bean.OrderListEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

/**
 * @类描述：订单列表item
 */

public class OrderListAdapter extends BaseQuickAdapter<OrderListEntity, BaseViewHolder> {

    /**
     * True shows the base price in each row, false the current price.
     */
    private boolean orderType;

    public OrderListAdapter(List<OrderListEntity> data, boolean orderType) {
        super(R.layout.order_list_item, data);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity item) {
        ImageView view = helper.getView(R.id.iv_photo);
        Glide.with(getContext())
                .load(item.getImageUrl())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into(view);

        helper.setText(R.id.tv_title, item.getProductName());
        helper.setText(R.id.tv_style, item.getProductStyle());

        ((OrderMoneyView) helper.getView(R.id.omv_price)).setTotalMoney(orderType ? item.getBasePrice() : item.getNowPrice());
        ((OrderMoneyView) helper.getView(R.id.omv_price)).setBeRelease(item.getPriceText());
        helper.setText(R.id.tv_count, String.format("x%s", item.getBuyNum()));
        // A null or empty gift list hides the gift container; setGone(false) makes it visible
        // again for a recycled row.
        if (item.getGiftBeanList() != null && item.getGiftBeanList().size() > 0) {
            helper.setGone(R.id.ll_gifts, false);
            LinearLayout linearLayout = helper.getView(R.id.ll_gifts);
            addGiftViews(linearLayout, item.getGiftBeanList());
        } else {
            helper.setGone(R.id.ll_gifts, true);
        }
        TextView textView = helper.getView(R.id.tv_product_logo);
        // No tag text hides the label. Otherwise "staff", "staff_friends" and "staff_privilege"
        // pick the 员工价, 亲友价 and 特权价 labels, each with its own border and text colour, and any
        // other id hides the label too.
        if (TextUtils.isEmpty(item.getPromotionTag())) {
            textView.setVisibility(View.GONE);
        } else {
            if ("staff".equals(item.getPromotionTagId())) {
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_comm_red_stroke_2dp));
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_comm_red));
                textView.setVisibility(View.VISIBLE);
                textView.setText("员工价");
            } else if ("staff_friends".equals(item.getPromotionTagId())) {
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_d68f14_stroke_2dp));
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_D68F14));
                textView.setVisibility(View.VISIBLE);
                textView.setText("亲友价");
            } else if ("staff_privilege".equals(item.getPromotionTagId())) {
                textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_5971e5_stroke_2dp));
                textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_5971E5));
                textView.setVisibility(View.VISIBLE);
                textView.setText("特权价");
            } else {
                textView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 动态添加数据
     */
    private void addGiftViews(LinearLayout layout, List<OrderListEntity.GiftBean> giftBeanList) {
        // This guards direct calls; convert already checks the list before calling.
        if (giftBeanList == null) {
            return;
        }
        //先移除所有view,再创建新的
        layout.removeAllViews();
        for (OrderListEntity.GiftBean item : giftBeanList) {
            // One child view is inflated per gift, so a list of three gifts adds three rows in
            // list order.
            View giftView = LayoutInflater.from(getContext()).inflate(R.layout.child_order_gifts, null);
            ((TextView) giftView.findViewById(R.id.tv_gifts_inform)).setText(item.getProductName());
            ImageView inflateImageView = giftView.findViewById(R.id.iv_image);
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .placeholder(new PlaceHolderDrawable(getContext()))
                    .into(inflateImageView);
            layout.addView(giftView);
        }
    }
}
