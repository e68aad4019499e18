/*
 * Supplies the quick-login settings: two business ids and an icon.
 */
package com.ralsadex.libaccount.config;

/**
 * 便捷登录Bean类
 */

public interface IEasy {

    String getOnePassBusinessId();

    String getMobileVerifyBusinessId();

    String getIcon();

}
