package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (text typed on the phone for the TV input, as the remote control input command), sent over the TV link as 155. */
public class ReportTextMessage extends TCLDevice.TCLCommand {
    public String text;

    public ReportTextMessage() {
        cmd = 155;
    }

    @Override
    public String pack() {
        return cmd + ">>" + text;
    }
}
