// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): the result callback of a script
// run in the page.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
