/*
 * Shows details of one app already on the TV, passed in as a serialized TVAppsInfo extra, and lets
 * the user open or uninstall it there. The install-manager listener is added at the end of
 * onCreate and removed in onDestroy, so it stays active while the screen is paused. Only its
 * status-change handler acts, toasting the uninstall result and closing the screen once the app is
 * gone.
 */
package com.ralsadex.tcast.appinstall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.List;

import unnamed.BiReporter;
import unnamed.ImageLoader;
import unnamed.InstallManager;
import unnamed.Logger;
import unnamed.FormatUtil;
import com.ralsadex.tcast.util.ToastUtil;

public class TVAppInfoActivity extends BaseActivity {

    private final static String TAG = Logger.makeTag(TVAppInfoActivity.class);

    /**
     * Null when the extra is missing. In that case the fields keep their layout defaults and the
     * open button does nothing.
     */
    private TVAppsInfo appInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tvapp_info);
        showTitleBar = true;

        appInfo = (TVAppsInfo) getIntent().getSerializableExtra("APP_INFO_KEY");

        TitleItem tv = findViewById(R.id.title);
        tv.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView icon = findViewById(R.id.iv_app_item_icon);
        TextView name = findViewById(R.id.app_name);
        TextView version = findViewById(R.id.app_version);
        TextView size = findViewById(R.id.app_size);
        if(appInfo != null) {
            Logger.debug(TAG, appInfo.toString());
            ImageLoader.getInstance().displayImage(appInfo.getIconPath(), icon);
            // Each line pairs a localized label with the value, formatted as label, colon, value.
            name.setText(String.format("%s: %s", getString(R.string.name_str), appInfo.getAppName()));
            version.setText(String.format("%s: %s", getString(R.string.app_ver), appInfo.getVersionName()));
            size.setText(String.format("%s: %s", getString(R.string.size_str), FormatUtil.formatFileSize(appInfo.getCodeSize())));
            // System apps get no uninstall button, so the uninstall dialog is reachable only for
            // non-system apps.
            if(appInfo.isSystemApp()) {
                findViewById(R.id.app_uninstall).setVisibility(View.GONE);
            }
        }
        findViewById(R.id.app_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (appInfo == null) {
                    return;
                }
                // The open request is sent first, and the tip dialog is shown without waiting for
                // any result.
                BiReporter.report("app_open_tv",appInfo.getAppItem().name);
                InstallManager.getInstance().openApp(appInfo.getAppItem());
                AlertDialog.Builder builder = new AlertDialog.Builder(TVAppInfoActivity.this);
                builder.setMessage(getString(R.string.open_app_tip));
                builder.setPositiveButton(R.string.get_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
            }
        });
        findViewById(R.id.app_uninstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uninstall is requested only after the user confirms. The result arrives later
                // through statusListener, not from this call.
                AlertDialog.Builder builder = new AlertDialog.Builder(TVAppInfoActivity.this);
                builder.setMessage(getString(R.string.uninstall_app_tip));
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setPositiveButton(R.string.app_manager_uninstall, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        BiReporter.report("app_uninstall",appInfo.getAppItem().name);
                        InstallManager.getInstance().uninstallApp(appInfo.getAppItem());
                    }
                });
                builder.show();
            }
        });
        // Registered here and not in onResume, so an uninstall result that arrives while the
        // screen is paused still closes it.
        InstallManager.getInstance().addListener(statusListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InstallManager.getInstance().removeListener(statusListener);
    }

    InstallManager.InstallListener statusListener = new InstallManager.InstallListener() {
        @Override
        public void onLoaded() {

        }

        @Override
        public void onProgressChanged(String title, String appPkgName, int status, int downSize, int totalSize) {

        }

        @Override
        public void onStatusChanged(String appPkgName, int status) {
            // Only this screen's app counts. 18: no longer installed, 17: still installed
            if (appInfo == null || !appPkgName.equals(appInfo.getPkgName())) {
                return;
            }
            // Closing after a successful uninstall keeps the screen from offering open or
            // uninstall for an app the TV no longer has.
            if (18 == status) {
                ToastUtil.show(TVAppInfoActivity.this,
                        getString(R.string.app_manager_uninstall_success));
                finish();
            } else if (17 == status) {
                ToastUtil.show(TVAppInfoActivity.this,
                        getString(R.string.app_manager_uninstall_failed));
            }
        }

        @Override
        public void onAppsChanged(List<TVAppsInfo> appInfos) {

        }

        @Override
        public void onStatusFinished(String apkPackageName, int status) {

        }
    };
}
