/*
 * Shared constants for the per-account coupon state store and the receive-limit error code.
 */
package com.ralsadex.bmcoupon.model.repository;

public class Const
{
    public static final String COUPON_STATE_PREFIX = "coupon_state_"; //优惠券领取状态前缀

    public static final String TO_UPPER_LIMITED = "KY04005";  //优惠券限领
}
