package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (asks whether the TV box keeps the album as a favourite), sent over the TV link as 238. */
public class CheckAlbumIdMessage extends TCLDevice.TCLCommand {
    public String albumId;

    public CheckAlbumIdMessage() {
        cmd = 238;
    }

    @Override
    public String pack() {
        return cmd + ">>" + albumId;
    }
}
