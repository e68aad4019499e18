package com.ralsadex.tvbacksdk.component.protocol;

/**
 * What the TV answers on the TV-back connection, as TVBackProtocolV100 takes it apart.
 */
public interface TVBackProtocolCallback {

    /** The TV's protocol version (the answer to "16>>0"). */
    void getVersionSuccess(TVBackProtocol.TVBackInfo tvbackInfo);

    /** The TV initialised the function; deviceCode is the function code it answered for. */
    void initSuccess(int deviceCode);

    /** The TV started the function: its value (the short video's address), null when it has none. */
    void startSuccess(String url);

    /** A command failed: 2 init, 3 start. */
    void error(int errorCode, String message);

    /** The TV's heartbeat. */
    void onServerHeartbeat();
}
