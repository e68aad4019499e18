// Stand-in for Autobahn's de.tavendo.autobahn.WebSocketOptions (not served): the connect timeout.
package de.tavendo.autobahn;

public class WebSocketOptions {

    private int socketConnectTimeout = 6000;

    public void setSocketConnectTimeout(int millis) {
        socketConnectTimeout = millis;
    }

    public int getSocketConnectTimeout() {
        return socketConnectTimeout;
    }
}
