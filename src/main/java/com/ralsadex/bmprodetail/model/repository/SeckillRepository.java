/*
 * Runs the flash-sale checks for a lifecycle owner: a stock check and a purchase-limit check
 * against SeckillService. Both apply the shared schedulers, deliver on the main thread and bind to
 * the owner's lifecycle, then map the reply to a StockEntity or a boolean for the caller's
 * LoadCallback.
 */
package com.ralsadex.bmprodetail.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginCheckSeckillEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductStockBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Describe : 秒杀
 */
public class SeckillRepository extends LifecycleRepository {

    public SeckillRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 秒杀验证库存
     */
    public void checkStock(String skuNo, String promotionUuid, String provinceId,
                           String cityId, String region, String areaUuid,
                           LoadCallback<StockEntity> callback) {

        // The whole response bean, not only its data part, goes to StockEntity.parse, and request
        // failures are forwarded unchanged to onLoadFailed.
        TclMainApi.getService(SeckillService.class)
                .checkStock(skuNo, promotionUuid, provinceId, cityId, region, areaUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginProductStockBean>() {
                    @Override
                    public void onSuccess(OriginProductStockBean originBean) {
                        callback.onLoadSuccess(StockEntity.parse(originBean));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onLoadFailed(throwable);
                    }
                });
    }

    /**
     * Reports the server's canLimit flag from the data part as the boolean result, passed on as-is
     * whether true or false.
     */
    public void checkLimitBuy(String skuNo, String promotionUuid,
                              String provinceId, String cityId,
                              String region, String areaUuid,
                              LoadCallback<Boolean> callback) {

        TclMainApi.getService(SeckillService.class)
                .checkLimitBuy(skuNo, promotionUuid, provinceId, cityId, region, areaUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginCheckSeckillEntity>() {
                    @Override
                    public void onSuccess(OriginCheckSeckillEntity originBean) {
                        OriginCheckSeckillEntity.DataBean dataBean = originBean.getData();
                        boolean status = dataBean.isCanLimit();
                        callback.onLoadSuccess(status);
                    }

                    @Override
                    public void onErrorMsg(int responseCode, String code, String msg) {
                        // On a server error a short toast shows the tip for the checkLimitBuy path
                        // first, then the callback fails with the raw server message, not with
                        // that tip.
                        super.onErrorMsg(responseCode, code, msg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/cart/checkLimitBuy", code));
                        callback.onLoadFailed(new Throwable(msg));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }
}
