/*
 * Stores per-device records, a one-time tip flag and MQTT info as JSON or booleans in the
 * encrypted store IOT_DEVICE_INFO_PROTECTED, and resolves a parent device through DeviceDao.
 * Writes run asynchronously on the RxJava io scheduler and return at once, while reads run
 * synchronously on the caller's thread. A read issued right after a write may therefore run before
 * that write has finished.
 */
package com.ralsadex.bmcomm.mmkv;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.bean.MqttInfo;
import com.ralsadex.bmcomm.bean.OldDeviceInfo;
import com.ralsadex.bmcomm.room.daos.DeviceDao;
import com.ralsadex.bmcomm.room.entitys.Device;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class DeviceInfoHelper {
    /**
     * Used as a key prefix: each old device is stored under this tag followed by its device id.
     */
    private final String OLD_DEVICE_TAG = "old_device_tag";//旧设备信息标志
    private final String IS_SHOWED_TIP_TAG = "is_showed_tip_tag";//添加页面提示是否显示了搜索设备规格，标志
    private final String MQTT_INFO_TAG = "mqtt_info_tag";//mqtt信息

    private BaseApplication application;

    private DeviceInfoHelper(BaseApplication baseApplication) {
        application = baseApplication;
    }

    private static class Holder {
        /**
         * The holder class defers creating the singleton until getInstance is first called, and
         * the JVM's class initialization makes that creation happen once.
         */
        private static final DeviceInfoHelper HOLDER = new DeviceInfoHelper(BaseApplication.getInstance());
    }

    public static DeviceInfoHelper getInstance() {
        return Holder.HOLDER;
    }

    //保存旧设备信息
    public void saveOldDeviceInfo(OldDeviceInfo deviceInfo) {
        // Null records and records without a device id are ignored, since the id is needed to
        // build the storage key.
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getDeviceId() == null) {
            return;
        }
        Completable.fromRunnable(() -> {
            String json = GsonUtils.toJson(deviceInfo);
            Mmkv oldDeviceMmkv = AppMmkv.get(MmkvConst.IOT_DEVICE_INFO_PROTECTED, true);
            // Example: device id "A1" is stored under the key "old_device_tagA1", and
            // getOldDeviceInfo("A1") reads the same key.
            oldDeviceMmkv.setString(OLD_DEVICE_TAG + deviceInfo.getDeviceId(), json);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    //获取旧设备信息
    public OldDeviceInfo getOldDeviceInfo(String deviceId) {
        // The store is opened with encryption on here as well, so this read resolves to the same
        // cached Mmkv as the writes.
        Mmkv iotDeviceInfo = AppMmkv.get(MmkvConst.IOT_DEVICE_INFO_PROTECTED, true);
        String json = iotDeviceInfo.getString(OLD_DEVICE_TAG + deviceId);
        return GsonUtils.fromJson(json, OldDeviceInfo.class);
    }

    //添加页面提示是否显示了搜索设备规格
    public void setSearchDeviceTipShowed() {
        Completable.fromRunnable(() -> {
            Mmkv oldDeviceMmkv = AppMmkv.get(MmkvConst.IOT_DEVICE_INFO_PROTECTED, true);
            oldDeviceMmkv.setBool(IS_SHOWED_TIP_TAG, true);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    //添加页面提示是否显示了搜索设备规格
    public boolean isShowedSearchDeviceTip() {
        Mmkv oldDeviceMmkv = AppMmkv.get(MmkvConst.IOT_DEVICE_INFO_PROTECTED, true);
        return oldDeviceMmkv.getBool(IS_SHOWED_TIP_TAG);
    }

    //根据parentId查询数据库，获取父设备
    public Device getParentDevice(Device device) {
        DeviceDao deviceDao = DeviceDao.getInstance();
        // Looks up the parent by the child's parentId; the device argument must not be null.
        return deviceDao.getDeviceByDeviceId(device.getParentId());
    }

    //保存mqtt信息
    public void saveMqttInfo(MqttInfo info) {
        // The subscription has no error handler, so a failure inside this runnable is not reported
        // back to the caller.
        Completable.fromRunnable(() -> {
            String json = GsonUtils.toJson(info);
            Mmkv mqttInfo = AppMmkv.get(MmkvConst.IOT_DEVICE_INFO_PROTECTED, true);
            mqttInfo.setString(MQTT_INFO_TAG, json);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    //获取保存的mqtt信息
    public MqttInfo getMqttInfo() {
        Mmkv shadow = AppMmkv.get(MmkvConst.IOT_DEVICE_INFO_PROTECTED, true);
        String json = shadow.getString(MQTT_INFO_TAG);
        return GsonUtils.fromJson(json, MqttInfo.class);
    }
}
