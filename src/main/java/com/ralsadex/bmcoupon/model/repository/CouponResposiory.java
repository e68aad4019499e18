/*
 * Sends the coupon-receive request and turns each server reply, whether success or coded error,
 * into a CouponReceiveEntity passed to onLoadSuccess. The call goes through CouponService and runs
 * on the app's schedulers. Results are observed on the main thread and bound to the constructor's
 * owner through bindLifecycle. The display text comes from MallCodeTipsParser, looked up by the
 * endpoint path and the reply code. When no tip is found, it falls back to the server message.
 */
package com.ralsadex.bmcoupon.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcoupon.model.bean.CouponReceiveEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponResposiory extends LifecycleRepository {

    public CouponResposiory(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * The callback gets result 1 on success, 2 when the error code equals Const.TO_UPPER_LIMITED,
     * and -1 for any other coded error. Errors are also reported through onLoadSuccess, so callers
     * branch on the result code rather than on which callback ran.
     */
    public void receiveCoupon(final String couponTypeUuid, final LoadCallback<CouponReceiveEntity> loadCallback) {

        TclMainApi.getService(CouponService.class).receiveCoupon(couponTypeUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        String tips = MallCodeTipsParser.getTips("/rest/v2/cart/downLoadCoupon", baseJsonData.getCode());
                        loadCallback.onLoadSuccess(new CouponReceiveEntity(1, couponTypeUuid, TextUtils.isEmpty(tips) ? baseJsonData.getMessage() : tips));
                    }

                    @Override
                    public void onErrorMsg(int msgCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(msgCode, errorCode, errorMsg);
                        //请求失败的情况：无错误码时只提示错误消息，否则按错误码取提示

                        if (TextUtils.isEmpty(errorCode)) {
                            // Without an error code there is no key for a tip lookup, so the raw
                            // error message is used as the text.
                            loadCallback.onLoadSuccess(new CouponReceiveEntity(-1, couponTypeUuid, errorMsg));
                        } else {
                            String tips = MallCodeTipsParser.getTips("/rest/v2/cart/downLoadCoupon", errorCode);
                            if (TextUtils.isEmpty(tips)) {
                                tips = errorMsg;
                            }
                            // Reaching the per-user limit gets its own result 2. The UI then marks
                            // the coupon as taken, the same way it does for a success.
                            if (TextUtils.equals(errorCode, Const.TO_UPPER_LIMITED)) {
                                //表示达到限领数量上限
                                loadCallback.onLoadSuccess(new CouponReceiveEntity(2, couponTypeUuid, tips));
                            } else {
                                loadCallback.onLoadSuccess(new CouponReceiveEntity(-1, couponTypeUuid, tips));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

}
