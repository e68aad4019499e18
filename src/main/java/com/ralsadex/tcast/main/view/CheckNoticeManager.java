/*
 * Uses the "new_notice" value from Firebase Remote Config to decide whether to show a notice
 * pointing the user to a newer app. checkShowNotice fetches and activates the config, parses the
 * value as an int, and shows an optional dialog for 1 or a forced one for 2. A failed fetch, an
 * empty or non-numeric value, or any other number shows nothing. Both dialogs share one lazily
 * created static DialogHelper, and their positive button either launches the installed app or
 * opens its store page, depending on the flag passed in. destroy releases that helper.
 */
package com.ralsadex.tcast.main.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.HelperFactory;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller.DialogHelper;

public class CheckNoticeManager {

    private static final String TAG = CheckNoticeManager.class.getSimpleName();
    /**
     * Created on the first dialog and then reused by both dialog kinds.
     */
    private static DialogHelper mDialogHelper;

    public static void checkShowNotice(final Activity activity, boolean isInstallNewApp) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The settings set a 3600 s minimum interval, but fetch(0) passes its own interval of 0,
        // so each call asks the server regardless of the cached config's age.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings
                .Builder().
                        setMinimumFetchIntervalInSeconds(3600).build();
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        // A final copy of the parameter, so the anonymous listeners can capture it.
        final boolean isInstalledNewApp = isInstallNewApp;
        firebaseRemoteConfig.fetch(0).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // Activation only follows a successful fetch; both listeners are bound to the
                    // activity, so Tasks removes them when it stops.
                    firebaseRemoteConfig.activate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(Task<Boolean> activateTask) {
                            // Stays 0 when the string is empty or fails to parse; for example
                            // "abc" throws, the error is logged, and the default branch shows
                            // nothing.
                            int value = 0;
                            String valueString = firebaseRemoteConfig.getString("new_notice");
                            if (!StringUtils.isEmpty(valueString)) {
                                try {
                                    value = Integer.parseInt(valueString);
                                } catch (Exception e) {
                                    LogUtils.e(TAG, e.getMessage());
                                }
                            }
                            // 1: optional notice, 2: forced notice
                            switch (value) {
                                case 1:
                                    showNoticeDialog(activity, isInstalledNewApp);
                                    break;
                                case 2:
                                    showForceNoticeDialog(activity, isInstalledNewApp);
                                    break;
                                default:
                                    //Don't show install new app notice.
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }

    private static void showNoticeDialog(Activity activity, boolean isInstalledNewApp) {
        if (mDialogHelper == null) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }
        // The positive label is "open" when the new app is installed, otherwise "update/install";
        // either button dismisses the dialog after acting.
        mDialogHelper.showCommonTipDialog(activity, R.string.install_new_app_notice,
                isInstalledNewApp ? R.string.open : R.string.update_install, R.string.cancel,
                new DialogHelper.DialogListener() {
                    @Override
                    public void onPositiveSelected(View view) {
                        openOrDownloadNewApp(activity, isInstalledNewApp);
                        mDialogHelper.dismiss();
                    }

                    @Override
                    public void onNegativeSelected(View view) {
                        mDialogHelper.dismiss();
                    }

                });
    }

    private static void showForceNoticeDialog(Activity activity, boolean isInstalledNewApp) {
        if (mDialogHelper == null) {
            mDialogHelper = HelperFactory.getDialogHelper();
        }
        // The forced dialog takes only the positive label; the negative callback still dismisses
        // it if the helper calls it.
        mDialogHelper.showForceMessageDialog(activity, R.string.install_new_app_notice,
                isInstalledNewApp ? R.string.open : R.string.update_install,
                new DialogHelper.DialogListener() {
                    @Override
                    public void onPositiveSelected(View view) {
                        openOrDownloadNewApp(activity, isInstalledNewApp);
                        mDialogHelper.dismiss();
                    }

                    @Override
                    public void onNegativeSelected(View view) {
                        mDialogHelper.dismiss();
                    }

                });
    }

    private static void openOrDownloadNewApp(Activity activity, boolean isInstalledNewApp) {
        if (isInstalledNewApp) {
            openNewApp(activity);
        } else {
            // The first argument is the app id placed in the market URI; the second is the store
            // app the intent is pinned to.
            forwardGooglePlay(activity, "com.magiconnect.tcast", "com.android.vending");
        }
    }

    private static void openNewApp(Activity activity) {
        // Launches the other package's default entry activity.
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("com.magiconnect.tcast"));
    }

    /**
     * An empty app id returns without doing anything. Pinning the package sends the link only to
     * that store app, and if nothing can handle it, the exception from startActivity is caught and
     * logged.
     */
    private static void forwardGooglePlay(Activity activity, String appName, String packageName) {
        try {
            if (StringUtils.isEmpty(appName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appName);
            Intent googleIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (!StringUtils.isEmpty(packageName)) {
                googleIntent.setPackage(packageName);
            }
            googleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(googleIntent);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Releases the shared dialog helper if one was created; the static reference itself is kept.
     */
    public static void destroy() {
        if (mDialogHelper != null) {
            mDialogHelper.destroy();
        }
    }
}
