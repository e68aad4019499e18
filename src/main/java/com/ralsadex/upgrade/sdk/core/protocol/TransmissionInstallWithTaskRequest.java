/*
 * Applies the same mapping as the path-based install when the install is identified by a task id.
 * The service's callbacks are reduced to onInstallChanged calls carrying a mapped type and the
 * original status. The first state change fires the once-only report.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import cn.evvitra.ad.inland.support.UpgradeCallback;

import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

/**
 * {@link ITransmissionRequest}的定制实现类
 * <p/>
 * 通过任务ID进行安装的实现类
 */

public abstract class TransmissionInstallWithTaskRequest extends TransmissionRequest<InstallWithTaskIdRequest, UpgradeCallback.Stub> {

    /**
     * type is one of 2, 3, 300, 301, 302 or 303 as mapped below, and ret keeps the service's raw
     * status.
     */
    public abstract void onInstallChanged(int type, int ret);

    public TransmissionInstallWithTaskRequest(TransmissionRequestHeader header, InstallWithTaskIdRequest request) {
        super(header, request);
    }

    private UpgradeCallback.Stub callback = new UpgradeCallback.Stub() {

        // Progress is ignored for task-based installs, and nothing reaches subclasses from here.
        @Override
        public void onLoading(long taskId, String packageName, long totalSize, long loadedSize) {

        }

        @Override
        public void onInstallFinished(long taskId, String packageName, int status,String errorMsg) {
            LogUtil.d("TransmissionInstallWithTaskRequest.onInstallFinished  taskId:" + taskId + ", status:" + status+",errorMsg:"+errorMsg);
            // A status of 0 ends without a call. Example: status 9 falls through the grouped cases
            // to onInstallChanged(303, 9), while 4 alone gives 302, and unlisted values such as 20
            // give nothing.
            switch (status) {
                case 0:
                    break;
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    onInstallChanged(303, status);
                    break;
                case 4:
                    onInstallChanged(302, status);
                    break;
                case -1:
                    onInstallChanged(3, status);
                    break;
                case -2:
                    onInstallChanged(2, status);
                    break;
            }
        }

        @Override
        public void onStateChanged(long taskId, String packageName, int status) {
            // The report happens before mapping, so it fires on the first state change whatever
            // its status.
            report();
            LogUtil.d("TransmissionInstallWithTaskRequest.onStateChanged  taskId:" + taskId + ", status:" + status);
            // The default branch catches every unlisted status; for instance, 1 yields
            // onInstallChanged(303, 1).
            switch (status) {
                case 5:
                    onInstallChanged(300, status);
                    break;
                case 6:
                    onInstallChanged(301, status);
                    break;
                case -1:
                    onInstallChanged(3, status);
                    break;
                case -2:
                    onInstallChanged(2, status);
                    break;
                default:
                    onInstallChanged(303, status);
                    break;

            }
        }
    };

    @Override
    public UpgradeCallback.Stub getTransmissionCallback() {
        return callback;
    }
}
