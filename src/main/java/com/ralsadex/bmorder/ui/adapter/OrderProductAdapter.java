/*
 * Binds the product rows of an order detail: image, title, style, quantity, formatted base price,
 * an after-sale button, a staff-price tag, a divider and a nested gift list. Tapping a row opens
 * the goods detail page for that product through TclRouter. Taps on the after-sale button are
 * reported as child clicks to whatever listens on this adapter. Each row with gifts gets a fresh
 * OrderGiftsAdapter.
 */
package com.ralsadex.bmorder.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.ui.view.OrderMoneyView;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.databinding.ItemOrderProductBinding;
import com.ralsadex.bmorder.model.bean.DetailListEntity;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<DetailListEntity, BaseDataBindingHolder<ItemOrderProductBinding>> {

    public OrderProductAdapter(List<DetailListEntity> data) {
        super(R.layout.item_order_product, data);
        // Registers the after-sale button so BaseQuickAdapter forwards its taps to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.tv_apply_sales);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemOrderProductBinding> helper, DetailListEntity item) {
        // The listener is replaced on every bind, so a recycled row always navigates with the uuid
        // of the item it now shows.
        helper.getView(R.id.cl_order).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                TclRouter.getInstance().from(v).build("/mall/goodsDetail")
                        .withString("uuid", item.getProductUuid())
                        .navigation();
            }
        });
        Glide.with(getContext())
                .load(item.getImageUrl())
                .placeholder(new PlaceHolderDrawable(getContext()))
                .into((ImageView) helper.getView(R.id.iv_photo));

        helper.setText(R.id.tv_title, item.getProductName());
        helper.setText(R.id.tv_style, item.getProductStyle() != null ? item.getProductStyle() : "");
        helper.setText(R.id.tv_count, "x" + item.getBuyNum());
        ((OrderMoneyView) helper.getView(R.id.omv_price)).setTotalMoney(FormatUtils.formatTwoDecimal(item.getBasePrice()));
        ((OrderMoneyView) helper.getView(R.id.omv_price)).setBeRelease(item.getPriceText());

        TextView tvApplySales = helper.getView(R.id.tv_apply_sales);
        // canAfterSale takes precedence over showAfterSale. The first shows the action text and
        // the second only the state text; when neither holds, the button is hidden.
        if (item.isCanAfterSale()) {
            tvApplySales.setVisibility(View.VISIBLE);
            tvApplySales.setText(item.getAfterSaleText());
        } else if (item.isShowAfterSale()) {
            tvApplySales.setVisibility(View.VISIBLE);
            tvApplySales.setText(item.getAfterSaleState());
        }else {
            tvApplySales.setVisibility(View.GONE);
        }

        //紫色 P 特权价 ,橙色 F 亲友价,红色 S 员工价
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != getData().size() - 1);
        helper.setGone(R.id.tv_product_logo, TextUtils.isEmpty(item.getIsStaffPrice()));
        TextView textView = helper.getView(R.id.tv_product_logo);
        textView.setVisibility(TextUtils.isEmpty(item.getIsStaffPrice()) ? View.GONE : View.VISIBLE);
        // S, F and P pick the 员工价, 亲友价 and 特权价 label styles.
        if (!TextUtils.isEmpty(item.getIsStaffPrice())) {
            switch (item.getIsStaffPrice()) {
                case "S":
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_comm_red_stroke_2dp));
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_comm_red));
                    textView.setText("员工价");
                    break;
                case "F":
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_d68f14_stroke_2dp));
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_D68F14));
                    textView.setText("亲友价");
                    break;
                case "P":
                    textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_5971e5_stroke_2dp));
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_5971E5));
                    textView.setText("特权价");
                    break;
            }
        }

        RecyclerView rvGifts = helper.getView(R.id.rv_gifts);
        // A new layout manager, and a new OrderGiftsAdapter when there are gifts, is created on
        // every bind.
        rvGifts.setLayoutManager(new LinearLayoutManager(getContext()));
        if (ValidUtils.isValidData(item.getGiftsList())) {
            rvGifts.setVisibility(View.VISIBLE);
            OrderGiftsAdapter orderGiftsAdapter = new OrderGiftsAdapter(item.getGiftsList());
            rvGifts.setAdapter(orderGiftsAdapter);
        } else {
            rvGifts.setVisibility(View.GONE);
        }
        // The blank spacer is the inverse of the gift list: it shows when there are no valid gifts
        // and hides when the nested list is visible.
        helper.getView(R.id.view_blank).setVisibility(ValidUtils.isValidData(item.getGiftsList()) ? View.GONE : View.VISIBLE);
    }
}
