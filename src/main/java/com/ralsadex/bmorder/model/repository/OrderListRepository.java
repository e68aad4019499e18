/*
 * Loads and acts on a user's orders: the grouped order list, order detail, cancellation, receipt
 * confirmation, electronic invoice and logistics traces. Each public method builds an RxJava chain
 * on an OrderListService and may map the raw bean into a screen-ready entity. The chain then moves
 * delivery to the main thread, binds the subscription to the lifecycle owner given to the
 * constructor, and reports through a LoadCallback. Most onErrorMsg overrides turn the server error
 * into a tip text, show it as a toast and pass it on as a Throwable. Several onFailure handlers
 * forward only throwables that are not ResponeThrowable.
 */
package com.ralsadex.bmorder.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmbase.frame.RealInvoiceData;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclInvoiceApi;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmorder.model.bean.DetailListEntity;
import com.ralsadex.bmorder.model.bean.OrderDetailEntity;
import com.ralsadex.bmorder.model.bean.origin.GetAllExpressTraceBean;
import com.ralsadex.bmorder.model.bean.origin.ListByGroupBean;
import com.ralsadex.bmorder.model.bean.origin.ListByGroupEntity;
import com.ralsadex.bmorder.model.bean.origin.OrderCancelBean;
import com.ralsadex.bmorder.model.bean.origin.OrderDetailBean;
import com.ralsadex.bmorder.model.bean.origin.OrderReceivedBean;
import com.ralsadex.bmorder.utils.OrderSpecUtils;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own, so every call builds a fresh request chain, and concurrent calls
 * share nothing here.
 */
public class OrderListRepository extends LifecycleRepository {

    /**
     * The owner goes to LifecycleRepository, and each chain below passes through bindLifecycle()
     * so its subscription is tied to that owner.
     */
    public OrderListRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 加载分组订单
     *
     * @param pageShow    每页条数
     * @param nowPage     当前页
     * @param orderState  订单状态
     */
    public void listByGroupData(String pageShow, String nowPage, String orderState, LoadCallback<ListByGroupEntity> callback) {
        // map turns the wrapped response into a ListByGroupEntity before the scheduler transformer
        // and the main-thread hop are applied. A null getData() makes the conversion throw, which
        // ends the stream as an error that reaches onFailure.
        TclMainApi.getService(OrderListService.class).listByGroup(pageShow, nowPage, orderState)
                .map(jsonObjData -> getListByGroupEntity(jsonObjData.getData(), orderState))
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ListByGroupEntity>() {
                    @Override
                    public void onSuccess(ListByGroupEntity listByGroupEntity) {
                        callback.onLoadSuccess(listByGroupEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Mapped errors already reached the callback through onErrorMsg.
                        if (!(throwable instanceof ExceptionHandle.ResponeThrowable)) {
                            callback.onLoadFailed(throwable);
                        }
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // The tip is looked up by endpoint path and error code only, so the
                        // server's errorMsg is not passed to the lookup here, unlike cancel and
                        // receive.
                        String tips = MallCodeTipsParser.getTips("/rest/v2/usercenter/order/listByGroup", errorCode);
                        ToastPlus.showShort(tips);
                        // The failure handed to the callback carries the same tip text that was
                        // just shown in the toast.
                        callback.onLoadFailed(new Throwable(tips));
                    }
                });
    }


