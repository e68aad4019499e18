/*
 * Pairs a selected value with a rights id; both public fields are set once by the constructor.
 */
package com.ralsadex.bmcomm.tangram.bean;

public class VipRefreshData {
    public int selected;
    public String rightsId;

    public VipRefreshData(int selected, String rightsId) {
        this.selected = selected;
        this.rightsId = rightsId;
    }
}
