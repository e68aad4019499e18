package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (a remote key: the key code, as the remote control key command), sent over the TV link as 149. */
public class ReportCmdMessage extends TCLDevice.TCLCommand {
    public String command;

    public ReportCmdMessage() {
        cmd = 149;
    }

    @Override
    public String pack() {
        return cmd + ">>" + command;
    }
}
