/*
 * Base for voice backends. Start, stop and destroy do nothing here, so subclasses override only
 * what they need.
 */
package com.ralsadex.tcast.remotecontrol;

import android.content.Context;

public abstract class VoiceControl {
    private static final String TAG = "VoiceControl";
    private Context mContext;

    public VoiceControl(Context context) {
        mContext = context;
    }

    public void startVoice(Context context) {}

    public void stopVoice() {}

    public void destroy() {}

}
