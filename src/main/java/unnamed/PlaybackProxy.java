/*
 * Exposes a lazily created singleton that reads playback state from the inherited channel: SDK
 * readiness, channel open, playing and muted. It also sends two kinds of report over that channel.
 * reportPlayer copies a PlayerInfo's fields plus a caller-supplied data string into a
 * PlayerReportMessage. reportPlayState copies an AppStatus, a progress value and a transparent
 * string into a SyncStatusMessage. Every query returns false when no channel is set, and every
 * report is dropped silently when it cannot be sent.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;

/**
 * 功能描述: [获取点播盒影音播放状态/信息,上传状态-观看记录]
 */
public class PlaybackProxy extends BaseProxy{

    private PlaybackProxy(){

    }





    private static volatile PlaybackProxy instance =null;
    private static final byte[] lock = new byte[0];

    /**
     * Double-checked locking on the private lock array; instance is volatile, so a thread that
     * sees it non-null also sees a fully built object. The value stored is whatever follow returns
     * for the new proxy.
     */
    public static PlaybackProxy getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = follow(new PlaybackProxy());
                }
            }
        }
        return instance;
    }

    /*
     * 播放应用
     */
    public void reportPlayer(PlayerInfo playerInfo,  String data) {
        // Sends only when a channel exists, is connected and DeviceManager reports authorization;
        // otherwise nothing is sent and the caller gets no signal.
        if (channel != null&& channel.isConnected()
                && DeviceManager.getInstance().isAuthorized()) {
            PlayerReportMessage iReportPlayer =new PlayerReportMessage();

            iReportPlayer.runType=playerInfo.getRunType();
            iReportPlayer.playerName=playerInfo.getPlayerName();
            iReportPlayer.apkUrl=playerInfo.getApkUrl();
            iReportPlayer.packageName=playerInfo.getPackageName();
            iReportPlayer.className=playerInfo.getClassName();
            iReportPlayer.action=playerInfo.getAction();
            iReportPlayer.data=data;
            iReportPlayer.playerType=playerInfo.getPlayertype();
            channel.sendMessage(iReportPlayer);
        }
    }

    /*
     *  字段说明:sdk 是否准备就绪
     */
    public boolean isSdkReady(){
       return channel!=null&&channel.isSdkReady();
    }

    /*
     *  字段说明:消息 通道是否打开
     */
    public boolean isChannelOpen(){
        return channel!=null&&channel.isOpen();
    }

    /*
    * 字段说明:视频是否在播放中
    * true:在播放，false:未播放
    */
    public boolean isPlaying(){
        return  channel!=null?channel.isPlaying():false;
    }

    /*
    * 上传点播盒视频播放时长
    * @param progress 视频播放时长
    */
    public void reportPlayState(AppStatus appStatus, int progress, String transparent) {
        // Unlike reportPlayer, there is no authorization check here, so play state is sent
        // whenever the channel is connected.
        if (channel != null&& channel.isConnected()) {
            SyncStatusMessage iSyncStatus =new SyncStatusMessage();
            iSyncStatus.progress=progress;
            iSyncStatus.status=appStatus.getStatus();
            iSyncStatus.name=appStatus.getName();
            iSyncStatus.info=appStatus.getInfo();
            iSyncStatus.transparent=transparent;
            channel.sendMessage(iSyncStatus);
        }
    }

    /*
    * 获取静音状态
    * @return true:静音，false:未静音
    */
    public boolean isMuted(){
        return channel!=null?channel.isMuted():false;
    }

}
