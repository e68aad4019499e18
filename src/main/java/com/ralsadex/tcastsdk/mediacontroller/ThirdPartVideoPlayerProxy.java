package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.ThirdpartVideo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.CommonCmd;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;

/**
 * Casting of third-party video sources to the connected TV (added to the device manager by
 * MainService, so it follows the TV's connection): the source's player app on the TV plays the
 * video's link (224); stop closes that player (254 with its package). Play-state listeners hear
 * the TV's reports (AppPlayState).
 */
public class ThirdPartVideoPlayerProxy extends BaseProxy {

    private static final int THIRD_VIDEO_STOP = 254;

    private static volatile ThirdPartVideoPlayerProxy mInstance;

    private final AppPlayState mPlayState = new AppPlayState();
    private String mPlayerPackage;

    private ThirdPartVideoPlayerProxy() {
    }

    public static ThirdPartVideoPlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (ThirdPartVideoPlayerProxy.class) {
                if (mInstance == null) {
                    mInstance = new ThirdPartVideoPlayerProxy();
                }
            }
        }
        return mInstance;
    }

    /** Called on the main thread; states as TCLVideoPlayerProxy.PlayStatue (3 playing, 20 disconnected). */
    public interface OnPlayListener extends AppPlayState.Listener {
    }

    public void addPlayStateListener(OnPlayListener listener) {
        mPlayState.add(listener);
    }

    public void removePlayStateListener(OnPlayListener listener) {
        mPlayState.remove(listener);
    }

    public void play(PlayerInfo playerInfo, ThirdpartVideo video) {
        // the SDK's licence check, as the audio and video players make it before they play
        if (CheckMethodUtils.isChecked("ThirdPartVideoPlayerProxy->play")) {
            return;
        }
        if (playerInfo == null || video == null) {
            return;
        }
        mPlayerPackage = playerInfo.getPackageName();
        mPlayState.play(mDevice, playerInfo, video.getLink());
    }

    public void stop() {
        if (mDevice == null || !mDevice.isConnected() || mPlayerPackage == null) {
            return;
        }
        mDevice.sendCommand(new CommonCmd(THIRD_VIDEO_STOP, mPlayerPackage));
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);
        mPlayState.disconnected(device);
    }
}
