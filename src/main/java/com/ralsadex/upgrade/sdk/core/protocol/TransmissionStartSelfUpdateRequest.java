/*
 * Turns callbacks from the upgrade service's binder stub into two abstract hooks that a subclass
 * implements. The remote side drives one stub instance, returned by getTransmissionCallback. Its
 * state, progress and install-finished events are mapped to numeric codes. Those codes are passed
 * to onDownloadChanged for download progress and to onInstallChanged for install outcomes.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import cn.evvitra.ad.inland.support.UpgradeCallback;

import com.ralsadex.upgrade.sdk.core.StartSelfUpdateRequest;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

public abstract class TransmissionStartSelfUpdateRequest
        extends TransmissionRequest<StartSelfUpdateRequest, UpgradeCallback.Stub> {

    public TransmissionStartSelfUpdateRequest(TransmissionRequestHeader header, StartSelfUpdateRequest request) {
        super(header, request);
    }

    /**
     * Created once for each request object and handed out unchanged, so every remote event for
     * this request lands in the same three methods below.
     */
    private UpgradeCallback.Stub transmissionCallback = new UpgradeCallback.Stub() {
        @Override
        public void onStateChanged(long taskId, String version, int state) {
            // report() runs for every state change, but progress and install-finished callbacks
            // never call it.
            report();
            LogUtil.d("TransmissionStartSelfUpdateRequest.onStateChanged  taskId:" + taskId + ", status:" + state);
            // States 1 and 2 become download codes 201 and 202, while -2, -1 and 3 to 6 become
            // install codes; any other value falls to 303, so state 7 ends as
            // onInstallChanged(303, 7).
            switch (state) {
                case 1:
                    // A state change carries no sizes, so loaded and total are reported as zero
                    // here.
                    onDownloadChanged(201, taskId, 0, 0);
                    break;
                case 2:
                    onDownloadChanged(202, taskId, 0, 0);
                    break;
                case -2:
                    onInstallChanged(2, state);
                    break;
                case -1:
                    onInstallChanged(3, state);
                    break;
                case 3:
                    onInstallChanged(203, state);
                    break;
                case 4:
                    onInstallChanged(204, state);
                    break;
                case 5:
                    onInstallChanged(300, state);
                    break;
                case 6:
                    onInstallChanged(301, state);
                    break;

                default:
                    onInstallChanged(303, state);
            }
        }

        @Override
        public void onLoading(long taskId, String version, long totalSize, long loadedSize) {
            LogUtil.d("TransmissionStartSelfUpdateRequest.onLoading  taskId:" + taskId + ", loadedSize:" + loadedSize +",totalSize:" + totalSize);
            // Progress reuses code 201, the same as state 1; loadedSize 512 with totalSize 1024
            // becomes onDownloadChanged(201, taskId, 512, 1024).
            onDownloadChanged(201, taskId, loadedSize, totalSize);
        }

        @Override
        public void onInstallFinished(long taskId, String version, int code, String error) {
            LogUtil.d("TransmissionStartSelfUpdateRequest.onInstallFinished  taskId:" + taskId + ", status:" + code + ",errorMsg:" + error);
            // Only -2, -1 and 1 to 16 produce a call: 4 maps to 302 and the other positive codes
            // to 303, while 0, values below -2 and values above 16 produce no callback at all.
            switch(code) {
                case -2:
                    onInstallChanged(2, code);
                    break;
                case -1:
                    onInstallChanged(3, code);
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
                    onInstallChanged(303, code);
                    break;
                case 4:
                    onInstallChanged(302, code);

            }
        }
    };

    @Override
    public UpgradeCallback.Stub getTransmissionCallback() {
        return transmissionCallback;
    }

    /**
     * The state argument is the translated code and code is the raw value received from the
     * service.
     */
    public abstract void onInstallChanged(int state, int code);

    /**
     * The id is the task id; loaded and total are zero when the call comes from a state change
     * rather than a progress event.
     */
    public abstract void onDownloadChanged(int state, long id, long loaded, long total);
}
