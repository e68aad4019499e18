/*
 * Static helpers that send a BI operation event through CommonUtil before each app action on the
 * TV, then hand the action to the AppManagerProxy singleton or to a display helper.
 * buildTVAppListener returns a listener whose only active callback is onInstallProgress. On a
 * failure it reports a message chosen from the result and error code. On a success it calls
 * openApp, so one finished install sends both "app_install_ok" and "app_open_tv". No state is kept
 * between calls.
 */
package com.ralsadex.tcast.appinstall;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.datareport.TCastDataReport;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DisplayState;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

/**
 * APP操作的BI适配
 */

public class AppOperationBIAdapter {

    public static void openApp(AppManagerProxy.AppItem appItem) {
        CommonUtil.BIReport_App_Operation("app_open_tv", appItem.name);
        AppManagerProxy.getInstance().openApp(appItem);
    }

    public static void installApp(AppManagerProxy.AppItem appItem) {
        CommonUtil.BIReport_App_Operation("app_install", appItem.name);
        AppManagerProxy.getInstance().installApp(appItem);
    }

    /**
     * Overload for pushing a download path rather than an AppItem: the display helper built from
     * context shows downPath and packageName on the TV, and the returned state decides what the
     * phone shows. The same context is also used to build the confirmation dialog.
     */
    public static void installApp(String downPath, String packageName, String name, Context context) {
        CommonUtil.BIReport_App_Operation("app_install", name);
        DisplayState displayState = HelperFactory.newDisplayHelper(context).display(downPath, packageName);

        switch (displayState) {
            case SUCCESS:
                new AlertDialog.Builder(context).setTitle(R.string.tcast_push_to_tv).setMessage(R.string.tcast_download_on_tv).setPositiveButton(R.string.tcast_clear_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;

            case NOT_SUPPORT:
                ToastUtils.showShort(R.string.tcast_unsupportfunction);
                break;

            // Any other state shows nothing, though the "app_install" event has already been sent
            // above.
            default:
                break;
        }
    }

    public static void uninstallApp(AppManagerProxy.AppItem appItem) {
        CommonUtil.BIReport_App_Operation("app_uninstall", appItem.name);
        AppManagerProxy.getInstance().uninstallApp(appItem);
    }

    /**
     * The listener is only built here, not registered, so the caller must add it to the proxy; the
     * other four callbacks ignore their events.
     */
    public static AppManagerProxy.TVDataListener buildTVAppListener(final Context context) {

        AppManagerProxy.TVDataListener tvDataListener = new AppManagerProxy.TVDataListener() {


            @Override
            public void onTVDataChange(List<TVAppsInfo> appsList) {

            }

            @Override
            public void onTVStorageUpdate() {

            }

            @Override
            public void onInstallApp(String packageName, int result) {
            }

            @Override
            public void onUninstallApp(String packageName, int result) {
            }

            @Override
            public void onInstallProgress(String name, String packageName, int result, int errorCode, int speed) {
                // Results other than 2, 4 and 5 do nothing; for 2 and 4 this starting text is
                // always replaced by one of the branches below.
                String errorMsg = "电视下载Apk文件失败电视未知错误";

                // 2: download failed, 4: install failed, 5: install succeeded
                if (2 == result || 4 == result) {
                    CommonUtil.BIReport_App_Operation("app_install_fail", name);

                    // Only errorCode 1 has its own download message, so result 2 with errorCode 3
                    // gives the generic download text, while result 4 with errorCode 3 gives the
                    // signature-mismatch text.
                    if (2 == result) {
                        switch (errorCode) {
                            case 1:
                                errorMsg = "电视下载Apk文件失败电视存储空间不够";
                                break;

                            default:
                                errorMsg = "电视下载Apk文件失败电视未知错误";
                                break;
                        }
                    } else {

                        switch (errorCode) {
                            case 1:
                                errorMsg = "电视安装Apk失败：电视存储空间不够";
                                break;

                            case 3:
                                errorMsg = "电视安装Apk失败：和已安装应用签名不一致";
                                break;

                            default:
                                errorMsg = "电视安装Apk失败：电视未知错误";
                                break;
                        }
                    }

                    // Download and install failures both reach this single report with the chosen
                    // message.
                    TCastDataReport.getInstance().reportInstallAppFail(name, packageName, errorMsg, true);
                } else if (5 == result) {
                    CommonUtil.BIReport_App_Operation("app_install_ok", name);

                    // With an empty package name the success is still reported, but no app is
                    // opened.
                    if (TextUtils.isEmpty(packageName)) {
                        return;
                    }

                    // Only packageName is filled in, so the "app_open_tv" event sent by openApp
                    // carries whatever name a fresh AppItem holds.
                    AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
                    appItem.packageName = packageName;
                    openApp(appItem);
                }
            }
        };

        return tvDataListener;
    }
}
