/*
 * A view model layer that passes each address request straight to an AddressRepository built for
 * the lifecycle owner given to initRepository, and holds a LiveData for a customer address.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.bean.CustomerAddress;

public class AddressViewModel extends BaseViewModel{
    /**
     * Stays null until initRepository runs, so a request made before then fails with a
     * NullPointerException.
     */
    public AddressRepository mRepository;

    private MutableLiveData<CustomerAddress> customerAddress =
            new MutableLiveData<>();

    public AddressViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        mRepository = new AddressRepository(lifecycleOwner);
    }


    /**
     * The raw LoadCallback is passed on unchecked, so a callback expecting another data type fails
     * only when it receives the result.
     */
    public void getAllProvince( LoadCallback callback){
        mRepository.getAllProvince(callback);
    }

    public void getCitysByProvinceUuid(String provinceUuid,LoadCallback callback){
        mRepository.getCitysByProvinceUuid(provinceUuid,callback);
    }

    public void getRegionsByCityUuid(String cityUuid,LoadCallback callback){
        mRepository.getRegionsByCityUuid(cityUuid,callback);
    }

    public void getStreetsByRegionUuid(String regionUuid,LoadCallback callback){
        mRepository.getStreetsByRegionUuid(regionUuid,callback);
    }

    public MutableLiveData<CustomerAddress> getCustomerAddress() {
        return customerAddress;
    }
}
