/*
 * Starts playback of a video link on a connected TV through the playback proxies, or pushes an app
 * install to it, and reports the outcome as a VideoResult. getVideoResult looks up the player type
 * for a source id, then dispatchPlay picks one of three routes by the crawler flag and the proxy's
 * state: report a player and link, report a crawler play state, or play the URL directly. Only
 * dispatchPlay notifies the optional callback, and it does so only when connected.
 * getVideoResultByKey follows the player-reporting route alone and uses a caller-supplied key.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;

import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;

/**
 * 视频播放器启动器
 * **/
public class PlayerLauncher implements VideoDataSource {

    private Context context;
    private PlayerCallback listener;

    public PlayerLauncher(Context context, @Nullable PlayerCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public PlayerLauncher(Context context) {
        this(context, null);
    }

    @Override
    public VideoResult getVideoResult(PlayLink cast, String sourceID, boolean isSupportCrawler) {
        // May return null for an unknown source id; dispatchPlay then falls back to the stored
        // default player info.
        TempPlayerTypeItemBean srcPlayerInfo = PlayerInfoFactory.getTempPlayerType(context, sourceID);
        DebugLogger.getLogger().verbose("display:" + cast.toString() + "sourceId:" + sourceID + "crawler:" + isSupportCrawler);
        DebugLogger.getLogger().verbose("display:srcPlayerInfo" + srcPlayerInfo);
        return dispatchPlay(cast, context, srcPlayerInfo, isSupportCrawler);
    }

    @Override
    public VideoResult pushApp(String packageName, String url) {
        AppManagerProxy apps = AppManagerProxy.getInstance();
        // Checks run in order: no connection returns NO_CONNECTION before install support is even
        // asked.
        if (!apps.isConnect()) {
            return VideoResult.NO_CONNECTION;
        }
        if (!apps.isSupportAppInstall()) {
            return VideoResult.NOT_SUPPORT;
        }
        AppManagerProxy.AppItem item = new AppManagerProxy.AppItem();
        item.packageName = packageName;
        // The package name doubles as the display name because only package and URL are given.
        item.name = packageName;
        item.url = url;
        apps.installApp(item);
        return VideoResult.SUCCESS;
    }

    @Override
    public VideoResult getVideoResultByKey(String key, String sourceID) {
        // Unlike getVideoResult, a missing player type ends here with ERROR_NO_PLAYER_TYPE and no
        // default is loaded; this check also runs before the connection check.
        TempPlayerTypeItemBean srcPlayerInfo = PlayerInfoFactory.getTempPlayerType(context, sourceID);
        if (srcPlayerInfo == null) {
            return VideoResult.ERROR_NO_PLAYER_TYPE;
        }
        VideoResult result;
        // Connected and playing leads to SUCCESS, connected but not playing to NOT_SUPPORT, and
        // not connected to NO_CONNECTION.
        if (DeviceManager.getInstance().isConnected()) {
            if (PlaybackProxy.getInstance().isPlaying()) {
                PlayerInfo mJsonPlayerInfo = new PlayerInfo();
                String action = srcPlayerInfo.getAction();
                String url = srcPlayerInfo.getApkurl();
                String className = srcPlayerInfo.getClassname();
                String packageName = srcPlayerInfo.getPackgename();
                String name = srcPlayerInfo.getPlayername();
                String type = srcPlayerInfo.getPlayertype();
                String runType = srcPlayerInfo.getRuntype();
                mJsonPlayerInfo.setAction(action);
                mJsonPlayerInfo.setApkUrl(url);
                mJsonPlayerInfo.setClassName(className);
                mJsonPlayerInfo.setPackageName(packageName);
                mJsonPlayerInfo.setPlayerName(name);
                mJsonPlayerInfo.setPlayertype(type);
                mJsonPlayerInfo.setRunType(runType);
                PlaybackProxy.getInstance().reportPlayer(mJsonPlayerInfo, key);
                result = VideoResult.SUCCESS;
            } else {
                result = VideoResult.NOT_SUPPORT;
            }
        } else {
            result = VideoResult.NO_CONNECTION;
        }
        return result;
    }

    /**
     * Builds player info from the "playerinfo" shared preferences, using built-in defaults for any
     * key never written.
     */
    private TempPlayerTypeItemBean loadDefaultPlayerInfo() {
        TempPlayerTypeItemBean bean = new TempPlayerTypeItemBean();
        SharedPreferences mPreferences = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        // With no saved value, the player type defaults to "5" and the run type below to "2".
        String playertype = mPreferences.getString("playertype", "5");
        String playername = mPreferences.getString("playername", "");
        String apkurl = mPreferences.getString("apkurl", "http://soft.vod.example/files/player/qqlive_tv.apk");
        String runtype = mPreferences.getString("runtype", "2");
        String packgename = mPreferences.getString("packgename", "");
        String classname = mPreferences.getString("classname", "");
        String action = mPreferences.getString("action", "com.tencent.qqlivetv.open");
        String sourcename = mPreferences.getString("sourcename", "");
        bean.setPlayertype(playertype);
        bean.setPlayername(playername);
        bean.setApkurl(apkurl);
        bean.setRuntype(runtype);
        bean.setPackgename(packgename);
        bean.setClassname(classname);
        bean.setAction(action);
        bean.setSourcename(sourcename);
        return bean;
    }

    private VideoResult dispatchPlay(final PlayLink cast, Context context, TempPlayerTypeItemBean srcPlayerInfo, boolean isSupportCrawler) {
        VideoResult result;
        if (DeviceManager.getInstance().isConnected()) {
            // Branches are tried in order. With crawler off and the proxy playing, the player is
            // reported with the link as key; with crawler off and nothing playing, none of the
            // crawler branches can match, so the result is NOT_SUPPORT.
            if (!isSupportCrawler && PlaybackProxy.getInstance().isPlaying()) {
                if (srcPlayerInfo == null) {
                    // The fallback replaces only the local parameter; nothing is written back to
                    // preferences.
                    srcPlayerInfo = loadDefaultPlayerInfo();
                }
                String action = srcPlayerInfo.getAction();
                String url = srcPlayerInfo.getApkurl();
                String className = srcPlayerInfo.getClassname();
                String packageName = srcPlayerInfo.getPackgename();
                String name = srcPlayerInfo.getPlayername();
                String type = srcPlayerInfo.getPlayertype();
                String runType = srcPlayerInfo.getRuntype();
                String key = cast.getLink();
                PlayerInfo mJsonPlayerInfo = new PlayerInfo();
                mJsonPlayerInfo.setAction(action);
                mJsonPlayerInfo.setApkUrl(url);
                mJsonPlayerInfo.setClassName(className);
                mJsonPlayerInfo.setPackageName(packageName);
                mJsonPlayerInfo.setPlayerName(name);
                mJsonPlayerInfo.setPlayertype(type);
                mJsonPlayerInfo.setRunType(runType);
                PlaybackProxy.getInstance().reportPlayer(mJsonPlayerInfo, key);
                // The callback is optional, so every branch checks it for null before notifying.
                if (listener != null) {
                    listener.onPlaySuccess();
                }
                result = VideoResult.SUCCESS;
            } else if (isSupportCrawler && PlaybackProxy.getInstance().isMuted()) {
                DebugLogger.getLogger().verbose("isSupportCrawlerVideo");
                CrawlerVideo info = new CrawlerVideo();
                info.setName(cast.getName());
                info.setLink(cast.getLink());
                info.setPlayUrl(cast.getPlayUrl());
                PlaybackProxy.getInstance().reportPlayState(info, 1, "0");
                if (listener != null) {
                    listener.onPlaySuccess();
                }
                result = VideoResult.SUCCESS;
            } else if (isSupportCrawler && PlaybackProxy.getInstance().isSdkReady()) {
                DebugLogger.getLogger().verbose("isSupportLiveVideo:" + PlaybackProxy.getInstance().isSdkReady());
                com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo videoInfo = new com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo();
                videoInfo.setUrl(cast.getLink());
                videoInfo.setTitle(cast.getName());
                TCLVideoPlayerProxy.getInstance().play(videoInfo);
                if (listener != null) {
                    listener.onPlaySuccess();
                }
                result = VideoResult.SUCCESS;
            } else {
                DebugLogger.getLogger().verbose("is Not SupportCrawlerVideo");
                if (listener != null) {
                    listener.onPlayNotSupported();
                }
                result = VideoResult.NOT_SUPPORT;
            }
        } else {
            // The callback is not notified when there is no connection.
            result = VideoResult.NO_CONNECTION;
        }
        return result;
    }

    public interface PlayerCallback {

        void onPlaySuccess();

        void onPlayNotSupported();
    }
}
