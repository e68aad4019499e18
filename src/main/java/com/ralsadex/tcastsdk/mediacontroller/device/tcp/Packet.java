/*
 * Plain holder for one message string plus a flag marking whether the algorithm type should be
 * ignored; PacketReader fills in only the data.
 */
package com.ralsadex.tcastsdk.mediacontroller.device.tcp;

public class Packet {

    private String data;
    private boolean ignoreAlgorithmType;//是否忽略算法

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isIgnoreAlgorithmType() {
        return ignoreAlgorithmType;
    }

    public void setIgnoreAlgorithmType(boolean ignoreAlgorithmType) {
        this.ignoreAlgorithmType = ignoreAlgorithmType;
    }
}
