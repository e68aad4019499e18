/*
 * Describes the upgrade SDK's operations. Query, download and install each have a separate call
 * with its own callback type. update, startSelfUpdate and selfUpdate each take one UpdateCallback,
 * which implements the query, download and install callbacks together.
 */
package com.ralsadex.upgrade.sdk.core;

import android.content.Context;

import com.ralsadex.upgrade.sdk.core.internal.AppUpgradeApiImpl;

public interface AppUpgradeApi {
    class Factory {
        /**
         * Each call builds a new AppUpgradeApiImpl; nothing here caches or shares an instance
         * between callers.
         */
        public static AppUpgradeApi create() {
            return new AppUpgradeApiImpl();
        }
    }

    boolean isAvailable();

    void init(Context context, String secret);

    void setDebugMode(boolean debugMode);

    void setChannelCode(String code);

    void setDataReport(boolean isCanReport);

    void queryUpdateInfo(QueryRequest queryRequest, QueryCallback queryCallback);

    void startDownload(DownloadRequest downloadRequest, DownloadCallback downloadCallback);

    void installWithTaskId(InstallWithTaskIdRequest installWithTaskIdRequest, InstallCallback installCallback);

    void installAPKWithPath(InstallWithPathRequest installWithPathRequest, InstallCallback installCallback);

    void update(String packageName, UpdateCallback updateCallback);

    void querySelfUpdateInfo(QuerySelfRequest querySelfRequest, QueryCallback queryCallback);

    void startSelfUpdate(StartSelfUpdateRequest startSelfUpdateRequest, UpdateCallback updateCallback);

    void selfUpdate(String packageName, UpdateCallback updateCallback);

    void release();
}
