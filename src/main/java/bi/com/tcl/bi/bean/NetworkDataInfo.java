/*
 * Holds the device and system fields of one report together with a BaseDataInfo of project and app
 * values, and turns them into the JSON string the server expects. GetBaseDataInfo fills the fields
 * through the setters; getFormatMessage then reads them alongside the BaseDataInfo values. Each
 * field stays null until it is set.
 */
package bi.com.tcl.bi.bean;

import bi.com.tcl.bi.utils.DataUtil;

import java.util.HashMap;

public class NetworkDataInfo {

    private String id;
    private String deviceType;
    private String Mac;
    private String sysVersion;
    private String sysType;
    private String sendTime;
    private String signature;
    private String device_id;
    private String device_num;
    private String imei;
    private String phoneType;
    private String region;
    private String Android_ID; //Android_ID
    private String netWorkType; //网络类型
    private String tclOsVersion;
    /**
     * Starts empty and becomes "2.7" only when getFormatMessage runs, so toString shows an empty
     * biVersion before the first formatting call.
     */
    private String biVersion = "";


    private String launcherVersionName;

    private String platForm;
    private String mcc;
    private String ecid;
    private String confirm_gdpr;
    private String brand;
    private String romVersion;
    private String romDevice;
    private String model;

    /**
     * Written as the "sendTime" entry in place of the sendTime field, so the stored send time
     * never reaches the formatted message.
     */
    public static final String sendTimeValue = "bi_currentTimeOnly";

    /**
     * Supplies user, project, channel and app name, package and version values. If this reference
     * is null, getFormatMessage throws NullPointerException.
     */
    private BaseDataInfo baseDataInfo;

    public NetworkDataInfo(BaseDataInfo info) {
        // The reference is kept, not copied, so changes made later to that BaseDataInfo show up in
        // later messages.
        this.baseDataInfo = info;
    }

    /**
     * 获取发送给服务器要求的格式
     */
    public String getFormatMessage() {
        // A HashMap keeps no key order, so the JSON key order need not match the insertion order
        // below. Null field values are handed to DataUtil as they are.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", baseDataInfo.userId);
        map.put("projectId", baseDataInfo.projectId);
        // Map keys are the server's names, not the field names. For example, channel goes out as
        // "datasource", device_id as "deviceId", device_num as "dnum", appName as "appNm" and
        // appPackage as "packageNm".
        map.put("datasource", baseDataInfo.channel);
        map.put("appVersion", baseDataInfo.appVersionName);
        map.put("appVersionCode", baseDataInfo.appVersionCode);
        map.put("appNm", baseDataInfo.appName);
        map.put("packageNm", baseDataInfo.appPackage);
        map.put("id", id);
        map.put("deviceType", deviceType);
        map.put("mac", Mac);
        map.put("sysType", sysType);
        map.put("sendTime", sendTimeValue);
        map.put("sysVersion", sysVersion);
        map.put("signature", signature);
        map.put("deviceId", device_id);
        map.put("dnum", device_num);
        map.put("imei", imei);
        map.put("phoneType", phoneType);
        map.put("region", region);
        map.put("Android_ID", Android_ID);
        map.put("netWorkType", netWorkType);
        map.put("tclOsVersion", tclOsVersion);

        map.put("launcherVersionName", launcherVersionName);

        // Setting the field here is what lets toString report the version; the map gets the same
        // literal directly.
        this.biVersion = "2.7";
        map.put("biVersion", "2.7");

        map.put("platForm", platForm); //平台标记
        map.put("mcc", mcc);
        map.put("ecid", ecid);
        map.put("confirm_gdpr", confirm_gdpr);  //GDPR 标志
        map.put("brand", brand);
        map.put("romVersion", romVersion);
        map.put("romDevice", romDevice);
        map.put("model", model);


        // DataUtil's conversion of the map is returned as the message text.
        return DataUtil.hashMapToJsonObject(map);
    }

    public String getLauncherVersionName() {
        return launcherVersionName;
    }

    public void setLauncherVersionName(String launcherVersionName) {
        this.launcherVersionName = launcherVersionName;
    }


    public String getNetWorkType() {
        return netWorkType;
    }

    public void setNetWorkType(String netWorkType) {
        this.netWorkType = netWorkType;
    }

    public String getTclOsVersion() {
        return tclOsVersion;
    }

    public void setTclOsVersion(String tclOsVersion) {
        this.tclOsVersion = tclOsVersion;
    }

    public String getAndroid_ID() {
        return Android_ID;
    }

    public void setAndroid_ID(String android_ID) {
        Android_ID = android_ID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getSysType() {
        return sysType;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_num() {
        return device_num;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getEcid() {
        return ecid;
    }

    public void setEcid(String ecid) {
        this.ecid = ecid;
    }

    public String getConfirm_gdpr() {
        return confirm_gdpr;
    }

    public void setConfirm_gdpr(String confirm_gdpr) {
        this.confirm_gdpr = confirm_gdpr;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomDevice() {
        return romDevice;
    }

    public void setRomDevice(String romDevice) {
        this.romDevice = romDevice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // Lists fields only up to platForm; mcc, ecid, confirm_gdpr, brand, romVersion, romDevice,
        // model and baseDataInfo are not included.
        return "NetworkDataInfo{" +
                "id='" + id + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", sysVersion='" + sysVersion + '\'' +
                ", sysType='" + sysType + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", signature='" + signature + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_num='" + device_num + '\'' +
                ", imei='" + imei + '\'' +
                ", phoneType='" + phoneType + '\'' +
                ", region='" + region + '\'' +
                ", Android_ID='" + Android_ID + '\'' +
                ", netWorkType='" + netWorkType + '\'' +
                ", tclOsVersion='" + tclOsVersion + '\'' +
                ", biVersion='" + biVersion + '\'' +
                ", launcherVersionName='" + launcherVersionName + '\'' +
                ", platForm='" + platForm + '\'' +
                '}';
    }
}
