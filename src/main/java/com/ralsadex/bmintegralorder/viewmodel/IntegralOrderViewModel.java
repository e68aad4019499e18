/*
 * Sends point-exchange, exchange-list, exchange-detail and customer-address requests to an
 * IntegralOrderRepository and publishes each result through its own LiveData for the UI to
 * observe. Each request method uses `repository`, so `initRepository` must have run before any of
 * them is called. Failures of the first three requests all go to the shared `failureData`, while a
 * failed address lookup publishes nothing.
 */
package com.ralsadex.bmintegralorder.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmintegralorder.model.bean.ExchangeBean;
import com.ralsadex.bmintegralorder.model.bean.ExchangeDetailBean;
import com.ralsadex.bmintegralorder.model.bean.IntegralExchangeBean;
import com.ralsadex.bmintegralorder.model.repository.IntegralOrderRepository;

import java.util.List;

public class IntegralOrderViewModel extends BaseViewModel {
    private final MutableLiveData<String> integralExchangeData = new MutableLiveData<>();

    private final MutableLiveData<List<IntegralExchangeBean>> integralExchangeListData = new MutableLiveData<>();

    private final MutableLiveData<ExchangeDetailBean.DataBean> exchangeDetailData = new MutableLiveData<>();

    private final MutableLiveData<CustomerAddress> customerAddressData = new MutableLiveData<>();

    private final MutableLiveData<Throwable> failureData = new MutableLiveData<>();

    /**
     * Stays null until `initRepository` assigns it; a request made earlier would throw a
     * NullPointerException.
     */
    private IntegralOrderRepository repository;

    public IntegralOrderViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner owner) {
        repository = new IntegralOrderRepository(owner);
    }

    /**
     * A null address returns at once and sends no request. Otherwise the address is split into its
     * uuid, a single joined string (area "A" and address "B" give "AB"), the consignee and the
     * address's own mobile, alongside the caller's `mobile`.
     */
    public void integralExchangeData(String pointGoodsDetailId, String mypoint, String mobile, CustomerAddress customerAddress) {
        if (customerAddress == null) return;
        repository.integralExchange(pointGoodsDetailId, mypoint, mobile, customerAddress.getUuid()
                , customerAddress.getArea() + customerAddress.getAddress(), customerAddress.getConsignee()
                , customerAddress.getMobile(), new LoadCallback<ExchangeBean>() {
                    @Override
                    public void onLoadSuccess(ExchangeBean bean) {
                        // Only the point value taken from the response data is published, not the
                        // whole bean. `LiveData.setValue` must run on the main thread, so this
                        // callback has to be delivered there.
                        integralExchangeData.setValue(bean.getData().getMypoint());
                    }

                    @Override
                    public void onLoadFailed(Throwable t) {
                        failureData.setValue(t);
                    }
                });
    }

    /**
     * The paging arguments pass to the repository unchanged, and the list is published exactly as
     * received.
     */
    public void myExchangeListData(String type, String offset, String limit, String mobile) {
        repository.myExchangeList(type, offset, limit, mobile, new LoadCallback<List<IntegralExchangeBean>>() {
            @Override
            public void onLoadSuccess(List<IntegralExchangeBean> list) {
                integralExchangeListData.setValue(list);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                failureData.setValue(t);
            }
        });
    }

    public void exchangeDetailData(String uuid) {
        repository.exchangeDetail(uuid, new LoadCallback<ExchangeDetailBean>() {
            @Override
            public void onLoadSuccess(ExchangeDetailBean exchangeDetailBean) {
                ExchangeDetailBean.DataBean data = exchangeDetailBean.getData();
                // If the response carries no data, the previous detail value stays in place and
                // nothing is sent to `failureData`.
                if (data == null) return;
                exchangeDetailData.setValue(data);
            }

            @Override
            public void onLoadFailed(Throwable t) {
                failureData.setValue(t);
            }
        });
    }

    public void toCustomerAddressData() {
        repository.toCustomerAddress(new LoadCallback<CustomerAddress>() {
            @Override
            public void onLoadSuccess(CustomerAddress customerAddress) {
                customerAddressData.setValue(customerAddress);
            }

            // The failure is dropped here: `customerAddressData` keeps its old value and
            // `failureData` is not set.
            @Override
            public void onLoadFailed(Throwable t) {

            }
        });
    }

    /**
     * The getters return the mutable instances themselves, so callers can also post values into
     * them.
     */
    public MutableLiveData<String> getIntegralExchangeData() {
        return integralExchangeData;
    }

    public MutableLiveData<List<IntegralExchangeBean>> getIntegralExchangeListData() {
        return integralExchangeListData;
    }

    public MutableLiveData<ExchangeDetailBean.DataBean> getExchangeDetailData() {
        return exchangeDetailData;
    }

    public MutableLiveData<CustomerAddress> getCustomerAddressData() {
        return customerAddressData;
    }

    /**
     * Three request types share this one LiveData, so an observer cannot tell from the value alone
     * which request failed.
     */
    public MutableLiveData<Throwable> getFailureData() {
        return failureData;
    }
}
