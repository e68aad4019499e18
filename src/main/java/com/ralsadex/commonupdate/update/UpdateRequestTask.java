/*
 * Runnable posted to the service's worker thread to perform one update check. It tells the custom
 * UI listener that a request is starting and builds the service's UpgradeRequest if none exists
 * yet. That request is built from package info, DeviceInfo and the service's channel and
 * device-type settings. It then asks HttpEngine to check for an update, with an
 * UpdateResultListener bound to this task.
 */
package com.ralsadex.commonupdate.update;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ralsadex.commonupdate.common.DeviceInfo;
import com.ralsadex.commonupdate.http.HttpEngine;
import com.ralsadex.commonupdate.http.UpgradeRequest;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.commonupdate.utils.SecurityUtils;

class UpdateRequestTask implements Runnable {

    final CommonUpdateService service;
    final String appId;
    /**
     * Hash of the Activity that started the check, or -1 for a null context; UpdateResultListener
     * stores it as the service's current hash.
     */
    final int activityHash;

    public UpdateRequestTask(CommonUpdateService service, String appId, int activityHash) {
        this.service = service;
        this.appId = appId;
        this.activityHash = activityHash;
    }

    @Override
    public void run() {
        if (service.getCustomUIListener() != null) {
            service.getCustomUIListener().onStartRequest();
        }
        LogHelper.d(CommonUpdateService.getLogTag(), "run====> request = " + service.getRequest());
        // A request already built by initForAndroid, setUpgradeInfo or an earlier run is reused as
        // is, so later setter changes do not reach it.
        if (service.getRequest() == null) {
            int versionCode = 0;
            String mSharedUserId = null;
            PackageInfo packageInfo = service.getOwnPackageInfo(CommonUpdateService.getAppContext());
            if (packageInfo != null) {
                mSharedUserId = packageInfo.sharedUserId;
                versionCode = packageInfo.versionCode;
                LogHelper.d(CommonUpdateService.getLogTag(), "startUpdate " + "shareUserId = " + mSharedUserId + " versionCode =" + versionCode);
            }
            DeviceInfo deviceInfo = new DeviceInfo(CommonUpdateService.getAppContext());
            // if BUSINESS, try to use businessDeviceType, or use default clientType
            LogHelper.d(CommonUpdateService.getLogTag(), "channelCode/deviceType="+ service.getChannelCode() + "/" + service.getBusinessDeviceType());
            String tempDeviceType;
            // The business device type is used only when the channel is exactly "BUSINESS" and
            // that type is non-empty; otherwise DeviceInfo's client type is used.
            if ("BUSINESS".equals(service.getChannelCode()) && !TextUtils.isEmpty(service.getBusinessDeviceType())) {
                LogHelper.d(CommonUpdateService.getLogTag(), "use business custom deviceType");
                tempDeviceType = service.getBusinessDeviceType();
            } else {
                LogHelper.d(CommonUpdateService.getLogTag(), "use default clientType");
                tempDeviceType = deviceInfo.getClientType();
            }
            LogHelper.d(CommonUpdateService.getLogTag(), "startUpdate deviceType = " + tempDeviceType + " mDeviceType = " + service.getDeviceType());

            // The version code is 0 when package info is unavailable. The MAC address is sent only
            // for the "BUSINESS" channel, and an empty string otherwise.
            service.setRequest(new UpgradeRequest.Builder()
                    .packageName(CommonUpdateService.getAppContext().getPackageName())
                    .appVersion(versionCode)
                    // if BUSINESS, try to use businessDeviceType, or use default clientType
                    .clientType(tempDeviceType)
                    .sign(SecurityUtils.getSignature(CommonUpdateService.getAppContext(), CommonUpdateService.getAppContext().getPackageName()))
                    .dnum(deviceInfo.getDNumber())
                    .sharedUserId(mSharedUserId)
                    .sysVersion(deviceInfo.getSystemVersion())
                    .deliveryChannelCode(service.getChannelCode())
                    .appId(appId)
                    .cpCode(deviceInfo.getCp())
                    .deviceType(service.getDeviceType())
                    .mac("BUSINESS".equals(service.getChannelCode()) ? deviceInfo.getMac() : "")
                    .language(deviceInfo.getLanguage())
                    .build(service.isDebug()));
        }
        HttpEngine.getInstance().checkUpdateInfo(service.getRequest(), new UpdateResultListener(this));
    }
}
