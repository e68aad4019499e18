/*
 * Loads the new-user coupon data and claims an activity coupon through the NewZoneService
 * endpoints, then reports each outcome to a LoadCallback. Both requests use the shared scheduler
 * transformer, are observed on the main thread and are bound to the lifecycle of the owner passed
 * to the constructor. Before the query result reaches the callback, getQueryNewUserCouponData
 * turns it into an entity that keeps the raw bean plus a list in which each coupon is repeated
 * once per received count. A server error message is passed to the callback's onLoadFailed, and a
 * claim also shows a toast.
 */
package com.ralsadex.bmnewzone.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmnewzone.model.bean.NewUserCouponEntity;
import com.ralsadex.bmnewzone.model.bean.QueryNewUserCouponBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人专区
 */
public class NewZoneRepository extends LifecycleRepository {
    public NewZoneRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 查询新人优惠券
     *
     * @param callback
     */
    public void queryNewUserCoupon(final LoadCallback<NewUserCouponEntity> callback) {
        // The map step sits after the shared scheduler transformer and before observeOn, so the
        // entity is built before the switch to the main thread, and the callbacks run on the main
        // thread.
        TclMainApi.getService(NewZoneService.class)
                .queryNewUserCoupon()
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(s -> getQueryNewUserCouponData(s.getData()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<NewUserCouponEntity>() {
                    @Override
                    public void onSuccess(NewUserCouponEntity newUserCouponEntity) {
                        callback.onLoadSuccess(newUserCouponEntity);
                    }

                    @Override
                    public void onErrorMsg(int errorType, String code, String msg) {
                        super.onErrorMsg(errorType, code, msg);
                        // The failure Throwable carries the server message, whereas the claim
                        // request passes the error code.
                        callback.onLoadFailed(new Throwable(msg));
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Expands the coupon list by each entry's received count, so entries A with receivedNum 2 and
     * B with receivedNum 0 give [A, A]. When the info list fails ValidUtils.isValidData, the
     * entity gets an empty list, never null.
     */
    private NewUserCouponEntity getQueryNewUserCouponData(QueryNewUserCouponBean bean) {
        NewUserCouponEntity data = new NewUserCouponEntity();
        data.setBean(bean);
        List<QueryNewUserCouponBean.NewUserCouponInfoListBean> receivedCouponsList = new ArrayList<>();
        if (ValidUtils.isValidData(bean.getNewUserCouponInfoList())) {
            for (QueryNewUserCouponBean.NewUserCouponInfoListBean infoListBean : bean.getNewUserCouponInfoList()) {
                for (int i = 0; i < infoListBean.getReceivedNum(); i++) {
                    receivedCouponsList.add(infoListBean);
                }
            }
        }
        data.setListBeans(receivedCouponsList);
        return data;
    }

    /**
     * 领取优惠券
     *
     * @param couponActivityUuid  活动uuid
     * @param callback
     */
    public void receiveCouponActivity(String couponActivityUuid, final LoadCallback<BaseJsonData> callback) {
        TclMainApi.getService(NewZoneService.class)
                .receiveCouponActivity(couponActivityUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseListData) {
                        ToastPlus.showShort("领取成功");
                        callback.onLoadSuccess(baseListData);
                    }

                    @Override
                    public void onErrorMsg(int errorType, String code, String msg) {
                        super.onErrorMsg(errorType, code, msg);
                        // The tip text is looked up by this endpoint path, which matches the path
                        // declared in NewZoneService, together with the server code and message.
                        ToastPlus.showShort(
                                MallCodeTipsParser.getTips("/rest/v2/usercenter/coupondetails/receiveCouponActivity",
                                code, msg));
                        // The callback gets the error code as the Throwable message, not the text
                        // shown in the toast.
                        callback.onLoadFailed(new Throwable(code));
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }
}
