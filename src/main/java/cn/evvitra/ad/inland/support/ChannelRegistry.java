/*
 * Maps URIs to QueuedChannel instances and creates each one on its first lookup. Every channel
 * gets the same shared queue and the value the closed flag had when it was created. resolve is
 * synchronized, so two callers asking for the same new URI get one channel. reset empties both the
 * map and the queue. shutdown only sets the flag, which affects channels created after it.
 */
package cn.evvitra.ad.inland.support;

import kotlinx.coroutines.channels.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class ChannelRegistry implements SourceResolver {
    public final Map channels;
    public final LinkedBlockingQueue queue;
    public volatile boolean closed = false;

    public ChannelRegistry() {
        channels = new ConcurrentHashMap<>();
        queue = new LinkedBlockingQueue<>();
    }

    @Override
    public synchronized Channel resolve(String uri) {
        // Only create the channel if it isn't found.
        QueuedChannel channel = (QueuedChannel) channels.get(uri);
        if (channel == null) {
            channel = new QueuedChannel(uri, queue, closed);
            channels.put(uri, channel);
        }

        return channel;
    }

    public void reset() {
        channels.clear();
        queue.clear();
    }

    public LinkedBlockingQueue getQueue() {
        return queue;
    }

    public List getChannels() {
        // Returns a copy, so callers can iterate it while other threads add channels.
        return new ArrayList<>(channels.values());
    }

    public void shutdown() {
        closed = true;
    }

}
