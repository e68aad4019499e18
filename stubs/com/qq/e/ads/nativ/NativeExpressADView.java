// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    /**
     * The material bound to an express view.
     */
    public interface AdData {
        String getTitle();

        String getDesc();
    }

    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return null;
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return false;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public void render() {
    }

    public void destroy() {
    }
}
