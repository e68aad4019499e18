package com.ralsadex.tcastsdk.mediacontroller.resp;

import com.ralsadex.tcastsdk.mediacontroller.av.ServerParams;
import com.ralsadex.tcastsdk.mediacontroller.av.VideoParams;

/** The TV's answer to a stream request: the stream, the control server and a result code (0: ok). */
public class AvExchangeResponse {

    private long sessionId;

    private VideoParams tvVideoParams;

    private ServerParams tvControlParams;

    private int resultCode;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public VideoParams getTvVideoParams() {
        return tvVideoParams;
    }

    public void setTvVideoParams(VideoParams tvVideoParams) {
        this.tvVideoParams = tvVideoParams;
    }

    public ServerParams getTvControlParams() {
        return tvControlParams;
    }

    public void setTvControlParams(ServerParams tvControlParams) {
        this.tvControlParams = tvControlParams;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
