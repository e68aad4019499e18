/*
 * Holds string prefixes for tags used with dialogs and with data passed to RN.
 */
package com.ralsadex.bmcomm.utils;

public class IotDeviceConfig {


    /**
     * 大模块内 弹框唯一生成 tag
     */
    public static final String TAG_RN_DIALOG = "RN_DIALOG_";

    /**
     * 由大模块向RN传递数据
     */

    public static final String TAG_ITEM_CLICK_TO_RN = "ClickToRN--";
}
