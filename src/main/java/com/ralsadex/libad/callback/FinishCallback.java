/*
 * A single no-argument callback, signalled when some work has finished.
 */
package com.ralsadex.libad.callback;

public interface FinishCallback {
    void onFinish();
}
