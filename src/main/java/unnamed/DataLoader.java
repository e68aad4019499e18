/*
 * Base for loaders that fetch data once and share the outcome with listeners. State 2 means idle
 * or failed, 0 means loading and 1 means loaded. load() calls doLoad only from state 2, so calls
 * made during a load or after success are ignored. Subclasses must end each fetch with markLoaded
 * or markFailed; both post listener callbacks to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public abstract class DataLoader {
    private int state = 2;
    private ArrayList<Listener> listeners;

    {
        listeners = new ArrayList<>();
    }

    public void load() {
        if (state == 2) {
            state = 0;
            doLoad();
        }
    }

    /**
     * Returns true only once loaded; otherwise it starts a load if none is running and returns
     * false without waiting.
     */
    public boolean checkReady() {
        boolean inited = true;
        if (state != 1) {
            inited = false;
            load();
        }
        return inited;
    }

    protected void markFailed() {
        state = 2;
        notifyFailed();
    }

    /**
     * Dropping any existing entry first keeps each listener instance once, so adding it twice
     * still gives one callback.
     */
    public void addListener(Listener listener) {
        dropListener(listener);
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        dropListener(listener);
    }

    private void dropListener(Listener oldListener) {
        for (Listener listener : listeners) {
            if (listener == oldListener) {
                listeners.remove(oldListener);
                break;
            }
        }
    }

    protected abstract void doLoad();

    protected void markLoaded() {
        state = 1;
        notifyLoaded();
    }

    protected void notifyLoaded() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onLoaded();
                }
            }
        });
    }

    protected void notifyFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onFailed();
                }
            }
        });
    }

    public interface Listener {

        void onLoaded();

        void onFailed();
    }
}
