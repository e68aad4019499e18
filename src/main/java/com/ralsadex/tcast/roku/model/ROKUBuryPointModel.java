/*
 * Sends analytics events through FirebaseUtil for a successful connection, a channel action and a
 * remote key press. Each method first reads the shared boolean "vibration_switch", which defaults
 * to true when unset, and returns without logging anything when it is false.
 */
package com.ralsadex.tcast.roku.model;

import android.os.Bundle;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class ROKUBuryPointModel {
    private static final String TAG = "ROKUBuryPointModel";


    public static void reportConnectSuccess(String language,String country,String modelName) {
        final boolean buryPoint = ShareData.getShareBooleanData("vibration_switch", true);
        if (!buryPoint) return;
        Bundle bundle = new Bundle();
        bundle.putString("language", language);
        bundle.putString("country", country);
        bundle.putString("modelName", modelName);
        LogUtils.d(TAG, "reportConnectSuccess: language = " + language + " country = " + country + " modelName = " + modelName);
        FirebaseUtil.logEvent(ROKUConst.ROKU_ECP_CONNECT_SUCCESS_PARA, bundle);
    }

    /**
     * The caller chooses eventName, so this one method serves several channel events; the name and
     * id go into the bundle as strings.
     */
    public static void reportChannelNameAndId(String eventName, String name, String id) {
        final boolean buryPoint = ShareData.getShareBooleanData("vibration_switch", true);
        if (!buryPoint) return;
        LogUtils.d(TAG, "reportChannelNameAndId: channelName = " + name + " channelId = " + id);
        Bundle bundle = new Bundle();
        bundle.putString("channelName", name);
        bundle.putString("channelId", id);
        FirebaseUtil.logEvent(eventName, bundle);
    }

    public static void reportRemoteKeyName(String keyName) {
        final boolean buryPoint = ShareData.getShareBooleanData("vibration_switch", true);
        if (!buryPoint) return;
        // Unlike the other two methods, this passes the key name straight to FirebaseUtil rather
        // than in a Bundle, and writes nothing to the debug log.
        FirebaseUtil.logEvent(ROKUConst.CLICK_REMOTE_PANEL_PARA, keyName);
    }
}
