/*
 * Sends a chosen video to the connected TV and keeps the player settings that sending relies on.
 * playOnTV first requires a connected device, then fills in a missing player entry from saved
 * preferences or a fixed SOURCEID_TWITCH entry, and sends the player fields and video link as one
 * ">>"-joined command. updateSrcPlayerInfo fetches the player list asynchronously (or takes the
 * built-in defaults on error), keeps it in memory and writes the entry whose source id matches
 * into the "playerinfo" preferences. getScrPlayerInfo later reads those preferences back.
 * saveHisData records a played item in the history table.
 */
package com.ralsadex.tcast.onlinevideo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.home.MyDateUtils;
import com.ralsadex.tcast.home.OnlineVideoSQLiteUtil;
import com.ralsadex.tcast.main.view.Connect2Activity;
import com.ralsadex.tcast.me.HisDateItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.settings.entity.PlayerTypeItemBean;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.util.Ivideoresource;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLCommonProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.List;

public class VideoCommonFun {
    private static VideoCommonFun mInstance = null;
    private static String TAG = VideoCommonFun.class.getName();
    /**
     * Player list shared through the singleton; it stays null until saveAllPlayerInfo runs, and
     * each successful or failed fetch replaces it whole.
     */
    private List<PlayerTypeItemBean> playListInfoBean;

