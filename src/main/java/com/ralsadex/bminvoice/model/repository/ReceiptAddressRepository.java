/*
 * Wraps the receipt-address endpoints of InvoiceService. Each method sends one request through
 * TclMainApi's scheduler transformer, observes on the main thread, passes through bindLifecycle(),
 * and reports to a LoadCallback. loadListData and getSmartAddress hand over only the data object
 * from the response, while the other methods pass the whole response. Only addCustomerAddress and
 * doEditAddress show a mapped tip for server error codes, and no method here starts a login.
 * getSmartAddress also fills the address's area by joining its province, city, region and street
 * names.
 */
package com.ralsadex.bminvoice.model.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.viewmodel.UserInfoViewModel;
import com.ralsadex.bminvoice.model.InvoiceService;
import com.ralsadex.bminvoice.model.bean.DeliveryAddress;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 收货地址管理
 */
public class ReceiptAddressRepository extends LifecycleRepository {
    private static final String TAG = "ReceiptRepository";

    /**
     * Hands the owner to LifecycleRepository, whose bindLifecycle() each request here passes
     * through.
     */
    public ReceiptAddressRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    private UserInfoViewModel userInfoViewModel;
    /**
     * The callback receives only the DeliveryAddress inside the response, not the JsonObjData
     * wrapper. There is no onErrorMsg override, so server error codes produce no toast from this
     * class.
     */
    public void loadListData(@NonNull LoadCallback<DeliveryAddress> callback) {
        TclMainApi.getService(InvoiceService.class)
                .getCustomerAddress()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<DeliveryAddress>>() {
                    @Override
                    public void onSuccess(JsonObjData<DeliveryAddress> jsonData) {
                        callback.onLoadSuccess(jsonData.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 添加客户收货地址
     */
    public void addCustomerAddress(CustomerAddress res, @NonNull LoadCallback<JsonObjData<CustomerAddress>> callback){
        // The address is serialised to JSON with the shared Gson and sent as one string. The
        // callback receives the full JsonObjData.
        TclMainApi.getService(InvoiceService.class)
                .addCustomerAddress(GsonUtils.getGson().toJson(res))
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<CustomerAddress>>() {
                    @Override
                    public void onSuccess(JsonObjData<CustomerAddress> jsonData) {
                        callback.onLoadSuccess(jsonData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        // The tip is keyed by the addAddress path and shown even when getTips
                        // returns nothing, with no fallback to the server message.
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/customeraddress/addAddress", errorCode));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 删除收货地址
     * @param uuid uuid
     */
    public void delDeliveryAddress(String uuid,@NonNull LoadCallback<Object> callback) {
        // The response is observed as a plain Object, so the callback receives it without any
        // typed wrapper.
        TclMainApi.getService(InvoiceService.class)
                .delDeliveryAddress(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object jsonData) {
                        callback.onLoadSuccess(jsonData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 智能识别地址，并拼接省市区街道
     * @param uuid uuid
     */
    public void getSmartAddress(String uuid, @NonNull LoadCallback<CustomerAddress> callback) {
        // Asks the server to recognise the address for uuid and returns the CustomerAddress with
        // area filled in.
        TclMainApi.getService(InvoiceService.class)
                .getSmartAddress(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<CustomerAddress>>() {
                    @Override
                    public void onSuccess(JsonObjData<CustomerAddress> jsonData) {
                        // area is built only when both the response and its data object are
                        // present.
                        if (jsonData != null && jsonData.getData() != null) {
                            // Non-empty names are joined in province, city, region, street order
                            // with no separator. For example, province P, an empty city, region R
                            // and street S give area PRS.
                            StringBuilder areaBuilder = new StringBuilder();
                            if (!TextUtils.isEmpty(jsonData.getData().getProvinceName())) areaBuilder.append(jsonData.getData().getProvinceName());
                            if (!TextUtils.isEmpty(jsonData.getData().getCityName())) areaBuilder.append(jsonData.getData().getCityName());
                            if (!TextUtils.isEmpty(jsonData.getData().getRegionName())) areaBuilder.append(jsonData.getData().getRegionName());
                            if (!TextUtils.isEmpty(jsonData.getData().getStreetName())) areaBuilder.append(jsonData.getData().getStreetName());
                            // Overwrites any area sent by the server with the joined string, which
                            // is empty when all four names are empty.
                            jsonData.getData().setArea(areaBuilder.toString());
                        }
                        callback.onLoadSuccess(jsonData.getData());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 设置首选地址
     * @param uuid uuid
     */
    public void setDefault(String uuid,@NonNull LoadCallback<Object> callback) {
        // Marks uuid as the preferred address. The LoadCallback of Object receives the
        // BaseJsonData response, and errors are not toasted.
        TclMainApi.getService(InvoiceService.class)
                .setDefault(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(baseJsonData);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * 选择某个地址进入编辑态
     * @param uuid uuid
     *
     */
    public void doEditAddress(String uuid,@NonNull LoadCallback<Object> callback) {
        // Calls the doEdit endpoint for uuid. Unlike setDefault, it shows a toast with the tip
        // mapped for the server's error code.
        TclMainApi.getService(InvoiceService.class)
                .doCustomerAddressEdit(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(baseJsonData);
                    }

                    @Override
                    public void onErrorMsg(int httpCode, String errorCode, String errorMsg) {
                        super.onErrorMsg(httpCode, errorCode, errorMsg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/customeraddress/doEdit", errorCode));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }
}
