/*
 * One date's entry in the dashboard's per-date energy list: a date string and its energy value,
 * with no parsing or checks.
 */
package com.ralsadex.bmcomm.bean;

public class EnergyDate {
    private String dateStr;
    private float energyValue;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public float getEnergyValue() {
        return energyValue;
    }

    public void setEnergyValue(float energyValue) {
        this.energyValue = energyValue;
    }
}
