/*
 * Wraps one OnlineShortVideoPushHistory record on top of WrappedVideoHistory so it can be handled
 * as a wrapped history; the getter and setter only read and write that field.
 */
package com.ralsadex.tcast.me.data;

import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;

public class WrappedOnlineShortVideoPushHistory extends WrappedVideoHistory {
    private OnlineShortVideoPushHistory onlineShortVideoPushHistory;

    public OnlineShortVideoPushHistory getOnlineShortVideoPushHistory() {
        return onlineShortVideoPushHistory;
    }

    public void setOnlineShortVideoPushHistory(OnlineShortVideoPushHistory onlineShortVideoPushHistory) {
        this.onlineShortVideoPushHistory = onlineShortVideoPushHistory;
    }
}