    /**
     * Copies the server time and flattens all groups into one list of orders. Example: with
     * orderState "1,2" and groups [[A state 1, B state 8], [C state 2]] the result is [A, C]. With
     * any other orderState the same input yields [A, B, C]. Groups that fail
     * ValidUtils.isValidData add nothing, and the entity always receives a list object, possibly
     * empty.
     */
    private ListByGroupEntity getListByGroupEntity(ListByGroupBean listByGroupBean, String orderState) {
        ListByGroupEntity listByGroupEntity = new ListByGroupEntity();
        listByGroupEntity.setSystemNowTime(listByGroupBean.getSystemNowTime());
        List<ListByGroupBean.DataListBean> dataList = listByGroupBean.getDataList();
        List<ListByGroupBean.DataListBean.OrderMainListBean> listBeans = new ArrayList<>();
        if (ValidUtils.isValidData(dataList)) {
            for (ListByGroupBean.DataListBean dataListBean : dataList) {
                // Only groups that have orders reach the state test. orderState must then be
                // non-null, and it is matched exactly against "1,2", so "2,1" or "1, 2" takes the
                // plain copy branch.
                if (ValidUtils.isValidData(dataListBean.getOrderMainList())) {
                    //状态为"1,2"时合并各分组，并排除状态为8的订单
                    if (orderState.equals("1,2")) {
                        for (ListByGroupBean.DataListBean.OrderMainListBean bean : dataListBean.getOrderMainList()) {
                            // The literal is on the left, so an order with a null state is kept
                            // rather than throwing.
                            if (!"8".equals(bean.getState())) {
                                listBeans.add(bean);
                            }
                        }
                    } else {
                        listBeans.addAll(dataListBean.getOrderMainList());
                    }
                }
            }
        }
        listByGroupEntity.setListBeans(listBeans);
        return listByGroupEntity;
    }


