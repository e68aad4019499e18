/*
 * Item whose int type is fixed at construction and never checked, so values other than INTRO (1)
 * or DESC_IMG (2) are kept as given.
 */
package com.ralsadex.bmcomm.bean;

public class PointsMallBaseEntity {
    /**
     * 活动介绍
     */
    public static final int INTRO = 1;
    /**
     * 图文介绍
     */
    public static final int DESC_IMG = 2;
    private int adapterType;
    public PointsMallBaseEntity(int type){
        this.adapterType = type;
    }

    public int getAdapterType() {
        return adapterType;
    }
}
