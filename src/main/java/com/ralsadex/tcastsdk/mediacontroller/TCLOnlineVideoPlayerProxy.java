package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayUnknownVideoCmd;

/**
 * Plays an online video on the connected TV in the player app that the source names (PlayerInfo):
 * the LAN form of the remote-cast "004" command, with the same fields.
 */
public class TCLOnlineVideoPlayerProxy extends BaseProxy {

    private static final byte[] LOCK = new byte[0];
    private static volatile TCLOnlineVideoPlayerProxy sInstance;

    public static TCLOnlineVideoPlayerProxy getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new TCLOnlineVideoPlayerProxy();
                }
            }
        }
        return sInstance;
    }

    private TCLOnlineVideoPlayerProxy() {
    }

    public void playOnlineVideo(PlayerInfo playerInfo, String link) {
        if (playerInfo == null || mDevice == null || !mDevice.isConnected()) {
            return;
        }
        PlayUnknownVideoCmd cmd = new PlayUnknownVideoCmd();
        cmd.runtype = playerInfo.getRunType();
        cmd.playerName = playerInfo.getPlayerName();
        cmd.apkURL = playerInfo.getApkUrl();
        cmd.packageName = playerInfo.getPackageName();
        cmd.className = playerInfo.getClassName();
        cmd.action = playerInfo.getAction();
        cmd.sourceId = playerInfo.getPlayertype();
        cmd.link = link;
        mDevice.sendCommand(cmd);
    }
}
