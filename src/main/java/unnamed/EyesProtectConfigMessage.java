package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (asks the TV for its eye-guard times), sent over the TV link as 248. */
public class EyesProtectConfigMessage extends TCLDevice.TCLCommand {
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    public EyesProtectConfigMessage() {
        cmd = 248;
    }

    @Override
    public String pack() {
        return cmd + ">>" + value;
    }
}
