package com.ralsadex.tcastsdk.mediacontroller.device.protocol;

/** Turns the socket's events into the protocol's: handshake, messages, disconnects. */
public interface IProtocolHandler {
    void handleSocketConnectedEvent();

    void handleSocketMessage(String msg);

    void handleSocketDisConnectEvent(int reason, String desc);

    void handleSocketConnectFail(int retryIndex, Exception e);

    void handleSocketSendOrReceiveError(int code, String msg);

    interface IProtocolHandleCallback {
        void onProtocolConnected();

        void onProtocolConnectedFailed(int errType, Exception e);

        void onProtocolDisConnect(int reason, String desc);

        void onProtocolSendOrReceiveError(int code, String msg);
    }
}
