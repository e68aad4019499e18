package com.ralsadex.tvbacksdk.component.connection;

/**
 * Connection interface,using to callback the eport information
 */

public interface ConnectionStateListener {

    /**
     * Connect to server successful
     */
    void onConnected();

    /**
     * Disconnected by server
     * @param cause cause of disconnection
     */
    void onDisconnected(String cause);

    /**
     * An error occured during the connection,
     * @param error error
     */
    void onError(String error);

}
