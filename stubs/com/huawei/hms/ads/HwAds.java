// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class HwAds {

    private static Context appContext;

    private HwAds() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * A load's answer: no fill once the SDK is initialized, an inner error before.
     */
    static int noAdCode() {
        return appContext == null ? AdParam.ErrorCode.INNER : AdParam.ErrorCode.NO_AD;
    }

    static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * For the other packages of the stand-in.
     */
    public static void answerNoAd(java.util.function.IntConsumer failure) {
        int code = noAdCode();
        answer(() -> failure.accept(code));
    }
}
