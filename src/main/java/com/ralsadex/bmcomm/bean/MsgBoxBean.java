/*
 * Immutable carrier of five strings, each fixed once by the constructor.
 */
package com.ralsadex.bmcomm.bean;

public class MsgBoxBean {
    public final String moduleName;
    public final String bundlePath;
    public final String topic;
    public final String deviceId;
    public final String data;

    /**
     * Parameters run data, topic, moduleName, bundlePath, deviceId, which is not the field
     * declaration order.
     */
    public MsgBoxBean(String data, String topic, String moduleName, String bundlePath, String deviceId) {
        this.data = data;
        this.moduleName = moduleName;
        this.bundlePath = bundlePath;
        this.topic = topic;
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Leaves topic and deviceId out of the text.
        return "MsgBoxBean{" +
                "data='" + data + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", bundlePath='" + bundlePath + '\'' +
                '}';
    }
}
