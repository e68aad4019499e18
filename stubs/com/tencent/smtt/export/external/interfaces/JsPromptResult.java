// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): the answer to a page's prompt
// dialog, handed on to the system WebView's JsPromptResult.
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String value);
}
