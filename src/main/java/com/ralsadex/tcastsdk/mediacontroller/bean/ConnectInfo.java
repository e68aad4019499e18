package com.ralsadex.tcastsdk.mediacontroller.bean;

/** The TV's answer to a connect-info request: the id of this connection. */
public class ConnectInfo {
    private String connectId;

    public String getConnectId() {
        return connectId;
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }
}
