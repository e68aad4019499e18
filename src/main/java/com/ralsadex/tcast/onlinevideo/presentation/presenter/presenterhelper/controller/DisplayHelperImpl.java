/*
 * Sends videos from the phone to a connected TV by turning playlist entries, live channels and
 * list items into play commands for the SDK's proxy singletons. Most display overloads look up a
 * per-source player configuration through SourceConfigUtil and pass it to playOnTV, which picks
 * online, crawler or live playback from the TV's reported support. Third-party entries take
 * another route: displayThirdPartVideo or displayNewVideo chooses the link and source, then
 * playSourceById sends it. Each display entry point checks the device connection and reports the
 * result as a DisplayState rather than throwing. An optional DisplayCallback, fixed at
 * construction, is told when a command goes out or the TV version lacks support, and the listener
 * and position methods pass straight through to the proxies.
 */
package com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.main.model.ListBean;
import com.ralsadex.tcast.onlinevideo.presentation.presenter.presenterhelper.DisplayHelper;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLivePlayBean;
import com.ralsadex.tcast.onlinevideo.stream.livevideo.model.TempLiveVideoChannelBean;
import com.ralsadex.tcast.util.JsonUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.ThirdPartVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.CrawlerVideo;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.ThirdpartVideo;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ralsadex.tcastsdk.util.StringUtils;

public class DisplayHelperImpl implements DisplayHelper {
    private static final String TAG = "DisplayHelperImpl";
    /**
     * Used for the preference read in getSrcPlayerInfo and for every SourceConfigUtil lookup.
     */
    private Context mContext;
    /**
     * May be null when the one-argument constructor is used, so every use below is guarded by a
     * null check.
     */
    private DisplayCallback mCallback;

    /**
     * Commands are still sent, but nobody is notified of sending or of missing support.
     */
    public DisplayHelperImpl(Context context) {
        this(context, null);
    }

