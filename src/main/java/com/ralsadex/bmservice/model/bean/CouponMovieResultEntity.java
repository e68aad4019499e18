package com.ralsadex.bmservice.model.bean;

/**
 * The answer to a film-card activation: whether it worked, and the phone number the membership
 * went to.
 */
public class CouponMovieResultEntity {
    private String phone;
    private boolean result;

    public String getPhone() {
        return phone;
    }

    public boolean getResult() {
        return result;
    }
}
