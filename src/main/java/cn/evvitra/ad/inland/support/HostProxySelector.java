/*
 * Wraps another ProxySelector so that requests to one exact host and port bypass every proxy. All
 * other URIs, and connection-failure reports, go to the wrapped selector. install replaces the
 * JVM-wide default selector with such a wrapper around the current default.
 */
package cn.evvitra.ad.inland.support;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

public class HostProxySelector extends ProxySelector {

    /**
     * Single-element list holding Proxy.NO_PROXY, returned for the bypassed endpoint so select
     * does not allocate a new list each time.
     */
    public static final List<Proxy> NO_PROXY_LIST = Arrays.asList(Proxy.NO_PROXY);

    public final ProxySelector delegate;
    public final String host;
    public final int port;

    public HostProxySelector(ProxySelector delegate, String host, int port) {
        // Both references must be non-null; in install this means a JVM with no default selector
        // makes construction throw NullPointerException.
        this.delegate = java.util.Objects.requireNonNull(delegate);
        this.host = java.util.Objects.requireNonNull(host);
        this.port = port;
    }

    /**
     * Each call wraps whatever selector is currently the default, so calling it twice nests two
     * wrappers, and both endpoints then bypass proxies.
     */
    public static void install(String host, int port) {
        final ProxySelector proxySelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new HostProxySelector(proxySelector, host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        delegate.connectFailed(uri, sa, ioe);
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (host.equals(uri.getHost()) && port == uri.getPort()) {
            return NO_PROXY_LIST;
        }
        return delegate.select(uri);
    }
}
