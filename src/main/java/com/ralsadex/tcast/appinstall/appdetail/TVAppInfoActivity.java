/*
 * Shows details of one app installed on the TV and lets the user open or uninstall it through
 * AppManagerProxy. The app arrives in the launching intent as a serialized TVAppsInfo under
 * APP_INFO_KEY. onCreate fills the icon, name, version and size views, wires the open and
 * uninstall buttons, and registers mTVDataListener, which onDestroy unregisters. Uninstall does
 * not return its outcome directly: the proxy reports it later through onUninstallApp, which shows
 * a toast and closes the screen on success.
 */
package com.ralsadex.tcast.appinstall.appdetail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ralsadex.commonupdate.utils.LogHelper;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

public class TVAppInfoActivity extends BaseActivity {
    private static final String TAG = LogHelper.makeLogTag(TVAppInfoActivity.class);
    private TVAppsInfo mTVAppsInfo;
    private Context mContext;
    /**
     * Intent extra key. Callers must put a Serializable TVAppsInfo under it, because onCreate
     * casts whatever it finds there.
     */
    public static final String APP_INFO_KEY = "APP_INFO_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvapp_info);
        mContext = this;
        needFloatRemote = true;
        // Null when the extra is missing. The info views then keep their layout defaults, the open
        // button does nothing, and the uninstall confirmation returns before calling the proxy.
        mTVAppsInfo = (TVAppsInfo) getIntent().getSerializableExtra(APP_INFO_KEY);
        TitleItem titleItem = findViewById(com.ralsadex.common.R.id.title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView preAppIconIV = findViewById(R.id.iv_app_item_icon);
        TextView appNameTV = findViewById(R.id.app_name);
        TextView appVerTV = findViewById(R.id.app_version);
        TextView appSizeTV = findViewById(R.id.app_size);
        if (mTVAppsInfo != null) {
            LogHelper.i(TAG, mTVAppsInfo.toString());
            ImageLoader.getInstance().displayImage(mTVAppsInfo.getIconPath(), preAppIconIV, ImageLoaderUtil.getAppDetailDisplayOption(mContext));
            titleItem.setTitle(getString(R.string.app_tv_installed_app_action));
            appNameTV.setText(String.format("%s: %s", getString(R.string.name_str), mTVAppsInfo.getAppName()));
            appVerTV.setText(String.format("%s: %s", getString(R.string.app_ver), mTVAppsInfo.getVersionName()));
            // The raw code size is turned into a readable size string by
            // StringUtils.getSizeOfByte. Each value is prefixed with its localized caption, so the
            // name shows as "<caption>: <appName>".
            appSizeTV.setText(String.format("%s: %s", getString(R.string.size_str), StringUtils.getSizeOfByte(mTVAppsInfo.getCodeSize())));
            // System apps keep the open button but lose uninstall. The uninstall dialog can
            // therefore only be reached for non-system apps, or when mTVAppsInfo is null.
            if(mTVAppsInfo.isSystemApp()) {
                findViewById(R.id.app_uninstall).setVisibility(View.GONE);
            }
        }
        findViewById(R.id.app_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTVAppsInfo == null) {
                    return;
                }
                CommonUtil.BIReport_App_Operation("app_open_tv",mTVAppsInfo.getAppItem().name);
                // The app is launched before the dialog appears. The dialog only shows a tip, and
                // its single button just dismisses it.
                AppManagerProxy.getInstance().openApp(mTVAppsInfo.getAppItem());
                AlertDialog.Builder dialog = new AlertDialog.Builder(TVAppInfoActivity.this);
                dialog.setMessage(getString(R.string.open_app_tip));
                dialog.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.app_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uninstall asks for confirmation first. Cancelling only dismisses the dialog,
                // without reporting or calling the proxy.
                AlertDialog.Builder dialog = new AlertDialog.Builder(TVAppInfoActivity.this);
                dialog.setMessage(getString(R.string.uninstall_app_tip));
                dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(R.string.app_manager_uninstall, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mTVAppsInfo == null) {
                            return;
                        }
                        CommonUtil.BIReport_App_Operation("app_uninstall",mTVAppsInfo.getAppItem().name);
                        // No result comes back from this call; AppManagerProxy delivers it
                        // asynchronously to onUninstallApp.
                        AppManagerProxy.getInstance().uninstallApp(mTVAppsInfo.getAppItem());
                    }
                });
                dialog.show();
            }
        });
        // Must stay paired with removeTVDataListener in onDestroy, which passes the same field
        // instance so the proxy drops this exact listener.
        AppManagerProxy.getInstance().addTVDataListener(mTVDataListener);
    }


    /**
     * Initialized when the activity object is constructed, before onCreate runs, so the add and
     * remove calls see the same object. Only uninstall events are handled; the other callbacks are
     * left empty.
     */
    AppManagerProxy.TVDataListener mTVDataListener = new AppManagerProxy.TVDataListener() {
        @Override
        public void onTVDataChange(java.util.List<com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo> appsInfoList) {

        }

        @Override
        public void onInstallApp(String appPkgName, int installStatus) {

        }

        @Override
        public void onUninstallApp(String appPkgName, int uninstallStatus) {
            // Only this screen's app counts. 18: uninstall succeeded, 17: uninstall failed
            if (mTVAppsInfo == null || !appPkgName.equals(mTVAppsInfo.getPkgName())) {
                return;
            }
            // Statuses other than these two are ignored. On success the screen closes, since the
            // app it describes is no longer installed.
            if (18 == uninstallStatus) {
                ToastUtil.showMessage(TVAppInfoActivity.this,getString(R.string.app_manager_uninstall_success));
                finish();
            } else if (17 == uninstallStatus) {
                ToastUtil.showMessage(TVAppInfoActivity.this,getString(R.string.app_manager_uninstall_failed));
            }
        }

        @Override
        public void onInstallProgress(String apkName, String appPkgName, int installType, int progress, int status) {

        }

        @Override
        public void onTVStorageUpdate() {

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManagerProxy.getInstance().removeTVDataListener(mTVDataListener);
    }
}
