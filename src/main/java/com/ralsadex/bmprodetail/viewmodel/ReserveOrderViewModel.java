/*
 * Holds the state for the reservation screen. Each request method logs its arguments, then calls
 * the matching ReserveRepository method, then puts the callback's result into its own LiveData,
 * which the UI observes. Each request has its own result channel. The shared error channel is
 * written only by the reservation-add request. The repository is created in initRepository, so
 * that hook must run before any request method; until then the field is null.
 */
package com.ralsadex.bmprodetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmprodetail.model.bean.DefaultAddressEntity;
import com.ralsadex.bmprodetail.model.bean.ReserveOrderEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.repository.ReserveRepository;
import com.ralsadex.bmprodetail.util.PDLog;

public class ReserveOrderViewModel extends BaseViewModel {
    private static final String TAG = "ReserveOrderViewModel";

    /**
     * Set only in initRepository. Every request method uses it without a null check.
     */
    private ReserveRepository reserveRepository;

    private final MutableLiveData<ReserveOrderEntity> reserveOrderLiveData = new MutableLiveData<>();
    /**
     * Carries the failure message of getReserveOrder only. Throwable.getMessage may return null,
     * so observers can receive a null string.
     */
    private final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public ReserveOrderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(@NonNull LifecycleOwner owner) {
        reserveRepository = new ReserveRepository(owner);
    }

    public MutableLiveData<ReserveOrderEntity> getReserveOrderLiveData() {
        return reserveOrderLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Asks the repository to add a reservation for buyNum units of the given product and SKU. On
     * success the entity goes to reserveOrderLiveData; on failure the exception message goes to
     * errorLiveData.
     */
    public void getReserveOrder(String productUuid, String skuNo, int buyNum) {
        PDLog.i(TAG, "real getReserveOrder, params: productUuid = " + productUuid
                + ", skuNo = " + skuNo
                + ", buyNum = " + buyNum);
        reserveRepository.reserveAdd(productUuid, skuNo, buyNum, new LoadCallback<ReserveOrderEntity>() {
            @Override
            public void onLoadSuccess(ReserveOrderEntity result) {
                // LiveData.setValue must run on the main thread, so the repository has to deliver
                // this callback there.
                reserveOrderLiveData.setValue(result);
            }

            @Override
            public void onLoadFailed(Throwable e) {
                errorLiveData.setValue(e.getMessage());
            }
        });
    }

    private final MutableLiveData<DefaultAddressEntity> defaultAddressLiveData = new MutableLiveData<>();

    public MutableLiveData<DefaultAddressEntity> getDefaultAddressLiveData() {
        return defaultAddressLiveData;
    }

    /**
     * Loads the customer's default address. On failure nothing is set, so observers keep whatever
     * value was there before.
     */
    public void getDefaultAddress() {
        PDLog.i(TAG, "real getDefaultAddress");
        reserveRepository.getCustomerAddress(new LoadCallback<DefaultAddressEntity>() {
            @Override
            public void onLoadSuccess(DefaultAddressEntity result) {
                defaultAddressLiveData.setValue(result);
            }

            @Override
            public void onLoadFailed(Throwable e) {
            }
        });
    }

    private final MutableLiveData<SimpleResultEntity> submitReserveLiveData = new MutableLiveData<>();

    public MutableLiveData<SimpleResultEntity> getSubmitReserveLiveData() {
        return submitReserveLiveData;
    }

    /**
     * Passes all six values straight to the repository. Only a success result reaches
     * submitReserveLiveData.
     */
    public void submitReserveOrder(String productId, String skuNo, int buyNumber, String checkArea, String submodelUuid, String rushBuyBeginTime) {
        PDLog.i(TAG, "real submitReserveOrder, params: productId = " + productId
                + ", skuNo = " + skuNo
                + ", buyNum = " + buyNumber
                + ", checkArea = " + checkArea
                + ", submodelUuid = " + submodelUuid
                + ", rushBuyBeginTime = " + rushBuyBeginTime);

        reserveRepository.reserveCreateOrder(productId, skuNo, buyNumber, checkArea, submodelUuid, rushBuyBeginTime, new LoadCallback<SimpleResultEntity>() {
            @Override
            public void onLoadSuccess(SimpleResultEntity result) {
                submitReserveLiveData.setValue(result);
            }

            @Override
            public void onLoadFailed(Throwable e) {
            }
        });
    }

}
