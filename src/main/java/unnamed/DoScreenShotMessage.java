package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (asks the TV for a screenshot; it answers 225>>code>>picture), sent over the TV link as 225. */
public class DoScreenShotMessage extends TCLDevice.TCLCommand {

    public DoScreenShotMessage() {
        cmd = 225;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
