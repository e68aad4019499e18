/*
 * Wraps one LiveSelectionPushHistory record on top of WrappedVideoHistory so it can be handled as
 * a wrapped history; the getter and setter only read and write that field.
 */
package com.ralsadex.tcast.me.data;

import com.ralsadex.tcast.framework.history.repository.LiveSelectionPushHistory;

public class WrappedLiveSelectionPushHistory extends WrappedVideoHistory {
    private LiveSelectionPushHistory liveSelectionPushHistory;

    public LiveSelectionPushHistory getLiveSelectionPushHistory() {
        return liveSelectionPushHistory;
    }

    public void setLiveSelectionPushHistory(LiveSelectionPushHistory liveSelectionPushHistory) {
        this.liveSelectionPushHistory = liveSelectionPushHistory;
    }
}
