package com.ralsadex.tvbacksdk.component.connection;

/**
 * A command sent on the TV-back connection, kept by its id until the TV answers it.
 */
public class SocketMessage {

    /** Told when the TV answered the message. */
    public interface Callback {
        void receive();
    }

    private final String mId;
    Callback mCallback;

    public SocketMessage(String id, Callback callback) {
        mId = id;
        mCallback = callback;
    }

    public String getId() {
        return mId;
    }
}
