/*
 * Looks up a player type's settings held by the application object and copies them field by field
 * into the SDK's PlayerInfo.
 */
package unnamed;

import android.content.Context;

import com.ralsadex.tcast.NScreenApplication;
import com.ralsadex.tcast.databean.TempPlayerTypeItemBean;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;

public class PlayerInfoFactory {
  public static TempPlayerTypeItemBean getTempPlayerType(Context context, String playerType) {
    // The application context must be an NScreenApplication, or this cast throws
    // ClassCastException.
    NScreenApplication application = (NScreenApplication) context.getApplicationContext();
    return application.getPlayerTypeItem(playerType);
  }

  public static PlayerInfo buildPlayerInfo(Context context, String playerType) {
    TempPlayerTypeItemBean bean = getTempPlayerType(context, playerType);
    // The bean is used without a null check, so getPlayerTypeItem must return an entry for
    // playerType.
    String action = bean.getAction();
    String apkurl = bean.getApkurl();
    String classname = bean.getClassname();
    String packgename = bean.getPackgename();
    String playername = bean.getPlayername();
    String playertype = bean.getPlayertype();
    String runtype = bean.getRuntype();
    PlayerInfo info = new PlayerInfo();
    info.setAction(action);
    info.setApkUrl(apkurl);
    info.setClassName(classname);
    info.setPackageName(packgename);
    info.setPlayerName(playername);
    info.setPlayertype(playertype);
    info.setRunType(runtype);
    return info;
  }
}
