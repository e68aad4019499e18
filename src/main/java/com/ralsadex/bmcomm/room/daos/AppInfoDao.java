/*
 * Wraps the app-info DAO from the DatabaseManager app database in a process-wide singleton.
 * Inserts and deletes go through Observable.fromCallable, so the DAO call runs only at subscribe
 * time on the io scheduler, and emissions are observed on the main thread. Deleting all, loading
 * and lookups call the DAO directly on the caller's thread. Inserts skip records whose device id
 * is null.
 */
package com.ralsadex.bmcomm.room.daos;

import com.ralsadex.bmcomm.room.DatabaseManager;
import com.ralsadex.bmcomm.room.entitys.AppInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AppInfoDao {
    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization makes
     * creating the single instance thread-safe without locks.
     */
    private static class SingletonHolder {
        private static final AppInfoDao sInstance = new AppInfoDao();
    }

    public static AppInfoDao getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * A null list is treated as empty, and each entry with a null device id is dropped; for
     * example, three entries where the second lacks a device id insert the other two.
     */
    public void insertAllAppInfos(final List<AppInfo> appInfoList) {
        List<AppInfo> appInfoList1 = new ArrayList<>();
        if (appInfoList != null) {
            for (int i = 0; i < appInfoList.size(); i++) {
                if (appInfoList.get(i).getDeviceId() != null) {
                    appInfoList1.add(appInfoList.get(i));
                }
            }
        }

        // Returns before the insert happens; the insert runs later on an io thread.
        insert(appInfoList1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void insertAppInfo(final AppInfo appInfo) {
        // appInfo itself must not be null, since its device id is read first.
        if (appInfo.getDeviceId() == null) {
            return;
        }
        insert(appInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void deleteAppInfo(final AppInfo appInfo) {
        delete(appInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Runs synchronously on the calling thread, unlike the insert and delete methods.
     */
    public void deleteAllAppInfos() {
        DatabaseManager.getInstance().getAppDatabase().appInfoDao().deleteAllAppInfos();
    }

    public List<AppInfo> loadAllAppInfo() {
        return DatabaseManager.getInstance().getAppDatabase().appInfoDao().query();
    }

    private Observable<Boolean> insert(final List<AppInfo> appInfoList) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DatabaseManager.getInstance().getAppDatabase().appInfoDao().insert(appInfoList);
                return true;
            }
        });
    }

    private Observable<Boolean> insert(final AppInfo appInfo) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DatabaseManager.getInstance().getAppDatabase().appInfoDao().insert(appInfo);
                return true;
            }
        });
    }

    private Observable<Boolean> delete(final AppInfo appInfo) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DatabaseManager.getInstance().getAppDatabase().appInfoDao().delete(appInfo);
                return true;
            }
        });
    }

    public AppInfo getAppInfoByDeviceId(String deviceId) {
        List<AppInfo> appInfoList = DatabaseManager.getInstance().getAppDatabase().appInfoDao().getAppInfoByDeviceId(deviceId);

        // Returns the first match, or null when the DAO gives null or an empty list.
        if (appInfoList != null && appInfoList.isEmpty() == false) {
            return appInfoList.get(0);
        } else {
            return null;
        }
    }

    public List<AppInfo> getAppInfoByProductKey(String productKey) {
        return DatabaseManager.getInstance().getAppDatabase().appInfoDao().getAppInfoByProductKey(productKey);
    }
}
