/*
 * Runs create, read and delete operations on stored drama play-history records through the DAO
 * from TCastDataBaseManager, and reports results through AsyncTaskCallback. Each of the four
 * callback-taking methods wraps its DAO call in an Observable. That Observable runs on one shared
 * single-thread scheduler and delivers to the main thread. So database work from successive calls
 * runs one at a time in submission order, and callbacks run on the main thread. The repository
 * holds no state beyond the lazily created singleton; the records live in the database.
 */
package com.ralsadex.tcast.framework.history.repository;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.framework.history.repository.dao.DramaHistoryDao;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.jpush.model.TCastDataBaseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 视频播放记录的数据层：从本地数据库中取得记录
 */
public class DramaHistoryRepository {

    private static final String TAG = DramaHistoryRepository.class.getSimpleName();

    /**
     * volatile so that a thread reading a non-null sInstance outside the lock also sees the fully
     * constructed object, which the double-checked locking in getInstance relies on.
     */
    private static volatile DramaHistoryRepository sInstance = null;

    /**
     * One shared background thread: queued tasks run on it one after another, so an insert issued
     * before a fetch finishes before that fetch reads the table.
     */
    public static final Scheduler ASYNC_THREAD_SCHEDULER = Schedulers.single();
    public static final Scheduler MAIN_THREAD_SCHEDULER = AndroidSchedulers.mainThread();

    private DramaHistoryRepository() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner one stops two threads
     * that both passed the outer check from each creating an instance.
     */
    public static DramaHistoryRepository getInstance() {
        if (sInstance == null) {
            synchronized (DramaHistoryRepository.class) {
                if (sInstance == null) {
                    sInstance = new DramaHistoryRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加/更新本地数据库中的视频播放记录
     */
    public void updateOrInsertDramaHistory(final DramaHistoryRecord record, final AsyncTaskCallback<Void> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                DramaHistoryDao dramaHistoryDao = TCastDataBaseManager.getInstance().getDramaHistoryDao();
                // A missing DAO is reported as false, so the caller gets onError instead of a
                // failed stream; true becomes onSuccess(null) because the callback type is Void.
                emitter.onNext(dramaHistoryDao != null ? dramaHistoryDao.updateOrInsertDramaHistory(record) : false);
                emitter.onComplete(); // Notify onComplete immediately
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (result) {
                            if (callback != null) {
                                callback.onSuccess(null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                });
    }

    /**
     * 查找所有的视频播放记录
     */
    public void fetchAllDramaHistory(final AsyncTaskCallback<List<DramaHistoryRecord>> callback) {
        Observable.create(new ObservableOnSubscribe<List<DramaHistoryRecord>>() {

            @Override
            public void subscribe(ObservableEmitter<List<DramaHistoryRecord>> emitter) {
                // If getDramaHistoryDao returns null, the NullPointerException thrown here is
                // caught by Observable.create and sent to the error consumer below, so the caller
                // still gets onError.
                emitter.onNext(TCastDataBaseManager.getInstance().getDramaHistoryDao().queryAllDramaHistory());
                emitter.onComplete(); // Notify onComplete immediately
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER).observeOn(MAIN_THREAD_SCHEDULER).subscribe(new Consumer<List<DramaHistoryRecord>>() {
            @Override
            public void accept(List<DramaHistoryRecord> list) {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(TAG, "fetchAllDramaHistory failed: " + throwable);
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 按 albumId 查找视频播放记录，取第一条；没有记录时回调 onError
     */
    public void fetchDramaHistoryByAlbumId(final String aId, final AsyncTaskCallback<DramaHistoryRecord> callback) {
        Observable.create(new ObservableOnSubscribe<List<DramaHistoryRecord>>() {

            @Override
            public void subscribe(ObservableEmitter<List<DramaHistoryRecord>> emitter) {
                emitter.onNext(TCastDataBaseManager.getInstance().getDramaHistoryDao().queryDramaHistoryByAlbumId(aId));
                emitter.onComplete(); // Notify onComplete immediately
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER).observeOn(MAIN_THREAD_SCHEDULER).subscribe(new Consumer<List<DramaHistoryRecord>>() {
            @Override
            public void accept(List<DramaHistoryRecord> list) {
                if (callback != null) {
                    // Only the first row is passed on: a query returning three records yields
                    // list.get(0), while an empty list goes to onError, the same path a failed
                    // query takes.
                    if (list.size() > 0) {
                        callback.onSuccess(list.get(0));
                    } else {
                        callback.onError();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.d(TAG, "fetchDramaHistoryByAlbumId failed: " + throwable);
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * 按照 albumId 移除播放记录
     */
    public void removeDramaHistoryByAlbumId(final String aId, final AsyncTaskCallback<Boolean> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                DramaHistoryDao dramaHistoryDao = TCastDataBaseManager.getInstance().getDramaHistoryDao();
                emitter.onNext(dramaHistoryDao != null ? dramaHistoryDao.deleteDramaHistoryByAlbumId(aId) : false);
                emitter.onComplete(); // Notify onComplete immediately
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER).observeOn(MAIN_THREAD_SCHEDULER).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (callback != null) {
                    // The boolean is forwarded unchanged, so a missing DAO or a delete returning
                    // false still arrives as onSuccess(false), never onError; callers must check
                    // the value.
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 清空视频播放记录
     */
    public void clearDramaHistoryRecords() {
        // Unlike the other methods, this runs on the calling thread and returns only after the
        // delete; with no DAO it does nothing, and the outcome is only logged, never returned.
        DramaHistoryDao dramaHistoryDao = TCastDataBaseManager.getInstance().getDramaHistoryDao();
        if (dramaHistoryDao != null) {
            boolean result = dramaHistoryDao.deleteAllDramaHistory();
            LogUtils.d(TAG, "clearDramaHistoryRecords result: " + result);
        }
    }
}
