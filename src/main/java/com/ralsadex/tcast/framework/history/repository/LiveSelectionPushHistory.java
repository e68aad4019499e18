/*
 * Plain holder pairing a LiveSelection with its push timestamp; setters store values unchecked,
 * and a new instance holds null and 0 until they are set.
 */
package com.ralsadex.tcast.framework.history.repository;

/**
 * 推送直播记录数据结构
 */
public class LiveSelectionPushHistory {
    private LiveSelection liveSelection;
    private long pushTimeStamp; //推送投屏时间

    public LiveSelection getLiveSelection() {
        return liveSelection;
    }

    public void setLiveSelection(LiveSelection liveSelection) {
        this.liveSelection = liveSelection;
    }

    public long getPushTimeStamp() {
        return pushTimeStamp;
    }

    public void setPushTimeStamp(long pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }
}
