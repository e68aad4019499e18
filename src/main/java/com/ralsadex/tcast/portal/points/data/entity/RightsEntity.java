package com.ralsadex.tcast.portal.points.data.entity;

/**
 * A right the user holds or exchanged (state, when exchanged, until when it is valid).
 */
public class RightsEntity {
    private String id;
    private String name;
    private int state;
    private String exchangeTime;
    private String expiredTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getExpiredTime() {
        return expiredTime;
    }
}
