/*
 * Holds one text value per message category plus a separate message value; every field starts null
 * and is only set and read through plain accessors, with no parsing or defaults.
 */
package com.ralsadex.bmcomm.bean;

public class MessageStatus {

    // iot消息
    private String iot;
    // 积分通知
    private String integral;
    // 优惠券通知
    private String coupons;
    //营销消息
    private String activity;
    // 公告消息
    private String notice;
    // 权益消息
    private String benefi;

    /**
     * Unlike the category fields above, this one carries no label and is tied to no category in
     * this class.
     */
    private String message;

    public String getActivity() {

        return activity;
    }

    public void setActivity(String activity) {

        this.activity = activity;
    }

    public String getNotice() {

        return notice;
    }

    public void setNotice(String notice) {

        this.notice = notice;
    }

    public String getBenefi() {

        return benefi;
    }

    public void setBenefi(String benefi) {

        this.benefi = benefi;
    }

    public String getIot() {

        return iot;
    }

    public void setIot(String iot) {

        this.iot = iot;
    }

    public String getIntegral() {

        return integral;
    }

    public void setIntegral(String integral) {

        this.integral = integral;
    }

    public String getCoupons() {

        return coupons;
    }

    public void setCoupons(String coupons) {

        this.coupons = coupons;
    }

    public String getMessage() {

        return message;
    }

    public void setMessage(String message) {

        this.message = message;
    }

}
