/*
 * Carries one refresh event for a coupon cell: the cell's position (-1 until set), whether it
 * converted or was received, and its cell id, plus a token that toString leaves out.
 */
package com.ralsadex.bmcomm.tangram.bean;

public class CouponCellRefresh {
    public int pos = -1;
    public Event eventType;
    public String cellId;

    public long token;

    @Override
    public String toString() {
        return "CouponCellRefreshData{" +
                "pos=" + pos +
                ", eventType=" + eventType +
                ", cellId='" + cellId + '\'' +
                '}';
    }

    public enum Event {
        CONVERT,
        RECEIVED
    }
}
