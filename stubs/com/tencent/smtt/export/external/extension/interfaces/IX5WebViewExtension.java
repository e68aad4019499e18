// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): the X5 core's extra view calls.
// No X5 core is loaded, so WebView.getX5WebViewExtension() gives none.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setVerticalScrollBarEnabled(boolean enabled);

    void setHorizontalScrollBarEnabled(boolean enabled);

    void setScrollBarFadingEnabled(boolean enabled);
}
