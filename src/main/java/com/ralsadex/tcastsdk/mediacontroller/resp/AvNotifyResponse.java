package com.ralsadex.tcastsdk.mediacontroller.resp;

import com.ralsadex.tcastsdk.mediacontroller.bean.VodExtra;

import java.util.List;

/** A notice of the TV about a session: info code (100 timeout, 101 scene switch) and its extras. */
public class AvNotifyResponse {

    private long sessionId;

    private int infoCode;

    private List<VodExtra> extraMap;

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

    public List<VodExtra> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(List<VodExtra> extraMap) {
        this.extraMap = extraMap;
    }
}
