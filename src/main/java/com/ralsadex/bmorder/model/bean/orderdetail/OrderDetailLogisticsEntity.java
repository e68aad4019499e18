/*
 * Holds one logistics entry's text and time plus two display flags. Each setter returns this, so
 * an instance can be filled in one chain, such as new
 * OrderDetailLogisticsEntity().setLogisticsInfo(info).setShowLogisticsTime(true). Flags default to
 * false and the strings to null until set.
 */
package com.ralsadex.bmorder.model.bean.orderdetail;

public class OrderDetailLogisticsEntity {

    private String logisticsInfo;
    private String logisticsTime;
    private boolean showLogisticsTime;// 显示物流时间
    private boolean showIncludeLogistics;// 显示包含多条物流

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public OrderDetailLogisticsEntity setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
        return this;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public OrderDetailLogisticsEntity setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
        return this;
    }


    public boolean isShowLogisticsTime() {
        return showLogisticsTime;
    }

    public OrderDetailLogisticsEntity setShowLogisticsTime(boolean showLogisticsTime) {
        this.showLogisticsTime = showLogisticsTime;
        return this;
    }

    public boolean isShowIncludeLogistics() {
        return showIncludeLogistics;
    }

    public OrderDetailLogisticsEntity setShowIncludeLogistics(boolean showIncludeLogistics) {
        this.showIncludeLogistics = showIncludeLogistics;
        return this;
    }
}