    public DisplayHelperImpl(Context context, DisplayCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * Connection is checked first; without it nothing is sent and NO_CONNECTION is returned. With
     * crawler false, only online-video support is tried. With crawler true, crawler support is
     * tried first and live support second. Every sending path calls onSendingCmd; NOT_SUPPORT calls
     * onVersionNotSupport instead.
     */
    private DisplayState playOnTV(TempPlayListBean bean, Context context, TempPlayerTypeItemBean playerType, boolean crawler) {
        // Only the unsupported branch changes this value, so any branch that sends a command
        // returns SUCCESS.
        DisplayState displayState = DisplayState.SUCCESS;
        if (TCLDeviceManager.getInstance().isConnected()) {
            // playerType is only used on this path; the crawler and live branches ignore player
            // info, so a null lookup matters only here, where getPlayerInfo substitutes saved values.
            if (!crawler && TCLOnlineVideoPlayerProxy.getInstance().isSupportOLVideo()) {
                TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(getPlayerInfo(playerType), bean.getLink());
                DisplayCallback displayCallback = this.mCallback;
                if (displayCallback != null) {
                    displayCallback.onSendingCmd();
                }
            } else if (crawler && TCLOnlineVideoPlayerProxy.getInstance().isSupportCrawlerVideo()) {
                LogUtils.v("isSupportCrawlerVideo");
                CrawlerVideo crawlerVideo = new CrawlerVideo();
                crawlerVideo.setVideoName(bean.getName());
                crawlerVideo.setAnalysisUrl(bean.getLink());
                crawlerVideo.setOriginalUrl(bean.getPlayUrl());
                // The constant arguments 1 and "0" are passed unchanged on every crawler request.
                TCLOnlineVideoPlayerProxy.getInstance().playCrawlerVideo(crawlerVideo, 1, "0");
                DisplayCallback displayCallback = this.mCallback;
                if (displayCallback != null) {
                    displayCallback.onSendingCmd();
                }
            } else if (!crawler || !TCLOnlineVideoPlayerProxy.getInstance().isSupportLiveVideo()) {
                LogUtils.v("is Not SupportCrawlerVideo");
                DisplayCallback displayCallback = this.mCallback;
                if (displayCallback != null) {
                    displayCallback.onVersionNotSupport();
                }
                displayState = DisplayState.NOT_SUPPORT;
            } else {
                // The live fallback goes through TCLVideoPlayerProxy with a plain VideoInfo of
                // link and title, so no player info is sent.
                LogUtils.v("isSupportLiveVideo:" + TCLOnlineVideoPlayerProxy.getInstance().isSupportLiveVideo());
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setUrl(bean.getLink());
                videoInfo.setTitle(bean.getName());
                TCLVideoPlayerProxy.getInstance().play(videoInfo);
                DisplayCallback displayCallback = this.mCallback;
                if (displayCallback != null) {
                    displayCallback.onSendingCmd();
                }
            }
            return displayState;
        }
        return DisplayState.NO_CONNECTION;
    }

    /**
     * Copies seven player fields one to one into the SDK's PlayerInfo. A null bean is replaced by
     * saved preferences, so a failed source lookup still yields a usable PlayerInfo. The
     * sourcename field is not copied.
     */
    private PlayerInfo getPlayerInfo(TempPlayerTypeItemBean bean) {
        if (bean == null) {
            bean = getSrcPlayerInfo();
        }
        String action = bean.getAction();
        String apkurl = bean.getApkurl();
        String classname = bean.getClassname();
        String packgename = bean.getPackgename();
        String playername = bean.getPlayername();
        String playertype = bean.getPlayertype();
        String runtype = bean.getRuntype();
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setAction(action);
        playerInfo.setApkUrl(apkurl);
        playerInfo.setClassName(classname);
        playerInfo.setPackageName(packgename);
        playerInfo.setPlayerName(playername);
        playerInfo.setPlayertype(playertype);
        playerInfo.setRunType(runtype);
        return playerInfo;
    }

    /**
     * Reads the "playerinfo" preferences in private mode. Each missing key falls back to its
     * own default, so a partly saved entry mixes stored and default values.
     */
    private TempPlayerTypeItemBean getSrcPlayerInfo() {
        TempPlayerTypeItemBean playerTypeItemBean = new TempPlayerTypeItemBean();
        SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        playerTypeItemBean.setPlayertype(sharedPreferences.getString("playertype", "5"));
        playerTypeItemBean.setPlayername(sharedPreferences.getString("playername", ""));
        playerTypeItemBean.setApkurl(sharedPreferences.getString("apkurl", "http://soft.vod.example/files/player/qqlive_tv.apk"));
        playerTypeItemBean.setRuntype(sharedPreferences.getString("runtype", "2"));
        playerTypeItemBean.setPackgename(sharedPreferences.getString("packgename", ""));
        playerTypeItemBean.setClassname(sharedPreferences.getString("classname", ""));
        playerTypeItemBean.setAction(sharedPreferences.getString("action", "com.tencent.qqlivetv.open"));
        playerTypeItemBean.setSourcename(sharedPreferences.getString("sourcename", ""));
        return playerTypeItemBean;
    }

    @Override
    public DisplayState display(TempPlayListBean bean, String sourceId, boolean crawler) {
        // The lookup result may be null; playOnTV copes with that only on its online-video path,
        // through getPlayerInfo.
        TempPlayerTypeItemBean playinfo = SourceConfigUtil.getPlayinfo(this.mContext, sourceId);
        // Logging calls bean.toString(), so bean must not be null.
        LogUtils.v("display:" + bean.toString() + "sourceId:" + sourceId + "crawler:" + crawler);
        LogUtils.v("display:srcPlayerInfo" + playinfo);
        return playOnTV(bean, this.mContext, playinfo, crawler);
    }

    @Override
    public DisplayState display(String url, String sourceId) {
        TempPlayerTypeItemBean playinfo = SourceConfigUtil.getPlayinfo(this.mContext, sourceId);
        if (playinfo == null) {
            return DisplayState.ERROR_NO_PLAYER_TYPE;
        }
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return DisplayState.NO_CONNECTION;
        }
        if (!TCLOnlineVideoPlayerProxy.getInstance().isSupportOLVideo()) {
            return DisplayState.NOT_SUPPORT;
        }
        // The same field mapping as getPlayerInfo, written inline because the null fallback is not
        // wanted here.
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setAction(playinfo.getAction());
        playerInfo.setApkUrl(playinfo.getApkurl());
        playerInfo.setClassName(playinfo.getClassname());
        playerInfo.setPackageName(playinfo.getPackgename());
        playerInfo.setPlayerName(playinfo.getPlayername());
        playerInfo.setPlayertype(playinfo.getPlayertype());
        playerInfo.setRunType(playinfo.getRuntype());
        TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(playerInfo, url);
        return DisplayState.SUCCESS;
    }

