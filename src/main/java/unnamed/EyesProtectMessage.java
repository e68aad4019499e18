package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** First-generation message (an eye-guard operation: 0 on, 1 off, 2 mode), sent over the TV link as 247. */
public class EyesProtectMessage extends TCLDevice.TCLCommand {
    private int operation;

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public EyesProtectMessage() {
        cmd = 247;
    }

    @Override
    public String pack() {
        return cmd + ">>" + operation;
    }
}
