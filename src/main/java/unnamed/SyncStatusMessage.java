package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (the play state of what the phone casts: progress, status, name, transparent data, info), sent over the TV link as 231. */
public class SyncStatusMessage extends TCLDevice.TCLCommand {
    public int progress;
    public String status;
    public String name;
    public String info;
    public String transparent;

    public SyncStatusMessage() {
        cmd = 231;
    }

    @Override
    public String pack() {
        return cmd + ">>" + progress + ">>" + status + ">>" + name + ">>" + transparent + ">>" + info;
    }
}
