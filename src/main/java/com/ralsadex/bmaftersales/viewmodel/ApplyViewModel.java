package com.ralsadex.bmaftersales.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmaftersales.model.bean.ApplySalesDialogEntity;
import com.ralsadex.bmaftersales.model.bean.ApplySalesEntity;
import com.ralsadex.bmaftersales.model.bean.OrderSalesEntity;
import com.ralsadex.bmaftersales.model.bean.origin.ApplyUploadImageBean;
import com.ralsadex.bmaftersales.model.bean.origin.SaveServiceApplyBean;
import com.ralsadex.bmaftersales.model.bean.origin.ToOrderRefundBean;
import com.ralsadex.bmaftersales.model.repository.ApplyRepository;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The choose-type and apply pages of after-sales: the refund data of an order product, the photos
 * uploaded for the form, and the submit of the application.
 */
public class ApplyViewModel extends BaseViewModel {

    private final MutableLiveData<ToOrderRefundBean> toOrderRefundData = new MutableLiveData<>();

    private final MutableLiveData<List<OrderSalesEntity>> orderSalesListData = new MutableLiveData<>();

    private final MutableLiveData<List<ApplySalesDialogEntity.DataBean>> applySalesDialogListData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();

    private final MutableLiveData<List<ApplyUploadImageBean.DataBean>> applyUploadImageData = new MutableLiveData<>();

    private final MutableLiveData<SaveServiceApplyBean> saveServiceApplyData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> saveServiceApplyFailureData = new MutableLiveData<>();

    private ApplyRepository repository;

    public ApplyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        repository = new ApplyRepository(owner);
    }

    /** The refund data of an order product; backNum goes as the back_num_maps of that product: {"detailUuid":backNum}. */
    public void toOrderRefundData(String orderUuid, String detailUuid, String applyType, String afterServiceUuid, int backNum) {
        String backNumMaps = "{\"" + detailUuid + "\":" + backNum + "}";
        repository.toOrderRefund(orderUuid, detailUuid, applyType, afterServiceUuid, backNumMaps, new LoadCallback<ApplySalesEntity>() {
            @Override
            public void onLoadSuccess(ApplySalesEntity entity) {
                toOrderRefundData.setValue(entity.getToOrderRefundBean());
                orderSalesListData.setValue(entity.getOrderSalesBeans());
                applySalesDialogListData.setValue(entity.getDataBeans());
            }

            @Override
            public void onLoadFailed(Throwable t) {
                failureData.setValue(t);
            }
        });
    }

    /** Uploads one photo; a stored photo is added to the form's photos with its local file. */
    public void serviceApplyUploadImageData(File file, LoadCallback<ApplyUploadImageBean> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        repository.serviceApplyUploadImage(part, new LoadCallback<ApplyUploadImageBean>() {
            @Override
            public void onLoadSuccess(ApplyUploadImageBean bean) {
                ApplyUploadImageBean.DataBean photo = bean.getData();
                if (photo == null) {
                    callback.onLoadFailed(new IllegalStateException("No image data in the upload response"));
                    return;
                }
                photo.setFile(file);
                List<ApplyUploadImageBean.DataBean> photos = applyUploadImageData.getValue() == null
                        ? new ArrayList<>() : new ArrayList<>(applyUploadImageData.getValue());
                photos.add(photo);
                applyUploadImageData.setValue(photos);
                callback.onLoadSuccess(bean);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                callback.onLoadFailed(t);
            }
        });
    }

    /** Submits the application: the form's fields and the order's delivery address, by name. */
    public void saveServiceApplyData(String orderUuid, String detailUuid, String serviceType, ToOrderRefundBean.OmamBean omam,
                                     int returnNum, String description, String reason, String afterServiceUuid,
                                     String applyType, double applyMoney, String pics, double backMoney, String returnType,
                                     String sendGood, String receiveGoods, String packageNote, String packageGoodOrNot) {
        Map<String, String> map = new HashMap<>();
        map.put("orderUuid", orderUuid);
        map.put("detailUuid", detailUuid);
        map.put("serviceType", serviceType);
        map.put("returnNum", String.valueOf(returnNum));
        map.put("description", description);
        map.put("reason", reason);
        map.put("afterServiceUuid", afterServiceUuid == null ? "" : afterServiceUuid);
        map.put("applyType", applyType);
        map.put("applyMoney", String.valueOf(applyMoney));
        map.put("pics", pics);
        map.put("backMoney", String.valueOf(backMoney));
        map.put("returnType", returnType);
        map.put("sendGood", sendGood);
        map.put("receiveGoods", receiveGoods);
        map.put("packageNote", packageNote);
        map.put("packageGoodOrNot", packageGoodOrNot);
        if (omam != null) {
            map.put("name", omam.getName());
            map.put("mobile", omam.getMobile());
            map.put("province", omam.getProvince());
            map.put("city", omam.getCity());
            map.put("region", omam.getRegion());
            map.put("street", omam.getStreet());
            map.put("address", omam.getAddress());
        }
        repository.saveServiceApply(map, new LoadCallback<SaveServiceApplyBean>() {
            @Override
            public void onLoadSuccess(SaveServiceApplyBean bean) {
                saveServiceApplyData.setValue(bean);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                saveServiceApplyFailureData.setValue(t);
            }
        });
    }

    public MutableLiveData<ToOrderRefundBean> getToOrderRefundData() {
        return toOrderRefundData;
    }

    public MutableLiveData<List<OrderSalesEntity>> getOrderSalesListData() {
        return orderSalesListData;
    }

    public MutableLiveData<List<ApplySalesDialogEntity.DataBean>> getApplySalesDialogListData() {
        return applySalesDialogListData;
    }

    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }

    public MutableLiveData<List<ApplyUploadImageBean.DataBean>> getApplyUploadImageData() {
        return applyUploadImageData;
    }

    public MutableLiveData<SaveServiceApplyBean> getSaveServiceApplyData() {
        return saveServiceApplyData;
    }

    public MutableLiveData<Throwable> getSaveServiceApplyFailureData() {
        return saveServiceApplyFailureData;
    }
}
