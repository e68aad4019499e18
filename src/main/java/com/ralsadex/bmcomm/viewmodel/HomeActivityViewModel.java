/*
 * Main-screen view model that carries tab-position, page-refresh and scroll-to-top signals as
 * integer LiveData and refreshes a hot-city address file. Its HomeRepository is built in the
 * initRepository hook with the given lifecycle owner. updateHotAddress downloads hot_address.json
 * through TangramRepository. On success it passes the resulting HotCityAddress, serialised back to
 * JSON, to BaseAssetsPaser.
 */
package com.ralsadex.bmcomm.viewmodel;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.bmbase.frame.BaseViewModel;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.model.HomeRepository;
import com.ralsadex.bmcomm.tangram.model.TangramRepository;
import com.ralsadex.bmcomm.ui.addressselector.BaseAssetsPaser;
import com.ralsadex.bmcomm.ui.addressselector.HotCityAddress;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivityViewModel extends BaseViewModel {
    private final MutableLiveData<Integer> pageRefreshLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> pageScrollTopLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> homeTabPosition = new MutableLiveData<>();
    private HomeRepository repository;

    public HomeActivityViewModel(@NonNull Application application) {
        super(application);
    }


    @Override
    protected void initRepository(LifecycleOwner lifecycleOwner) {
        repository = new HomeRepository(lifecycleOwner);
    }

    public MutableLiveData<Integer> getHomeTabPosition() {
        return homeTabPosition;
    }

    public MutableLiveData<Integer> getPageRefreshLiveData() {
        return pageRefreshLiveData;
    }

    public MutableLiveData<Integer> getPageScrollTopLiveData() {
        return pageScrollTopLiveData;
    }

    public void updateHotAddress() {
        // Without permission to write external storage, the update is skipped silently, with no
        // callback and no error.
        if (!EasyPermissions.hasPermissions(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        try {
            // The download is scoped to the application object cast to LifecycleOwner, not to any
            // screen.
            TangramRepository tangramRepository = new TangramRepository((LifecycleOwner) getApplication());
            tangramRepository.downloadFile("hot_address.json", new LoadCallback<HotCityAddress>() {
                @Override
                public void onLoadSuccess(HotCityAddress data) {
                    // The parsed object is turned back into a JSON string with Gson before it is
                    // handed over for the file update.
                    BaseAssetsPaser.updateHotAddressFile(GsonUtils.toJson(data));
                }

                @Override
                public void onLoadFailed(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building or starting the download are only printed, and no
            // file update is made by this call.
            e.printStackTrace();
        }
    }
}
