/*
 * Looks up player settings for video sources. getPlayinfo and getPlayinfoWithCp read the player
 * table held by TCastApplication. getCastedPlayInfo turns an entry found by name into the SDK's
 * PlayerInfo used for casting. getDefaultPlayerTypeListBean builds a fallback list in code.
 */
package com.ralsadex.tcast.util;

import android.content.Context;

import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcast.onlinevideo.VideoCommonFun;
import com.ralsadex.tcast.settings.entity.PlayerTypeItemBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

public class SourceConfigUtil {

    public static TempPlayerTypeItemBean getPlayinfo(Context context, String singlePlayName) {
        return TCastApplication.getInstance().getPlayerType(singlePlayName);
    }

	/**
	 * Same as getPlayinfo, but the lookup goes through getPlayerTypeWithVodCp.
	 */
	public static TempPlayerTypeItemBean getPlayinfoWithCp(Context context, String singlePlayName) {
		return TCastApplication.getInstance().getPlayerTypeWithVodCp(singlePlayName);
	}

    /**
     * cmd is the player name handed to getPlayinfo. Seven fields are copied one to one into a new
     * PlayerInfo, with packgename going to setPackageName and apkurl going to setApkUrl.
     */
    public static PlayerInfo getCastedPlayInfo(Context context, String cmd) {
        PlayerInfo castinfo = null;
        TempPlayerTypeItemBean playinfo = getPlayinfo(context, cmd);
        String action = playinfo.getAction();
        String apkurl = playinfo.getApkurl();
        String classname = playinfo.getClassname();
        String packgename = playinfo.getPackgename();
        String playername = playinfo.getPlayername();
        String playertype = playinfo.getPlayertype();
        String runtype = playinfo.getRuntype();
        castinfo = new PlayerInfo();
        castinfo.setAction(action);
        castinfo.setApkUrl(apkurl);
        castinfo.setClassName(classname);
        castinfo.setPackageName(packgename);
        castinfo.setPlayerName(playername);
        castinfo.setPlayertype(playertype);
        castinfo.setRunType(runtype);
        return castinfo;
    }

    /**
     * The built-in players, used when the player-type request fails: the YouTube player that
     * VideoCommonFun.getScrPlayerInfo falls back to, and the Twitch one. A new list on each call.
     */
    public static List<PlayerTypeItemBean> getDefaultPlayerTypeListBean() {
        List<PlayerTypeItemBean> list = new ArrayList<>();
        PlayerTypeItemBean youtube = new PlayerTypeItemBean();
        youtube.setSourceId("41");
        youtube.setPlayername("Youtube");
        youtube.setApkurl("http://s3s.lecloud.com/tcast/player/YouTubeLeanback.apk");
        youtube.setRuntype("6");
        youtube.setPackgename("com.google.android.youtube.tv");
        youtube.setClassname("com.google.android.apps.youtube.tv.activity.TvGuideActivity");
        // Action is an empty string rather than null, so this entry carries no intent action.
        youtube.setAction("");
        youtube.setSourcename("Youtube");
        list.add(youtube);
        // The Twitch entry is built by VideoCommonFun at call time, so the list follows whatever
        // that class returns then.
        list.add(VideoCommonFun.getInstance().getTwitchScrPlayerInfo());
        return list;
    }
}
