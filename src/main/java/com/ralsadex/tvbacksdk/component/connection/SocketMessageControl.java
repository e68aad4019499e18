/*
 * Stores SocketMessage objects in a lazily created map keyed by getId(), where a repeated id
 * replaces the earlier entry; parseMessage calls a message's callback if both exist.
 */
package com.ralsadex.tvbacksdk.component.connection;

import java.util.HashMap;

/**
 * record socket message
 */

public class SocketMessageControl {

    private HashMap<String, SocketMessage> mSocketMessages;

    public void addMessage(SocketMessage message) {
        if (mSocketMessages == null) {
            mSocketMessages = new HashMap<>();
        }
        mSocketMessages.put(message.getId(), message);
    }

    private void parseMessage(SocketMessage message) {
        if (message != null && message.mCallback != null) {
            message.mCallback.receive();
        }
    }


}