    /**
     * 取消订单
     *
     * @param orderId      订单Id
     * @param cancelReason 取消订单理由
     */
    public void orderCancelData(String orderId, String cancelReason, LoadCallback<OrderCancelBean> callback) {
        // The cancel result bean goes to the callback unchanged, with no mapping step.
        TclMainApi.getService(OrderListService.class).orderCancel(orderId, cancelReason)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OrderCancelBean>() {
                    @Override
                    public void onSuccess(OrderCancelBean bean) {
                        callback.onLoadSuccess(bean);
                        // The success toast is shown only after the callback has returned.
                        ToastPlus.showShort("取消订单成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // The raw server message is logged before it is turned into a tip.
                        CommonLogUtils.order_e(errorMsg);
                        // Unlike the list and detail lookups, this call also passes the server's
                        // errorMsg to the tip lookup.
                        String tips = MallCodeTipsParser.getTips("/rest/v2/usercenter/order/cancel", errorCode, errorMsg);
                        ToastPlus.showShort(tips);
                        callback.onLoadFailed(new Throwable(tips));
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param orderUuid 订单Id
     */
    public void orderReceivedData(String orderUuid, LoadCallback<OrderReceivedBean> callback) {
        // Follows the same pattern as orderCancelData: the raw bean goes to the callback, then a
        // success toast, and failures are mapped to a tip.
        TclMainApi.getService(OrderListService.class).orderReceived(orderUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OrderReceivedBean>() {
                    @Override
                    public void onSuccess(OrderReceivedBean bean) {
                        callback.onLoadSuccess(bean);
                        ToastPlus.showShort("确认收货成功");
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        CommonLogUtils.order_e(errorMsg);
                        // The path string matches OrderListService.orderReceived, so the tip
                        // lookup is keyed by the endpoint that was actually called.
                        String tips = MallCodeTipsParser.getTips("/rest/v2/usercenter/order/reveive", errorCode, errorMsg);
                        ToastPlus.showShort(tips);
                        callback.onLoadFailed(new Throwable(tips));
                    }
                });
    }

    /**
     * 加载订单详情
     *
     * @param uuid 订单Id
     */
    public void orderDetailData(String uuid, LoadCallback<OrderDetailEntity> callback) {
        // Here compose comes before map, so the conversion runs after the scheduler transformer,
        // whereas listByGroupData maps first. getData() and its M section must be present, or
        // getOrderDetailData throws. That error ends the stream, and onFailure forwards it because
        // it is not a ResponeThrowable.
        TclMainApi.getService(OrderListService.class).orderDetail(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(orderDetailBean -> getOrderDetailData(orderDetailBean.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderDetailEntity) {
                        callback.onLoadSuccess(orderDetailEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Mapped errors already reached the callback through onErrorMsg.
                        if (!(throwable instanceof ExceptionHandle.ResponeThrowable)) {
                            callback.onLoadFailed(throwable);
                        }
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        String tips = MallCodeTipsParser.getTips("/rest/v2/usercenter/order/view", errorCode);
                        ToastPlus.showShort(tips);
                        callback.onLoadFailed(new Throwable(tips));
                    }
                });
    }

    /**
     * Builds one DetailListEntity per order line, copying display fields and working out
     * after-sale availability. getM() is read before the line check, so it must be non-null even
     * for an order with no lines. The order-level state, button flags and price text are read
     * again for each line.
     */
    private OrderDetailEntity getOrderDetailData(OrderDetailBean orderDetailBean) {
        OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
        // The whole raw bean is kept on the entity, so order-level fields not copied per line stay
        // available.
        orderDetailEntity.setOrderDetailBean(orderDetailBean);
        List<DetailListEntity> detailList = new ArrayList<>();
        if (ValidUtils.isValidData(orderDetailBean.getM().getDetailList())) {
            for (OrderDetailBean.MBean.DetailListBean dataListBean : orderDetailBean.getM().getDetailList()) {
                DetailListEntity temp = new DetailListEntity();
                temp.setImageUrl(dataListBean.getSpecUuid());
                temp.setProductName(dataListBean.getProductName());
                temp.setProductStyle(OrderSpecUtils.getSpecString(dataListBean.getSpec()));
                temp.setBuyNum(dataListBean.getBuyNum());
                // Prices are stored as their String.valueOf text, not as a formatted amount.
                temp.setBasePrice(String.valueOf(dataListBean.getBasePrice()));
                temp.setNowPrice(String.valueOf(dataListBean.getRetailPrice()));
                // The after-sale label depends only on the order's state. "3", "4" and "5" give
                // the refund text, "6" gives the return text, and anything else gives the general
                // after-sale text. A null state throws inside the string switch.
                switch (orderDetailBean.getM().getState()) {
                    case "3":
                    case "4":
                    case "5":
                        temp.setAfterSaleText("申请退款");
                        break;
                    case "6":
                        temp.setAfterSaleText("申请退货");
                        break;
                    default:
                        temp.setAfterSaleText("申请售后");
                        break;
                }
                // With no after-sale count, the order-level after-sale button flag decides alone.
                if (dataListBean.getAfterSaleSum() == null) {
                    temp.setCanAfterSale(orderDetailBean.getM().getUcenterButton().isAfterSaleButton());
                } else {
                    // A line stays eligible only while some units are not yet covered by
                    // after-sale. Example: buyNum 3 with afterSaleSum "1" keeps the order's button
                    // flag, while "3" or "4" disables it. A non-numeric count throws
                    // NumberFormatException, which ends the mapping with an error.
                    if (dataListBean.getBuyNum() > Integer.parseInt(dataListBean.getAfterSaleSum())) {
                        if (orderDetailBean.getM().getUcenterButton().isAfterSaleButton()) {
                            temp.setCanAfterSale(true);
                        } else {
                            temp.setCanAfterSale(false);
                        }
                    } else {
                        temp.setCanAfterSale(false);
                    }
                }

                temp.setShowAfterSale(dataListBean.isShowAfterSale());
                temp.setAfterServiceNo(dataListBean.getAfterServiceNo());
                temp.setAfterSaleState(dataListBean.getState());
                temp.setFirstMoney(dataListBean.getFirstMoney());
                temp.setPayMoney(dataListBean.getPayMoney());
                // The remaining balance is basePrice × buyNum − firstMoney, worked out in
                // BigDecimal. Example: basePrice 100, buyNum 2 and firstMoney 50 give 150.
                temp.setBalanceMoney(BigDecimal.valueOf(dataListBean.getBasePrice())
                        .multiply(BigDecimal.valueOf(dataListBean.getBuyNum()))
                        .subtract(BigDecimal.valueOf(dataListBean.getFirstMoney())));
                temp.setUuid(dataListBean.getUuid());
                temp.setOrderUuid(dataListBean.getOrderMainUuid());
                temp.setProductUuid(dataListBean.getProductUuid());
                temp.setIsStaffPrice(dataListBean.getIsStaffPrice());
                // Every line carries the same order-level price text.
                temp.setPriceText(orderDetailBean.getM().getPriceText());

                // The gift list is set only when the line has gifts, so otherwise the entity keeps
                // the default DetailListEntity gives it.
                if (ValidUtils.isValidData(dataListBean.getProductGiftList())) {
                    List<DetailListEntity.GiftsListBean> list = new ArrayList<>();
                    for (OrderDetailBean.MBean.DetailListBean.ProductGiftListBean giftBean : dataListBean.getProductGiftList()) {
                        DetailListEntity.GiftsListBean giftList = new DetailListEntity.GiftsListBean();
                        giftList.setImageUrl(giftBean.getSmallImageUrl());
                        giftList.setProductName(giftBean.getProductName());
                        // A gift's style comes from its attrGroupValue, formatted by the same
                        // OrderSpecUtils helper that formats the product spec.
                        giftList.setProductStyle(OrderSpecUtils.getSpecString(giftBean.getAttrGroupValue()));
                        list.add(giftList);
                    }
                    temp.setGiftsList(list);
                }

                detailList.add(temp);
            }
        }
        orderDetailEntity.setDetailListBeans(detailList);
        return orderDetailEntity;
    }

    /**
     * The service comes from TclInvoiceApi, while the scheduler transformer comes from TclMainApi.
     * There is no onErrorMsg override here, so that step keeps BaseResultObserver's own behaviour,
     * and onFailure forwards every throwable it receives.
     */
    public void getRealInvoice(String orderno, LoadCallback<RealInvoiceData> callback) {
        TclInvoiceApi.getService(OrderListService.class).invoicePdf(orderno).compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<RealInvoiceData>() {
                    @Override
                    public void onSuccess(RealInvoiceData realInvoiceData) {
                        callback.onLoadSuccess(realInvoiceData);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onLoadFailed(throwable);
                    }
                });
    }

    /**
     * 获取全部的物流信息
     */
    public void allExpressTrace(String orderId, LoadCallback<GetAllExpressTraceBean> callback) {
        TclMainApi.getService(OrderListService.class).getAllExpressTrace(orderId).compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<GetAllExpressTraceBean>() {
                    @Override
                    public void onSuccess(GetAllExpressTraceBean getAllExpressTraceBean) {
                        callback.onLoadSuccess(getAllExpressTraceBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // The failure carries the raw server errorMsg, with no tip lookup and no
                        // toast.
                        callback.onLoadFailed(new Throwable(errorMsg));
                    }
                });
    }


    /**
     * 获取物流详情
     */
    public void detailExpressTrace(String orderId,String deliveryUuid, LoadCallback<GetAllExpressTraceBean.DataBean> callback) {
        // Calls the same getAllExpressTrace endpoint as allExpressTrace, adding a deliveryUuid,
        // and unwraps the JsonObjData so the callback gets only its data. A null data makes map
        // fail, because RxJava forbids null items, and onFailure forwards that error.
        TclMainApi.getService(OrderListService.class).getDetailExpressTrace(orderId, deliveryUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(JsonObjData::getData)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<GetAllExpressTraceBean.DataBean>() {
                    @Override
                    public void onSuccess(GetAllExpressTraceBean.DataBean getAllExpressTraceBean) {
                        callback.onLoadSuccess(getAllExpressTraceBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Mapped errors already reached the callback through onErrorMsg.
                        if (!(throwable instanceof ExceptionHandle.ResponeThrowable)) {
                            callback.onLoadFailed(throwable);
                        }
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        callback.onLoadFailed(new Throwable(errorMsg));
                    }
                });
    }
}
