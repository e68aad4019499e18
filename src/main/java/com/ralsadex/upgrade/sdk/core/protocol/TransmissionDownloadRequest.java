/*
 * Adapts the upgrade service's download callback to one abstract hook, onDownloadChanged, that a
 * concrete subclass implements. Progress ticks and state changes are both forwarded as an integer
 * type plus task id, and the first state change also triggers the once-only report.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import cn.evvitra.ad.inland.support.UpgradeCallback;

import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

public abstract class TransmissionDownloadRequest extends
        TransmissionRequest<DownloadRequest, UpgradeCallback.Stub> {

    public TransmissionDownloadRequest(TransmissionRequestHeader header, DownloadRequest request) {
        super(header, request);
    }

    /**
     * loadIndex and total carry real byte counts only for progress ticks; state-driven calls pass
     * 0 for both.
     */
    public abstract void onDownloadChanged(int type, long taskId, long loadIndex, long total);


    /**
     * Created once per request and returned by getTransmissionCallback, so every reply for this
     * download lands on this instance.
     */
    private final UpgradeCallback.Stub callback = new UpgradeCallback.Stub() {

        @Override
        public void onLoading(long taskId, String packageName, long totalSize, long loadedSize) {
            // The percentage only throttles logging; with a zero or negative total the division is
            // skipped and every tick is logged. Example: 512 of 1024 gives 100*512/1024 = 50, a
            // multiple of 10, so it is logged.
            if (totalSize > 0) {
                int percent = (int) (100 * loadedSize / totalSize);
                if (percent % 10 == 0) {
                    LogUtil.d("TransmissionDownloadRequest.onLoading  taskId:" + taskId + "loadedSize:" + loadedSize + ", totalSize:" + totalSize);
                }
            } else {
                LogUtil.d("TransmissionDownloadRequest.onLoading  taskId:" + taskId + "loadedSize:" + loadedSize + ", totalSize:" + totalSize);
            }
            // Every tick is forwarded as type 201 whatever the logging decision.
            onDownloadChanged(201, taskId, loadedSize, totalSize);
        }

        @Override
        public void onStateChanged(long taskId, String packageName, int status) {
            // Runs before the switch, so even a status that maps to nothing still triggers the
            // one-time report.
            report();
            LogUtil.d("TransmissionDownloadRequest.onStateChanged  taskId:" + taskId + ", status:" + status);
            // Statuses not listed here, such as 3 or 4, produce no callback.
            switch (status) {
                case 0:
                    onDownloadChanged(200, taskId, 0, 0);
                    break;
                case 1:
                    onDownloadChanged(201, taskId, 0, 0);
                    break;
                case 2:
                    onDownloadChanged(202, taskId, 0, 0);
                    break;
                case -1:
                    onDownloadChanged(3, taskId, 0, 0);
                    break;
                case -2:
                    onDownloadChanged(2, taskId, 0, 0);
                    break;
                case 5:
                    onDownloadChanged(203, taskId, 0, 0);
                    break;
                case 6:
                    onDownloadChanged(301, taskId, 0, 0);
                    break;

            }
        }

        @Override
        public void onInstallFinished(long taskId, String packageName, int status,String errorMsg) {
            LogUtil.d("TransmissionDownloadRequest.onInstallFinished  taskId:" + taskId + ", status:" + status);
            // Only -1 and -2 are forwarded, as types 3 and 2 like onStateChanged; other finish
            // statuses are silent, and this path never calls report.
            switch (status) {
                case -1:
                    onDownloadChanged(3, taskId, 0, 0);
                    break;
                case -2:
                    onDownloadChanged(2, taskId, 0, 0);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public UpgradeCallback.Stub getTransmissionCallback() {
        return callback;
    }
}
