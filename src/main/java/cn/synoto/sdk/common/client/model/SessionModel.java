package cn.synoto.sdk.common.client.model;

import android.content.Context;

import com.adups.synoto.datareportor.DataReporterHelper;

/**
 * One customer-service session's figures (written for this project from its caller): when it began,
 * the highest throughput the media reported, and its end, which is reported with them.
 */
public class SessionModel {

    private final String uid;
    private final boolean audio;
    private final boolean video;
    private final long started = System.currentTimeMillis();
    public float maxThroughput;

    public SessionModel(Context context, String uid, boolean audio, boolean video) {
        this.uid = uid;
        this.audio = audio;
        this.video = video;
    }

    /** The session ended: exit when the user left, reason 0 a normal end. */
    public void finish(boolean exit, int reason) {
        DataReporterHelper.reportEvent("cs_session_end", uid, System.currentTimeMillis() - started, exit, reason,
                maxThroughput, audio, video);
    }
}
