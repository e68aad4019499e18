/*
 * Forwards requests to add an address, edit an address and recognise an address from text to
 * ReceiptAddressRepository, which reports results through the caller's LoadCallback. This view
 * model keeps none of the results itself. initRepository must run first, because every request
 * uses the repository field it assigns.
 */
package com.ralsadex.bminvoice.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bminvoice.model.repository.ReceiptAddressRepository;

public class CustomerAddressViewModel extends BaseViewModel {

    public ReceiptAddressRepository receiptAddressRepository;
    private MutableLiveData<CustomerAddress> customerAddress = new MutableLiveData<>();

    public CustomerAddressViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        receiptAddressRepository = new ReceiptAddressRepository(owner);
    }

    public void addCustomerAddress(CustomerAddress customerAddress, LoadCallback callback) {
        //请求网络获取数据
        receiptAddressRepository.addCustomerAddress(customerAddress, callback);
    }

    /**
     * Only the uuid of the address to edit is passed on, together with the caller's callback.
     */
    public void doCustomerAddressEdit(String uuid, LoadCallback callback) {
        //请求网络获取数据
        receiptAddressRepository.doEditAddress(uuid, callback);
    }

    /**
     * 获取智能地址识别信息
     *
     * @param addressStr 文本
     */
    public void getSmartAddress(String addressStr, LoadCallback callback) {
        // The raw address text goes to the repository unchanged, and the recognised result arrives
        // only through the callback.
        receiptAddressRepository.getSmartAddress(addressStr, callback);
    }

    public void cancelSmartAddress() {
    }

    public MutableLiveData<CustomerAddress> getCustomerAddress() {
        return customerAddress;
    }
}
