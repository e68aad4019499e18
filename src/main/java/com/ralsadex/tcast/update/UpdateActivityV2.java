/*
 * Hosts one of three update dialogs, chosen by the "dialog_type" extra and filled from the
 * UpgradeFile in "updateInfoFileBean", both set by UpdateService when it starts this activity. The
 * dialog is built on the first gain of window focus, not in onCreate. Each button sends an
 * "action" intent back to UpdateService and then finishes the activity, so the service acts on the
 * user's choice and this screen does not; an unknown type finishes at once. A dialog still on
 * screen is dismissed in onDestroy.
 */
package com.ralsadex.tcast.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ralsadex.tcast.middleware.tcast.base.TraceableActivity;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseDialog;
import unnamed.CommonUtil;
import unnamed.UpgradeFile;

public class UpdateActivityV2 extends TraceableActivity {

    private BaseDialog dialog;
    private AlertDialog alertDialog;
    private UpgradeFile updateInfo;
    private String dialogType;
    /**
     * Cleared on the first focus gain so the dialog is built only once; focus changes again later,
     * for example when a dialog closes and the window regains focus, and without this flag a
     * second dialog would be opened.
     */
    private boolean focusPending = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_v2);

        // Either extra may be absent: a null type reaches the finish branch in
        // onWindowFocusChanged, and a null UpgradeFile makes each show method display nothing and
        // leave the activity open.
        updateInfo = (UpgradeFile) getIntent().getSerializableExtra("updateInfoFileBean");
        dialogType = getIntent().getStringExtra("dialog_type");

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (focusPending && hasFocus) {
            focusPending = false;

            // UpdateService maps its callbacks to these types: showUpgradeDialog sends the
            // new-version type, showSilentUpdate the install type and showNewVersion the
            // force-update type.
            if ("dialog_type_new_version".equals(dialogType)) {
                showNewVersionDialog(updateInfo);
            } else if ("dialog_type_install".equals(dialogType)) {
                showInstallDialog(updateInfo);
            } else if ("dialog_type_force_update".equals(dialogType)) {
                showForceUpdateDialog(updateInfo);
            } else {
                finish();
            }
        }
    }

    /**
     * Offers no negative button; since outside touches are ignored, Back is the only other exit,
     * and it fires the cancel listener. Both paths send the same action and differ only in
     * FORCE_UPDATE_DIALOG_IS_POSITIVE, which UpdateService passes to the presenter's
     * onCheckResult.
     */
    private void showForceUpdateDialog(UpgradeFile updateInfo) {
        if (updateInfo != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UpdateActivityV2.this);
            builder.setTitle(R.string.update_force);
            builder.setMessage(updateInfo.getDescription());
            AlertDialog dialog = alertDialog = builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                    intent.putExtra("action", "action_on_force_update_dialog_dismiss");
                    intent.putExtra("FORCE_UPDATE_DIALOG_IS_POSITIVE", true);
                    startService(intent);

                    finish();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                    intent.putExtra("action", "action_on_force_update_dialog_dismiss");
                    intent.putExtra("FORCE_UPDATE_DIALOG_IS_POSITIVE", false);
                    startService(intent);

                    finish();
                }
            }).create();
            // Otherwise an outside tap would cancel the dialog and be reported to the service as a
            // negative answer.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Both buttons send action_download, which UpdateService turns into the presenter's onConfirm
     * with the "shouldInstall" extra, so the later button differs from the update button only by
     * passing false. Cancelling with Back sends nothing and just closes the activity.
     */
    public void showNewVersionDialog(UpgradeFile updateInfo) {
        if (updateInfo != null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(UpdateActivityV2.this);
            builder.setTitle(R.string.update_new);
            builder.setMessage(updateInfo.getDescription());
            AlertDialog dialog = alertDialog = builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                    intent.putExtra("action", "action_download");
                    intent.putExtra("shouldInstall", true);
                    startService(intent);

                    finish();
                }
            }).setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                    intent.putExtra("action", "action_download");
                    intent.putExtra("shouldInstall", false);
                    startService(intent);

                    finish();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Uses the key "should_install", not "shouldInstall", because UpdateService reads that key for
     * action_install and passes it to the presenter's restoreDownload. Back only closes the
     * activity.
     */
    public void showInstallDialog(final UpgradeFile updateInfo) {
        if (updateInfo != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UpdateActivityV2.this);
            builder.setTitle(R.string.update_apk_downloaded_tip);
            builder.setMessage(updateInfo.getDescription());
            AlertDialog dialog = alertDialog = builder.setPositiveButton(R.string.update_install, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                    intent.putExtra("action", "action_install");
                    intent.putExtra("should_install", true);
                    startService(intent);

                    finish();
                }
            }).setNegativeButton(R.string.install_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                    intent.putExtra("action", "action_install");
                    intent.putExtra("should_install", false);
                    startService(intent);

                    finish();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing here prevents Android's leaked-window error when the activity is destroyed
        // while a dialog is still showing.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the analytics session for this screen and records the lifecycle event; onPause
        // ends the session and records its own event.
        MobclickAgent.onResume(this);
        logLifecycle("resume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        logLifecycle("pause");
    }

    /**
     * Reports the simple class name, the current time in milliseconds as a decimal string, and the
     * given status.
     */
    private void logLifecycle(String status) {
        CommonUtil.reportActivityStatus(getClass().getSimpleName(), System.currentTimeMillis() + "", status);
    }
}
