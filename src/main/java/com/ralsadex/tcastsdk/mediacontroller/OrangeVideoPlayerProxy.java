package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;

/**
 * Orange-video (shake) features of the connected TV. The TV announces them in the bit mask of
 * its shake function code (the one that also carries the mirror bit 0x10); a TV that announces
 * no code, or an older protocol, supports none of them. An orange video plays in the source's
 * player app on the TV (224); play-state listeners hear the TV's reports (AppPlayState).
 */
public class OrangeVideoPlayerProxy extends BaseProxy {

    private static final long SHAKE_FUNCTION_CODE_IS_SUPPORT_ORANGE_VIDEO = 0x20;
    private static final long SHAKE_FUNCTION_CODE_IS_SUPPORT_AUTO_CONNECT_BLUETOOTH = 0x40;

    private static volatile OrangeVideoPlayerProxy mInstance;

    private final AppPlayState mPlayState = new AppPlayState();

    private OrangeVideoPlayerProxy() {
    }

    public static OrangeVideoPlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (OrangeVideoPlayerProxy.class) {
                if (mInstance == null) {
                    mInstance = new OrangeVideoPlayerProxy();
                }
            }
        }
        return mInstance;
    }

    public boolean isSupportOrangeVideo() {
        return isSupport(SHAKE_FUNCTION_CODE_IS_SUPPORT_ORANGE_VIDEO);
    }

    public boolean isSupportAutoConnectBluetooth() {
        return isSupport(SHAKE_FUNCTION_CODE_IS_SUPPORT_AUTO_CONNECT_BLUETOOTH);
    }

    private boolean isSupport(long bit) {
        if (mDevice == null || !mDevice.isConnected()) {
            return false;
        }
        int protocolVersion = StringUtils.string2Int(mDevice.getProtocolVersion(), -1);
        long code = StringUtils.string2Long(mDevice.getDeviceInfo().getShakeFunctionCode(), -1);
        return 9 < protocolVersion && -1 != code && bit == (bit & code);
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

    public void play(PlayerInfo playerInfo, String link) {
        // the SDK's licence check, as the audio and video players make it before they play
        if (CheckMethodUtils.isChecked("OrangeVideoPlayerProxy->play")) {
            return;
        }
        mPlayState.play(mDevice, playerInfo, link);
    }

    /** The last position the TV reported (ms). */
    public int getCurrentPosition() {
        return mPlayState.getPosition();
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);
        mPlayState.disconnected(device);
    }
}
