package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (asks the TV for its watch history; it answers 246>>status>>history), sent over the TV link as 246. */
public class GetVideoHistoryListMessage extends TCLDevice.TCLCommand {

    public GetVideoHistoryListMessage() {
        cmd = 246;
    }

    @Override
    public String pack() {
        return String.valueOf(cmd);
    }
}
