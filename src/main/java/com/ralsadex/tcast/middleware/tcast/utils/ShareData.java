/*
 * Wraps one shared-preferences file, named by SP_NAME and reached through SPUtils, as static typed
 * getters and setters for the key constants declared here. Each getter returns a fixed default
 * when the key is absent, unless the caller passes its own default. String lists are stored as one
 * '#'-joined string: listToString builds it on write and stringToList splits it on read. The class
 * keeps no state of its own, so its calls can come in any order.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareData {
    /**
     * Every accessor below opens the preference file under this name, so renaming it leaves values
     * saved earlier unread.
     */
    public static final String SP_NAME = "personaltv_data";
    public static final String LOCALACCOUNT = "local_account";
    public static final String RECOMMEND_TYPE = "recommend_type";
    public static final String LAST_TIME_SHOW_PROMOTION_AD = "last_time_show_promotion_ad";
    public static final String LAST_TIME_USER_PROMOTION_OPERATE = "last_time_user_response";
    public static final String INTER_FREQUENCY = "inter_frequency";
    public static final String CURRENT_DATE = "current_date";
    public static final String LAST_DAY = "last_day";
    public static final String NEW_POINTS_SHOW = "new_points_show";
    public static final String FREE_NOTICE_TIPS = "free_notice_tips";
    public static final String FREE_NOTICE_WX_P_TIPS = "free_notice_wx_p_tips";
    public static final String AD_CUSTOM_SWITCH = "ad_custom_switch";
    public static final String AGREE_PRIVACY = "agree_privacy";
    public static final String FIRST_IN_REMOTE = "first_in_remote";
    public static final String TV_SELECT_REMOTE_MODE = "tv_select_remote_mode";
    public static final String TV_BACK_NEW_FUNCTION = "tv_back_new_function";

    //输入法相关
    public static final String INPUT_HELPER_SWITCH = "input_helper_switch";   //是否开启输入法
    public static final String INPUT_HELPER_TIPS_SHOWED = "input_helper_tips_showed";//是否显示过tips
    public static final String UPDATE_NO_LONGER_SHOW = "update_no_longer_show";
    public static final String SHAKE_TO_PUSH_SWITCH = "shake_to_push_switch";   // 摇一摇投屏
    public static final String SHAKE_TO_MIRROR_SWITCH = "shake_to_mirror_switch";
    public static final String VIBRATION_SWITCH = "vibration_switch";
    public static final String ENTER_APP_COUNT = "ENTER_APP_COUNT";
    public static final String AGREE_APP_INSTALL_KEY = "AGREE_APP_INSTALL_KEY";
    public static final String MUTE_MODE_KEY = "com_ralsadex_global_nScreen_mute_mode";
    public static final String ALL_TYPE_TITLE = "all_type_title";
    public static final String ALL_TYPE_VALUE = "all_type_value";

    /**
     * The older screens call this before they read or write: the preference file needs no context
     * of theirs (SPUtils holds the app's), so there is nothing to set up.
     */
    public static void init(Context context) {
    }

    /** The connect mode that ConnectionViewModel.changeNetworkMode saves: 0 Wi-Fi, 1 hotspot. */
    public static int getCurConMode() {
        return getShareIntData("com.ralsadex.globalnscreen.con.style");
    }

    /**
     * An absent key reads as 0, so use the two-argument overload when 0 is itself a meaningful
     * stored value.
     */
    public static int getShareIntData(String pKey) {
        return SPUtils.getInstance(SP_NAME).getInt(pKey, 0);
    }

    public static int getShareIntData(String pKey, int default1) {
        return SPUtils.getInstance(SP_NAME).getInt(pKey, default1);
    }

    /**
     * Same int lookup, but with 50 as the default when nothing has been stored under the key.
     */
    public static int getShareIntDataAlpha(String pKey) {
        return SPUtils.getInstance(SP_NAME).getInt(pKey, 50);
    }

    public static void setShareIntData(String pKey, int pValue) {
        SPUtils.getInstance(SP_NAME).put(pKey, pValue);
    }

    public static long getShareLongData(String pKey) {
        return SPUtils.getInstance(SP_NAME).getLong(pKey, 0);
    }

    public static long getShareLongData(String pKey, long pValueDef) {
        return SPUtils.getInstance(SP_NAME).getLong(pKey, pValueDef);
    }

    public static void setShareLongData(String pKey, long pValue) {
        SPUtils.getInstance(SP_NAME).put(pKey, pValue);
    }

    /**
     * An absent key reads as the empty string.
     */
    public static String getShareStringData(String pKey) {
        return SPUtils.getInstance(SP_NAME).getString(pKey, "");
    }

    public static void setShareStringData(String pKey, String pValue) {
        SPUtils.getInstance(SP_NAME).put(pKey, pValue);
    }

    public static boolean getShareBooleanData(String pKey) {
        return SPUtils.getInstance(SP_NAME).getBoolean(pKey, false);
    }

    public static boolean getShareBooleanData(String pKey, boolean pValueDef) {
        return SPUtils.getInstance(SP_NAME).getBoolean(pKey, pValueDef);
    }

    public static void setShareBooleanData(String pKey, boolean pValue) {
        SPUtils.getInstance(SP_NAME).put(pKey, pValue);
    }

    /**
     * A null or empty list is stored as the empty string, which getShareListData reads back as an
     * empty list.
     */
    public static void setShareListData(String pKey, List<String> pList) {
        String tRs = listToString(pList);
        SPUtils.getInstance(SP_NAME).put(pKey, tRs);
    }

    public static List<String> getShareListData(String pKey) {
        String tRs = SPUtils.getInstance(SP_NAME).getString(pKey, "");
        return stringToList(tRs);
    }

    /**
     * Each item is followed by '#' and the final separator is then dropped. For example, ["a","b"]
     * builds "a#b#" and returns "a#b". A null item is appended as the text "null".
     */
    public static String listToString(List<String> mList) {
        StringBuffer tSB = new StringBuffer();
        if (mList != null && mList.size() > 0) {
            for (String tItem : mList) {
                tSB.append(tItem + "#");
            }
            // The list is non-empty on this branch, so at least one '#' was appended and this
            // removes the trailing one.
            tSB.deleteCharAt(tSB.length() - 1);
            return tSB.toString();
        } else {
            return "";
        }
    }

    /**
     * Null or empty input gives a new, empty, mutable list rather than null.
     */
    public static List<String> stringToList(String listString) {
        List<String> tArr = new ArrayList<>();
        if(TextUtils.isEmpty(listString)){
            return tArr;
        }
        // split drops trailing empty strings, so "a#b#" gives ["a","b"] and a stored ["a",""]
        // reads back as ["a"]. An item that itself held '#' comes back as several items.
        String[] tS = listString.split("#");
        if (tS == null) {
            return tArr;
        }
        for (String tItem : tS) {
            tArr.add(tItem);
        }
        return tArr;
    }
}
