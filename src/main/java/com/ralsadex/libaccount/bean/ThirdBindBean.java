/*
 * Wraps the list of third-party accounts bound to one user and answers which platforms are bound.
 * Every query scans dataList in order for the first entry whose platformId equals a given string;
 * WeChat counts as bound under either id "3" or "16", QQ under "2". A null dataList makes every
 * query report nothing bound.
 */
package com.ralsadex.libaccount.bean;

import android.text.TextUtils;

import java.util.List;

public class ThirdBindBean {

    /**
     * One binding record as the server returns it; every field is a string, and only platformId is
     * read by the queries in this class.
     */
    public static class Info {
        /**
         * 账号id
         */
        public String accountId;
        /**
         * 第三方平台id
         * 2 QQ,
         * 3 微信
         */
        public String platformId;
        /**
         * 第三方用户id
         */
        public String thirdPartyId;
        /**
         * 第三方app id
         */
        public String appId;
        /**
         * 租户id
         */
        public String tenantId;
        /**
         * 第三方用户昵称
         */
        public String thirdPartyNickname;
        /**
         * 第三方用户头像
         */
        public String headPic;
        /**
         * 性别
         */
        public String sex;
        /**
         * 手机号码
         */
        public String phone;
        /**
         * id
         */
        public String id;

        public String createTime;

        public String updateTime;

        @Override
        public String toString() {
            return "Info{" +
                    "accountId='" + accountId + '\'' +
                    ", platformId='" + platformId + '\'' +
                    ", thirdPartyId='" + thirdPartyId + '\'' +
                    ", appId='" + appId + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", thirdPartyNickname='" + thirdPartyNickname + '\'' +
                    ", headPic='" + headPic + '\'' +
                    ", sex='" + sex + '\'' +
                    ", phone='" + phone + '\'' +
                    ", id='" + id + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }
    }

    public List<Info> dataList;

    /**
     * 是否绑定微信
     *
     * @return true 绑定，false 不绑定
     */
    public boolean isBindWx() {
        // Either of two platform ids counts as WeChat; the "3" check runs first and
        // short-circuits.
        return contains("3") || contains("16");
    }

    /**
     * 是否绑定QQ
     *
     * @return true 绑定，false 不绑定
     */
    public boolean isBindQQ() {
        return contains("2");
    }

    /**
     * 获取绑定的QQ信息
     *
     * @return 绑定QQ信息
     */
    public Info qqInfo() {
        return getInfo("2");
    }

    /**
     * 获取绑定的微信信息
     *
     * @return 绑定微信信息
     */
    public Info weChatInfo() {
        // Prefers a "3" record and falls back to "16" only when none exists, so with both present
        // the "3" record is returned; null when neither is bound.
        Info info = getInfo("3");
        if (info == null) {
            return getInfo("16");
        } else {
            return info;
        }
    }

    /**
     * 根据第三方id获取绑定的信息
     *
     * @param platformId 第三方id
     * @return 绑定的信息
     */
    private Info getInfo(String platformId) {
        // A null list or an empty id yields null instead of throwing. If one platform appears
        // twice, the first in list order is returned.
        if (dataList == null || TextUtils.isEmpty(platformId)) {
            return null;
        }
        for (Info info : dataList) {
            if (platformId.equals(info.platformId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Same scan as getInfo, reporting only whether a match exists; it gives the same answer as
     * getInfo(platformId) != null.
     */
    private boolean contains(String platformId) {
        if (dataList == null || TextUtils.isEmpty(platformId)) {
            return false;
        }
        for (Info info : dataList) {
            if (platformId.equals(info.platformId)) {
                return true;
            }
        }

        return false;
    }

}
