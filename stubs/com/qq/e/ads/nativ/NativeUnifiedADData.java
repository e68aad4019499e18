// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A self-rendered ad's material; the app binds it to its own views.
 */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    int getECPM();

    boolean isValid();

    void bindAdToView(Context context, ViewGroup container, List<View> clickViews, NativeADEventListener listener);

    void destroy();
}
