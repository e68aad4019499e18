package cn.synoto.sdk.common.client.model;

import android.content.Context;

import com.adups.synoto.datareportor.DataReporterHelper;

/**
 * The media figures of a customer-service room (written for this project from its caller): the
 * highest throughput the media reported, and each change of the room's state, which is reported.
 */
public class MediaMonitor {

    private final String room;
    private final boolean audio;
    private final boolean video;
    private final long started = System.currentTimeMillis();
    public float throughputMax;

    public MediaMonitor(Context context, String room, boolean audio, boolean video) {
        this.room = room;
        this.audio = audio;
        this.video = video;
    }

    /** local: the change came from this side; state 0 the support ended. */
    public void updateState(boolean local, int state) {
        DataReporterHelper.reportEvent("cs_room_state", room, state, local, System.currentTimeMillis() - started,
                throughputMax, audio, video);
    }
}
