/*
 * Holds a flat set of string attributes describing a phone and a TV, each read and written through
 * its own getter and setter. Every field starts as the empty string, so a report read before any
 * setter runs yields empty values rather than null. No method checks or transforms its input, and
 * nothing ties one field to another.
 */
package unnamed;

/**
 * Phone fields come first and TV fields after; the grouping is by name prefix only, and filling
 * one side leaves the other at its defaults.
 */
public class DeviceReport {
    /**
     * 手机的唯一标识符
     */
    private String phoneId = "";
    /**
     * 手机的型号
     */
    private String phoneModel = "";
    /**
     * 手机的系统
     */
    private String phoneSystemVersion = "";
    /**
     * 手机的tcast版本号
     */
    private String phoneTCastVersionCode = "";
    /**
     * 手机的当前激活网络类型
     */
    private String phoneActiveNetType = "";
    /**
     * 手机的当前激活网络名称
     */
    private String phoneActiveNetName = "";
    /**
     * tv的唯一标识符
     */
    private String tvId = "";
    /**
     * tv的TCast版本号
     */
    private String tvTCastVersionCode = "";
    /**
     * tv的软件版本
     */
    private String tvSoftwareVersion = "";
    /**
     * tv的终端类型
     */
    private String tvClientType = "";
    /**
     * tv的当前激活网络名称
     */
    private String tvActiveNetName = "";
    /**
     * tv的功能码1
     */
    private String tvFunctionCode1 = "";
    /**
     * tv的功能码2
     */
    private String tvFunctionCode2 = "";

    /**
     * Returns the stored reference directly; before setPhoneId runs this is the empty string from
     * the field initializer.
     */
    public String getPhoneId() {
        return phoneId;
    }

    /**
     * Stores the argument as given, with no trimming or null check, so passing null makes the
     * getter return null from then on; every setter in this class behaves the same way.
     */
    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }

    public String getPhoneTCastVersionCode() {
        return phoneTCastVersionCode;
    }

    public void setPhoneTCastVersionCode(String phoneTCastVersionCode) {
        this.phoneTCastVersionCode = phoneTCastVersionCode;
    }

    public String getPhoneActiveNetType() {
        return phoneActiveNetType;
    }

    public void setPhoneActiveNetType(String phoneActiveNetType) {
        this.phoneActiveNetType = phoneActiveNetType;
    }

    public String getPhoneActiveNetName() {
        return phoneActiveNetName;
    }

    public void setPhoneActiveNetName(String phoneActiveNetName) {
        this.phoneActiveNetName = phoneActiveNetName;
    }

    /**
     * TV fields follow the same empty-string default and store-as-given rule as the phone fields.
     */
    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getTvTCastVersionCode() {
        return tvTCastVersionCode;
    }

    public void setTvTCastVersionCode(String tvTCastVersionCode) {
        this.tvTCastVersionCode = tvTCastVersionCode;
    }

    public String getTvSoftwareVersion() {
        return tvSoftwareVersion;
    }

    public void setTvSoftwareVersion(String tvSoftwareVersion) {
        this.tvSoftwareVersion = tvSoftwareVersion;
    }

    public String getTvClientType() {
        return tvClientType;
    }

    public void setTvClientType(String tvClientType) {
        this.tvClientType = tvClientType;
    }

    public String getTvActiveNetName() {
        return tvActiveNetName;
    }

    public void setTvActiveNetName(String tvActiveNetName) {
        this.tvActiveNetName = tvActiveNetName;
    }

    /**
     * The two function codes are independent strings; nothing here parses them or requires one to
     * be set when the other is.
     */
    public String getTvFunctionCode1() {
        return tvFunctionCode1;
    }

    public void setTvFunctionCode1(String tvFunctionCode1) {
        this.tvFunctionCode1 = tvFunctionCode1;
    }

    public String getTvFunctionCode2() {
        return tvFunctionCode2;
    }

    public void setTvFunctionCode2(String tvFunctionCode2) {
        this.tvFunctionCode2 = tvFunctionCode2;
    }
}
