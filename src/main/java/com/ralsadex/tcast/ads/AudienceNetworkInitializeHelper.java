/*
 * Starts the Audience Network SDK once per process and logs the outcome. The class serves as its
 * own init listener, so initialize builds an instance only to receive onInitialized.
 */
package com.ralsadex.tcast.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.ralsadex.ff.component.utils.common.LogUtils;

public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {
    private static final String TAG = "AudienceNetworkInitialz";

    /**
     * Initializes the Audience Network SDK unless it is already initialized.
     */
    public static void initialize(Context context) {
        // Early return if already initialized
        if (AudienceNetworkAds.isInitialized(context)) {
            LogUtils.d(TAG, "has initialized");
            return;
        } else {
            LogUtils.d(TAG, "not isInitialized");
        }

        // Initialization runs asynchronously. Its result arrives later in onInitialized, which
        // only logs the message.
        AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(new AudienceNetworkInitializeHelper())
                .initialize();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        LogUtils.d("FBAudienceNetwork", result.getMessage());
    }
}
