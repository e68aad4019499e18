/*
 * Response holding a Data of coupon strings; exchangeSuccess checks the inherited code.
 */
package com.ralsadex.bmcomm.bean;

import com.ralsadex.bmbase.frame.BaseServiceData;

public class PointExchangeBean extends BaseServiceData {
    /**
     * True only when code equals "1"; a null code yields false.
     */
    public boolean exchangeSuccess() {
        return "1".equals(code);
    }

    public Data data;

    public static class Data {
        public String url;
        public String couCondition;
        public String couponTypeName;
        public String raleType;
        public String useScope;
        public String denomination;
    }

    /**
     * Returns true whatever code holds.
     */
    @Override
    public boolean isSuccess() {
        return true;
    }
}
