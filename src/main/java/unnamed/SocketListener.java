/*
 * Callbacks that ClientConnector and ClientSocket use to report connection state.
 */
package unnamed;

public interface SocketListener {

    void onConnected();

    void onConnectFailed(String reason);

    void onDisconnected(String reason);
}
