// Stand-in for the CJ mobile ad SDK (cj.mobile, closed, not served): called members only. It loads and
// shows no ad: a load answers with its error callback (no fill).
package cj.mobile.listener;

public interface CJSplashListener {
    void onClick();

    void onClose();

    void onError(String code, String msg);

    void onLoad();

    void onShow();
}
