// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): holds the callback that ends a
// full-screen (custom) view.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
