/*
 * Holds the outcome of a coupon claim: Gson fills result from the JSON key "success" and message
 * from "message", while couponUuid maps by its own field name. Callers compare result against the
 * SUCCESS, TO_UPPER_LIMIT and FAILED constants.
 */
package com.ralsadex.bmcoupon.model.bean;

import com.google.gson.annotations.SerializedName;

public class CouponReceiveEntity {

    public static final int SUCCESS = 1;
    public static final int TO_UPPER_LIMIT = 2;

    public static final int FAILED = -1;

    @SerializedName("success")
    private int result;
    private String couponUuid;
    @SerializedName("message")
    private String message;

    public CouponReceiveEntity(int result, String couponUuid, String message) {
        this.result = result;
        this.couponUuid = couponUuid;
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public String getCouponUuid() {
        return couponUuid;
    }

    public String getMessage() {
        return message;
    }
}
