/*
 * Field holder that DeviceJsBridge fills and Gson serializes; the field names are the JSON keys
 * that page JavaScript reads.
 */
package unnamed;

/**
 * 跟js交互同享，不可随意混淆
 */

public class BasicDeviceInfo {
    public String sysType;          //Android
    public String phoneType;
    public String Android_ID;
    public String mac;
    public String imei;
    public String appVersion;
    public String appVersionCode;
    public String datasource;
}
