/*
 * Energy dashboard model: total and average energy with their unit, the device count, and two
 * breakdowns, one per date (EnergyDate) and one per device (EnergyDevice). Plain getters and
 * setters, with no validation or derived values.
 */
package com.ralsadex.bmcomm.bean;

import java.util.List;

/**
 * dashboard界面实体对象
 */
public class DashboardBean {
    /**
     * 电量总值
     */
    private float energyValueAll;
    /**
     * 电量平均值
     */
    private float energyValueAvg;
    /**
     * 电量的单位
     */
    private String energyUnit;
    /**
     * 有多少个设备
     */
    private int deviceCount;

    /**
     * 根据日期统计电量
     */
    private List<EnergyDate> energyListByDate;

    /**
     * 根据设备统计电量
     */
    private List<EnergyDevice> energyListByDevice;

    /**
     * Returns the stored total as-is; it is not recomputed from either list.
     */
    public float getEnergyValueAll() {
        return energyValueAll;
    }

    public void setEnergyValueAll(float energyValueAll) {
        this.energyValueAll = energyValueAll;
    }

    public float getEnergyValueAvg() {
        return energyValueAvg;
    }

    public void setEnergyValueAvg(float energyValueAvg) {
        this.energyValueAvg = energyValueAvg;
    }

    public String getEnergyUnit() {
        return energyUnit;
    }

    public void setEnergyUnit(String energyUnit) {
        this.energyUnit = energyUnit;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    /**
     * Returns the stored list itself, which is null if never set.
     */
    public List<EnergyDate> getEnergyListByDate() {
        return energyListByDate;
    }

    public void setEnergyListByDate(List<EnergyDate> energyListByDate) {
        this.energyListByDate = energyListByDate;
    }

    /**
     * Same reference semantics as getEnergyListByDate; changes made through the result affect this
     * bean.
     */
    public List<EnergyDevice> getEnergyListByDevice() {
        return energyListByDevice;
    }

    public void setEnergyListByDevice(List<EnergyDevice> energyListByDevice) {
        this.energyListByDevice = energyListByDevice;
    }
}
