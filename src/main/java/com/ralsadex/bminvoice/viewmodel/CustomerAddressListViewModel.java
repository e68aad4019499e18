/*
 * Keeps the customer's delivery addresses in a LiveData list and sends list loading, default
 * selection and deletion through ReceiptAddressRepository. initRepository must run before any
 * load, set-default or delete call, since each one uses the repository field it assigns. A load
 * replaces the whole list. Setting a default and deleting change the current list in place once
 * the repository reports success, then pass the result on to the caller's callback.
 */
package com.ralsadex.bminvoice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bminvoice.model.bean.DeliveryAddress;
import com.ralsadex.bminvoice.model.repository.ReceiptAddressRepository;

import java.util.List;

/**
 * 收货地址ViewModel
 */
public class CustomerAddressListViewModel extends BaseViewModel {

    public ReceiptAddressRepository receiptAddressRepository;
    /**
     * Holds the last loaded address list. Its value stays null until a load succeeds, and while it
     * is null the set-default and delete handlers skip their list work.
     */
    private MutableLiveData<List<CustomerAddress>> customerAddressLiveData = new MutableLiveData<>();

    public CustomerAddressListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        receiptAddressRepository = new ReceiptAddressRepository(owner);
    }

    /**
     * 获取收货地址列表数据
     * @param callback 回调
     */
    public void loadListData(LoadCallback callback) {
        receiptAddressRepository.loadListData(new LoadCallback<DeliveryAddress>() {
            @Override
            public void onLoadSuccess(DeliveryAddress deliveryAddress) {
                // The list is published before the caller's callback runs, so observers already
                // see the new addresses when the callback fires. The callback receives the whole
                // DeliveryAddress, not just the list.
                customerAddressLiveData.setValue(deliveryAddress.getDeliveryAddressList());
                if (callback != null) {
                    callback.onLoadSuccess(deliveryAddress);
                }
            }

            @Override
            public void onLoadFailed(Throwable throwable) {
                if (callback != null) {
                    callback.onLoadFailed(throwable);
                }
            }
        });
    }

    /**
     * 设置默认地址
     */
    public void setDefault(final String uuid, final LoadCallback callback) {
        // A null uuid returns at once: no repository request is made and the callback is never
        // called.
        if(uuid == null){
            return;
        }
        receiptAddressRepository.setDefault(uuid, new LoadCallback<Object>() {
            @Override
            public void onLoadSuccess(Object o) {
                if (customerAddressLiveData.getValue() != null) {
                    // Marks only the matching address with "1" and every other one with "0";
                    // choosing the second of three addresses leaves the flags 0, 1, 0. The objects
                    // are changed in place and setValue is not called, so observers get no notice
                    // of this change.
                    for (int i = 0; i < customerAddressLiveData.getValue().size(); i++) {
                        if (uuid.equals(customerAddressLiveData.getValue().get(i).getUuid())) {
                            customerAddressLiveData.getValue().get(i).setIsDefault("1");
                        } else {
                            customerAddressLiveData.getValue().get(i).setIsDefault("0");
                        }
                    }
                }
                callback.onLoadSuccess(o);
            }

            @Override
            public void onLoadFailed(Throwable error) {
                callback.onLoadFailed(error);
            }
        });

    }

    /**
     * 删除地址
     */
    public void delDeliveryAddress(final String uuid, final LoadCallback callback) {
        if(uuid == null){
            return;
        }
        receiptAddressRepository.delDeliveryAddress(uuid, new LoadCallback<Object>() {
            @Override
            public void onLoadSuccess(Object o) {

                if (getCustomerAddressListValue()!= null) {
                    for (int i = 0; i < getCustomerAddressListValue().size(); i++) {
                        // Removes only the first address with this uuid and then stops, because a
                        // removal inside the loop shifts the later indexes.
                        if (uuid.equals(getCustomerAddressListValue().get(i).getUuid())) {
                            getCustomerAddressListValue().remove(i);
                            // Setting the same list instance back is what notifies observers,
                            // because the removal changed the list without going through LiveData.
                            setCustomerAddressListValue(getCustomerAddressListValue());
                            break;
                        }
                    }
                }
                callback.onLoadSuccess(o);
            }

            @Override
            public void onLoadFailed(Throwable error) {
                callback.onLoadFailed(error);
            }
        });
    }

    public MutableLiveData<List<CustomerAddress>> getCustomerAddressList() {
        return customerAddressLiveData;
    }

    public List<CustomerAddress> getCustomerAddressListValue() {
        return customerAddressLiveData.getValue();
    }

    public void setCustomerAddressListValue(List<CustomerAddress> customerAddressList) {
        customerAddressLiveData.setValue(customerAddressList);
    }
}
