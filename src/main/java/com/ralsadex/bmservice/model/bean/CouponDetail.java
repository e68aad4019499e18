/*
 * Holds a coupon-exchange response: a string code plus a nested Data payload, with static tables
 * keyed by code. For a failing code, the error, errorUrl and button maps give a two-line dialog
 * message, a route or the word "back", and a button label, so a caller can look up all three with
 * the same code. The boolean helpers sort the response either by code or by data.status. Each
 * status-based helper returns false when data is null.
 */
package com.ralsadex.bmservice.model.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CouponDetail {

    /**
     * Keys are response codes and values split their two lines on the newline; codes 180004,
     * 180017 and 180018 share one message.
     */
    public static final Map<String, String> error;

    static {
        error = new HashMap<>();
        error.put("180001", "兑换券已失效\n请前往券包查看更多兑换券");
        error.put("180002", "当前积分不足\n请完成任务赚取积分哦！");
        error.put("180003", "兑换次数已达上限\n请移步券包查看更多！");
        error.put("180004", "兑换失败\n请您尝试重新兑换哦！");
        error.put("180005", "权益券库存不足\n请移步券包查看更多！");
        error.put("180017", "兑换失败\n请您尝试重新兑换哦！");
        error.put("180018", "兑换失败\n请您尝试重新兑换哦！");
        error.put("180019", "已超出兑换期限\n请移步券包查看更多！");
        error.put("180020", "信息获取失败\n请您尝试重新操作哦！");
        error.put("", "信息获取失败\n请您尝试重新操作哦！");
    }
    public static final Map<String, String> errorSub;

    static {
        errorSub = new HashMap<>();
    }

    /**
     * Route per code; the literal "back" stands in for a path on 180004, 180017, 180018 and
     * 180020.
     */
    public static final Map<String, String> errorUrl;

    static {
        errorUrl = new HashMap<>();
        errorUrl.put("180001", "/vip/ticketList");
        errorUrl.put("180002", "/point/task");
        errorUrl.put("180003", "/vip/ticketList");
        errorUrl.put("180004", "back");
        errorUrl.put("180005", "/vip/ticketList");
        errorUrl.put("180017", "back");
        errorUrl.put("180018", "back");
        errorUrl.put("180019", "/vip/ticketList");
        errorUrl.put("180020", "back");
    }

    /**
     * Label per code, paired with errorUrl: every code routed to "/vip/ticketList" gets the same
     * label, and every "back" entry gets the return label.
     */
    public static final Map<String, String> button;

    static {
        button = new HashMap<>();
        button.put("180001", "查看券包");
        button.put("180002", "查看积分任务");
        button.put("180003", "查看券包");
        button.put("180004", "返回");
        button.put("180005", "查看券包");
        button.put("180017", "返回");
        button.put("180018", "返回");
        button.put("180019", "查看券包");
        button.put("180020", "返回");
    }


    /**
     * Compared as a string by each code-based helper below; a null code makes all of them false.
     */
    public String code;
    /**
     * May be null, which each status-based helper checks before it reads status.
     */
    public Data data;

    public static class Data {
        /**
         * Values 0, 1, 3, 4, 5 and 6 each drive one helper below; 2 and any other value match none
         * of them.
         */
        public int status;
        public int currentPoints;
        public int issuedNum;//发放的数量
        public int pointCoupinId;//积分兑换券的ID
        public String endTime;//兑换结束时间
        public String startTime;//兑换开始时间

        public String couCondition;
        public String limitNum;
        public String limitNumType;
        public String cansend;//发放的状态
        public String content;
        public String state;
        public String couConditionType;
        public String groupNo;
        public String denomination;
        public String useMT;
        public String mobileUseRange;//移动片源范围
        public String use_range;
        public String uuid;//票劵的UUID
        public String collectType;//收集方式
        public String channelType;//渠道编号
        public String channelCouponUrl;

        public String validDate;//兑换券有效期
        public int usePoint;//兑换消耗的积分
        public String useTV;
        public String orderNum;
        public String scope;//优惠券作用域
        public String usePC;
        public String groupDesc;
        public String couponTypeCanUse;
        public String couponNum;
        public String couponTypeName;
        public String firstNote;
        public String secondNote;
        public String productUuids;//优惠券指定的商品UUID集合
        public String productCategoryUuids;//优惠券指定的商品类目UUID集合
        public String terminalType;


        /**
         * Returns "" for a null or empty value, so callers can use the result without a null
         * check.
         */
        public String getMobileUseRange() {
            return TextUtils.isEmpty(mobileUseRange) ? "" : mobileUseRange;
        }

        /**
         * Applies the same null-to-empty fallback to use_range.
         */
        public String getUseRang() {
            return TextUtils.isEmpty(use_range) ? "" : use_range;
        }

        public String raleType;//优惠券触发规则类型

    }

    public boolean hasRemoved() {
        return "180001".equals(code);
    }

    public boolean expired() {
        return "180004".equals(code);
    }

    /**
     * True for status 0 whatever the code is.
     */
    public boolean upperLimit() {
        return data != null && data.status == 0;
    }

    /**
     * Needs both code "1" and status 1; code "1" with status 3 is not convertible, but notEnPt
     * holds for it.
     */
    public boolean convertible() {
        return "1".equals(code) && data != null && data.status == 1;//可以兑换的
    }

    public boolean invalid() {
        return "180019".equals(code);//兑换券已经过期
    }

    public boolean notEnPt() {
        return data != null && data.status == 3;//积分不足
    }

    public boolean outOfStock() {
        return data != null && data.status == 4;//权益券库存不足
    }

    public boolean notLogin() {
        return data != null && data.status == 5;
    }

    public boolean pointException() {
        return data != null && data.status == 6;
    }

    public boolean mallException() {
        return "180020".equals(code);
    }


    /**
     * Counts code "1" and the error codes 180001, 180004, 180019 and 180020 as success, so 180002
     * or 180005 give false here even though both have entries in error.
     */
    public boolean isSuccess() {
        return "1".equals(code) || "180001".equals(code) || "180004".equals(code) || "180019".equals(code) || "180020".equals(code);
    }

    /**
     * Checks code "1" alone, without the status test that convertible adds.
     */
    public boolean canUser() {
        return "1".equals(code);
    }
}
