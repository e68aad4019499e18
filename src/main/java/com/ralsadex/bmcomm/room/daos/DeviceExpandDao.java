/*
 * Singleton wrapper over the device-expansion DAO. insert copies the list and writes it on an
 * RxJava io thread without waiting for the result. getDeviceExpandByDeviceId reads synchronously
 * on the caller's thread and returns the newest row by createTime, or null when the device has
 * none.
 */
package com.ralsadex.bmcomm.room.daos;

import androidx.annotation.NonNull;

import com.ralsadex.bmcomm.room.DatabaseManager;
import com.ralsadex.bmcomm.room.entitys.DevExpandInfoBean;
import com.ralsadex.bmcomm.utils.ValidUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceExpandDao {

    public static DeviceExpandDao getInstance() {
        return DeviceExpandDao.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final DeviceExpandDao sInstance = new DeviceExpandDao();
    }

    public void insert(@NonNull List<DevExpandInfoBean> devExpandInfoList) {
        // Lists that ValidUtils reports empty return before any thread work starts.
        if (ValidUtils.isListEmpty(devExpandInfoList)) return;
        // The copy is taken inside the callable on the io thread, so changes the caller makes
        // before that point are included.
        Observable.fromCallable(() -> {
            DatabaseManager.getInstance().getAppDatabase()
                    .deviceExpandDao().insert(new CopyOnWriteArrayList<>(devExpandInfoList));
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public DevExpandInfoBean getDeviceExpandByDeviceId(@NonNull String deviceId) {
        List<DevExpandInfoBean> devExpandInfoBeans = DatabaseManager.getInstance().getAppDatabase()
                .deviceExpandDao().getDeviceExpandByDeviceId(deviceId);
        if (ValidUtils.isListEmpty(devExpandInfoBeans)) return null;
        // The query orders by createTime descending, so index 0 is the most recent entry.
        return devExpandInfoBeans.get(0);
    }

}
