package com.ralsadex.bmservice.model.bean;

/**
 * The body of the film-card coupon requests (detail and activation): the user's coupon.
 */
public class MovieRequest {
    private final String userCouponId;

    public MovieRequest(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public String getUserCouponId() {
        return userCouponId;
    }
}
