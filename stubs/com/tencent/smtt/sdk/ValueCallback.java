// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): the result callback of a script
// run in the page, and the file chooser's callback, which the app hands on as the platform's ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    void onReceiveValue(T value);
}
