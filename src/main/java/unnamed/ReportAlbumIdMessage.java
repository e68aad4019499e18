package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (the album the TV box is to keep as a favourite), sent over the TV link as 232. */
public class ReportAlbumIdMessage extends TCLDevice.TCLCommand {
    public String albumId;

    public ReportAlbumIdMessage() {
        cmd = 232;
    }

    @Override
    public String pack() {
        return cmd + ">>" + albumId;
    }
}
