/*
 * Shows download progress for a mandatory update by binding to UpdateService and registering a
 * listener that drives a progress bar and a percentage text. The ready action is sent only after
 * the binding connects and the listener is added, so the service's progress reports reach this
 * screen and not a notification. The listener closes the screen when the service reports that it
 * has finished. On destroy the screen unbinds, removes the listener and sends the dismiss action
 * back to the service.
 */
package com.ralsadex.tcast.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.base.TraceableActivity;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.CommonUtil;

/**
 * 功能：更新下载进度对话框。强制更新时用该界面
 */
public class ForceUpdateDownloadingActivity extends TraceableActivity {
    private TextView progressText;
    private ProgressBar progressBar;
    private UpdateService.DownloadListener2 downloadListener;
    private ServiceConnection connection;
    private UpdateService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        progressText = (TextView) findViewById(R.id.tvProgress);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent intent = new Intent(getApplicationContext(), UpdateService.class);
        final String percentSign = getString(R.string.percent_sign);

        // The text shows the raw progress value followed by the percent-sign string, so it reads
        // as a percentage only when max is 100; with max 200 and progress 50 it shows 50 and the
        // sign while the bar is a quarter full.
        downloadListener = new UpdateService.DownloadListener2() {
            @Override
            public void onProgress(String fileName, int max, int progress) {
                progressText.setText(progress + percentSign);
                progressBar.setMax(max);
                progressBar.setProgress(progress);
            }

            @Override
            public void onDownloadFinished() {
                // Triggered through UpdateService.notifyListenersFinished, which the service runs
                // from showCheckFailed.
                finish();
            }
        };

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                UpdateService.LocalBinder binder = (UpdateService.LocalBinder) iBinder;
                // Get the Service object
                service = binder.getService();
                // Registering before sending the ready action matters:
                // UpdateService.notifyProgress sends progress to listeners only when its list is
                // non-empty, and otherwise posts a notification.
                service.addDownloadListener(downloadListener);

                Intent intent = new Intent(getApplicationContext(), UpdateService.class);
                intent.putExtra("action", "action_on_force_update_downloading_dialog_ready");
                startService(intent);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };

        // BIND_AUTO_CREATE creates the service if it is not running; the ready action goes out
        // from onServiceConnected because the binder, and with it the service object, is not
        // available before then.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (connection != null) {
            unbindService(connection);
            connection = null;
        }

        // Once the listener is removed, later progress falls back to the notification path in
        // UpdateService.notifyProgress.
        if (service != null) {
            if (downloadListener != null) {
                service.removeDownloadListener(downloadListener);
            }
            service = null;
        }

        Intent intent = new Intent(getApplicationContext(), UpdateService.class);
        intent.putExtra("action", "action_force_update_dialog_dismiss");
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        logLifecycle("resume");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        logLifecycle("pause");
    }

    private void logLifecycle(String status) {
        CommonUtil.reportActivityStatus(getClass().getSimpleName(), System.currentTimeMillis() + "", status);
    }
}
