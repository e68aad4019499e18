package com.ralsadex.commonupdate.update.listener;

/**
 * Asked to close the host app (a mandatory update declined or failed).
 */
public interface IQuiteListener {
    void quitApp();
}
