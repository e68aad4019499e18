/*
 * Front end for push notification storage that runs each DAO call on the RxJava io scheduler and
 * delivers the outcome on the Android main thread. Each operation takes the DAO from DaoManager at
 * call time and turns a false or thrown result into an error. On success, the write methods call
 * the caller's callback, if one is given, and then notify every registered DataChangeListener. The
 * listener list is the state shared across calls; it is guarded by the lock on
 * JPushNotificationDao.class and copied before each notification. DaoManager.init must already
 * have run, or the null DAO causes an exception that is reported as an error.
 */
package unnamed;

import com.ralsadex.tcast.jpush.model.JPushNotification;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class JPushNotificationManager {

    private static JPushNotificationManager mInstance;

    private JPushNotificationManager() {

    }

    /**
     * Double-checked lazy creation of the single instance.
     */
    public final static JPushNotificationManager getInstance() {
        if (null == mInstance) {
            synchronized (JPushNotificationManager.class) {
                if (null == mInstance) {
                    mInstance = new JPushNotificationManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Changed and copied only inside blocks synchronized on JPushNotificationDao.class, which
     * serves as the lock for this list.
     */
    private List<DataChangeListener> mOnJPushNotificationDataChangeListenerList = new ArrayList<>();

    /**
     * Adding a listener that is already registered, by equals, has no effect.
     */
    public void addJPushNotificationDataChangeListener(DataChangeListener mOnJPushNotificationDataChangeListener) {
        synchronized (JPushNotificationDao.class) {
            if (!mOnJPushNotificationDataChangeListenerList.contains(mOnJPushNotificationDataChangeListener)) {
                mOnJPushNotificationDataChangeListenerList.add(mOnJPushNotificationDataChangeListener);
            }
        }
    }

    /**
     * Removing a listener that isn't registered does nothing.
     */
    public void removeJPushNotificationDataChangeListener(DataChangeListener
                                                                  mOnJPushNotificationDataChangeListener) {
        synchronized (JPushNotificationDao.class) {
            if (mOnJPushNotificationDataChangeListenerList.contains(mOnJPushNotificationDataChangeListener)) {
                mOnJPushNotificationDataChangeListenerList.remove(mOnJPushNotificationDataChangeListener);
            }
        }
    }

    /**
     * Copies the listeners to an array under the lock and calls them outside it. A listener can
     * then add or remove listeners during its callback without disturbing this loop and without
     * the lock held. Called from onNext, so listeners run on the main thread.
     */
    private void notifyDataInsert(JPushNotification jPushNotification) {
        DataChangeListener[] listeners;
        synchronized (JPushNotificationDao.class) {
            listeners = new DataChangeListener[mOnJPushNotificationDataChangeListenerList.size()];
            mOnJPushNotificationDataChangeListenerList.toArray(listeners);
        }
        for (DataChangeListener listener : listeners) {
            listener.onInsert(jPushNotification);
        }
    }

    /**
     * Every update notification passes null as the source and the changed notifications as the
     * list.
     */
    private void notifyDataUpdate(List<JPushNotification> jPushNotificationList) {
        DataChangeListener[] listeners;
        synchronized (JPushNotificationDao.class) {
            listeners = new DataChangeListener[mOnJPushNotificationDataChangeListenerList.size()];
            mOnJPushNotificationDataChangeListenerList.toArray(listeners);
        }
        for (DataChangeListener listener : listeners) {
            listener.onUpdate(null, jPushNotificationList);
        }
    }

    private void notifyDataRemove(List<JPushNotification> removeJPushNotificationList) {
        DataChangeListener[] listeners;
        synchronized (JPushNotificationDao.class) {
            listeners = new DataChangeListener[mOnJPushNotificationDataChangeListenerList.size()];
            mOnJPushNotificationDataChangeListenerList.toArray(listeners);
        }
        for (DataChangeListener listener : listeners) {
            listener.onRemove(removeJPushNotificationList);
        }
    }


    /**
     * Loads every stored notification, oldest received first, off the main thread. queryAll
     * handles its own errors and returns the rows read so far, so a failed query usually reaches
     * the callback as onSuccess with an empty or partial list. onError with code -1 fires only for
     * exceptions thrown here, such as a null DAO.
     */
    public void fetchLocalJPushNotificationList(final DataCallback<List<JPushNotification>> callback) {
        Observable.create(new ObservableOnSubscribe<List<JPushNotification>>() {
            @Override
            public void subscribe(ObservableEmitter<List<JPushNotification>> e) throws Exception {
                JPushNotificationDao mJPushNotificationDao = DaoManager.getInstance().getJPushMessageDao();
                try {
                    Log.e("MessageRepository", "queryAll");
                    List<JPushNotification> queryList = mJPushNotificationDao.queryAll();
                    e.onNext(queryList);
                } catch (Exception ex) {
                    if (ex != null && ex.getMessage() != null) {
                        Log.e("MessageRepository", ex.getMessage());
                    }
                    // The onComplete in finally ends the stream after the single onNext; it has no
                    // effect once onError has been sent.
                    e.onError(new Throwable(ex));
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<List<JPushNotification>>() {
            @Override
            public void onNext(List<JPushNotification> tCastMessage) {
                if (null != callback) {
                    // queryAll returns its list object even when empty, so this branch normally
                    // takes the success path.
                    if (tCastMessage != null) {
                        callback.onSuccess(tCastMessage);
                    } else {
                        callback.onError(-1, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != callback) {
                    callback.onError(-1, null);
                }
            }
        });
    }

    /**
     * Inserts one notification. A duplicate messageId or any other insert failure makes the DAO
     * return false, which is turned into an error and reaches the callback as onError(-1,
     * message). On success the callback runs first, then listeners get onInsert with the same
     * object that was passed in.
     */
    public void saveJPushMessage(final JPushNotification jPushNotification, final OperationCallback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                try {
                    JPushNotificationDao mJPushNotificationDao = DaoManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "save");
                    boolean saveResult = mJPushNotificationDao.save(jPushNotification);
                    if (saveResult) {
                        e.onNext(saveResult);
                    } else {
                        e.onError(null);
                    }
                } catch (Exception ex) {
                    if (ex != null && ex.getMessage() != null) {
                        Log.e("MessageRepository", ex.getMessage());
                    }
                    e.onError(new Throwable(ex));
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // subscribe only emits a true result, so the else branch is not reached from this
                // stream.
                if (aBoolean) {
                    if (null != callback) {
                        callback.onSuccess();
                    }
                    notifyDataInsert(jPushNotification);
                } else {
                    if (null != callback) {
                        callback.onError(-1, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                String errorMsg = null;
                if (e != null) {
                    errorMsg = e.getMessage();
                }
                if (null != callback) {
                    callback.onError(-1, errorMsg);
                }
            }
        });
    }

    /**
     * Updates the row with the same messageId using only the non-empty fields of the given object.
     * A missing row makes the DAO return false, and the callback gets onError(-1, null). On
     * success, listeners get onUpdate with a one-element list holding the object as passed, not a
     * fresh read of the row.
     */
    public void updateJPushMessage(final JPushNotification jPushNotification, final OperationCallback callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                try {
                    JPushNotificationDao mJPushNotificationDao = DaoManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "update");
                    Boolean updateResult = mJPushNotificationDao.update(jPushNotification);
                    if (updateResult) {
                        e.onNext(updateResult);
                    } else {
                        e.onError(null);
                    }
                } catch (Exception ex) {
                    e.onError(new Throwable(ex));
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (null != callback) {
                    callback.onSuccess();
                }

                List<JPushNotification> jPushNotificationList = new ArrayList<>();
                jPushNotificationList.add(jPushNotification);
                notifyDataUpdate(jPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }
                if (null != callback) {
                    callback.onError(-1, null);
                }
            }
        });
    }


    /**
     * Marks a message read with no callback. It builds a bare notification holding only the id and
     * the current time in milliseconds. Since wrapContentValue skips empty fields, the update
     * writes read_timestamp and leaves title, content, extras and received_timestamp as stored.
     * Listeners get this bare object, so they see only the id and the read time. Failures,
     * including an unknown id, are only logged.
     */
    public void setMessageHaveRead(final String msgId) {
        final JPushNotification jPushNotification = new JPushNotification();
        jPushNotification.setMessageId(msgId);
        jPushNotification.setReadTimeStamp(System.currentTimeMillis());
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                try {
                    JPushNotificationDao mJPushNotificationDao = DaoManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "update");
                    Boolean updateResult = mJPushNotificationDao.update(jPushNotification);
                    if (updateResult) {
                        e.onNext(updateResult);
                    } else {
                        e.onError(null);
                    }
                } catch (Exception ex) {
                    e.onError(new Throwable(ex));
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Object>() {
            @Override
            public void onNext(Object aBoolean) {
                List<JPushNotification> jPushNotificationList = new ArrayList<>();
                jPushNotificationList.add(jPushNotification);
                notifyDataUpdate(jPushNotificationList);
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
     * Runs all updates through updateList's single transaction, so either every notification is
     * updated or none is. On success the callback runs, and then listeners get the whole list as
     * passed in.
     */
    public void updateJPushNotificationList(final List<JPushNotification> jPushNotificationList, final
    OperationCallback callback) {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                try {
                    JPushNotificationDao mJPushNotificationDao = DaoManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "update");
                    Boolean updateResult = mJPushNotificationDao.updateList(jPushNotificationList);
                    if (updateResult) {
                        e.onNext(updateResult);
                    } else {
                        e.onError(null);
                    }
                } catch (Exception ex) {
                    e.onError(new Throwable(ex));
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (null != callback) {
                    callback.onSuccess();
                }
                notifyDataUpdate(jPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }
                if (null != callback) {
                    callback.onError(-1, null);
                }
            }
        });
    }


    /**
     * remove message from DB
     */
    public void removeJPushMessageList(final List<JPushNotification> jPushNotificationList, final
    OperationCallback callback) {

        // All-or-nothing delete via removeList: if any id has no stored row, nothing is deleted
        // and the callback gets onError(-1, null). On success, listeners get onRemove with the
        // list as passed in.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                try {
                    JPushNotificationDao mJPushNotificationDao = DaoManager.getInstance().getJPushMessageDao();
                    Log.e("MessageRepository", "removeList");
                    Boolean updateResult = mJPushNotificationDao.removeList(jPushNotificationList);
                    if (updateResult) {
                        e.onNext(updateResult);
                    } else {
                        e.onError(null);
                    }
                } catch (Exception ex) {
                    e.onError(new Throwable(ex));
                } finally {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                if (null != callback) {
                    callback.onSuccess();
                }
                notifyDataRemove(jPushNotificationList);
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    Log.e("MessageRepository", e.getMessage());
                }
                if (null != callback) {
                    callback.onError(-1, null);
                }
            }
        });
    }


    /**
     * No-op Observer, so each call site overrides only the methods it needs. onSubscribe drops the
     * Disposable, so this class cannot cancel any of these streams, and each one runs until it
     * ends.
     */
    static class EmptyObserver<T> implements Observer<T> {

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
     * Notified on the main thread after successful writes made through this manager; rows changed
     * by calling the DAO directly trigger no call.
     */
    public interface DataChangeListener {
        void onInsert(JPushNotification newJPushNotification);

        /**
         * This class always passes null for sourceJPushNotification; the list holds the objects
         * given to the update call.
         */
        void onUpdate(JPushNotification sourceJPushNotification, List<JPushNotification> dstJPushNotification);

        void onRemove(List<JPushNotification> removeJPushNotification);
    }


    /**
     * Result callback for reads; this class reports every failure with error code -1.
     */
    public interface DataCallback<T> {

        void onSuccess(T data);

        void onError(int errorCode, String errorInfo);

    }

    /**
     * Callback for writes with no result value; errors use code -1, and only saveJPushMessage
     * passes a message.
     */
    public interface OperationCallback {
        void onSuccess();

        void onError(int errorCode, String errorInfo);
    }
}
