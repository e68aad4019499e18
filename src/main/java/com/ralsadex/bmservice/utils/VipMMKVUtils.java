/*
 * Reads and writes small persisted flags through AppMmkv: whether the new-coupon dot is shown, and
 * whether an article still counts as new.
 */
package com.ralsadex.bmservice.utils;

import com.ralsadex.bmcomm.mmkv.AppMmkv;

public class VipMMKVUtils {
  /**
   * 是否有新优惠券
   */
  public static boolean getIsShowDot() {
    String key = "isShowCouponDot";
    // The flag is stored as the string "true" or "false". A missing value counts as true, so the
    // dot shows until setIsShowDot(false) is called; any other stored text parses as false.
    String value = AppMmkv.get(key, true).getString(key);
    if (value == null) return true;
    return Boolean.parseBoolean(value);
  }

  public static void setIsShowDot(boolean isShowDot) {
    String key = "isShowCouponDot";
    AppMmkv.get(key, true).setString(key, "" + isShowDot);
  }

  public static boolean isNewArticle(String articleId) {
    // An article counts as new while the long stored under its id is at most 1.
    return AppMmkv.get("isArticleNew", false).getLong(articleId) <= 1;
  }
}