    /**
     * Creates the instance lazily, checking again under the class lock so two first callers in
     * parallel still share one object and one playListInfoBean.
     */
    public static VideoCommonFun getInstance() {
        if (mInstance == null) {
            synchronized (VideoCommonFun.class) {
                if (mInstance == null) {
                    mInstance = new VideoCommonFun();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true only when a device is connected and it supports online sharing, in which case
     * the command has been handed to TCLCommonProxy; every other path returns false after showing
     * a screen or toast.
     */
    public boolean playOnTV(TempPlayListBean pbean, Context context, PlayerTypeItemBean itemBean, String sourceId) {
        LogUtils.d(TAG, "playOnTV: sourceId = " + sourceId + "  = " + itemBean);
        // Without a connection nothing is sent; the user is sent to the connect screen instead and
        // the caller gets false.
        if (!TCLDeviceManager.getInstance().isConnected()) {
            Connect2Activity.startConnectActivity(context);
            return false;
        }

        // A null entry is filled so the payload below never lacks player fields: the
        // SOURCEID_TWITCH source gets the fixed entry, any other source gets whatever
        // getScrPlayerInfo reads from preferences.
        if (itemBean == null) {
            if (Ivideoresource.SOURCEID_TWITCH.equals(sourceId)) {
                itemBean = getTwitchScrPlayerInfo();
            } else {
                itemBean = getScrPlayerInfo(context);
            }

        }
        LogUtils.i(TAG, "SearchDeviceService.isIsSupportOLShare() = " + SearchDeviceService.isIsSupportOLShare());

        // Support for online sharing is decided by SearchDeviceService; when it is off, a toast is
        // shown and false is returned without sending.
        if (SearchDeviceService.isIsSupportOLShare()) {
            // Eight fields joined by ">>" in a fixed order that the receiver splits on: runtype,
            // player name, apk url, package, class, action, video link, source id. With empty
            // preferences and a non-Twitch source, the first field is "6" and the last is "41".
            TCLCommonProxy.getInstance().send(224, itemBean.getRuntype() + ">>"
                    + itemBean.getPlayername() + ">>"
                    + itemBean.getApkurl() + ">>"
                    + itemBean.getPackgename() + ">>"
                    + itemBean.getClassname() + ">>"
                    + itemBean.getAction() + ">>"
                    + pbean.getLink() + ">>"
                    + itemBean.getSourceId());
            LogUtils.i(TAG, "send 224-->" + itemBean.getRuntype() + ">>"
                    + itemBean.getPlayername() + ">>"
                    + itemBean.getApkurl() + ">>"
                    + itemBean.getPackgename() + ">>"
                    + itemBean.getClassname() + ">>"
                    + itemBean.getAction() + ">>"
                    + pbean.getLink() + ">>"
                    + itemBean.getSourceId());
            Toast.makeText(context, context.getString(R.string.sending), Toast.LENGTH_LONG).show();
            // Only the SOURCEID_TWITCH source logs an analytics event, and only after the send.
            if (Ivideoresource.SOURCEID_TWITCH.equals(sourceId)) {
                //发送数据
                Bundle bundle = new Bundle();
                String clientType = "";
                String countryCode = "";
                TCLDeviceInfo tclDeviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
                // Client type and country code stay empty strings when no current device info
                // exists, so the event is still logged with both keys present.
                if (tclDeviceInfo != null) {
                    clientType = TCLDeviceManager.getInstance().getCurrentDeviceInfo().getClientType();
                    countryCode = TCLDeviceManager.getInstance().getCurrentDeviceInfo().getCountryCode();
                }
                LogUtils.d(TAG, "playOnTV: clienttype = " + clientType + " countrycode = "+ countryCode);
                bundle.putString("clienttype", clientType);
                bundle.putString("countrycode",countryCode);
                FirebaseUtil.logEvent("CLICK_TWITCH_CAST_BUTTON", bundle);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.unsupportfunction), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * The same, with a player entry of the running config (SourceConfigUtil.getPlayinfo); a null
     * entry takes the fallbacks above.
     */
    public boolean playOnTV(TempPlayListBean pbean, Context context, TempPlayerTypeItemBean tempBean, String sourceId) {
        PlayerTypeItemBean itemBean = null;
        if (tempBean != null) {
            itemBean = new PlayerTypeItemBean();
            // The temp bean's player type becomes the source id, matching the "playertype" key
            // under which saveScrPlayerInfo stores getSourceId().
            itemBean.setSourceId(tempBean.getPlayertype());
            itemBean.setPlayername(tempBean.getPlayername());
            itemBean.setApkurl(tempBean.getApkurl());
            itemBean.setRuntype(tempBean.getRuntype());
            itemBean.setPackgename(tempBean.getPackgename());
            itemBean.setClassname(tempBean.getClassname());
            itemBean.setAction(tempBean.getAction());
            itemBean.setSourcename(tempBean.getSourcename());
        }
        // A null tempBean leaves itemBean null, so the other overload picks its fallback entry.
        return playOnTV(pbean, context, itemBean, sourceId);
    }

    /**
     * Builds a new fixed entry on each call and never reads preferences, so updateSrcPlayerInfo
     * has no effect on it.
     */
    public PlayerTypeItemBean getTwitchScrPlayerInfo() {
        PlayerTypeItemBean srcPlayerInfo = new PlayerTypeItemBean();
        srcPlayerInfo.setSourceId("57");
        srcPlayerInfo.setPlayername("Twitch");
        srcPlayerInfo.setApkurl("https://play.google.com/store/apps/details?id=tv.twitch.android.app");
        srcPlayerInfo.setRuntype("6");
        srcPlayerInfo.setPackgename("tv.twitch.android.app");
        srcPlayerInfo.setSourcename("Twitch");
        srcPlayerInfo.setClassname("N");
        srcPlayerInfo.setAction("");
        return srcPlayerInfo;
    }

    /**
     * Each of the eight fields falls back to its built-in default when its key is absent, so a
     * fresh install yields the default player entry without any fetch.
     */
    public PlayerTypeItemBean getScrPlayerInfo(Context context) {
        PlayerTypeItemBean srcPlayerInfo = new PlayerTypeItemBean();
        // Same file and key names as saveScrPlayerInfo; renaming a key on one side only makes this
        // method return the default for that field.
        SharedPreferences shared = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        srcPlayerInfo.setSourceId(shared.getString("playertype", "41"));
        srcPlayerInfo.setPlayername(shared.getString("playername", "Youtube"));
        srcPlayerInfo.setApkurl(shared.getString("apkurl", "http://s3s.lecloud.com/tcast/player/YouTubeLeanback.apk"));
        srcPlayerInfo.setRuntype(shared.getString("runtype", "6"));
        srcPlayerInfo.setPackgename(shared.getString("packgename", "com.google.android.youtube.tv"));
        srcPlayerInfo.setClassname(shared.getString("classname", "com.google.android.apps.youtube.tv.activity.TvGuideActivity"));
        srcPlayerInfo.setAction(shared.getString("action", ""));
        srcPlayerInfo.setSourcename(shared.getString("sourcename", "Youtube"));
        return srcPlayerInfo;
    }

    /*
     保存历史
  */
    public void saveHisData(HisDateItemBean hisDateItemBean, Context context) {
        String receivedtime = MyDateUtils.getCurrentDateTime();
        // The first 8 characters of the timestamp serve as the item's date value; a string shorter
        // than 8 characters would make substring throw.
        String receivedDatetime = receivedtime.substring(0, 8);
        hisDateItemBean.setReceivedtime(receivedtime);
        hisDateItemBean.setReceivedDatetime(receivedDatetime);
        // Deleting by vid before inserting keeps one history row per video, holding the latest
        // received time.
        OnlineVideoSQLiteUtil.deleteDBTable(context, "HistoryTableName", hisDateItemBean.getVid());
        OnlineVideoSQLiteUtil.insertDBTableList(context, "HistoryTableName", hisDateItemBean);
    }

    /**
     * Returns at once; the preferences and in-memory list change later, inside the request
     * callback, and nothing happens when either argument is null.
     */
    public void updateSrcPlayerInfo(final Context context, final String sourceId) {
        LogUtils.i(TAG, "sourceId=" + sourceId);
        if (sourceId == null || context == null) {
            return;
        }
        RequestUtil.getInstance(context).getPlayerTypeInfo(new RequestUtil.RequestDataCB() {
            @Override
            public void onSuccessResponse(List list) {
                // A null or empty response leaves both the in-memory list and the preferences
                // untouched.
                if (list != null && list.size() > 0) {
                    saveAllPlayerInfo(list, context);

                    // Every entry with a matching source id is written in turn, so with duplicates
                    // the last one in the list wins; with no match the preferences keep their
                    // previous values.
                    for (PlayerTypeItemBean itemBean : (List<PlayerTypeItemBean>) list) {
                        if (sourceId.equals(itemBean.getSourceId())) {
                            saveScrPlayerInfo(itemBean, context);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse() {
                // On a failed request the built-in default list is used in the same way as a
                // response, so a matching default still becomes the saved player.
                List<PlayerTypeItemBean> localData = SourceConfigUtil.getDefaultPlayerTypeListBean();
                saveAllPlayerInfo(localData, context);
                for (PlayerTypeItemBean itemBean : localData) {
                    if (sourceId.equals(itemBean.getSourceId())) {
                        saveScrPlayerInfo(itemBean, context);
                    }
                }
            }
        });
    }

    /**
     * Writes all eight fields under the keys getScrPlayerInfo reads, storing the source id under
     * "playertype".
     */
    public void saveScrPlayerInfo(PlayerTypeItemBean srcPlayerInfo, Context context) {
        SharedPreferences shared = context.getSharedPreferences("playerinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString("playertype", srcPlayerInfo.getSourceId());
        editor.putString("playername", srcPlayerInfo.getPlayername());
        editor.putString("apkurl", srcPlayerInfo.getApkurl());
        editor.putString("runtype", srcPlayerInfo.getRuntype());
        editor.putString("packgename", srcPlayerInfo.getPackgename());
        editor.putString("classname", srcPlayerInfo.getClassname());
        editor.putString("action", srcPlayerInfo.getAction());
        editor.putString("sourcename", srcPlayerInfo.getSourcename());
        // commit writes to storage synchronously before returning; its boolean result is not
        // checked.
        editor.commit();
    }

    /**
     * Only the in-memory list is replaced; the context is not used, so the list is lost when the
     * process ends.
     */
    public void saveAllPlayerInfo(List<PlayerTypeItemBean> playerTypeItemBeanList, Context context) {
        setPlayListInfoBean(playerTypeItemBeanList);
    }

    public List<PlayerTypeItemBean> getPlayListInfoBean() {
        return playListInfoBean;
    }

    public void setPlayListInfoBean(List<PlayerTypeItemBean> playListInfoBean) {
        this.playListInfoBean = playListInfoBean;
    }
}
