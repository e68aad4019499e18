/*
 * Fetches payment data for an order. toOrderPay loads the bean used to start payment, and payWays
 * loads the available pay channels and converts them into a PayWaysEntity that also carries repay
 * plans. Both chains run on a PayOrderService from TclMainApi, deliver on the main thread, are
 * bound to the lifecycle owner and report to a LoadCallback. Server errors reach the callback from
 * onErrorMsg.
 */
package com.ralsadex.bmorder.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmorder.model.bean.PayWaysEntity;
import com.ralsadex.bmorder.model.bean.origin.PayWaysBean;
import com.ralsadex.bmorder.model.bean.origin.ToPayOrderBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PayOrderRepository extends LifecycleRepository {

    public PayOrderRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 加载支付二维码
     *
     * @param payOrderUuid 订单id
     * @param payOrderType 支付类型
     */
    public void toOrderPay(String payOrderUuid, String payOrderType, LoadCallback<ToPayOrderBean> callback) {
        TclMainApi.getService(PayOrderService.class).toOrderPay(payOrderUuid, payOrderType)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ToPayOrderBean>() {
                    @Override
                    public void onSuccess(ToPayOrderBean toPayOrderBean) {
                        callback.onLoadSuccess(toPayOrderBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        String failureText;
                        // Error code "402" gets a fixed message saying the order is cancelled and
                        // cannot be paid, and any other code passes the server's errorMsg through
                        // unchanged.
                        if ("402".equals(errorCode)){
                            failureText = "订单已取消，不能支付";
                        }else {
                            failureText = errorMsg;
                        }
                        callback.onLoadFailed(new Throwable(failureText));
                    }
                });
    }

    /**
     * 获取支付渠道列表
     *
     */
    public void payWays(String payOrderId, LoadCallback<PayWaysEntity> callback) {
        // The scheduler transformer here comes from TclServiceApi, even though the service itself
        // is obtained from TclMainApi.
        TclMainApi.getService(PayOrderService.class).payWays(payOrderId)
                .compose(TclServiceApi.getInstance().applySchedulers())
                .map(jsonObjData -> getPayWaysData(jsonObjData.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<PayWaysEntity>() {
                    @Override
                    public void onSuccess(PayWaysEntity payWaysBean) {
                        callback.onLoadSuccess(payWaysBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // The failure's message is the error code rather than errorMsg, so callers
                        // receive a code such as "402" instead of readable text.
                        callback.onLoadFailed(new Throwable(errorCode));
                    }
                });
    }

    /**
     * Copies the whole channel list and takes repay plans from each channel whose purCharse is
     * set, so the last such channel wins. Example: channels [A without purCharse, B with plans X,
     * C with plans Y] give Y. If no channel has one, repayPlans keeps the entity's default. A null
     * channel list throws and ends the stream as an error.
     */
    private PayWaysEntity getPayWaysData(PayWaysBean payWaysBean) {
        PayWaysEntity payWaysEntity = new PayWaysEntity();
        payWaysEntity.setPayChannelList(payWaysBean.getPayChannelList());
        for (PayWaysBean.PayChannelListDTO bean : payWaysBean.getPayChannelList()) {
            if (bean.getPurCharse() != null) {
                payWaysEntity.setRepayPlans(bean.getPurCharse().getRepayPlans());
            }
        }
        return payWaysEntity;
    }
}
