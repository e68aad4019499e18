/*
 * Shows the apps of one category, passed in by the launching intent, by hosting a NowAppFragment
 * under a title bar whose back button finishes the activity. While the activity is resumed it
 * listens to InstallManager and turns install events into toasts, a reusable failure dialog and
 * usage reports.
 */
package com.ralsadex.tcast.appinstall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ixralor.main.R;

import java.util.List;

import unnamed.AppCategory;
import unnamed.BiReporter;
import unnamed.InstallManager;
import unnamed.Logger;
import com.ralsadex.tcast.util.ToastUtil;

/**
 * Display the app list
 */

public class AppCategoryListActivity extends BaseActivity {
    private static final String LOG_TAG = Logger.createTag("AppCategory");
    /**
     * Read from the "APP_CATEGORY_KEY" extra; it stays null if the intent lacks that extra.
     */
    AppCategory category;
    private AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_category_list);
        hasTitle = true;
        TitleItem titleItem = (TitleItem) findViewById(androidx.media.R.id.title);
        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        category = (AppCategory) getIntent().getSerializableExtra("APP_CATEGORY_KEY");
        // Without a category, the title is left unset and no fragment is added, so the container
        // stays empty.
        if (category != null) {
            Logger.debug(LOG_TAG, category.toString());
            titleItem.setTitle(category.getName());
            Fragment fragment = NowAppFragment.newInstanceWithName(category.getId(), null, category.getName());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so install events reach this screen only while
        // it is in the foreground.
        InstallManager.getInstance().addListener(installListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        InstallManager.getInstance().removeListener(installListener);
    }


    InstallManager.InstallListener installListener = new InstallManager.InstallListener() {

        // Every status change goes to showToast, so only statuses 17, 5 and 21 produce a message.
        @Override
        public void onStatusChanged(String appPkgName, int status) {
            showToast(status);
        }

        @Override
        public void onProgress(String appName, String appPkgName, int status,
                               int progress, int errorCode) {
            // Status 4 or 2 is handled as a failure. A progress value of 1 selects the storage
            // title and clean-up tip; any other value selects the generic failure texts. The
            // dialog, an "app_install_fail" report and a log line follow.
            if (4 == status || 2 == status) {

                String title;
                String message;
                if (1 == progress) {
                    title = getString(R.string.no_storage);
                    message = getString(R.string.clean_tv_tip);
                } else {
                    title = getString(R.string.unknown_error);
                    message = getString(R.string.app_manager_install_failed);
                }
                showDialog(title, message);
                BiReporter.report("app_install_fail", appName);
                Log.i("CommonUtil", "PROGRESS_INSTALL_FAILED-----appPkgName=" + appPkgName);
            } else if (5 == status) {
                showToast(status);

                BiReporter.report("app_install_ok", appName);
                Log.i("CommonUtil", "PROGRESS_INSTALL_SUCCESS-----appPkgName=" + appPkgName);
            }
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onInstalledAppsChanged(List<TVAppsInfo> items) {
        }

        @Override
        public void onAppRemoved(String appName, int status) {
        }
    };


    /**
     * Only one dialog instance exists. A later call dismisses it if it is still showing, then sets
     * the new title and message, so back-to-back failures replace the text instead of stacking
     * windows.
     */
    public void showDialog(String title, String message) {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setNegativeButton(R.string.get_it, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).create();
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Maps status 17, 5 and 21 to their string resources; any other value shows nothing.
     */
    private void showToast(int status) {
        if (status == 17) {
            ToastUtil.show(this, R.string.installed_apps);
        } else if (status == 5) {
            ToastUtil.show(this, R.string.app_manager_install_success);
        } else if (status == 21) {
            ToastUtil.show(this, "" + getResources().getText(R.string.app_manager_app_installing));
        }
    }

}
