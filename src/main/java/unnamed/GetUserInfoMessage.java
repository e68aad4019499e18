package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (asks the TV for its signed-in user; it answers 245>>status>>uid>>name>>avatar), sent over the TV link as 245. */
public class GetUserInfoMessage extends TCLDevice.TCLCommand {

    public GetUserInfoMessage() {
        cmd = 245;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
