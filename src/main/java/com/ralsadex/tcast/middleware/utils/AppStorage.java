/*
 * Provides a stable random device identifier, creating and saving a new UUID in SPUtils storage
 * when none is stored yet.
 */
package com.ralsadex.tcast.middleware.utils;

import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.SPUtils;

import java.util.UUID;

public class AppStorage {

    private static final String SP_UUID = "uuid";

    public static String getPhoneId() {
        String uuid = SPUtils.getInstance().getString(SP_UUID);
        // An empty stored value is treated as missing and overwritten.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.getInstance().put(SP_UUID, uuid);
        }

        return uuid;
    }

}
