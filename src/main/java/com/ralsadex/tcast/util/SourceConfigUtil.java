package com.ralsadex.tcast.util;

import android.content.Context;

import com.ralsadex.tcast.TCastApplication;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;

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
     * Copies the player-type entry for cmd field by field into a new PlayerInfo. getPlayinfo must
     * return non-null for cmd, or the first getter throws NullPointerException.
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

}
