/*
 * Binds each order in a grouped order list to a card row: order number, status or completed icon,
 * total and payable money, one inflated sub-row per product with its gifts, and one action button
 * whose label, style and clickability depend on the order's state. convert sets up all the click
 * handlers and then calls setOrderTypeStyle. The action button's handler picks what to do by
 * comparing the button's current label with the string constants, so the labels chosen in
 * setOrderTypeStyle drive navigation. Pay-window checks compare against systemNowTime, which
 * callers set through setSystemNowTime. Confirm-goods clicks and clicks for zero or one shipment
 * go to listeners the host registers, and removal and insertion edit the list given to the
 * constructor.
 */
package com.ralsadex.bmorder.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralsadex.bmcomm.constants.CommConst;
import com.ralsadex.bmcomm.router.TclRouter;
import com.ralsadex.bmcomm.tangram.view.PlaceHolderDrawable;
import com.ralsadex.bmcomm.ui.listener.OnDoubleClickListener;
import com.ralsadex.bmcomm.ui.view.OrderMoneyView;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.model.bean.SpecBean;
import com.ralsadex.bmorder.model.bean.origin.ListByGroupBean;
import com.ralsadex.libaarwrapper.R;

import java.util.List;

public class OrderTabAdapter extends BaseQuickAdapter<ListByGroupBean.DataListBean.OrderMainListBean, BaseViewHolder> {

    /**
     * Action button labels. The click handler in convert matches the button text against these
     * same constants, so changing one changes both what is shown and what a click does.
     */
    private static final String CONFIRM_GOOD = "确认收货";
    private static final String CHECK_LOGISTICS = "查看物流";
    private static final String PAY_NOW = "立即付款";
    private static final String PAY_DEPOSIT_NOW = "立即付定金";
    private static final String ORDER_DETAIL = "订单详情";

    /**
     * The same list reference that is passed to the superclass; addData and removeData change it
     * directly and then notify the view.
     */
    private final List<ListByGroupBean.DataListBean.OrderMainListBean> listBeans;
    /**
     * Server time normalized by DateUtils.getTimeYmdHms and compared against pay deadlines in
     * setOrderTypeStyle, so it needs to be set before rows bind.
     */
    private String systemNowTime;
    private OnConfirmGoodsListener onConfirmGoodsListener;
    private OnCheckLogisticsListener onCheckLogisticsListener;

    public OrderTabAdapter(List<ListByGroupBean.DataListBean.OrderMainListBean> data) {
        super(R.layout.order_tab_item, data);
        listBeans = data;
        // Registers the cancel button so its clicks reach the adapter's item-child click listener;
        // no handler for it is set in this class.
        addChildClickViewIds(R.id.tv_cancel_order);
    }

