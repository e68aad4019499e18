// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): decides a page load that has a
// certificate error: go on, or stop.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
