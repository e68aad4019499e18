package com.ralsadex.tcast.allnet.watchingfocus.bus;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The watching-focus bus: hands each posted event to every listener added, on the poster's thread
 * (the DP pages wait on it for the SDK's DPInitEvent).
 */
public class Bus {

    private static volatile Bus mInstance;

    private final CopyOnWriteArrayList<IBusListener> mListeners = new CopyOnWriteArrayList<>();

    private Bus() {
    }

    public static Bus getInstance() {
        if (mInstance == null) {
            synchronized (Bus.class) {
                if (mInstance == null) {
                    mInstance = new Bus();
                }
            }
        }
        return mInstance;
    }

    public void addListener(IBusListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void removeListener(IBusListener listener) {
        mListeners.remove(listener);
    }

    public void post(BusEvent event) {
        for (IBusListener listener : mListeners) {
            listener.onBusEvent(event);
        }
    }
}
