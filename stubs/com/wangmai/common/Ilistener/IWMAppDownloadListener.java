// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.Ilistener;

import android.content.DialogInterface;

public interface IWMAppDownloadListener {
    void onDownloadStarted();
    void onDownloadPaused();
    void onDownloadResumed();
    void onDownloadFailed();
    void onProgressUpdate(int progress);
    void onDownloadFinished();
    void onDownloadDialogShow();
    void onDownloadDialogDismiss();
    void handleDownloadDialog(DialogInterface.OnClickListener listener);
}
