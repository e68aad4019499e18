/*
 * Holds the response of the to-be-used coupon detail request declared by
 * ExchangeService.toBeUsedDetail: a code, two message strings and a nested data object whose
 * fields are all strings. success() and canSend() read only code and data.cansend, and each
 * compares its value exactly with "1". A caller should check success() before relying on data, and
 * canSend() before offering a send action. The two toString methods print the response and its
 * nested data for logging.
 */
package com.ralsadex.bmservice.model.bean;

public class UsedShareDetail {
    @Override
    public String toString() {
        // Every field is quoted except data, which prints through UsedShareDetailData.toString()
        // or as a bare null when absent; a null string field prints as 'null' inside quotes.
        return "UsedShareDetail{" +
                "code='" + code + '\'' +
                ", msgZ='" + msgZ + '\'' +
                ", msgE='" + msgE + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Status code kept as a string; success() counts only the exact value "1", so " 1" or "01"
     * count as failure.
     */
    public String code;
    public String msgZ;
    public String msgE;
    /**
     * May be null; canSend() guards against that, and any other reader of data has to as well.
     */
    public UsedShareDetailData data;

    /**
     * Calls "1".equals(code) rather than code.equals("1"), so a missing code returns false instead
     * of throwing.
     */
    public boolean success() {
        return "1".equals(code);
    }

    /**
     * Both conditions must hold, and the && stops before data.cansend is read when data is null.
     * With data present, cansend "1" gives true, while "true", "0" or null give false.
     */
    public boolean canSend() {
        return data != null && "1".equals(data.cansend);
    }

    /**
     * Nested payload in which every value, including counts, amounts and times, arrives as a
     * String, so any numeric use needs parsing and a check for absent keys.
     */
    public static class UsedShareDetailData {
        @Override
        public String toString() {
            return "UsedShareDetailData{" +
                    "couponNum='" + couponNum + '\'' +
                    ", usePoint='" + usePoint + '\'' +
                    ", productUuids='" + productUuids + '\'' +
                    ", couponTypeUuid='" + couponTypeUuid + '\'' +
                    ", channelCouponUrl='" + channelCouponUrl + '\'' +
                    ", validDate='" + validDate + '\'' +
                    ", couponTypeCanUse='" + couponTypeCanUse + '\'' +
                    ", raleType='" + raleType + '\'' +
                    ", secondNote='" + secondNote + '\'' +
                    ", useMT='" + useMT + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    ", cansend='" + cansend + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", denomination='" + denomination + '\'' +
                    ", issuedNum='" + issuedNum + '\'' +
                    ", path='" + path + '\'' +
                    ", productRelList='" + productRelList + '\'' +
                    ", use_range='" + use_range + '\'' +
                    ", scope='" + scope + '\'' +
                    ", productCategoryUuids='" + productCategoryUuids + '\'' +
                    ", productRelNum='" + productRelNum + '\'' +
                    ", couCondition='" + couCondition + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", state='" + state + '\'' +
                    ", usePC='" + usePC + '\'' +
                    ", roupNo='" + roupNo + '\'' +
                    ", limitNum='" + limitNum + '\'' +
                    ", groupDesc='" + groupDesc + '\'' +
                    ", toUseUrl='" + toUseUrl + '\'' +
                    ", avatarPath='" + avatarPath + '\'' +
                    ", firstNote='" + firstNote + '\'' +
                    ", pointCoupinId='" + pointCoupinId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", terminalType='" + terminalType + '\'' +
                    ", useTV='" + useTV + '\'' +
                    ", couponTypeName='" + couponTypeName + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", collectType='" + collectType + '\'' +
                    ", limitNumType='" + limitNumType + '\'' +
                    ", couConditionType='" + couConditionType + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", webpageUrl='" + webpageUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }

        /**
         * The fields are public and mutable and are never validated; the object carries whatever
         * the response held.
         */
        public String couponNum;
        public String usePoint;
        public String productUuids;
        public String couponTypeUuid;
        public String channelCouponUrl;
        public String validDate;
        public String couponTypeCanUse;
        public String raleType;
        public String secondNote;
        public String useMT;
        public String orderNum;
        /**
         * The only field of this class that its own code interprets, read by canSend().
         */
        public String cansend;
        public String mobileUseRange;
        public String source;
        public String useTime;
        public String channelType;
        public String uuid;
        public String denomination;
        public String issuedNum;
        public String path;
        public String productRelList;
        public String use_range;
        public String scope;
        public String productCategoryUuids;
        public String productRelNum;
        public String couCondition;
        public String startTime;
        public String state;
        public String usePC;
        public String roupNo;
        public String limitNum;
        public String groupDesc;
        public String toUseUrl;
        public String avatarPath;
        public String firstNote;
        public String pointCoupinId;
        public String userName;
        public String terminalType;
        public String useTV;
        public String couponTypeName;
        public String accountId;
        public String collectType;
        public String limitNumType;
        public String couConditionType;
        public String endTime;
        public String webpageUrl;
        public String title;
        public String nickName;
    }
}
