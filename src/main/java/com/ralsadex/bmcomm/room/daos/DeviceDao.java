/*
 * Keeps device rows behind a process-wide singleton. Inserts and deletes of single devices or
 * lists run on an RxJava io thread, and each clears an in-memory cache of non-virtual devices
 * after its database call. loadAllDevice fills that cache on first read under a lock, and the TV,
 * child and location finders filter its result. A device counts as virtual when its deviceId
 * equals its productKey. Local TV devices are those whose deviceId starts with
 * TV_DEVICE_ID_PREFIX. Many methods catch database exceptions and return null or an empty list
 * instead of throwing. Writes don't wait for completion, so a read straight after one may still
 * see the old cache.
 */
package com.ralsadex.bmcomm.room.daos;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.ralsadex.bmcomm.room.DatabaseManager;
import com.ralsadex.bmcomm.room.entitys.Device;
import com.ralsadex.bmcomm.utils.ArrayUtils;
import com.ralsadex.liblog.TLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceDao {

    public static final String TAG = "DeviceDao";

    /**
     * Null means not loaded yet. The same list reference is handed to every caller of
     * loadAllDevice, so callers must not modify it.
     */
    private volatile List<Device> allDeviceCache = null;
    /**
     * 本地虚拟电视deviceId的前缀
     */
    public final static String TV_DEVICE_ID_PREFIX = "fake_tv_";

    /**
     * Guards both filling and clearing the cache, so a clear cannot interleave with a fill in
     * progress.
     */
    private volatile Object mLock = new Object();

    /**
     * The holder class is only initialised on the first call, which creates the instance lazily;
     * JVM class initialisation makes that thread-safe.
     */
    public static DeviceDao getInstance() {
        return DeviceDao.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final DeviceDao sInstance = new DeviceDao();
    }

    /**
     * Returns every row, virtual ones included, and null if getting the database or DAO throws.
     */
    public LiveData<List<Device>> loadAllDevices() {
        LiveData<List<Device>> devices = null;
        try {
            devices = DatabaseManager.getInstance().getAppDatabase().deviceDao().loadAllDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    public void insertAllDevices(List<Device> devices) {
        try {
            // The list is copied into a CopyOnWriteArrayList before the io thread writes it.
            // onErrorReturnItem(false) turns a database error into an item, so the bare
            // subscribe() never receives an error; the catch only covers failures while building
            // the chain.
            insert(new CopyOnWriteArrayList<>(devices)).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } catch (Exception e) {
            TLog.e(TAG, "insertAllDevices e : " + e);
        }
    }

    public void insertDevice(Device device) {
        try {
            // A device with a null or empty deviceId is logged and skipped; a null device throws
            // inside the try and is logged.
            if (TextUtils.isEmpty(device.getDeviceId())) {
                TLog.w(TAG, "insertDevice e : deviceId is null");
                return;
            }
            insert(device).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
        catch (Exception e) {
            TLog.e(TAG, "insertDevice e : " + e);
        }
    }

    public void deleteDevice(Device device) {
        try {
            delete(device).subscribeOn(Schedulers.io())
                    .onErrorReturnItem(false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } catch (Exception e) {
            TLog.e(TAG, "deleteDevice e : " + e);
        }
    }

    public void deleteAllDevice() {
        try {
            // Unlike the other writes, this runs synchronously on the calling thread, and the
            // cache is cleared only if the delete did not throw.
            DatabaseManager.getInstance().getAppDatabase().deviceDao().deleteAllDevices();
            clearAllDeviceCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述: 获取所有非虚拟的设备（带缓存）
     */
    public List<Device> loadAllDevice() {
        // The first check runs without the lock; volatile guarantees a list published by another
        // thread is fully visible.
        List<Device> devices = getAllDeviceCache();
        if (devices != null) {
            return devices;
        }
        synchronized (mLock) {
            // Checked again under the lock so two threads that both saw null do not both query the
            // table.
            devices = getAllDeviceCache();
            if (devices == null) {
                List<Device> allDevices = null;
                try {
                    allDevices = DatabaseManager.getInstance().getAppDatabase().deviceDao().query();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the query failed, nothing is cached and null is returned, so the next call
                // tries the database again.
                if (allDevices != null) {
                    //在所有device中剔除掉type(productkey) = deviceId的虚拟device
                    devices = new ArrayList<Device>();
                    for (int i = 0; i < allDevices.size(); i++) {
                        // A row with deviceId "abc" and productKey "abc" is virtual and left out;
                        // each stored deviceId must be non-null for this comparison.
                        if (!allDevices.get(i).getDeviceId().equals(allDevices.get(i).getProductKey())) {
                            devices.add(allDevices.get(i));
                        }
                    }
                    cacheAllDevice(devices);
                }
            }
            return devices;
        }
    }

    private void cacheAllDevice(List<Device> devices) {
        allDeviceCache = devices;
    }

    private void clearAllDeviceCache() {
        synchronized (mLock) {
            allDeviceCache = null;
        }
    }

    private List<Device> getAllDeviceCache() {
        return allDeviceCache;
    }

    /**
     * Returns null when there are no non-virtual devices at all, otherwise a possibly empty list;
     * category is compared with "tv" ignoring case, so "TV" matches.
     */
    public List<Device> getAllTvDevice() {
        List<Device> allDevices = loadAllDevice();
        if(ArrayUtils.isEmpty(allDevices))
            return null;
        List<Device> devices = new ArrayList<>();
        for(Device device : allDevices){
            if(device.getCategory().equalsIgnoreCase("tv")){
                devices.add(device);
            }
        }
        return devices;
    }

    /**
     * 功能描述: 获取虚拟device
     */
    public List<Device> loadAllVirtualDevice() {
        // Bypasses the cache and queries the table on every call; null is returned only if the
        // query threw.
        List<Device> allDevices = null;
        try {
            allDevices = DatabaseManager.getInstance().getAppDatabase().deviceDao().query();
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Device> devices = null;
        if (allDevices != null) {
            //只保留type(productkey) = deviceId的虚拟device
            devices = new ArrayList<Device>();
            for (int i = 0; i < allDevices.size(); i++) {
                if (allDevices.get(i).getDeviceId().equals(allDevices.get(i).getProductKey())) {
                    devices.add(allDevices.get(i));
                }
            }
        }
        return devices;
    }

    /**
     * 功能描述: 根据parentId获取下面的子Devices
     *
     * @param parentId
     */
    public List<Device> findAllChildDeviceById(String parentId) {
        // The result is never null; parentId must be non-null because equals is called on it, and
        // only non-virtual devices are searched.
        List<Device> devices = new ArrayList<>();
        List<Device> allDevices = loadAllDevice();
        for (int i = 0; allDevices != null && i < allDevices.size(); i++) {
            if (parentId.equals(allDevices.get(i).getParentId())) {
                devices.add(allDevices.get(i));
            }
        }
        return devices;
    }

    /**
     * 功能描述: 根据locationName获取相关的Device
     *
     * @param locationName
     */
    public List<Device> findDeviceByLocationName(String locationName) {
        // Same rules as the parentId search: a non-null locationName is required and the result is
        // never null.
        List<Device> devices = new ArrayList<>();
        List<Device> allDevices = loadAllDevice();
        for (int i = 0; allDevices != null && i < allDevices.size(); i++) {
            if (locationName.equals(allDevices.get(i).getLocationName())) {
                devices.add(allDevices.get(i));
            }
        }
        return devices;
    }

    /**
     * The cache is cleared after the write on the io thread, so the next loadAllDevice rereads the
     * table; if the write throws, the cache is left as it was.
     */
    private Observable<Boolean> insert(final List<Device> deviceList) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DatabaseManager.getInstance().getAppDatabase().deviceDao().insert(deviceList);
                clearAllDeviceCache();
                return true;
            }
        });
    }

    private Observable<Boolean> insert(final Device device) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DatabaseManager.getInstance().getAppDatabase().deviceDao().insert(device);
                clearAllDeviceCache();
                return true;
            }
        });
    }

    private Observable<Boolean> delete(final Device device) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                DatabaseManager.getInstance().getAppDatabase().deviceDao().delete(device);
                clearAllDeviceCache();
                return true;
            }
        });
    }

    /**
     * Scans the whole table on each call, virtual devices included, and returns the first deviceId
     * match or null.
     */
    public Device getDeviceByDeviceId(String deviceId) {
        try {
            List<Device> allDevices = DatabaseManager.getInstance().getAppDatabase().deviceDao().query();
            for (int i = 0; i < allDevices.size(); i++) {
                if (allDevices.get(i).getDeviceId().equals(deviceId)) {
                    return allDevices.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Device> getDeviceByLocationId(String locationId) {
        List<Device> devices = null;
        try {
            devices = DatabaseManager.getInstance().getAppDatabase().deviceDao().getDeviceByLocationId(locationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * 功能描述: 获取本地的虚拟电视设备
     */
    public List<Device> getLocalTvDevice() {
        // Never returns null; a failed query yields an empty list, and virtual rows are not
        // excluded here.
        List<Device> allDevices = null;
        try {
            allDevices = DatabaseManager.getInstance().getAppDatabase().deviceDao().query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Device> devices = null;
        if (allDevices == null) {
            devices = new ArrayList<Device>();
            return devices;
        }
        devices = new ArrayList<Device>();
        for (int i = 0; i < allDevices.size(); i++) {
            if (allDevices.get(i).getDeviceId().startsWith(TV_DEVICE_ID_PREFIX)) {
                devices.add(allDevices.get(i));
            }
        }
        return devices;
    }

    public void insertLocalTvDevice(Device device) {
        // Goes through the same path as insertDevice, so a device with an empty deviceId is
        // skipped.
        this.insertDevice(device);
    }

    /**
     * 功能描述: 删除本地的设备
     *
     * @param device
     */
    public void deleteLocalTvDevice(Device device) {
        this.deleteDevice(device);
    }
}
