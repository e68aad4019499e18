/*
 * Holds a handful of display values as private fields behind plain getters and setters, with no
 * logic of its own. Values are stored and returned exactly as given.
 */
package com.ralsadex.bmservice.model.bean;

public class PointsExchangeEntity {

    private String cardcode;
    /**
     * Stored as an int here, while ExchangeBean.ExchangeData keeps a field of the same name as a
     * string. Nothing in this class converts between the two.
     */
    private int preferentialType;
    private String goodsname;
    private String mypoint;
    private String endTime;
    private String url;
    private int category;

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getMypoint() {
        return mypoint;
    }

    public void setMypoint(String mypoint) {
        this.mypoint = mypoint;
    }


    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(int preferentialType) {
        this.preferentialType = preferentialType;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
