package com.ralsadex.tcastsdk.mediacontroller.av;

/** A server of the TV-to-phone link: its port, its kind and its connect timeout (seconds). */
public class ServerParams {

    private int port;

    private int type;

    private int timeout;

    public ServerParams() {
    }

    public ServerParams(int port, int type, int timeout) {
        this.port = port;
        this.type = type;
        this.timeout = timeout;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

    public int getTimeout() {
        return timeout;
    }
}
