package com.ralsadex.tcastsdk.mediacontroller;

/**
 * Tells the connected TV of the phone's call state (1 ringing, 2 off-hook, 0 idle again) with the
 * phone's model, so the TV can mute. The command number of this message is given nowhere in this
 * code, so nothing goes to the TV, as with the other such messages (TCLAvProxy).
 */
public class TCLPhoneCallStateProxy extends BaseProxy {

    private static volatile TCLPhoneCallStateProxy mInstance;

    private TCLPhoneCallStateProxy() {
    }

    public static TCLPhoneCallStateProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLPhoneCallStateProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLPhoneCallStateProxy();
                }
            }
        }
        return mInstance;
    }

    /** The call state (1 ringing, 2 off-hook, 0 idle) and the phone's model; see the class comment. */
    public void notifyCallStatus(int state, String phoneModel) {
    }
}
