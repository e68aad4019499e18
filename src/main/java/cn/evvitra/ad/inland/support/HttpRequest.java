/*
 * Opens and configures an HttpURLConnection for one request built from a RequestBuilder2. connect
 * hands openUrlConnection to the inherited runTask and interprets the result: null or a pair whose
 * first element is this request gives null, a carried IOException is thrown wrapped, and otherwise
 * the connection is configured and returned. Opened connections travel as (opening thread,
 * connection) pairs, so releaseConnection can interrupt that thread and disconnect.
 */
package cn.evvitra.ad.inland.support;

import android.util.Pair;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpRequest extends Call2 {
    public final String method;
    public final List<Pair<String, String>> requestProperties;
    public final ByteBuffer body;

    public HttpRequest(RequestBuilder2 request) {
        super(request, request.url);
        this.method = request.method;
        // Headers are copied into a new list, so later changes to the builder's list do not reach
        // this request; with no headers it uses an immutable empty list.
        this.requestProperties = request.headers != null ? new ArrayList(request.headers) : Collections.emptyList();
        this.body = request.body;
    }

    /**
     * The opening thread is interrupted only when it is not the caller, so a thread never
     * interrupts itself; each failure is only logged, so disconnect is still attempted.
     */
    public static void disconnectRequest(Pair<Thread, HttpURLConnection> pair) {
        if (pair.first != Thread.currentThread()) {
            try {
                ((Thread)pair.first).interrupt();
            } catch (Throwable e) {
                Logger6.log(2, "_at", "failed to interrupt request service thread", e);
            }
        }

        try {
            ((HttpURLConnection)pair.second).disconnect();
        } catch (Throwable e) {
            Logger6.log(2, "_at", "failed to close request connection", e);
        }

    }

    /**
     * Returns the IOException as a value instead of throwing, so connect can rethrow it wrapped; a
     * non-URL argument throws IllegalStateException.
     */
    public static Object openUrlConnection(Object location) {
        if (location instanceof URL) {
            try {
                URLConnection connection = ((URL)location).openConnection();
                return new Pair(Thread.currentThread(), connection);
            } catch (IOException e) {
                return e;
            }
        } else {
            throw new IllegalStateException("expected request URL");
        }
    }

    @Override
    public final void releaseConnection(Object connection) {
        if (connection instanceof Pair) {
            disconnectRequest((Pair)connection);
        }

    }

    public final void configureConnection(HttpURLConnection connection) throws ProtocolException {
        connection.setRequestMethod(this.method);

        for (Pair<String, String> property : this.requestProperties) {
            connection.addRequestProperty((String)property.first, (String)property.second);
        }

        // Output is enabled only when there is a body to write.
        connection.setDoOutput(this.body != null);
        // Redirects are not followed automatically, and connecting and reading each wait at most
        // 30 seconds.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // Caching is turned off when the inherited bypassCache flag is set.
        connection.setUseCaches(!this.bypassCache);
    }

    public final HttpURLConnection connect() throws IOException {
        Pair connection = this.runTask(HttpRequest::openUrlConnection);
        if (connection == null) {
            return null;
        } else {
            Object connectionOrError = connection.second;
            if (connectionOrError instanceof Throwable) {
                throw new IOException((Throwable)connection.second);
            } else if (connection.first == this) {
                disconnectRequest((Pair)connectionOrError);
                return null;
            } else {
                try {
                    // A ProtocolException from an unsupported method becomes an unchecked
                    // IllegalStateException.
                    this.configureConnection((HttpURLConnection)((Pair)connectionOrError).second);
                } catch (IOException e) {
                    throw new IllegalStateException("failed to prepare connection", e);
                }

                return (HttpURLConnection)((Pair)connectionOrError).second;
            }
        }
    }
}
