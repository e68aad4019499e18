/*
 * Declares the contract for a screen-mirroring manager: set-up, starting and stopping a mirror
 * session to a device address, tracking whether a start is in progress, release, and outcome
 * callbacks through MirrorListener.
 */
package com.ralsadex.tcast.middleware.tcast.mirror;

import android.content.Intent;

public interface IMirrorManager {

    /**
     * Request code to match against requestCode in onActivityResult.
     */
    int MIRROR_REQUEST_PERMISSION_RESULT_CODE = 1234;

    void init();

    boolean isInited();

    void startMirror(String deviceIp, boolean withSound, MirrorListener listener, boolean fromShake);

    void stopMirror();

    void release();

    boolean isMirrored();

    void setStarting(boolean isStarting);

    boolean isStarting();

    void cancelMirrorStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface MirrorListener {
        void onMirrorSuccess();

        void onMirrorFail(String msg);

        void onMirrorStopped();

        void onBrowseTheDeviceTimeout();
    }

}
