package cn.synoto.sdk;

import android.content.Context;

/** The SDK as a page holds it (written for this project from its caller): made, it starts the SDK on that context when nothing started it yet. */
public class RemoteSdk {

    private final SynotoManager manager = SynotoManager.getInstance();

    public RemoteSdk(Context context) {
        if (!manager.isInitialized()) {
            manager.initialize(context.getApplicationContext(), null);
        }
    }
}
