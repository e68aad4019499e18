/*
 * Holds process-wide remote-cast state: a device id, a bind code, a function code and whether a
 * remote cast is in progress. It also holds shared string and integer constants. getInstance
 * returns one lazily created instance through a holder class. Callers read and write fields
 * through plain getters and setters with no synchronization, so state set by one caller stays for
 * later callers.
 */
package com.ralsadex.tcast.remotecast.model;

public class RemoteCastData {

    public static final String ROLE_OWNER = "owner";
    /**
     * Online and offline are the strings "1" and "0", not booleans or ints.
     */
    public static final String STATUS_ONLINE = "1";
    public static final String STATUS_OFFLINE = "0";

    /**
     * Action codes are three-digit strings and must be compared as strings, so "2" does not equal
     * ACTION_POWER_OFF.
     */
    public static final String ACTION_POWER_OFF = "002";
    public static final String ACTION_SCREEN_CAPTURE = "003";
    public static final String ACTION_VIDEO_CAST = "004";
    public static final String ACTION_VIDEO_CAST_URL = "006";
    public static final String ACTION_METV_CAST = "007";

    public static final String EXTRA_FAMILY_ID = "familyId";
    public static final String EXTRA_FAMILY_INFO = "familyInfo";
    public static final String EXTRA_DEVICE_INFO = "deviceInfo";
    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_FUNCTION_CODE = "functionCode";
    public static final String EXTRA_IS_REMOTE_CAST = "isRemoteCast";
    public static final String EXTRA_DEVICE_RESULT = "deviceResult";

    /**
     * Four distinct values, 1 through 4, one for each result origin named here.
     */
    public static final int RESULT_CODE_FROM_QR_CODE = 0x01;
    public static final int RESULT_CODE_FROM_FAMILY = 0x02;
    public static final int RESULT_CODE_FROM_DEVICE = 0x03;
    public static final int RESULT_CODE_FROM_PICTURE = 0x04;
    public static final int MAX_SIZE_MEMBER = 8;

    /**
     * Null until setDeviceId is called.
     */
    private String deviceId;

    private String bindCode;

    private String functionCode;

    /**
     * False until setCurRemoteCast(true) is called.
     */
    private boolean isCurRemoteCast;

    /**
     * Private, so the holder's instance is the only one.
     */
    private RemoteCastData() {

    }

    public static RemoteCastData getInstance() {
        return SingleHolder.sInstance;
    }

    /**
     * The JVM initializes this class only when getInstance first reads sInstance, and class
     * initialization is thread-safe, so the instance is created once without locking.
     */
    private static class SingleHolder {
        private static final RemoteCastData sInstance = new RemoteCastData();
    }

    public boolean isCurRemoteCast() {
        return isCurRemoteCast;
    }

    public void setCurRemoteCast(boolean curRemoteCast) {
        this.isCurRemoteCast = curRemoteCast;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }
}
