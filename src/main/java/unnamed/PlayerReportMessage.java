package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (the phone has the TV open its player on data: run type, player, apk URL, package, class, action, player type, data; data last, as it may hold the separator), sent over the TV link as 230. */
public class PlayerReportMessage extends TCLDevice.TCLCommand {
    public String runType;
    public String playerName;
    public String apkUrl;
    public String packageName;
    public String className;
    public String action;
    public String playerType;
    public String data;

    public PlayerReportMessage() {
        cmd = 230;
    }

    @Override
    public String pack() {
        return cmd + ">>" + runType + ">>" + playerName + ">>" + apkUrl + ">>" + packageName + ">>" + className + ">>" + action + ">>" + playerType + ">>" + data;
    }
}