    public void setSystemNowTime(String systemNowTime) {
        // Only stores the value; rows that are already bound keep their styling until they are
        // rebound.
        this.systemNowTime = DateUtils.getTimeYmdHms(systemNowTime);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListByGroupBean.DataListBean.OrderMainListBean item) {
        ConstraintLayout clParent = helper.getView(R.id.cl_order_tab);
        // The listeners capture this item at bind time, so a recycled row gets new listeners on
        // every bind.
        clParent.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                TclRouter.getInstance().from(view).build("/order/detail").withString("uuid", item.getUuid()).navigation();
            }
        });

        helper.setText(R.id.tv_order_no, String.format("订单编号：%s", item.getOrderId()));

        // A completed order shows the completed icon and hides the status text; other orders show
        // the text and remove the icon.
        if ("已完成".equals(item.getOrderStatusName())) {
            helper.setVisible(R.id.tv_order_status, false);
            helper.setGone(R.id.iv_complete, false);
        } else {
            helper.setVisible(R.id.tv_order_status, true);
            helper.setGone(R.id.iv_complete, true);
        }
        helper.setText(R.id.tv_order_status, item.getOrderStatusName());
        helper.setText(R.id.tv_must_pay, item.getTotalPayMoney());
        TextView tvTotalPrice = helper.getView(R.id.tv_total_price);
        // Uses the product money formatted to two decimals when priceText is empty; otherwise
        // shows the currency symbol followed by priceText as given.
        tvTotalPrice.setText(String.format("总价：%s", TextUtils.isEmpty(item.getPriceText()) ? FormatUtils.formatTwoDecimal(item.getProductMoney()) : (CommConst.SYMBOL_MONEY + item.getPriceText())));
        // Order type 3 in state 1 or 2 hides the total. The else branch is needed so that a
        // recycled row whose total was hidden becomes visible again.
        if ("3".equals(item.getOrderType()) && ("1".equals(item.getState()) || "2".equals(item.getState()))) {
            tvTotalPrice.setVisibility(View.GONE);
        } else {
            tvTotalPrice.setVisibility(View.VISIBLE);
        }
        addOrderListView(helper.getView(R.id.ll_order_list), item.getDetailList(), item.getPriceText());
        helper.setGone(R.id.tv_cancel_order, !item.isShowCancel());
        TextView tvOrderType = helper.getView(R.id.tv_order_type);
        tvOrderType.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                // The label set by setOrderTypeStyle, read at click time, picks the action: the
                // confirm label goes to the listener with the current adapter position, either pay
                // label opens the pay page, the logistics label goes through checkLogistics, and
                // any other label, such as the detail label or "未开始", opens the detail page. With
                // no confirm listener set, the confirm label also falls through to the detail
                // page.
                if (CONFIRM_GOOD.contentEquals(tvOrderType.getText()) && onConfirmGoodsListener != null) {
                    onConfirmGoodsListener.confirmGoods(item.getUuid(),
                            item.getPresented(), helper.getAdapterPosition());
                } else if (PAY_NOW.contentEquals(tvOrderType.getText())
                        || PAY_DEPOSIT_NOW.contentEquals(tvOrderType.getText())) {
                    TclRouter.getInstance().from(view).build("/order/pay")
                            .withString("payOrderId", item.getOrderId())
                            .withString("uuid", item.getUuid())
                            .navigation();
                } else if (CHECK_LOGISTICS.contentEquals(tvOrderType.getText())) {
                    checkLogistics(view, item.getDeliveryOrderCount(), item.getOrderId());
                } else {
                    TclRouter.getInstance().from(view).build("/order/detail").withString("uuid", item.getUuid()).navigation();
                }
            }
        });

        // Must run after setOnClickListener, because setting a click listener makes a view
        // clickable and would undo setClickable(false) for an expired pay window.
        setOrderTypeStyle(item, tvOrderType, helper);

        // A separate logistics button; setOrderTypeStyle decides whether it is visible.
        helper.getView(R.id.tv_check_logistics).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View view) {
                checkLogistics(view, item.getDeliveryOrderCount(), item.getOrderId());
            }
        });
    }

    public void setOnConfirmGoodsListener(OnConfirmGoodsListener onConfirmGoodsListener) {
        this.onConfirmGoodsListener = onConfirmGoodsListener;
    }

    public void setOnCheckLogisticsListener(OnCheckLogisticsListener onCheckLogisticsListener) {
        this.onCheckLogisticsListener = onCheckLogisticsListener;
    }

    /**
     * Starts from a clickable red default with empty texts, overrides these per state, and applies
     * them all at the end, so each bind fully resets a recycled row. A state not listed keeps the
     * empty label and the default style. The logistics button starts visible when
     * deliveryOrderCount > 0, and some states clear that flag.
     */
    private void setOrderTypeStyle(ListByGroupBean.DataListBean.OrderMainListBean item, TextView tvOrderType, BaseViewHolder helper) {
        String orderTypeText = "";
        int orderTypeTextColor = ContextCompat.getColor(getContext(), R.color.color_comm_red);
        Drawable orderTypeBg = ContextCompat.getDrawable(getContext(), R.drawable.comm_red_stroke_14);
        boolean orderTypeClick = true;
        String preSaleText = "";
        boolean isLogisticsVisible = item.getDeliveryOrderCount() > 0;
        switch (item.getState()) {
            case "1":
                // When stringTimeSub of the pay end time against the server time is negative, the
                // pay label stays but is dimmed and made unclickable. An empty end time never dims
                // it.
                if (!TextUtils.isEmpty(item.getPayEndTime()) && DateUtils.stringTimeSub(item.getPayEndTime(), systemNowTime) < 0) {
                    orderTypeTextColor = ContextCompat.getColor(getContext(), R.color.color_E64C3D_40);
                    orderTypeBg = ContextCompat.getDrawable(getContext(), R.drawable.comm_red_40_stroke_14);
                    orderTypeClick = false;
                }
                if ("3".equals(item.getOrderType())) {//定金阶段
                    orderTypeText = PAY_DEPOSIT_NOW;
                } else {
                    orderTypeText = PAY_NOW;
                }
                break;
            case "2":
                // State 2 has three cases. Before lastStartPayTime, it shows the start time and a
                // neutral label that is not a pay label. Before lastPayTime, it shows the deadline
                // with an active pay label. Otherwise, including when both times are empty, the
                // pay label is dimmed and unclickable. Both times are shown as month.day
                // hour:minute followed by a suffix.
                if (!TextUtils.isEmpty(item.getLastStartPayTime()) && DateUtils.stringTimeSub(item.getLastStartPayTime(), systemNowTime) > 0) {
                    preSaleText = DateUtils.getPatternTime(item.getLastStartPayTime(), "MM.dd HH:mm") + " 起付";
                    orderTypeText = "未开始";
                    orderTypeTextColor = ContextCompat.getColor(getContext(), R.color.color_comm_text);
                    orderTypeBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_60_2b3132_stroke_14dp);
                } else if (!TextUtils.isEmpty(item.getLastPayTime()) && DateUtils.stringTimeSub(item.getLastPayTime(), systemNowTime) > 0) {
                    preSaleText = DateUtils.getPatternTime(item.getLastPayTime(), "MM.dd HH:mm") + " 截止";
                    orderTypeText = PAY_NOW;
                } else {
                    orderTypeText = PAY_NOW;
                    orderTypeTextColor = ContextCompat.getColor(getContext(), R.color.color_E64C3D_40);
                    orderTypeBg = ContextCompat.getDrawable(getContext(), R.drawable.comm_red_40_stroke_14);
                    orderTypeClick = false;
                }
                break;
            case "3":
            case "4":
            case "5":
            case "7":
                // With at least one shipment the button offers logistics, otherwise order details,
                // in the neutral style.
                orderTypeText = isLogisticsVisible ? CHECK_LOGISTICS : ORDER_DETAIL;
                orderTypeTextColor = ContextCompat.getColor(getContext(), R.color.color_comm_text);
                orderTypeBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_60_2b3132_stroke_14dp);
                // the order type button itself already offers the logistics entry
                isLogisticsVisible = false;
                break;
            case "6":
                // Confirm goods keeps the red default, and the separate logistics button stays
                // visible when any shipment exists.
                orderTypeText = CONFIRM_GOOD;
                break;
            case "8":
                // Gives the same result as states 3, 4, 5 and 7.
                orderTypeText = isLogisticsVisible ? CHECK_LOGISTICS : ORDER_DETAIL;
                orderTypeTextColor = ContextCompat.getColor(getContext(), R.color.color_comm_text);
                orderTypeBg = ContextCompat.getDrawable(getContext(), R.drawable.bg_60_2b3132_stroke_14dp);
                isLogisticsVisible = false;
                break;
        }
        tvOrderType.setText(orderTypeText);
        tvOrderType.setTextColor(orderTypeTextColor);
        tvOrderType.setBackground(orderTypeBg);
        tvOrderType.setClickable(orderTypeClick);
        // The pre-sale text and the logistics button are set on every bind, so a recycled row
        // never keeps the previous item's values.
        helper.setText(R.id.tv_pre_sale_time, preSaleText);
        helper.setVisible(R.id.tv_check_logistics, isLogisticsVisible);
    }

    /**
     * Rebuilds the product rows on each bind: it clears the container, inflates one order_item
     * view per detail, fills it in and appends it. A null list returns before the container is
     * cleared.
     */
    private void addOrderListView(LinearLayout llParent, List<ListByGroupBean.DataListBean.OrderMainListBean.DetailListBean> detailList, String priceText) {
        if (detailList == null) {
            return;
        }
        llParent.removeAllViews();
        for (ListByGroupBean.DataListBean.OrderMainListBean.DetailListBean detailListBean : detailList) {
            // Inflated with a null parent, so the root's layout attributes are not applied; the
            // LinearLayout supplies default layout params when the view is added.
            View orderView = LayoutInflater.from(getContext()).inflate(R.layout.order_item, null);
            ImageView ivPhoto = orderView.findViewById(R.id.iv_photo);
            TextView tvTitle = orderView.findViewById(R.id.tv_title);
            TextView tvStyle = orderView.findViewById(R.id.tv_style);
            TextView tvCount = orderView.findViewById(R.id.tv_count);
            OrderMoneyView omvPrice = orderView.findViewById(R.id.omv_price);
            Glide.with(getContext())
                    .load(detailListBean.getSpecUuid())
                    .placeholder(new PlaceHolderDrawable(getContext()))
                    .into(ivPhoto);
            tvTitle.setText(detailListBean.getProductName());
            tvStyle.setText(getSpecValue(detailListBean.getSpec()));
            tvCount.setText(String.format("x%s", detailListBean.getBuyNum()));
            // The money view gets the base price formatted to two decimals, plus the order-level
            // priceText, which is the same for every product in the order.
            omvPrice.setTotalMoney(FormatUtils.formatTwoDecimal(detailListBean.getBasePrice()));
            omvPrice.setBeRelease(priceText);
            // The after-sales button is always hidden in this list.
            orderView.findViewById(R.id.tv_apply_sales).setVisibility(View.GONE);
            // The spacer is shown only when the product has no gifts.
            orderView.findViewById(R.id.view_blank).setVisibility(ValidUtils.isValidData(detailListBean.getProductGiftList()) ?
                    View.GONE : View.VISIBLE);

            addGiftsView(orderView.findViewById(R.id.ll_gifts), detailListBean.getProductGiftList());

            llParent.addView(orderView);
        }
    }

    /**
     * A list that ValidUtils rejects hides the gift container; otherwise the container is cleared
     * and refilled with one item_order_gifts view per gift.
     */
    private void addGiftsView(LinearLayout gifts,
                              List<ListByGroupBean.DataListBean.OrderMainListBean.DetailListBean.ProductGiftListBean> giftsList) {
        if (!ValidUtils.isValidData(giftsList)) {
            gifts.setVisibility(View.GONE);
        } else {
            gifts.setVisibility(View.VISIBLE);
            gifts.removeAllViews();
            for (ListByGroupBean.DataListBean.OrderMainListBean.DetailListBean.ProductGiftListBean giftListBean : giftsList) {
                View giftView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_gifts, null);
                ImageView ivPhoto = giftView.findViewById(R.id.iv_photo_gifts);
                TextView tvTitle = giftView.findViewById(R.id.tv_title_gifts);
                TextView tvStyle = giftView.findViewById(R.id.tv_style_gifts);

                Glide.with(getContext())
                        .load(giftListBean.getSmallImageUrl())
                        .placeholder(new PlaceHolderDrawable(getContext()))
                        .into(ivPhoto);
                // The leading spaces in the format are part of the displayed gift title.
                tvTitle.setText(String.format("     %s", giftListBean.getProductName()));
                tvStyle.setText(getSpecValue(giftListBean.getAttrGroupValue()));

                gifts.addView(giftView);
            }
        }
    }

    /**
     * Parses a JSON array string and appends each element's SpecBean value followed by one space.
     * For example, elements whose values are Red and XL give "Red XL " with a trailing space. Null
     * or empty input gives an empty string, and a string that parses to something other than an
     * array makes getAsJsonArray throw.
     */
    private String getSpecValue(String spec) {
        if (TextUtils.isEmpty(spec)) {
            return "";
        }
        JsonArray specArray = new JsonParser().parse(spec).getAsJsonArray();
        StringBuilder stringBuilder = new StringBuilder();
        for (JsonElement element : specArray) {
            SpecBean specBean = new Gson().fromJson(element, SpecBean.class);
            stringBuilder.append(specBean.getValue());
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    @Override
    public void addData(int position, ListByGroupBean.DataListBean.OrderMainListBean data) {
        listBeans.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * An out-of-range position throws from List.remove. The full refresh after the removal rebinds
     * every row, so listeners that captured items at bind time match the shifted list.
     */
    public void removeData(int position) {
        listBeans.remove(position);
        //删除动画
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * A null or empty uuid does nothing; otherwise a row whose uuid matches is removed with the
     * same two notifications.
     */
    public void removeData(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        for (int i = 0; i < listBeans.size(); i++) {
            if (uuid.equals(listBeans.get(i).getUuid())) {
                listBeans.remove(i);
                notifyItemRemoved(i);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * More than one shipment opens the logistics list page for the order id. Zero or one shipment
     * goes to onCheckLogisticsListener, and nothing happens if no listener is set. For example, a
     * count of 2 navigates, while a count of 1 calls the listener.
     */
    private void checkLogistics(View view, int deliveryOrderCount, String orderId) {
        if (deliveryOrderCount > 1) {
            TclRouter.getInstance().from(view).build("/logistics/list")
                    .withString("orderId", orderId)
                    .navigation();
        } else {
            if (onCheckLogisticsListener != null) {
                onCheckLogisticsListener.checkLogistics(orderId);
            }
        }
    }

    /**
     * Implemented by the host. It receives the order uuid, its presented value and the row's
     * adapter position at click time.
     */
    public interface OnConfirmGoodsListener {
        void confirmGoods(String uuid, int presented, int position);
    }

    /**
     * Called with the order id when the order has zero or one shipment.
     */
    public interface OnCheckLogisticsListener {
        void checkLogistics(String orderId);
    }

}
