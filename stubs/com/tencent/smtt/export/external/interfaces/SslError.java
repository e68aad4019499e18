// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): a certificate error of a page load.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
