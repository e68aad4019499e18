/*
 * Defines coupon analytics property keys and converts a coupon price string to hundredths.
 */
package com.ralsadex.bmservice.report;

import java.math.BigDecimal;

public class CouponReport {

    public static final String TYPE = "type";

    public static final String THE_WAY = "the_way";

    public static final String COUPON_ID = "coupon_id";

    public static final String COUPON_NAME = "coupon_name";

    public static final String COUPON_AMOUNT = "coupon_amount";

    public static final String COUPON_COLLECT = "coupon_collect";

    public static final String COUPON_SHARE = "coupon_share";

    /**
     * Multiplies by 100 and truncates toward zero, so "12.345" gives 1234. Null or unparsable text
     * is caught and returns 0.
     */
    public static int toFen(String couponPrice) {
        try {
            return new BigDecimal(couponPrice).multiply(BigDecimal.valueOf(100)).intValue();
        }catch (Exception e){
            return 0;
        }
    }

}
