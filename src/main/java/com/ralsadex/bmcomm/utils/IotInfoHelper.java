/*
 * Persists IoT-related user and device values in several MMKV stores obtained through
 * AppMmkv.get(name, true): device info, PDF pages, virtual devices and RN data. Every save runs on
 * an RxJava io thread and returns at once, while every get reads synchronously, so a get right
 * after a save may still see the old value. Per-device values share one store by putting the
 * device id before a fixed tag, and PDF and virtual entries put a url or item key after one. The
 * clear methods wipe whole stores at once.
 */
package com.ralsadex.bmcomm.utils;

import android.util.Base64;

import com.ralsadex.bmbase.frame.BaseApplication;
import com.ralsadex.bmcomm.bean.HomeStatusBean;
import com.ralsadex.bmcomm.mmkv.AppMmkv;
import com.ralsadex.bmcomm.mmkv.Mmkv;
import com.ralsadex.bmcomm.router.iot.EventTransManager;
import com.ralsadex.liblog.TLog;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class IotInfoHelper {


    //pdf浏览页码
    private final String USER_PDF_PAGE_TAG = "user_pdf_page_tag";

    //用户收藏家庭的home名称
    private final String USER_HOME_NAME_TAG = "user_home_name";

    private final String USER_WEATHER_TAG = "user_weather";

    private final String MQTT_STATUS_SHOW = "mqtt_status_show_tag";

    private final String HOME_STATUS = "device_status_tag";

    /**
     * These tags follow a device id with no separator, so device "A1" stores its longitude under
     * "A1home_longtitude_tag".
     */
    private final String HOME_LONGTITUDE = "home_longtitude_tag";

    private final String HOME_LATITUDE = "home_latitude_tag";

    private final String HOME_ADDRESS = "home_address_tag";

    private final String DEVICE_IDENTIFIERS = "device_identifier";

    private final String DEVICE_EVENT = "device_event";

    private final String SHAKE_OR_NOT = "shake_or_not";

    private final String VIRTUAL_ITEM_BTN_STATUS = "virtual_item_button";

    private final String BODY_FAT_SCALE_ORIGINAL_DATA="body_fat_scale_original_Data";

    private final String BODY_FAT_SCALE_WEIGHT="body_fat_scale_weight";

    private final BaseApplication application;

    public static IotInfoHelper getInstance() {
        return IotInfoHelper.Holder.HOLDER;
    }

    private static class Holder {
        /**
         * Created on the first getInstance call, when Holder is initialized; JVM class
         * initialization runs this only once.
         */
        private static final IotInfoHelper HOLDER = new IotInfoHelper(BaseApplication.getInstance());
    }

    private IotInfoHelper(BaseApplication application) {
        this.application = application;
    }


    /**
     * 保存到家庭的名称
     */
    public void saveHomeName(String name) {
        // The returned Disposable is discarded, so the caller neither waits for nor cancels the
        // write.
        Completable.fromRunnable(() -> {
              AppMmkv.get("iot_device_info_protected", true).setString(USER_HOME_NAME_TAG, name);
            }
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    public String getHomeName() {
        return AppMmkv.get("iot_device_info_protected", true).getString(USER_HOME_NAME_TAG);
    }

    /**
     * 保存天气信息
     */
    public void saveWeather(String weather) {
        Completable.fromRunnable(() -> {
                    AppMmkv.get("iot_device_info_protected", true).setString(USER_WEATHER_TAG, weather);
                }
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    public String getWeatherInfo() {
        return AppMmkv.get("iot_device_info_protected", true).getString(USER_WEATHER_TAG);

    }
    //保存pdf浏览页码
    public void savePdfPage(String url, int page){
        Completable.fromRunnable(() -> {
                    // The same url always maps to the same key, and clearPdfData removes every
                    // saved page at once.
                    AppMmkv.get("iot_pdf_info_protected", true).setInt(USER_PDF_PAGE_TAG+url, page);
                }
        ).subscribeOn(Schedulers.io()).subscribe();

    }
    public int getPdfPage(String url){
        return AppMmkv.get("iot_pdf_info_protected", true).getInt(USER_PDF_PAGE_TAG+url);
    }

    public void saveDebugMqttStatus(boolean isChecked) {
        Completable.fromRunnable(() -> {
                    AppMmkv.get("iot_device_info_protected", true).setBool(MQTT_STATUS_SHOW, isChecked);
                }
        ).subscribeOn(Schedulers.io()).subscribe();
    }
    public boolean getDebugMqttStatus(){
        return AppMmkv.get("iot_device_info_protected", true).getBool(MQTT_STATUS_SHOW);
    }


    /**
     * 纬度保存
     **/
    public void setHomeLatitude(String deviceId,String latitude) {
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setString(deviceId+HOME_LATITUDE,latitude))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
    public String getHomeLatitude(String deviceId){
        return AppMmkv.get("iot_device_info_protected", true).getString(deviceId+HOME_LATITUDE);
    }



    public void saveVirtualBtnStatus(String itemKey,boolean flag){
        Completable.fromRunnable(() -> {
                    // Virtual button flags live in their own store, so clearVirtualData can drop
                    // them without touching device data.
                    AppMmkv.get("iot_virtual_info_protected", true).setBool(VIRTUAL_ITEM_BTN_STATUS + itemKey, flag);
                }
        ).subscribeOn(Schedulers.io()).subscribe();

    }
    public boolean getVirtualBtnStatus(String itemKey){
        return AppMmkv.get("iot_virtual_info_protected", true).getBool(VIRTUAL_ITEM_BTN_STATUS + itemKey);
    }


    /**
     * MQTT Property 离线数据
     **/
    public void setIdentifierProperty(String deviceId, String identifier) {
        // Offline MQTT property data is one string per device; each save replaces the previous
        // string rather than merging into it.
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setString(deviceId + DEVICE_IDENTIFIERS, identifier))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public String getIdentifierProperty(String deviceId) {
        return AppMmkv.get("iot_device_info_protected", true).getString(deviceId + DEVICE_IDENTIFIERS);
    }

    public void setEventString(String deviceId, String eventInfo) {
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setString(deviceId + DEVICE_EVENT, eventInfo))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public String getEventString(String deviceId) {
        return AppMmkv.get("iot_device_info_protected", true).getString(deviceId + DEVICE_EVENT);

    }


    /**
     * address保存
     **/
    public void setHomeAddress(String deviceId,String address) {
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setString(deviceId+HOME_ADDRESS,address))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
    public String getHomeAddress(String deviceId){
        return AppMmkv.get("iot_device_info_protected", true).getString(deviceId+HOME_ADDRESS);
    }

    /**
     * 经度保存
     **/

    public void setHomeLongtitude(String deviceId,String longtitude) {
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setString(deviceId+HOME_LONGTITUDE,longtitude))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public String getHomeLongtitude(String deviceId){
        return AppMmkv.get("iot_device_info_protected", true).getString(deviceId+HOME_LONGTITUDE);
    }

    /**
     * 设备状态缓存
     **/
    public void setHomeStatus(List<HomeStatusBean> data) {
        Completable.fromRunnable(() ->{
                    // Serialization runs inside the io task; an IOException is printed and nothing
                    // is stored, leaving the previously cached list in place.
                    Mmkv deviceInfo2 = AppMmkv.get("iot_device_info_protected", true);
                    try {
                        deviceInfo2.setString(HOME_STATUS, listToString(data));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                ).subscribeOn(Schedulers.io())
                .subscribe();

    }

    /**
     * 读取设备状态缓存
     **/
    public List<HomeStatusBean> getHomeStatus() {
        Mmkv mmkv2 = AppMmkv.get("iot_device_info_protected", true);
        List<HomeStatusBean> homeStatusBeans = null;
        try {
            // Any exception while decoding or deserializing is printed and yields null, so callers
            // must handle null as well as a list.
            homeStatusBeans = stringToList(mmkv2.getString(HOME_STATUS));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeStatusBeans;
    }

    //list转Stirng
    private String listToString(List<HomeStatusBean> dataList) throws IOException {
        // 实例化一个ByteArrayOutputStream对象，用来装载字节数据。
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(arrayOutputStream);
        // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        objectOutputStream.writeObject(dataList);
        // Flushing pushes buffered object data into the byte array before toByteArray reads it;
        // without it the encoded string could be cut short.
        objectOutputStream.flush();
        // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String str = new String(Base64.encode(arrayOutputStream.toByteArray(), Base64.DEFAULT));
        // 关闭objectOutputStream
        objectOutputStream.close();
        return str;
    }

    //Stirng转list
    private List<HomeStatusBean> stringToList(String listString) throws StreamCorruptedException, IOException, ClassNotFoundException {
        // 首先，将Base64字符串解码为字节数组
        byte[] mobileBytes = Base64.decode(listString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(arrayInputStream);
        // 返回因序列化而存储的对象
        List dataList = (List) objectInputStream.readObject();
        // 关闭objectInputStream
        objectInputStream.close();
        return dataList;

    }

    /**
     * RN数据保存
     **/
    public void saveRnData(String deviceId, String rnData) {
        // The device id alone is the key in a separate store, which neither clear nor
        // clearVirtualData empties.
        Completable.fromRunnable(() -> AppMmkv.get("iot_rn_storage_protected", true).setString(deviceId, rnData))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public String getRnData(String deviceId) {
        return AppMmkv.get("iot_rn_storage_protected", true).getString(deviceId);
    }


    //保存体脂秤原始数据
    public void saveBodyFatScale(String realData){
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setString(BODY_FAT_SCALE_ORIGINAL_DATA,realData))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public String getBodyFatScaleOriginalData(){
        return AppMmkv.get("iot_device_info_protected", true).getString(BODY_FAT_SCALE_ORIGINAL_DATA);
    }

    public void saveBodyFatScaleWeight(double weight){
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setDouble(BODY_FAT_SCALE_WEIGHT,weight))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public double getBodyFatScaleWeight(){
        return AppMmkv.get("iot_device_info_protected", true).getDouble(BODY_FAT_SCALE_WEIGHT);
    }

    public void setShake(boolean isHasBind){
        Completable.fromRunnable(() -> AppMmkv.get("iot_device_info_protected", true).setBool(SHAKE_OR_NOT,isHasBind))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public boolean getShakeStatus(){
        return  AppMmkv.get("iot_device_info_protected", true).getBool(SHAKE_OR_NOT);
    }

    /**
     * 清除虚拟
     */

    public void clearVirtualData() {
        // The virtual store is emptied synchronously before refreshVirtualDeviceList, so the
        // refresh sees no virtual button flags; PDF pages are cleared afterwards.
        AppMmkv.get("iot_virtual_info_protected", true).clearAll();
        EventTransManager.getInstance().refreshVirtualDeviceList();
        clearPdfData();//清除阅读的pdfWeb信息
    }

    public void clearPdfData() {
        AppMmkv.get("iot_pdf_info_protected", true).clearAll();
    }
    /**
     * 清除
     */
    public void clear() {
        TLog.d("IotF", "IotInfoHelper clear");
        // Empties the device info store, which holds home name, weather, location, MQTT debug
        // flag, cached status, body fat data and shake flag, plus the weather and PDF stores;
        // virtual and RN stores are kept.
        AppMmkv.get("iot_device_info_protected", true).clearAll();
        AppMmkv.get("iot_weather_info_protected", true).clearAll();
        clearPdfData();

    }
}
