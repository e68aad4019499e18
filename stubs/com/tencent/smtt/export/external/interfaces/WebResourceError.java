// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): an error of a page load.
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
