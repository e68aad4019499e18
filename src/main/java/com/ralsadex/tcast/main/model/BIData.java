/*
 * Holds a position string through a getter/setter pair, plus public column and content indexes
 * that both default to 0.
 */
package com.ralsadex.tcast.main.model;

// BI数据，
public class BIData {



    private  String BIPostion;

    public void setBIPostion(String BIPostion) {
        this.BIPostion = BIPostion;
    }

    public String getBIPostion() {
        return BIPostion;
    }

    public int columnIndex;

    public int contentPosition;

}
