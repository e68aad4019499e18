/*
 * Wraps the reservation-purchase endpoints of ReserveService for a lifecycle owner. Each public
 * method builds the service, applies the shared schedulers, delivers on the Android main thread
 * and binds the subscription to the owner through bindLifecycle. Server replies are mapped into
 * app-level entities and handed to the caller's LoadCallback, and server error codes are turned
 * into user-facing text by MallCodeTipsParser, keyed by the endpoint path. The methods share no
 * state and can be called in any order.
 */
package com.ralsadex.bmprodetail.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmmall.comm.MapJsonAdapter;
import com.ralsadex.bmprodetail.model.bean.DefaultAddressEntity;
import com.ralsadex.bmprodetail.model.bean.ReserveOrderEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginAddressBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginReserveAddBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginReserveCreateBean;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

/**
 * Describe : 预约购仓库
 */
public class ReserveRepository extends LifecycleRepository {

    /**
     * The owner goes to LifecycleRepository, whose bindLifecycle ties every request below to that
     * owner's lifecycle.
     */
    public ReserveRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Calls addProductToOrder and maps only the data part through ReserveOrderEntity.parse; a null
     * parse result is reported through onLoadFailed with a parse-error message rather than as a
     * success.
     */
    public void reserveAdd(String productId, String skuNo, int buyNum, LoadCallback<ReserveOrderEntity> loadCallback) {
        // Uses the Gson from createGson instead of the default one, so Map-typed fields in this
        // response are read by MapJsonAdapter.
        TclMainApi.getService(ReserveService.class, createGson()).reserveAdd(productId,skuNo,buyNum)
            .compose(TclMainApi.getInstance().applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindLifecycle())
            .subscribe(new BaseResultObserver<OriginReserveAddBean>() {
                @Override
                public void onSuccess(OriginReserveAddBean originBean) {
                    ReserveOrderEntity preOrderEntity=ReserveOrderEntity.parse(originBean.getData());
                    if (preOrderEntity!=null){
                        loadCallback.onLoadSuccess(preOrderEntity);
                    }else{
                        loadCallback.onLoadFailed(new Throwable("解析失败"));
                    }
                }
                @Override
                public void onFailure(Throwable throwable) {

                }
                @Override
                public void onErrorMsg(int responseCode, String code, String msg) {
                    super.onErrorMsg(responseCode, code, msg);
                    // With no business code the raw server message is passed on; otherwise the
                    // code is looked up under the addProductToOrder path, the same endpoint this
                    // request called, so the tip comes from that endpoint's code table.
                    if (TextUtils.isEmpty(code)){
                        loadCallback.onLoadFailed(new Throwable(msg));
                    }else {
                        String tip = MallCodeTipsParser.getTips("/rest/v2/front/product/addProductToOrder", code);
                        loadCallback.onLoadFailed(new Throwable(tip));
                    }
                }
            });
    }

    /**
     * Builds a new Gson on each call with MapJsonAdapter registered for Map.class; only reserveAdd
     * uses it.
     */
    private Gson createGson(){
        return new GsonBuilder()
                .registerTypeAdapter(Map.class,new MapJsonAdapter())
                .create();
    }

    /**
     * The callback fires only when the body code is the string "200" and
     * DefaultAddressEntity.parse returns non-null; in every other case, including a failed
     * request, the caller hears nothing.
     */
    public void getCustomerAddress(LoadCallback<DefaultAddressEntity>callback){
        TclMainApi.getService(ReserveService.class).getCustomerAddress()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginAddressBean>() {
                    @Override
                    public void onSuccess(OriginAddressBean originBean) {
                        if (TextUtils.equals("200", originBean.getCode())){
                            DefaultAddressEntity defaultAddressEntity = DefaultAddressEntity.parse(originBean.getData());
                            if (defaultAddressEntity!=null){
                                callback.onLoadSuccess(defaultAddressEntity);
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
    }

    /**
     * 创建预约订单
     */
    public void reserveCreateOrder(String productId, String skuNo, int buyNum,
                                   String addressUuid, String promotionUuid,
                                   String rushBuyBeginTime, LoadCallback<SimpleResultEntity> loadCallback) {
        // addressUuid is sent as checkArea and promotionUuid as submodelUuid, following the
        // parameter order of ReserveService.reserveCreateOrder.
        TclMainApi.getService(ReserveService.class).
                reserveCreateOrder(productId,skuNo,buyNum,addressUuid,promotionUuid,rushBuyBeginTime)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginReserveCreateBean>() {
                    @Override
                    public void onSuccess(OriginReserveCreateBean originBean) {

                        OriginReserveCreateBean.DataBean data = originBean.getData();
                        // Success is decided by subscribeUuid: empty means the server refused the
                        // reservation and its own msg is shown, non-empty yields a fixed success
                        // message.
                        if (TextUtils.isEmpty(data.getSubscribeUuid())){
                            loadCallback.onLoadSuccess(new SimpleResultEntity(false,data.getMsg()));
                        }else{
                            loadCallback.onLoadSuccess(new SimpleResultEntity(true,"预约成功"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                    @Override
                    public void onErrorMsg(int responseCode, String code, String msg) {
                        super.onErrorMsg(responseCode, code, msg);
                        // Server errors also go through onLoadSuccess, as a SimpleResultEntity
                        // with false, so callers must read the outcome from that flag; when a code
                        // is present the tip comes from the createReserveOrder path.
                        if (TextUtils.isEmpty(code)){
                            loadCallback.onLoadSuccess(new SimpleResultEntity(false,msg));
                        }else {
                            String tip = MallCodeTipsParser.getTips("/rest/v2/reserve/createReserveOrder", code);
                            loadCallback.onLoadSuccess(new SimpleResultEntity(false,tip));
                        }
                    }
                });

    }
}
