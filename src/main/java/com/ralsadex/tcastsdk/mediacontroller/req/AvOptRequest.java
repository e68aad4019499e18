package com.ralsadex.tcastsdk.mediacontroller.req;

/** A notice of the phone to the TV about a session (info code, e.g. 200: the phone leaves). */
public class AvOptRequest {

    private long sessionId;

    private int infoCode;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(int infoCode) {
        this.infoCode = infoCode;
    }
}
