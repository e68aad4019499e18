/*
 * Runs the after-sales application calls of ApplySalesService and reports each result through a
 * LoadCallback. The three calls load the refund form data, save the application and upload one
 * image. Each call takes its service from TclMainApi, applies TclMainApi's shared schedulers,
 * observes on the Android main thread and subscribes through bindLifecycle with the owner given to
 * the constructor. Only toOrderRefund reshapes its response: getToOrderRefundData turns the
 * unwrapped ToOrderRefundBean into an ApplySalesEntity before the callback sees it.
 */
package com.ralsadex.bmaftersales.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;
import com.ralsadex.bmaftersales.model.bean.ApplySalesEntity;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.model.bean.origin.ApplyUploadImageBean;
import com.ralsadex.bmaftersales.model.bean.origin.SaveServiceApplyBean;
import com.ralsadex.bmaftersales.model.bean.origin.ToOrderRefundBean;
import com.ralsadex.bmaftersales.utils.SpecUtils;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ApplyRepository extends LifecycleRepository {

    public ApplyRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }


    /**
     * 退款跳转
     * @param orderUuid
     * @param detailUuid
     * @param applyType
     * @param afterServiceUuid
     * @param back_num_maps
     * @param loadCallback
     */
    public void toOrderRefund(String orderUuid, String detailUuid, String applyType, String afterServiceUuid, String back_num_maps, LoadCallback<ApplySalesEntity> loadCallback) {
        // The map step sits after applySchedulers and before observeOn. So the conversion of the
        // JsonObjData payload runs on whatever thread applySchedulers leaves the stream on, and
        // the finished entity then reaches the callback on the main thread.
        TclMainApi.getService(ApplySalesService.class)
                .toOrderRefund(orderUuid,detailUuid,applyType,afterServiceUuid,back_num_maps)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(data -> getToOrderRefundData(data.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ApplySalesEntity>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(ApplySalesEntity applySalesEntity) {
                        loadCallback.onLoadSuccess(applySalesEntity);
                    }

                    @Override
                    public void onErrorMsg(int code, String errorCode, String msg) {
                        // The base handling runs first. Then a toast shows the tip
                        // MallCodeTipsParser gives for this endpoint path and error code.
                        super.onErrorMsg(code, errorCode, msg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/afterSale/toOrderRefund", errorCode));
                        // The failure carries the error code, not the server message, so callers
                        // can compare it against codes.
                        loadCallback.onLoadFailed(new Throwable(errorCode));
                    }
                });

    }

    /**
     * 保存售后申请
     * @param loadCallback
     */
    public void saveServiceApply(Map<String, String> map ,LoadCallback<SaveServiceApplyBean> loadCallback) {
        TclMainApi.getService(ApplySalesService.class)
                .saveServiceApply(map)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<SaveServiceApplyBean>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(SaveServiceApplyBean saveServiceApplyBean) {
                        loadCallback.onLoadSuccess(saveServiceApplyBean);
                    }

                    @Override
                    public void onErrorMsg(int code, String errorCode, String msg) {
                        super.onErrorMsg(code, errorCode, msg);
                        CommonLogUtils.order_e( msg);

                        // KY06013 is passed up as the bare code with no toast here. Any other code
                        // shows the tip for this path, code and message, and fails with the server
                        // message text instead.
                        if ("KY06013".equals(errorCode)) {
                            loadCallback.onLoadFailed(new Throwable(errorCode));
                        } else {
                            ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/afterSale/saveServiceApply",errorCode,msg));
                            loadCallback.onLoadFailed(new Throwable(msg));
                        }
                    }
                });

    }

    /**
     * 申请单图片上传
     * @param part
     */
    public void serviceApplyUploadImage(MultipartBody.Part part, LoadCallback<ApplyUploadImageBean> loadCallback){
        TclMainApi.getService(ApplySalesService.class)
                .upload(part)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ApplyUploadImageBean>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike the other two calls, upload passes transport failures straight on
                        // to the callback.
                        loadCallback.onLoadFailed(e);
                    }

                    @Override
                    public void onSuccess(ApplyUploadImageBean applyUploadImageBean) {
                        // A response counts as success only when its code is exactly "0". Any
                        // other code, including null, becomes a failure carrying the response's
                        // msg.
                        if ("0".equals(applyUploadImageBean.getCode())) {
                            loadCallback.onLoadSuccess(applyUploadImageBean);
                        } else {
                            loadCallback.onLoadFailed(new Throwable(applyUploadImageBean.getMsg()));
                        }
                    }
                });

    }

    /**
     * Builds the apply-screen entity. The raw bean is kept unchanged, the order detail becomes at
     * most one OrderSalesEntity, and each back-reason string becomes one dialog DataBean in
     * response order. Both lists are always set and may be empty.
     */
    private ApplySalesEntity getToOrderRefundData(ToOrderRefundBean bean) {
        ApplySalesEntity applySalesEntity = new ApplySalesEntity();
        applySalesEntity.setToOrderRefundBean(bean);
        OrderSalesEntity orderSalesEntity;
        List<OrderSalesEntity> orderSalesEntities = new ArrayList<>();
        ToOrderRefundBean.OrderDetailBean orderDetailBean = bean.getOrderDetail();
        // With no order detail in the response, the order list stays empty and no entity is added.
        if (orderDetailBean != null) {
            orderSalesEntity = new OrderSalesEntity();
            orderSalesEntity.setTitle(orderDetailBean.getProductName());
            orderSalesEntity.setStyle(SpecUtils.getSpecString(orderDetailBean.getSpec()));
            // The spec uuid goes into the image field, matching how SalesRepository fills the same
            // field.
            orderSalesEntity.setImageUrl(orderDetailBean.getSpecUuid());
            // For example, a buy number of 2 is shown as "x2".
            orderSalesEntity.setNum("x" + orderDetailBean.getBuyNum());
            orderSalesEntity.setUuid(orderDetailBean.getUuid());
            // The base price is stored as text through String.valueOf, so it keeps that method's
            // formatting of the number.
            orderSalesEntity.setBasePrice(String.valueOf(orderDetailBean.getBasePrice()));
            orderSalesEntities.add(orderSalesEntity);
        }
        applySalesEntity.setOrderSalesBeans(orderSalesEntities);

        List<ApplySalesDialogEntity.DataBean> dataBeans = new ArrayList<>();
        // Reasons are copied only when ValidUtils accepts the list. Otherwise the dialog list
        // stays empty rather than null.
        if (ValidUtils.isValidData(bean.getBackReasons())) {
            for (String serviceReason : bean.getBackReasons()) {
                ApplySalesDialogEntity.DataBean dataBean = new ApplySalesDialogEntity.DataBean();
                dataBean.setContent(serviceReason);
                dataBeans.add(dataBean);
            }
        }
        applySalesEntity.setDataBeans(dataBeans);
        return applySalesEntity;
    }


}
