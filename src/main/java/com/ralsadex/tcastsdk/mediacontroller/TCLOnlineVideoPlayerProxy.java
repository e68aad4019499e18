package com.ralsadex.tcastsdk.mediacontroller;

import com.ralsadex.tcastsdk.mediacontroller.bean.CrawlerVideo;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayCrawlerVideoCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayUnknownVideoCmd;
import com.ralsadex.tcastsdk.util.StringUtils;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;

/**
 * Plays an online video on the connected TV in the player app that the source names (PlayerInfo):
 * the LAN form of the remote-cast "004" command, with the same fields. Documents go the same way
 * (the link is the document's JSON). Crawler videos are played by the TV's own parser (243).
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
        // the SDK's licence check, as the audio and video players make it before they play
        if (CheckMethodUtils.isChecked("TCLOnlineVideoPlayerProxy->playOnlineVideo")) {
            return;
        }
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

    /** The TV's answer about a pushed item (key, status value); no message of the TV names it here. */
    public interface OnGetStatusCallback {
        void onGetStatus(String key, String statusValue);
    }

    private OnGetStatusCallback mOnGetStatusCallback;

    public void setOnGetStatusCallback(OnGetStatusCallback callback) {
        mOnGetStatusCallback = callback;
    }

    /**
     * Online videos in a TV player app: protocol version 3 and up, or version 2 with a '7' at
     * index 3 of the function code (the phone-to-TV share of films and series).
     */
    public boolean isSupportOLVideo() {
        if (mDevice == null || !mDevice.isConnected()) {
            return false;
        }
        int version = StringUtils.string2Int(mDevice.getProtocolVersion(), -1);
        String functionCode = mDevice.getFunctionCode();
        return version > 2 || (version == 2 && functionCode != null && functionCode.length() > 3
                && functionCode.charAt(3) == '7');
    }

    // The features below have no place in the function code that this code reads: a TV does not
    // announce them, so none is supported.

    public boolean isSupportLiveVideo() {
        return false;
    }

    public boolean isSupportCrawlerVideo() {
        return false;
    }

    public boolean isSupportDoc() {
        return false;
    }

    /** Has the TV parse and play the video page: source, page URL, parsed URL, name, parser version. */
    public void playCrawlerVideo(CrawlerVideo video, int source, String jsVersion) {
        // the SDK's licence check, as the audio and video players make it before they play
        if (CheckMethodUtils.isChecked("TCLOnlineVideoPlayerProxy->playCrawlerVideo")) {
            return;
        }
        if (video == null || mDevice == null || !mDevice.isConnected()) {
            return;
        }
        PlayCrawlerVideoCmd cmd = new PlayCrawlerVideoCmd();
        cmd.source = source;
        cmd.originalUrl = video.getOriginalUrl();
        cmd.analysisUrl = video.getAnalysisUrl();
        cmd.videoName = video.getVideoName();
        cmd.jsVersion = jsVersion;
        mDevice.sendCommand(cmd);
    }
}
