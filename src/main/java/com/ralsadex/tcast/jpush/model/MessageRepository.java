/*
 * Serves as the single entry point for stored push notifications. Each public operation wraps one
 * call on the DAO from TCastDataBaseManager in an RxJava Observable, runs it on the shared
 * Schedulers.single() thread and delivers the outcome on the Android main thread. Successful
 * writes first report to the caller's optional callback and then reach every registered
 * OnJPushNotificationDataChangeListener through the private notify methods. Listener registration
 * and the snapshots taken for notification share one lock, so listeners can be added or removed
 * from any thread. TCastDataBaseManager.init must have run before an operation executes, because
 * the DAO is fetched inside each background task.
 */
package com.ralsadex.tcast.jpush.model;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository {

    /**
     * Created lazily by getInstance; volatile so that double-checked locking there publishes a
     * fully constructed object to other threads.
     */
    private static volatile MessageRepository mInstance = null;
    /**
     * Listeners in registration order with no duplicates (add checks with equals), read or changed
     * only while holding the JPushNotificationDao.class monitor.
     */
    private List<OnJPushNotificationDataChangeListener> mOnJPushNotificationDataChangeListenerList = new ArrayList<>();

    private MessageRepository() {

    }

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two racing threads from each building one.
     */
    public static final MessageRepository getInstance() {
        if (mInstance == null) {
            synchronized (MessageRepository.class) {
                if (mInstance == null) {
                    mInstance = new MessageRepository();
                }
            }
        }
        return mInstance;
    }

    public void addJPushNotificationDataChangeListener(OnJPushNotificationDataChangeListener listener) {
        // Locks JPushNotificationDao.class rather than this object; every access to the listener
        // list must use that same monitor, or the copies taken in the notify methods could see a
        // half-updated list.
        synchronized (JPushNotificationDao.class) {
            if (!mOnJPushNotificationDataChangeListenerList.contains(listener)) {
                mOnJPushNotificationDataChangeListenerList.add(listener);
            }
        }
    }

    /**
     * Removing a listener that is not registered does nothing. A removal made during a
     * notification round takes effect from the next round, because the current round iterates a
     * copied array.
     */
    public void removeJPushNotificationDataChangeListener(OnJPushNotificationDataChangeListener listener) {
        synchronized (JPushNotificationDao.class) {
            if (mOnJPushNotificationDataChangeListenerList.contains(listener)) {
                mOnJPushNotificationDataChangeListenerList.remove(listener);
            }
        }
    }

    /**
     * Copies the listeners into an array under the lock and calls them after releasing it, so a
     * listener can unregister itself inside onInsert without a ConcurrentModificationException and
     * the lock is never held during callbacks. With no listeners size stays 0 and the null array
     * is never read.
     */
    private void notifyDataInsert(JPushNotification newJPushNotification) {
        int size = 0;
        OnJPushNotificationDataChangeListener[] listeners = null;
        synchronized (JPushNotificationDao.class) {
            if (mOnJPushNotificationDataChangeListenerList.size() > 0) {
                size = mOnJPushNotificationDataChangeListenerList.size();
                listeners = new MessageRepository.OnJPushNotificationDataChangeListener[size];
                mOnJPushNotificationDataChangeListenerList.toArray(listeners);
            }
        }

        for (int i = 0; i < size; i++) {
            listeners[i].onInsert(newJPushNotification);
        }
    }

    /**
     * Same snapshot pattern as notifyDataInsert; the first onUpdate argument is always null here,
     * so listeners get only the list of changed items.
     */
    private void notifyDataUpdate(List<JPushNotification> updateJPushNotificationList) {
        int size = 0;
        OnJPushNotificationDataChangeListener[] listeners = null;
        synchronized (JPushNotificationDao.class) {
            if (mOnJPushNotificationDataChangeListenerList.size() > 0) {
                size = mOnJPushNotificationDataChangeListenerList.size();
                listeners = new MessageRepository.OnJPushNotificationDataChangeListener[size];
                mOnJPushNotificationDataChangeListenerList.toArray(listeners);
            }
        }

        for (int i = 0; i < size; i++) {
            listeners[i].onUpdate(null, updateJPushNotificationList);
        }
    }

    /**
     * Same snapshot pattern; listeners receive the exact list instance the caller passed to
     * removeJPushMessageList, not a copy.
     */
    private void notifyDataRemove(List<JPushNotification> removeJPushNotifyList) {
        int size = 0;
        OnJPushNotificationDataChangeListener[] listeners = null;
        synchronized (JPushNotificationDao.class) {
            if (mOnJPushNotificationDataChangeListenerList.size() > 0) {
                size = mOnJPushNotificationDataChangeListenerList.size();
                listeners = new MessageRepository.OnJPushNotificationDataChangeListener[size];
                mOnJPushNotificationDataChangeListenerList.toArray(listeners);
            }

        }

        for (int i = 0; i < size; i++) {
            listeners[i].onRemove(removeJPushNotifyList);
        }
    }

    /**
     * Reads every stored notification in the background and hands the list to callback.onSuccess
     * on the main thread; a query failure becomes onError(-1, null). Nothing changes, so listeners
     * are not notified, and with a null callback the result is simply dropped.
     */
    public void fetchLocalJPushNotificationList(DataCallback<List<JPushNotification>> callback) {
        // Schedulers.single() runs this and every other operation in this class one at a time on
        // one shared thread, so their database calls never overlap; observeOn then moves the
        // result to the main thread.
        Observable.create(new ObservableOnSubscribe<List<JPushNotification>>() {
            @Override
            public void subscribe(ObservableEmitter<List<JPushNotification>> emitter) throws Exception {
                JPushNotificationDao jPushNotificationDao = TCastDataBaseManager.getInstance().getJPushMessageDao();
                try {
                    Log.e("MessageRepository", "queryAll");
                    List<JPushNotification> list = jPushNotificationDao.queryAll();
                    emitter.onNext(list);
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.e("MessageRepository", e.getMessage());
                    }
                    emitter.onError(new Throwable(e));
                } finally {
                    // On success this ends the stream right after the single onNext; after onError
                    // the emitter has already terminated and this call has no effect.
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<JPushNotification>>() {
            @Override
            public void onNext(List<JPushNotification> jPushNotifications) {
                if (callback != null) {
                    if (jPushNotifications != null) {
                        callback.onSuccess(jPushNotifications);
                    } else {
                        callback.onError(-1, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onError(-1, null);
                }
            }
        });
    }

    /**
     * Stores one notification. On success it calls callback.onSuccess and then onInsert on every
     * listener with the same object, in that order, both on the main thread. A false result from
     * the DAO or an exception ends in callback.onError with code -1.
     */
    public void saveJPushMessage(JPushNotification jPushNotification, Callback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    JPushNotificationDao jPushNotificationDao = TCastDataBaseManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "save");
                    Boolean result = jPushNotificationDao.save(jPushNotification);
                    if (result) {
                        emitter.onNext(result);
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    if (e.getMessage() != null) {
                        Log.e("MessageRepository", e.getMessage());
                    }
                    // The wrapper keeps e as its cause, and its own message becomes e.toString():
                    // an SQLiteException with message "disk full" reaches the callback below as
                    // "android.database.sqlite.SQLiteException: disk full".
                    emitter.onError(new Throwable(e));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                if (b) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    // Listeners run only after the caller's callback, so a caller that refreshes
                    // its own state in onSuccess does so before onInsert reaches other observers.
                    notifyDataInsert(jPushNotification);
                } else {
                    if (callback != null) {
                        callback.onError(-1, null);
                    }
                }
            }

            // Unlike the other write methods, this passes the throwable's message to the callback
            // instead of null.
            @Override
            public void onError(Throwable e) {
                String errorMsg = null;
                if (e != null) {
                    errorMsg = e.getMessage();
                }

                if (callback != null) {
                    callback.onError(-1, errorMsg);
                }
            }
        });
    }

    /**
     * Updates one stored notification. On success it calls callback.onSuccess and then sends
     * listeners onUpdate with a one-element list holding the passed object. Failures are logged
     * and reported as onError(-1, null), so the caller never sees the message.
     */
    public void updateJPushMessage(JPushNotification jPushNotification, Callback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    JPushNotificationDao jPushNotificationDao = TCastDataBaseManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "update");
                    Boolean result = jPushNotificationDao.update(jPushNotification);
                    if (result) {
                        emitter.onNext(result);
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable(e));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                if (callback != null) {
                    callback.onSuccess();
                }
                // Wrapping the single item lets listeners handle it through the same list-based
                // onUpdate used by updateJPushNotificationList.
                List<JPushNotification> updateJPushNotificationList = new ArrayList<>();
                updateJPushNotificationList.add(jPushNotification);
                notifyDataUpdate(updateJPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }

                if (callback != null) {
                    callback.onError(-1, null);
                }
            }
        });
    }

    /**
     * Marks a message read by building a new notification that carries only the message id from
     * taskId and the current time in milliseconds, then running the same DAO update as
     * updateJPushMessage. There is no callback: success only notifies listeners with this partly
     * filled object, and failures are only logged.
     */
    public void setMessageHaveRead(String taskId) {
        JPushNotification jPushNotification = new JPushNotification();
        jPushNotification.setMessageId(taskId);
        // The timestamp is taken on the calling thread when this method is called, not when the
        // background update runs.
        jPushNotification.setReadTimeStamp(System.currentTimeMillis());
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    JPushNotificationDao jPushNotificationDao = TCastDataBaseManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "update");
                    Boolean result = jPushNotificationDao.update(jPushNotification);
                    if (result) {
                        emitter.onNext(result);
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable(e));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                List<JPushNotification> updateJPushNotificationList = new ArrayList<>();
                updateJPushNotificationList.add(jPushNotification);
                notifyDataUpdate(updateJPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }
            }
        });
    }

    /**
     * Applies a batch update through the DAO's updateList as one background task. On success the
     * callback runs first, then listeners get onUpdate with the caller's list instance itself, so
     * later changes to that list are visible to them.
     */
    public void updateJPushNotificationList(List<JPushNotification> jPushNotificationList, Callback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    JPushNotificationDao jPushNotificationDao = TCastDataBaseManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "update");
                    Boolean result = jPushNotificationDao.updateList(jPushNotificationList);
                    if (result) {
                        emitter.onNext(result);
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable(e));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                if (callback != null) {
                    callback.onSuccess();
                }
                notifyDataUpdate(jPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }

                if (callback != null) {
                    callback.onError(-1, null);
                }
            }
        });
    }

    /**
     * Deletes a batch through the DAO's removeList. On success the callback runs first, then
     * listeners get onRemove with the same list instance; a false result or an exception is logged
     * and becomes onError(-1, null).
     */
    public void removeJPushMessageList(List<JPushNotification> jPushNotificationList, Callback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                try {
                    JPushNotificationDao jPushNotificationDao = TCastDataBaseManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "removeList");
                    Boolean result = jPushNotificationDao.removeList(jPushNotificationList);
                    if (result) {
                        emitter.onNext(result);
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    emitter.onError(new Throwable(e));
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean b) {
                if (callback != null) {
                    callback.onSuccess();
                }
                notifyDataRemove(jPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }

                if (callback != null) {
                    callback.onError(-1, null);
                }
            }
        });
    }

    /**
     * Result callback for reads; fetchLocalJPushNotificationList reports every error with code -1
     * and a null message.
     */
    public interface DataCallback<T> {
        void onSuccess(T t);

        void onError(int code, String errorMsg);
    }

    /**
     * Completion callback for writes; errors always use code -1, and only saveJPushMessage fills
     * errorMsg.
     */
    public interface Callback {
        void onSuccess();

        void onError(int code, String errorMsg);
    }

    /**
     * No-op Observer, so the anonymous subscribers above override only the events they need. The
     * Disposable from onSubscribe is dropped, so nothing in this class can cancel an operation
     * once it has started.
     */
    static class BaseObserver<T> implements Observer<T> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Change events delivered on the main thread after successful writes; oldJPushNotify in
     * onUpdate is always null as called from this class.
     */
    public interface OnJPushNotificationDataChangeListener {
        void onInsert(JPushNotification insertJPushNotify);

        void onUpdate(JPushNotification oldJPushNotify, List<JPushNotification> updateJPushNotifyList);

        void onRemove(List<JPushNotification> removeJPushNotifyList);
    }
}
