/*
 * Loads a product's suit (bundle) data and sends the suit add-to-cart and fast-buy requests, each
 * built from SuitService through TclMainApi. Every call uses the same chain: apply the shared
 * schedulers, switch to the main thread for delivery, bind to the owner's lifecycle, then
 * subscribe with a BaseResultObserver that reports to the caller's LoadCallback. Because of
 * observeOn, results and errors reach the callback on the main thread. Error text is looked up in
 * MallCodeTipsParser by request path and error code and shown as a toast before the callback hears
 * of the failure.
 */
package com.ralsadex.bmprodetail.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.SuitEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginSuitBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * suit数据获取
 *
 */
public class SuitRepository extends LifecycleRepository {
    /**
     * The owner goes to LifecycleRepository, and every request below is bound to it through
     * bindLifecycle().
     */
    public SuitRepository(LifecycleOwner owner) {
        super(owner);
    }


    /**
     * The cityCode argument is sent to the server as the regionId query parameter of
     * getSuitMainByRegion.
     */
    public void loadSuitProductData(String productUuid, String skuNo, String cityCode, LoadCallback<SuitEntity> loadCallBack) {
        // observeOn(mainThread) comes after the shared schedulers, so onSuccess and the callback
        // it calls run on the main thread.
        TclMainApi.getService(SuitService.class)
                .getSuitMainByRegion(productUuid, skuNo, cityCode)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginSuitBean>() {
                    @Override
                    public void onSuccess(OriginSuitBean rsp) {
                        // Only a response whose code is the string "200" is parsed and handed on;
                        // any other code leads to no callback call here.
                        if (TextUtils.equals(rsp.getCode(), "200")){
                            List<OriginSuitBean.DataBean> data = rsp.getData();
                            // SuitEntity.parse gets the productUuid and skuNo from this request,
                            // not from the response, alongside the response's data list.
                            SuitEntity suitEntity = SuitEntity.parse(productUuid,skuNo,data);
                            loadCallBack.onLoadSuccess(suitEntity);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 加入贪心购套装到购物车
     * @param suitUuid            贪心购套装
     * @param mainProductUuid     主商品uuid
     * @param mainSkuNo           主商品sku
     * @param buyNum              购买数量
     * @param regionId            切换区域的编
     * @param loadCallBack
     */
    public void addSuitProductToCart(String suitUuid, String mainProductUuid, String mainSkuNo,
                                     String buyNum, String regionId,
                                     LoadCallback<SimpleResultEntity> loadCallBack) {
        // The regionId argument goes out as the areaUuid form field.
        TclMainApi.getService(SuitService.class)
                .addSuitProductToCart(suitUuid, mainProductUuid, mainSkuNo, buyNum,regionId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData rsp) {
                        // Any response that reaches onSuccess is reported as a successful result
                        // that carries the server message; unlike loadSuitProductData, this method
                        // makes no code check.
                        SimpleResultEntity simpleResultEntity = new SimpleResultEntity(true, rsp.getMessage());
                        loadCallBack.onLoadSuccess(simpleResultEntity);
                    }

                    @Override
                    public void onErrorMsg(int errorType, String errorCode, String errorMsg) {
                        // The base handling runs first, and the tip lookup and callback follow it.
                        super.onErrorMsg(errorType, errorCode, errorMsg);
                        // The tip is keyed by this request path plus the error code. When no tip
                        // exists, the raw server message is used both in the toast and in the
                        // failure, so the two texts always match.
                        String tips = MallCodeTipsParser.getTips("/rest/v2/front/product/addSuitProductToCart", errorCode);
                        if (TextUtils.isEmpty(tips)){
                            ToastPlus.showShort(errorMsg);
                            loadCallBack.onLoadFailed(new Throwable(errorMsg));
                        }else{
                            ToastPlus.showShort(tips);
                            loadCallBack.onLoadFailed(new Throwable(tips));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * 套装快速购买
     */
    public void fastBuyData(String productUuid, String buyNum, String attributeNum, String suitUuid, String cityCode,
                                     LoadCallback<SimpleResultEntity> loadCallBack) {
        // The fixed true is sent as the noCart query parameter, and attributeNum is sent as
        // attrId.
        TclMainApi.getService(SuitService.class).fastBuy(productUuid, buyNum, attributeNum, suitUuid, true, cityCode)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData rsp) {
                        // As with the cart call, the success result carries the server message
                        // with no code check.
                        SimpleResultEntity simpleResultEntity = new SimpleResultEntity(true, rsp.getMessage());
                        loadCallBack.onLoadSuccess(simpleResultEntity);
                    }

                    @Override
                    public void onErrorMsg(int errorType, String errorCode, String errorMsg) {
                        super.onErrorMsg(errorType, errorCode, errorMsg);
                        // The toast shows the mapped tip, or the raw server message when no tip
                        // exists, but the failure passed to the callback always carries the raw
                        // server message.
                        String tips = MallCodeTipsParser.getTips("/rest/v2/front/product/fastBuy", errorCode);
                        ToastPlus.showShort(TextUtils.isEmpty(tips) ? errorMsg : tips);
                        loadCallBack.onLoadFailed(new Throwable(errorMsg));
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
