/*
 * Base class for loaders that fetch data once and report the outcome to listeners. init() moves
 * the state from error to start and calls the subclass's initAct(), which must end by calling
 * initSuccess() or initFail(). checkInit() starts another attempt whenever the data is not ready.
 * Listeners are called on the main thread through a posted Runnable, so callbacks run after the
 * state has already changed.
 */
package com.ralsadex.tcast.main.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseManager {

    public interface IListener {
        void onLoadFail();

        void onConfigChanged();
    }

    private ArrayList<IListener> listeners = new ArrayList<>();

    private static final int STATE_START = 0;
    private static final int STATE_SUCCESS = 1;
    private static final int STATE_ERROR = 2;
    /**
     * Starts as error so that the first init() call is allowed to run.
     */
    private int initState = STATE_ERROR;

    protected abstract void initAct();

    public void init() {
        // Does nothing while a load is running or after a success; only the error state allows a
        // new attempt, so repeated calls never start parallel requests.
        if (initState != STATE_ERROR) return;
        initState = STATE_START;
        initAct();
    }

    protected void initSuccess() {
        initState = STATE_SUCCESS;
        notifyListenersSuccess();
    }

    /**
     * Returns true only after a success. Otherwise it starts a load if none is running and returns
     * false, so callers must cope with data that is not loaded yet.
     */
    public boolean checkInit() {
        if (initState != STATE_SUCCESS) {
            init();
            return false;
        }

        return true;
    }

    protected void initFail() {
        initState = STATE_ERROR;
        notifyListenersFail();
    }

    public void registerListener(IListener listener) {
        // Removing first keeps a listener in the list at most once, even when it is registered
        // twice.
        removeListener(listener);
        listeners.add(listener);
    }

    public void unregisterListener(IListener listener) {
        removeListener(listener);
    }

    /**
     * Matches by identity. The break stops the for-each loop right after the removal, so its
     * iterator never steps over the changed list.
     */
    private void removeListener(IListener listener) {
        for (IListener item : listeners) {
            if (item == listener) {
                listeners.remove(listener);
                break;
            }
        }
    }

    protected void notifyListenersSuccess() {
        // Posting to the main looper lets the caller run on any thread while listeners run on the
        // UI thread; the list is read when the Runnable runs, not when it is posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Iterator<IListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    IListener listener = iterator.next();
                    listener.onConfigChanged();

                }
            }
        });
    }

    protected void notifyListenersFail() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Iterator<IListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    IListener listener = iterator.next();
                    listener.onLoadFail();

                }
            }
        });
    }
}
