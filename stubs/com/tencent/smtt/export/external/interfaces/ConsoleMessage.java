// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): a message of the page's console.
package com.tencent.smtt.export.external.interfaces;

public interface ConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}
