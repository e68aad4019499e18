/*
 * A bridge variant that sets its own log tag and, when asked to ignore play, only logs the
 * request.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

public class DlnaBridge extends BaseBridge {
    public DlnaBridge(Context context, com.hpplay.sdk.source.bean.a_2 bean) {
        super(context, bean);
        TAG = "DLNABridge";
    }

    @Override
    public void ignorePlay(String str) {
        SdkLog.log(TAG, "play ignore");
    }
}
