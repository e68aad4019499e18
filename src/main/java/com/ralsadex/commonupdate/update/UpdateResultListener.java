/*
 * Handles the outcome of the check started by UpdateRequestTask. A transport error or rejected
 * plan clears the service's upgrading flag and reports the failure. An accepted plan is recorded
 * and passed to processUpdateBean, along with the calling Activity's hash and the time used for
 * the five-minute reuse window.
 */
package com.ralsadex.commonupdate.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.ralsadex.commonupdate.http.listener.IDataNotifyListener;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.commonupdate.utils.UpdateSelfDataReporter;

class UpdateResultListener implements IDataNotifyListener {

    final UpdateRequestTask task;

    public UpdateResultListener(UpdateRequestTask task) {
        this.task = task;
    }

    @Override
    public void dataError(String failReason) {
        // Reports error 1013 with detail -100 and the APK path to the custom listener, then clears
        // upgrading so a later startUpdate can retry.
        LogHelper.i(CommonUpdateService.getLogTag(), "failReason" + failReason);
        if (task.service.getCustomUIListener() != null) {
            task.service.getCustomUIListener().onError(1013, -100, task.service.getApkPath());
        }
        task.service.setUpgrading(false);
        UpdateSelfDataReporter.getSelfPlanErrorReport(failReason);
    }

    @Override
    public void dataNotifySuccess(Object obj) {

        //dataReturned
        UpdateBean dataReturned = (UpdateBean) obj;
        try {
            // Only code 100000 with non-null data is accepted. Code 100001 gives the reason
            // "getPlan return code:100001", while 100000 with null data gives the null-data
            // message. Either way the listener gets onRequestSuccess(null).
            if (100000 != dataReturned.getCode() || dataReturned.getData() == null) {
                String failReason = (100000 == dataReturned.getCode()) ? "getPlan dataReturned.getData=null" : "getPlan return code:" + dataReturned.getCode();
                LogHelper.e(CommonUpdateService.getLogTag(), failReason);
                UpdateSelfDataReporter.getSelfPlanErrorReport(failReason);
                task.service.setUpgrading(false);
                if (task.service.getCustomUIListener() != null) {
                    task.service.getCustomUIListener().onRequestSuccess(null);
                }
                return;
            }
            // Compares against the versionCode parameter stored in the request. A server version
            // of 12 against a request of 12 is rejected and cached APKs are deleted, while 13 goes
            // on. An exception in these checks is only logged, and processing continues.
            int currentVersionCode = Integer.parseInt(task.service.getRequest().getParameters().get("versionCode").toString());
            if (dataReturned.getData().getVersionCode() <= currentVersionCode) {
                String errMsg = "The versionCode is not bigger than exist";
                LogHelper.e(CommonUpdateService.getLogTag(), errMsg);
                UpdateSelfDataReporter.getSelfPlanErrorReport(errMsg);
                task.service.setUpgrading(false);
                task.service.deleteAllApk();
                if (task.service.getCustomUIListener() != null) {
                    task.service.getCustomUIListener().onRequestSuccess(null);
                }
                return;
            }
        } catch (Exception e) {
            LogHelper.e(CommonUpdateService.getLogTag(), "The versionCode can not compare " + e.getMessage());
        }

        PackageInfo packageInfo = task.service.getOwnPackageInfo(CommonUpdateService.getAppContext());
        String appVersionName = "";
        int appVersionCode = 0;
        String appName = "";
        if (packageInfo != null) {
            appVersionName = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
            int appLabelRes = packageInfo.applicationInfo.labelRes;
            // A non-zero label resource is resolved through resources; otherwise the label is
            // loaded through the package manager.
            appName = appLabelRes != 0 ? CommonUpdateService.getAppContext().getResources().getString(appLabelRes)
                    : String.valueOf(packageInfo.applicationInfo.loadLabel(CommonUpdateService.getAppContext().getPackageManager()));
        }
        UpdateSelfDataReporter.reportGetSelfPlanSuccess(CommonUpdateService.getAppContext().getPackageName(),
                dataReturned.getData().getId(), appName, "" + appVersionCode, appVersionName);
        // The hash and bean are stored together with the time below, because startUpdate's cache
        // reuse reads all three.
        task.service.setCurrentActivityHash(task.activityHash);
        task.service.setUpdateBean(dataReturned);
        SharedPreferences mySharedPre = CommonUpdateService.getAppContext().getSharedPreferences("SP", Context.MODE_PRIVATE);
        /**比较上次下载URL与本次URL，保证如果URL不同的话则进行删除**/
        String oldURL = mySharedPre.getString("LAST_DOWNLOAD_URL", "");
        // A changed download URL deletes the cached APKs. The stored default is "", so the first
        // run deletes unless the new URL is also empty.
        if (oldURL == null || !oldURL.equals(dataReturned.getData().getOssUrl())) {
            task.service.deleteAllApk();
        }
        SharedPreferences.Editor editor = mySharedPre.edit();
        editor.putString("LAST_DOWNLOAD_URL", dataReturned.getData().getOssUrl());
        editor.apply();
        // This timestamp starts the five-minute window in which startUpdate reuses this bean.
        task.service.setLastUpdateTime(System.currentTimeMillis());
        task.service.processUpdateBean(dataReturned);
    }
}
