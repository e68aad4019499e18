/*
 * Plain mutable holder for descriptive strings about the phone and about the TV that the cast UI
 * detected, read and written only through getter and setter pairs. Every field starts as an empty
 * string, so a getter returns "" rather than null until its setter runs. No field is parsed or
 * checked here, and nothing is locked, so sharing one instance across threads is left to whoever
 * holds it.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

public class LocalData {
    /**
     * Phone-side fields: identity, model, system and app versions, and the network the phone is
     * actively connected to.
     */
    private String phoneId = "";//手机编号
    private String phoneModel = "";//手机型号
    private String phoneSystemVersion = "";//手机系统版本
    private String phoneTCastVersionCode = "";//手机T-Cast版本号
    private String phoneActiveNetType = "";//手机活动连接网络类型
    private String phoneActiveNetName = "";//手机活动连接网络名称

    /**
     * TV-side fields are filled from what the cast UI found on the TV. They are independent of the
     * phone fields, and nothing keeps the two groups in step.
     */
    private String tvId = "";//投屏ui 检测到的tv设备编号
    private String tvTCastVersionCode = "";//投屏ui 检测到的tv设备版本号
    private String tvSoftwareVersion = "";//投屏ui 检测到的tv设备软件版本
    private String tvClientType = "";//投屏ui 检测到的tv设备端大小字段
    private String tvActiveNetName = "";//tv活动连接网络名称
    /**
     * Both function-code fields are kept as opaque strings; this class never splits them into
     * feature flags.
     */
    private String tvFunctionCode1 = "";//tv 功能附表 function_code
    private String tvFunctionCode2 = "";//tv 功能附表 function_code_2

    public String getPhoneId() {
        return phoneId;
    }

    /**
     * Setters store the argument as given, with no null or blank check, so passing null makes the
     * matching getter return null from then on.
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
