/*
 * Lets page JavaScript ask a registered listener to hide its loading indicator; without a listener
 * the call does nothing.
 */
package unnamed;

import android.webkit.JavascriptInterface;

/**
 * 请求网络loading的js接口
 */

public class LoadingBridge {
    private LoadingListener listener;

    @JavascriptInterface
    public void hideLaoding() {
        // A local copy, so a concurrent clearListener cannot null the listener between the check
        // and the call.
        LoadingListener l = listener;
        if (l != null) {
            l.onHideLoading();
        }
    }

    public void setListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public interface LoadingListener {
        void onHideLoading();
    }
}