    @Override
    public DisplayState display(TempLiveVideoChannelBean bean) {
        LogUtils.v("display TempLiveVideoChannelBean:" + bean.getSourceId());
        TempPlayerTypeItemBean playinfo = SourceConfigUtil.getPlayinfo(this.mContext, bean.getSourceId());
        TempPlayListBean playListBean = new TempPlayListBean();
        playListBean.setName(bean.getChannelName());
        // The channel's current playlist for this context supplies the URL, so getCurPlayList must
        // return a non-null entry.
        playListBean.setLink(bean.getCurPlayList(this.mContext).getUrl());
        playListBean.setPictureUrl(bean.getPicUrl());
        LogUtils.v("display TempLiveVideoChannelBean:" + playListBean.toString());
        return playOnTV(playListBean, this.mContext, playinfo, false);
    }

    @Override
    public DisplayState display(ListBean bean) {
        LogUtils.v("display ListBean:" + bean.sourceId);
        TempPlayerTypeItemBean playinfo = SourceConfigUtil.getPlayinfo(this.mContext, bean.sourceId);
        TempPlayListBean playListBean = new TempPlayListBean();
        TempLivePlayBean livePlayBean = new TempLivePlayBean();
        // The URL is built by JsonUtil.changePlayParamToJson from bean.playList, with
        // "channelName" as its first argument, whenever the fresh bean has no URL.
        if (livePlayBean.getUrl() == null) {
            String changePlayParamToJson = JsonUtil.changePlayParamToJson("channelName", bean.playList);
            LogUtils.v("url:" + changePlayParamToJson);
            livePlayBean.setUrl(changePlayParamToJson);
        }
        playListBean.setName(bean.channelName);
        playListBean.setLink(livePlayBean.getUrl());
        playListBean.setPictureUrl(bean.picUrl);
        LogUtils.v("display ListBean:" + playListBean.toString());
        // Like channels, list items go through the non-crawler path only.
        return playOnTV(playListBean, this.mContext, playinfo, false);
    }

