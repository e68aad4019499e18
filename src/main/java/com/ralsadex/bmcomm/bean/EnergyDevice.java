/*
 * One device's entry in the dashboard's per-device energy list: a device string, its energy value
 * and a bind time kept as a plain string. Values are stored without parsing or checks.
 */
package com.ralsadex.bmcomm.bean;

public class EnergyDevice {
    private String device;
    private float energyValue;
    private String bindTime;

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public float getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(float energyValue) {
        this.energyValue = energyValue;
    }
}
