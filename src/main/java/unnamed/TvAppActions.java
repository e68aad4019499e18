/*
 * Static helpers that act on apps on the TV. openTvApp, installTvApp and uninstallTvApp record an
 * app operation event through CommonUtil and then call the AppManagerProxy singleton. pushAppToTv
 * goes through the data source instead and reports the outcome to the user. createInstallCallback
 * builds a listener that turns install progress into failure reports or, on completion, opens the
 * installed app.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.List;

public class TvAppActions {
    /**
     * 打开电视应用
     */
    public static void openTvApp(final AppManagerProxy.AppItem appItemBean) {
        CommonUtil.reportAppOperation("app_open_tv", appItemBean.packageName);
        AppManagerProxy.getInstance().openApp(appItemBean);
    }

    /**
     * 安装电视应用
     */
    public static void installTvApp(final AppManagerProxy.AppItem appItemBean) {
        CommonUtil.reportAppOperation("app_install", appItemBean.packageName);
        AppManagerProxy.getInstance().installApp(appItemBean);
    }

    public static void pushAppToTv(String pkg, String url, final String source, Context context) {

        // The event carries source rather than the package name.
        CommonUtil.reportAppOperation("app_install", source);

        // The pushApp result decides the UI: SUCCESS shows a dialog whose OK button only dismisses
        // it, NOT_SUPPORT shows a toast, and any other result shows nothing. The context must be
        // able to host a dialog, such as an Activity.
        VideoResult result = DataSourceFactory.createDataSource(context).pushApp(pkg, url);

        switch (result) {
            case SUCCESS:
                new AlertDialog.Builder(context).setTitle(R.string.push_to_tv).setMessage(R.string.download_on_tv).setPositiveButton(R.string.clear_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case NOT_SUPPORT:
                ToastUtil.showToastResId(context, R.string.unsupportfunction);
                break;
            default:
                break;
        }

    }

    /**
     * 卸载电视应用
     */
    public static void uninstallTvApp(final AppManagerProxy.AppItem appItemBean) {
        CommonUtil.reportAppOperation("app_uninstall", appItemBean.packageName);
        AppManagerProxy.getInstance().uninstallApp(appItemBean);
    }

    /**
     * 创建安装回调
     */
    public static AppManagerProxy.TVDataListener createInstallCallback() {
        // Only onInstallProgress does any work; the list, install, uninstall and storage callbacks
        // are empty.
        return new AppManagerProxy.TVDataListener() {
            @Override
            public void onTVDataChange(List<TVAppsInfo> list) {
            }

            @Override
            public void onInstallApp(String s, int i) {
            }

            @Override
            public void onUninstallApp(String s, int i) {
            }

            @Override
            public void onTVStorageUpdate() {

            }


            @Override
            public void onInstallProgress(String packageName, String appId, int status, int errorCode, int versionCode) {
                // 2: 下载失败, 4: 安装失败, 5: 安装完成
                if (2 == status || 4 == status) {
                    CommonUtil.reportAppOperation("app_install_fail", packageName);
                    // errorCode picks the detail text: codes 1 and 2, plus 3 for an install, have
                    // their own text, and any other code falls back to the unknown-error text. For
                    // example, status 4 with errorCode 3 reports the signature-mismatch message.
                    String detailMsg = "";
                    if (4 == status) {
                        if (1 == errorCode) {
                            detailMsg = "电视安装Apk失败：电视存储空间不够";
                        } else if (2 == errorCode) {
                            detailMsg = "电视安装Apk失败：电视未知错误";
                        } else if (3 == errorCode) {
                            detailMsg = "电视安装Apk失败：和已安装应用签名不一致";
                        } else {
                            detailMsg = "电视安装Apk失败：电视未知错误";
                        }
                    } else {
                        if (1 == errorCode) {
                            detailMsg = "电视下载Apk文件失败电视存储空间不够";
                        } else if (2 == errorCode) {
                            detailMsg = "电视下载Apk文件失败电视未知错误";
                        } else {
                            detailMsg = "电视下载Apk文件失败电视未知错误";
                        }
                    }
                    ErrorReporter.getInstance().reportInstallAppFail(
                            packageName, appId, detailMsg, true);
                } else if (5 == status) {
                    CommonUtil.reportAppOperation("app_install_ok", packageName);

                    // appId, not packageName, goes into the AppItem's packageName for openTvApp;
                    // an empty appId skips the automatic open.
                    if (!TextUtils.isEmpty(appId)) {
                        AppManagerProxy.AppItem appItemBean = new AppManagerProxy.AppItem();
                        appItemBean.packageName = appId;
                        openTvApp(appItemBean);
                    }
                }
            }

        };

    }
}
