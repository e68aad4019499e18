/*
 * Takes a one-time snapshot of device, system and region values from DeviceUtils when constructed,
 * and exposes them through getters only. No field is changed after the constructor returns. Every
 * lookup runs once, at construction time.
 */
package bi.com.tcl.bi.bean;

import android.content.Context;

import bi.com.tcl.bi.utils.DeviceUtils;

public class SystemBaseInfo {
    private final Context mContext;

    private String deviceType;
    private String sysVersion;
    private String tclOsVersion;
    private String region;
    private String clientCode;
    /**
     * Holds the Android id returned by DeviceUtils.getAndroidId; getAotoId reads it.
     */
    private String aotoId;
    private String platForm;//平台标志
    private String cu;
    private String mcc;
    private String ecid;

    private String brand;
    private String romVersion;
    private boolean romDevice;
    private String model;
    private String deviceName;

    /**
     * The context is kept for the lookups in init that take one: region, Android id, platform and
     * MCC.
     */
    public SystemBaseInfo(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {

        this.deviceType = DeviceUtils.getClientType();
        this.sysVersion = DeviceUtils.getSystemVersion();
        // Read through DeviceUtils by system property name, not through the reflective lookup that
        // GetBaseDataInfo uses.
        this.tclOsVersion = DeviceUtils.reflectGetProperty("ro.software.version_id");
        this.region = DeviceUtils.getRegionFromSt(mContext);
        this.clientCode = DeviceUtils.getClientCode();
        this.aotoId = DeviceUtils.getAndroidId(mContext);
        this.platForm = DeviceUtils.getDevicePlatForm(mContext);
        this.cu = DeviceUtils.getCU();
        this.mcc = DeviceUtils.getMCC(mContext);
        this.ecid = DeviceUtils.getEcid();
        this.brand = DeviceUtils.getBrand();
        this.romVersion = DeviceUtils.getRomVersion();
        // The only field kept as a boolean; its getter is isRomDevice rather than a get method.
        this.romDevice = DeviceUtils.isRomDevice();
        this.model = DeviceUtils.getModel();
        this.deviceName = DeviceUtils.getDeviceName();

    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTclOsVersion() {
        return tclOsVersion;
    }

    public String getRegion() {
        return region;
    }

    public String getAotoId() {
        return aotoId;
    }

    public String getPlatForm() {
        return platForm;
    }

    public String getCu() {
        return cu;
    }

    public String getMcc() {
        return mcc;
    }

    public boolean isRomDevice() {
        return romDevice;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getEcid() {
        return ecid;
    }

    public String getBrand() {
        return brand;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public String getModel() {
        return model;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
