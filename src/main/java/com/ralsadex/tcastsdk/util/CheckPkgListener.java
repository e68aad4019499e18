package com.ralsadex.tcastsdk.util;

/** The answer of the SDK's package check started by TCLDeviceManager.init. */
public interface CheckPkgListener {
    void onCallBackComplete(boolean success);
}
