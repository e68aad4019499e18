/*
 * Builds one HTTP request for a RequestDispatcher and submits it. The constructor fixes client,
 * URL, method, callback and priority; addHeader collects headers and flags; execute checks them
 * under the dispatcher's read lock, then runs the call at once in a free running slot or places it
 * in one of the dispatcher's queues.
 */
package cn.evvitra.ad.inland.support;

import android.util.Pair;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.locks.Lock;

public final class RequestBuilder2 {
    public final RequestDispatcher client;
    public final URL url;
    public final String method;
    public RequestTag tag;
    public ByteBuffer body;
    public final RequestCallback2 callback;
    public boolean hasContentType;
    public ArrayList headers; // List<Pair<name, value>>
    public final int priority;
    public boolean hasBody;

    public RequestBuilder2(RequestDispatcher client, String urlStr, String method, RequestCallback2 callback) {
        // Only exact upper-case DELETE, GET, HEAD, POST and PUT pass; anything else throws
        // IllegalArgumentException.
        if ("DELETE".equals(method) || "GET".equals(method) || "HEAD".equals(method) || "POST".equals(method) || "PUT".equals(method)) {
            this.client = client;
            try {
                this.url = new URL(urlStr);
            } catch (MalformedURLException ex) {
                throw new IllegalArgumentException("invalid request URL", ex);
            }
            this.method = method;
            this.callback = Preconditions.requireNonNull(callback);
            this.priority = 2;
            // GET and HEAD start with hasBody false; the other methods start with it true.
            this.hasBody = "GET".equals(method) || "HEAD".equalsIgnoreCase(method) ? false : true;
        } else {
            throw new IllegalArgumentException("invalid request method");
        }
    }

    public final RequestBuilder2 addHeader(String name, String value) {
        // Empty names or values are rejected; repeated names are kept as separate entries in
        // insertion order.
        Preconditions.checkArgument(!name.isEmpty() && !value.isEmpty());
        if ("Content-Type".equalsIgnoreCase(name)) {
            hasContentType = true;
        } else if ("Cache-Control".equalsIgnoreCase(name)) {
            // A Cache-Control of max-age=0, no-cache or no-store sets hasBody, and the |= keeps it
            // true once set.
            hasBody |= value.contains("max-age=0") || value.contains("no-cache") || value.contains("no-store");
        }
        if (headers == null) {
            headers = new ArrayList();
        }
        headers.add(new Pair(name, value));
        return this;
    }

    public final Call2 execute() {
        if (body != null && !hasContentType) {
            throw new IllegalStateException("body specified without `Content-Type` header");
        }
        Call2 call;
        RequestDispatcher client = this.client;

        Lock readLock = client.stateLock.readLock();
        readLock.lock();
        int st = client.state;
        try {
            if (st == 2) {
                throw new IllegalStateException("module destroyed");
            }
            call = client.createCall(this);
            boolean runNow;
            // Reserves a running slot by compare-and-set, retrying when another thread changed the
            // count: with maxRunning 4 and a count of 3 it becomes 4 and runs now, at 4 it is
            // queued. In state 1 an immediate call skips this and is queued.
            if (st == 0 || !call.immediate) {
                for (;;) {
                    int runningCount = client.runningCount.get();
                    if (runningCount < client.maxRunning) {
                        if (client.runningCount.compareAndSet(runningCount, runningCount + 1)) {
                            runNow = true;
                            break;
                        }
                    } else {
                        runNow = false;
                        break;
                    }
                }
            } else {
                runNow = false;
            }
            if (runNow) {
                // Registered before tryRun; if tryRun returns false the call is removed and its
                // slot released unless the dispatcher reports drained.
                client.pendingCalls.put(call, call);
                boolean pending = client.tryRun(call);
                if (pending) {
                    return call;
                }
                client.pendingCalls.remove(call);
                if (!client.isDrained()) {
                    client.runningCount.decrementAndGet();
                }
                return call;
            } else {
                int queueIndex = call.queueIndex;
                IllegalStateException pendingError;
                // Calls for queues 0 to 2 fail at once with the stored pending error when the
                // degraded option is on.
                if (queueIndex <= 2
                        && (pendingError = client.pendingError) != null && client.config.options.degraded) {
                    call.fail(pendingError, true);
                } else {
                    try {
                        Queue<Call2> queue = client.queues[queueIndex];
                        queue.add(call);
                    } catch (IllegalStateException ex) {
                        call.fail(ex, true);
                    }
                }
            }
        } finally {
            readLock.unlock();
        }
        // Draining runs after the lock is released; the early returns above skip it.
        if (st == 1) {
            client.drainQueue();
        }
        return call;
    }
}
