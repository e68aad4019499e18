package com.ralsadex.commonupdate.update.listener;

/**
 * Lets the host install the downloaded APK itself.
 */
public interface InstallPathCallback {
    void onStartInstall(int updateMode, String apkPath);
}
