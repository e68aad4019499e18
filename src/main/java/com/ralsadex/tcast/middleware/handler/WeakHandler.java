/*
 * Message handler that keeps its host only through a weak reference, so queued messages don't keep
 * the host alive; each message goes to subclass code with the host, or to a no-op fallback once
 * the host is gone.
 */
package com.ralsadex.tcast.middleware.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止handler造成的内存泄露
 */
public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T>  host;

    public WeakHandler(T host) {
        this.host = new WeakReference<>(host);
    }

    @Override
    public final void handleMessage(Message msg) {
        if(host.get() == null) {
            handleMessageWhenNotService(msg);
        }
        else {
            handleMessageWhenService(msg, host.get());
        }
    }

    public abstract void handleMessageWhenService(Message msg, T service);

    public void handleMessageWhenNotService(Message msg) {

    }
}