    @Override
    public DisplayState displayOrangeVideo(TempPlayListBean bean, String sourceId) {
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return DisplayState.NO_CONNECTION;
        }
        OrangeVideoPlayerProxy.getInstance().play(getPlayerInfo(SourceConfigUtil.getPlayinfo(this.mContext, sourceId)), bean.getLink());
        DisplayCallback displayCallback = this.mCallback;
        if (displayCallback != null) {
            displayCallback.onSendingCmd();
        }
        return DisplayState.SUCCESS;
    }

    @Override
    public void addOnOrangePlayListener(OrangeVideoPlayerProxy.OnPlayListener listener) {
        OrangeVideoPlayerProxy.getInstance().addPlayStateListener(listener);
    }

    @Override
    public void removeOnOrangePlayListener(OrangeVideoPlayerProxy.OnPlayListener listener) {
        OrangeVideoPlayerProxy.getInstance().removePlayStateListener(listener);
    }

    @Override
    public int getOrangeVideoCurrentPlayPosition() {
        return OrangeVideoPlayerProxy.getInstance().getCurrentPosition();
    }

    @Override
    public void stopThirdPartVideo() {
        ThirdPartVideoPlayerProxy.getInstance().stop();
    }

    @Override
    public DisplayState displayThirdPartVideo(TempPlayListBean bean, String sourceId) {
        if (TCLDeviceManager.getInstance().isConnected()) {
            // Entries with a vodCp take the newer path and skip both function code checks below.
            if (bean.getVodCp() != null) {
                return displayNewVideo(bean, sourceId);
            }
            // Source 330 needs the TV's function code to report the children's education feature
            if (sourceId.equals("330")) {
                TCLDeviceInfo currentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
                if (currentDeviceInfo == null) {
                    return DisplayState.NO_CONNECTION;
                }
                String functionCode = currentDeviceInfo.getFunctionCode();
                // A code of 33 characters or fewer has no index 33; for example, a 33-character
                // code returns CHILDREN_EDU_NOT_SUPPORT.
                if (functionCode == null || functionCode.length() <= 33) {
                    return DisplayState.CHILDREN_EDU_NOT_SUPPORT;
                }
                // Any character other than '0' at index 33 lets playback continue.
                if (functionCode.charAt(33) == '0') {
                    return DisplayState.CHILDREN_EDU_UNINSTALL;
                }
            }
            String link = bean.getLink();
            // The caller's source id is kept unless a VOD link is present.
            String playSourceId = sourceId;
            if (!StringUtils.isEmpty(bean.getVodLink())) {
                TCLDeviceInfo currentDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
                if (currentDeviceInfo == null) {
                    return DisplayState.NO_CONNECTION;
                }
                // The VOD link is only used when the TV's function code flag at index 42 is '2'
                String functionCode = currentDeviceInfo.getFunctionCode();
                // Without the flag the original link is kept but the source id becomes "19". With
                // the flag both the link and the id ("331") switch.
                if (functionCode == null || functionCode.length() <= 42 || functionCode.charAt(42) != '2') {
                    playSourceId = "19";
                } else {
                    link = bean.getVodLink();
                    playSourceId = "331";
                }
            }
            // Checked after any substitution, so it tests whichever link will actually be sent.
            if (StringUtils.isEmpty(link)) {
                return DisplayState.LINK_IS_EMPTY;
            }
            // A null vodCp makes playSourceById look up the player by source id.
            playSourceById(link, bean.getVid(), playSourceId, false, null);
            return DisplayState.SUCCESS;
        }
        return DisplayState.NO_CONNECTION;
    }

    /**
     * Uses the VOD link and content provider only when the TV's provider from
     * TCLCommonProxy.getVodCP equals the entry's. Example: TV "a" with entry "a" sends the VOD
     * link as VIP; entry "b" sends the plain link as non-VIP.
     */
    private DisplayState displayNewVideo(TempPlayListBean bean, String sourceId) {
        String link = bean.getLink();
        boolean isVipVideo = false;
        String vodCp = null;
        if (bean.getVodCp() == null) {
            return DisplayState.CHILDREN_EDU_NOT_SUPPORT;
        }
        if (TCLCommonProxy.getInstance().getVodCP() == null || !TCLCommonProxy.getInstance().getVodCP().equals(bean.getVodCp())) {
            isVipVideo = false;
        } else {
            link = bean.getVodLink();
            vodCp = TCLCommonProxy.getInstance().getVodCP();
            isVipVideo = true;
        }
        if (StringUtils.isEmpty(link)) {
            return DisplayState.LINK_IS_EMPTY;
        }
        // When isVipVideo is false, vodCp is still null, so the player is looked up by sourceId.
        playSourceById(link, bean.getVid(), sourceId, isVipVideo, vodCp);
        return DisplayState.SUCCESS;
    }

    /**
     * Chooses the player config by content provider for VIP sends and by source id otherwise.
     * getPlayerInfo falls back to saved preferences if the lookup returns null, then the link and
     * vid go to the third-party proxy.
     */
    private void playSourceById(String link, String vid, String sourceId, boolean isVip, String vodCp) {
        TempPlayerTypeItemBean playinfo;
        // Forcing isVip off here means getPlayinfoWithCp is never called with a null provider.
        if (vodCp == null) {
            isVip = false;
        }
        if (isVip) {
            playinfo = SourceConfigUtil.getPlayinfoWithCp(this.mContext, vodCp);
        } else {
            playinfo = SourceConfigUtil.getPlayinfo(this.mContext, sourceId);
        }
        ThirdpartVideo thirdVideo = new ThirdpartVideo();
        thirdVideo.setLink(link);
        thirdVideo.setVid(vid);
        ThirdPartVideoPlayerProxy.getInstance().play(getPlayerInfo(playinfo), thirdVideo);
        DisplayCallback displayCallback = this.mCallback;
        if (displayCallback != null) {
            displayCallback.onSendingCmd();
        }
    }

    @Override
    public void addOnThirdPartPlayListener(ThirdPartVideoPlayerProxy.OnPlayListener listener) {
        ThirdPartVideoPlayerProxy.getInstance().addPlayStateListener(listener);
    }

    @Override
    public void removeOnThirdPartPlayListener(ThirdPartVideoPlayerProxy.OnPlayListener listener) {
        ThirdPartVideoPlayerProxy.getInstance().removePlayStateListener(listener);
    }

    /**
     * onSendingCmd follows a command handed to a proxy. onVersionNotSupport comes only from
     * playOnTV's NOT_SUPPORT branch, and display(String, String) notifies neither.
     */
    public interface DisplayCallback {
        void onSendingCmd();

        void onVersionNotSupport();
    }
}
