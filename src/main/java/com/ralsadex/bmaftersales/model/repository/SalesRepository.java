/*
 * Loads the after-sales service list and detail, and cancels a service request, through
 * ApplySalesService. Results go to a LoadCallback on the main thread. List and detail responses
 * share the AfterSaleListBean shape. getAfterSaleListData turns each record into a display row
 * with type text and an action label, while getAfterSaleDetailData flattens every record's detail
 * lines into OrderSalesEntity items. All three calls use TclMainApi's schedulers, observe on the
 * main thread and subscribe through bindLifecycle with the constructor's lifecycle owner.
 */
package com.ralsadex.bmaftersales.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmaftersales.model.bean.ApplySalesListEntity;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.model.bean.SalesDetailEntity;
import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleCancelBean;
import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleListBean;
import com.ralsadex.bmaftersales.utils.SpecUtils;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SalesRepository extends LifecycleRepository {

    public SalesRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 售后服务单列表(全部售后)
     * @param pageShow
     * @param nowPage
     */
    public void afterSaleList(String pageShow,String nowPage,LoadCallback<List<ApplySalesListEntity>> loadCallback){
        // The JsonObjData payload is unwrapped and converted before observeOn, so the callback
        // receives finished rows on the main thread.
        TclMainApi.getService(ApplySalesService.class)
                .afterSaleList(pageShow,nowPage)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(data -> getAfterSaleListData(data.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<List<ApplySalesListEntity>>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(List<ApplySalesListEntity> applySalesListEntities) {
                        loadCallback.onLoadSuccess(applySalesListEntities);
                    }


                    @Override
                    public void onErrorMsg(int code, String errorCode, String msg) {
                        super.onErrorMsg(code, errorCode, msg);
                        // KY17001 is passed up as the code itself so the caller can recognise it.
                        // Every other error fails with the server message, and this method adds no
                        // toast of its own.
                        if ("KY17001".equals(errorCode)) {
                            msg = errorCode;
                        }
                        loadCallback.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * 售后详情（已拆分服务单）
     * @param orderId
     * @param afterServiceNo
     */

    public void afterSaleDetail(String orderId,String afterServiceNo,LoadCallback<SalesDetailEntity> loadCallback){
        // Same pipeline as the list call, but the conversion yields one SalesDetailEntity for the
        // whole response.
        TclMainApi.getService(ApplySalesService.class)
                .afterSaleDetail(orderId,afterServiceNo)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(data -> getAfterSaleDetailData(data.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<SalesDetailEntity>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(SalesDetailEntity salesDetailEntity) {
                        loadCallback.onLoadSuccess(salesDetailEntity);
                    }

                    @Override
                    public void onErrorMsg(int code, String errorCode, String msg) {
                        super.onErrorMsg(code, errorCode, msg);
                        // Errors are not mapped here; the caller always gets the server message.
                        loadCallback.onLoadFailed(new Throwable(msg));
                    }
                });

    }

    /**
     * 取消服务单申请
     * @param serviceUuid
     * @param orderDetailId
     * @param cancelContent
     */
    public void afterSaleCancel(String serviceUuid,String orderDetailId,String cancelContent,String cancelReason,LoadCallback<AfterSaleCancelBean> loadCallback){
        // The cancel response is delivered unconverted. Error handling follows the same KY06013
        // rule as saving an application.
        TclMainApi.getService(ApplySalesService.class)
                .afterSaleCancel(serviceUuid,orderDetailId,cancelContent,cancelReason)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<AfterSaleCancelBean>() {
                    @Override
                    public void onFailure(Throwable e) {

                    }

                    @Override
                    public void onSuccess(AfterSaleCancelBean afterSaleCancelBean) {
                        loadCallback.onLoadSuccess(afterSaleCancelBean);
                    }

                    @Override
                    public void onErrorMsg(int code, String errorCode, String msg) {
                        super.onErrorMsg(code, errorCode, msg);
                        CommonLogUtils.order_e( msg);
                        // KY06013 goes up as the bare code with no toast. Other codes show the tip
                        // for the cancel path and fail with the server message.
                        if ("KY06013".equals(errorCode)) {
                            loadCallback.onLoadFailed(new Throwable(errorCode));
                        } else {
                            ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/afterSale/cancel",errorCode,msg));
                            loadCallback.onLoadFailed(new Throwable(msg));
                        }
                    }
                });
    }

    /**
     * Produces one row per response record, in response order, and an empty list when ValidUtils
     * rejects the record list. Each row's product lines come from that record's detail models.
     */
    private List<ApplySalesListEntity> getAfterSaleListData(AfterSaleListBean bean){
        List<ApplySalesListEntity> applySalesListEntities = new ArrayList<>();
        if (ValidUtils.isValidData(bean.getDataList())) {
            ApplySalesListEntity applySalesListEntity;
            ApplySalesListEntity.DataBean dataBean;
            AfterSaleListBean.DataListBean dataListBean;
            for (int i = 0; i <bean.getDataList().size() ; i++) {
                applySalesListEntity = new ApplySalesListEntity();
                dataListBean = bean.getDataList().get(i);
                applySalesListEntity.setApplyType(dataListBean.getReturnType());
                // The type text comes from the numeric return type. For example, "2" gives the
                // refund label, and an unknown code gives an empty string.
                applySalesListEntity.setApplyText(getApplyTypeText(dataListBean.getReturnType()));
                applySalesListEntity.setApplyStatus(dataListBean.getStatusName());
                List<ApplySalesListEntity.DataBean> dataBeans = new ArrayList<>();
                // A record without detail lines keeps an empty product list. Its service uuid,
                // order ids, back count and action label are then never set.
                if (dataListBean.getDetailModelList() != null && dataListBean.getDetailModelList().size() > 0) {
                    for (int j = 0; j < dataListBean.getDetailModelList().size(); j++) {
                        AfterSaleListBean.DataListBean.DetailModelListBean detailModelListBean = dataListBean.getDetailModelList().get(j);
                        AfterSaleListBean.DataListBean.DetailModelListBean.OdBean odBean = detailModelListBean.getOd();
                        dataBean = new ApplySalesListEntity.DataBean();
                        dataBean.setImageUrl(odBean.getSpecUuid());
                        dataBean.setTitle(odBean.getProductName());
                        dataBean.setStyle(SpecUtils.getSpecString(odBean.getSpec()));
                        dataBean.setNum("x"+odBean.getBuyNum());
                        dataBean.setPrice(FormatUtils.formatTwoDecimal(odBean.getBasePrice()));
                        dataBean.setBackMoney(FormatUtils.moneyTwoDecimal("退款：",odBean.getAfterSaleSumMoney()));
                        dataBeans.add(dataBean);

                        // These order-level values are rewritten on every detail line. A row with
                        // several lines therefore ends up holding the ids, count and label of its
                        // last line.
                        applySalesListEntity.setServiceUuid(detailModelListBean.getAfterSaleServiceUuid());
                        applySalesListEntity.setOrderUuid(odBean.getOrderMainUuid());
                        applySalesListEntity.setOrderDetailId(odBean.getUuid());
                        applySalesListEntity.setBackNum(odBean.getBuyNum());
                        // Resubmission is offered only when fewer items are under after-sale than
                        // were bought and the state is neither "1" nor "5". For example, buyNum 3,
                        // afterSaleSum 1 and state "2" give 重新提交. The same counts with state "1"
                        // give 申请详情.
                        if (odBean.getBuyNum() > odBean.getAfterSaleSum()
                                && !"1".equals(dataListBean.getState()) && !"5".equals(dataListBean.getState())) {
                            applySalesListEntity.setRightText("重新提交");
                        } else {
                            applySalesListEntity.setRightText("申请详情");
                        }

                    }
                }
                applySalesListEntity.setData(dataBeans);
                // States "1" and "5" mark the row as cancellable. These are the same two states
                // that block resubmission above.
                applySalesListEntity.setApplyCancel("1".equals(dataListBean.getState()) || "5".equals(dataListBean.getState()));
                applySalesListEntity.setStatus(dataListBean.getState());
                // A null or empty cancel reason is stored as "" so the row never carries null
                // here.
                applySalesListEntity.setCancelContent(TextUtils.isEmpty(dataListBean.getCancelReason()) ? "" : dataListBean.getCancelReason());
                applySalesListEntity.setReason(dataListBean.getReason());
                applySalesListEntity.setOrderId(dataListBean.getOrderId());
                applySalesListEntity.setAfterServiceNo(dataListBean.getAfterServiceNo());
                applySalesListEntities.add(applySalesListEntity);
            }

        }
        return applySalesListEntities;
    }

    /**
     * Only the first record becomes the header entity. The order lines are collected from all
     * records, so a response with two records yields one header and the lines of both.
     */
    private SalesDetailEntity getAfterSaleDetailData(AfterSaleListBean bean){
        SalesDetailEntity salesDetailEntity = new SalesDetailEntity();
        List<OrderSalesEntity> orderSalesEntityList = new ArrayList<>();
        if (ValidUtils.isValidData(bean.getDataList())) {
            OrderSalesEntity orderSalesEntity;
            AfterSaleListBean.DataListBean  dataListBean = bean.getDataList().get(0);
            salesDetailEntity.setDataListBean(dataListBean);
        for (int i = 0; i <bean.getDataList().size() ; i++) {
                AfterSaleListBean.DataListBean  dataListBeanData = bean.getDataList().get(i);
                if (dataListBeanData.getDetailModelList() != null && dataListBeanData.getDetailModelList().size() > 0) {
                    for (int j =0; j<dataListBeanData.getDetailModelList().size(); j++) {
                        AfterSaleListBean.DataListBean.DetailModelListBean detailModelListBean = dataListBeanData.getDetailModelList().get(j);
                        AfterSaleListBean.DataListBean.DetailModelListBean.OdBean odBean = detailModelListBean.getOd();
                        orderSalesEntity = new OrderSalesEntity();
                        orderSalesEntity.setTitle(odBean.getProductName());
                        orderSalesEntity.setStyle(SpecUtils.getSpecString(odBean.getSpec()));
                        orderSalesEntity.setImageUrl(odBean.getSpecUuid());
                        orderSalesEntity.setNum("x"+odBean.getBuyNum());
                        orderSalesEntity.setUuid(odBean.getUuid());
                        orderSalesEntity.setTotalFree(detailModelListBean.getTotalfree());
                        orderSalesEntity.setAfterServiceNum(detailModelListBean.getAfterServiceNum());
                        orderSalesEntity.setBuyNum(odBean.getBuyNum());
                        orderSalesEntity.setAfterSaleSum(odBean.getAfterSaleSum());
                        orderSalesEntity.setOrderMainUuid(odBean.getOrderMainUuid());
                        // Apply type and base price come from the record, not the line. All lines
                        // of one record therefore share them, and the base price holds the
                        // record's money value.
                        orderSalesEntity.setApplyType(dataListBeanData.getApplyType());
                        orderSalesEntity.setServiceUuid(detailModelListBean.getAfterSaleServiceUuid());
                        orderSalesEntity.setBasePrice(dataListBeanData.getMoney());
                        orderSalesEntityList.add(orderSalesEntity);
                    }
                }
            }
            // The list is set only inside this branch, so an invalid response leaves it null
            // rather than empty.
            salesDetailEntity.setOrderSalesBeanList(orderSalesEntityList);
        }
        return salesDetailEntity;
    }
    /**
     * 获取申请类型文本
     */
    private String getApplyTypeText(String applyType) {
        // Codes "1", "2" and "3" map to the return, refund and exchange labels. Any other code
        // falls through to the empty string.
        String text = "";
        // applyType must be non-null, because switching on a null String throws a
        // NullPointerException.
        switch (applyType) {
            case "1":
                text = "退货";
                break;
            case "2":
                text = "退款";
                break;
            case "3":
                text = "换货";
                break;
        }
        return text;
    }
}
