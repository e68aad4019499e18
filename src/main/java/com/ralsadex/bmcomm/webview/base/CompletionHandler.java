package com.ralsadex.bmcomm.webview.base;

/** The answer of an asynchronous JS-bridge method: complete hands the value back to the page's callback. */
public interface CompletionHandler<T> {
    void complete(T retValue);

    /** Answers the page with no value. */
    default void complete() {
        complete(null);
    }
}
