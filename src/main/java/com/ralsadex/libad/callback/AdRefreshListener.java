/*
 * Listener told when ads refresh from the network and when image downloading ends.
 */
package com.ralsadex.libad.callback;

public interface AdRefreshListener {
    void refreshFromNet();

    void downloadImageEnd();
}
