/*
 * Fetches the four address levels from AddressService. Each call follows the same sequence: the
 * api's scheduler transform, delivery on the Android main thread, the base class's lifecycle
 * binding for the owner passed to the constructor, then a result observer that forwards success or
 * failure to the caller's LoadCallback. Because of this, the callbacks run on the main thread and
 * can touch views directly.
 */
package com.ralsadex.bmcomm.ui.addressselector;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.bean.Address;
import com.ralsadex.liblog.TLog;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressRepository extends LifecycleRepository {

    /**
     * Used only by the region and street failure paths.
     */
    public final String TAG = "AddressRepository";

    public AddressRepository(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * The loader takes no key. Any failure reaches the callback without being logged here.
     */
    public void getAllProvince( LoadCallback<JsonListData<Address>> callback){
        TclMainApi.getService(AddressService.class).getAllProvince()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<Address>>() {
                    @Override
                    public void onSuccess(JsonListData<Address> data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * The province uuid is sent as the provinceUuid query parameter. Failures are forwarded
     * without logging.
     */
    public void getCitysByProvinceUuid(String provinceUuid,LoadCallback<JsonListData<Address>> callback){
        TclMainApi.getService(AddressService.class).getCitysByProvinceUuid(provinceUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<Address>>() {
                    @Override
                    public void onSuccess(JsonListData<Address> data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Unlike provinces and cities, failures here print the stack trace and log through TLog before
     * the callback is told.
     */
    public void getRegionsByCityUuid(String calledUuid,LoadCallback<JsonListData<Address>> callback){
        TclMainApi.getService(AddressService.class).getRegionsByCityUuid(calledUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<Address>>() {
                    @Override
                    public void onSuccess(JsonListData<Address> data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        TLog.e(TAG,e.toString());
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * The street loader mirrors the region loader: the region uuid goes out as regionUuid, and
     * failures are printed and logged before reaching the callback.
     */
    public void getStreetsByRegionUuid(String calledUuid,LoadCallback<JsonListData<Address>> callback){
        TclMainApi.getService(AddressService.class).getStreetsByRegionUuid(calledUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<JsonListData<Address>>() {
                    @Override
                    public void onSuccess(JsonListData<Address> data) {
                        callback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        TLog.e(TAG,e.toString());
                        callback.onLoadFailed(e);
                    }
                });
    }

}
