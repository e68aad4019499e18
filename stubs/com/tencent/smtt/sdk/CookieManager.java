// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): its cookie store, handed on to
// the system android.webkit.CookieManager that the system WebView behind the X5 WebView stand-in uses.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        android.webkit.CookieManager.getInstance().removeSessionCookies(
                callback == null ? null : callback::onReceiveValue);
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        android.webkit.CookieManager.getInstance().removeAllCookie();
    }

    public void flush() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
