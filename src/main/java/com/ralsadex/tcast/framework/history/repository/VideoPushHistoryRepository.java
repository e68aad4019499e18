/*
 * Runs push-history reads and writes for three record kinds against DAOs obtained from
 * TCastDataBaseManager, doing each database call on one background thread and reporting to an
 * AsyncTaskCallback on the Android main thread. Every asynchronous public method follows the same
 * path: Observable.create calls a private ...Internal helper that looks the DAO up afresh,
 * subscribeOn moves that work to ASYNC_THREAD_SCHEDULER, observeOn brings the value back, and a
 * consumer turns it into onSuccess or onError. Video DAO records travel as HisDateItemBean.
 * wrapData wraps them into VideoPushHistory on the way out, and unWrapData unwraps them on the way
 * in. Online short video and live selection records pass through unchanged, while the three
 * delete...HistoryRecord methods run synchronously on the caller's thread.
 */
package com.ralsadex.tcast.framework.history.repository;

import com.ralsadex.tcast.databean.HisDateItemBean;
import com.ralsadex.tcast.framework.history.repository.dao.LiveSelectionPushHistoryDao;
import com.ralsadex.tcast.framework.history.repository.dao.OnlineShortVideoPushHistoryDao;
import com.ralsadex.tcast.framework.history.repository.dao.VideoPushHistoryDao;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.jpush.model.TCastDataBaseManager;
import com.ralsadex.tcast.middleware.tcast.utils.Const;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoPushHistoryRepository {
    /**
     * Created lazily by getInstance. The class holds no other instance fields, so its behaviour
     * depends only on the DAOs that TCastDataBaseManager returns at call time.
     */
    private static VideoPushHistoryRepository mInstance;

    /**
     * Schedulers.single() is backed by one thread, so the database work of every asynchronous call
     * here runs one task at a time in the order it was scheduled. That thread is shared with any
     * other code in the process using Schedulers.single(), so slow work there delays these calls
     * and the other way round.
     */
    public static final Scheduler ASYNC_THREAD_SCHEDULER = Schedulers.single();
    /**
     * Every callback in this class is invoked on the Android main thread through this scheduler,
     * so callbacks may touch views but should not block.
     */
    public static final Scheduler MAIN_THREAD_SCHEDULER = AndroidSchedulers.mainThread();

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private VideoPushHistoryRepository() {
    }

    public static final VideoPushHistoryRepository getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (VideoPushHistoryRepository.class) {
                if (mInstance == null) {
                    mInstance = new VideoPushHistoryRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * Loads records through the video DAO's fetchAllNetPushHistory and hands them to callback
     * wrapped as VideoPushHistory; the wrapping runs on the main thread, not the background one.
     * Nothing keeps the returned Disposable, so the call cannot be cancelled and callback fires
     * whenever the work ends.
     */
    public void fetchAllNetPushHistory(final AsyncTaskCallback<List<VideoPushHistory>> callback) {
        // main thread call
        Observable.create(new ObservableOnSubscribe<List<HisDateItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HisDateItemBean>> emitter) throws Exception {
                // Do background task
                emitter.onNext(fetchAllNetPushHistoryInternal());
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<List<HisDateItemBean>>() {
                    // An exception from the DAO or from wrapData goes to the error consumer
                    // below, which calls callback.onError.
                    @Override
                    public void accept(List<HisDateItemBean> hisDateItemBeans) throws Exception {
                        // With a null callback the result is dropped without being wrapped.
                        if (callback != null) {
                            List<VideoPushHistory> list = wrapData(hisDateItemBeans);
                            callback.onSuccess(list);
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Builds one VideoPushHistory per bean in list order, copying display fields and keeping the
     * bean itself so unWrapData can hand the same object back to the DAO. A null list yields an
     * empty list. A null element throws NullPointerException, which in the calling consumers ends
     * as onError.
     */
    private List<VideoPushHistory> wrapData(List<HisDateItemBean> list){
        List<VideoPushHistory> data = new ArrayList<>();
        if(null == list){
            return data;
        }
        VideoPushHistory tmp;
        HisDateItemBean bean;
        String recvDateTime, recvDate;
        int size = list.size();
        for (int i = 0; i < size; i++){
            tmp = new VideoPushHistory();
            bean = list.get(i);
            tmp.setVideoId(bean.getVid());
            tmp.setSourceId(bean.getFrom());
            tmp.setVideoName(bean.getItemname());
            tmp.setVideoImgUrl(bean.getPic());
            tmp.setHorizontalVideoImgUrl(bean.getHorizontalPicUrl());
            // Two different bean fields feed two setters: getReceivedDatetime goes to
            // setReceivedDate and getReceivedtime goes to setReceivedtime.
            recvDateTime = bean.getReceivedDatetime();
            recvDate = bean.getReceivedtime();
            tmp.setReceivedDate(recvDateTime);
            // This reference is what unWrapData reads back, so remove, add and update calls given
            // wrappers from this method pass the DAO the very beans it returned.
            tmp.setHisDateItemBean(bean);
            tmp.setReceivedtime(recvDate);
            tmp.setType(bean.getType());
            data.add(tmp);
        }
        return data;
    }

    /**
     * Runs on the background thread. If getVideoPushHistoryDao returns null, Observable.create
     * catches the NullPointerException and the callback gets onError.
     */
    private List<HisDateItemBean> fetchAllNetPushHistoryInternal() {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().fetchAllNetPushHistory();
    }

    /**
     * Only fetchVideoPushHistoryByVideoId uses this, and vid is passed to the DAO unchanged, null
     * included.
     */
    private List<HisDateItemBean> fetchVideoPushHistoryByVideoIdInternal(String vid) {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().fetchVideoPushHistoryByVideoId(vid);
    }

    /**
     * Same path as fetchAllNetPushHistory, but the records come from the video DAO's
     * fetchVideoPushHistory query. Errors in the query or in wrapData likewise end in
     * callback.onError.
     */
    public void fetchVideoPushHistory(final AsyncTaskCallback<List<VideoPushHistory>> callback) {
        // main thread call
        Observable.create(new ObservableOnSubscribe<List<HisDateItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HisDateItemBean>> emitter) throws Exception {
                // Do background task
                emitter.onNext(fetchVideoPushHistoryInternal());
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<List<HisDateItemBean>>() {
                    @Override
                    public void accept(List<HisDateItemBean> hisDateItemBeans) throws Exception {
                        if (callback != null) {
                            List<VideoPushHistory> list = wrapData(hisDateItemBeans);
                            callback.onSuccess(list);
                        }
                    }
                }, onErrorTo(callback));
    }


    /**
     * Background-thread helper for fetchVideoPushHistory, looking the DAO up again on each call.
     */
    private List<HisDateItemBean> fetchVideoPushHistoryInternal() {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().fetchVideoPushHistory();
    }

    /**
     * Deletes the records behind the given wrappers. list is read on the background thread, so it
     * must not be changed by the caller until the callback fires. A null list fails inside
     * unWrapData and the callback gets onError.
     */
    public void removeAllNetPushHistoryList(final List<VideoPushHistory> list, final AsyncTaskCallback<Boolean> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The unwrapped list has one entry per wrapper in the same order, so the DAO is
                // asked to delete exactly the beans the caller passed in.
                List<HisDateItemBean> unWrapData = unWrapData(list);
                emitter.onNext(deleteAllNetPushHistoryInternal(unWrapData));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // A false DAO result reports onError; a successful delete reports
                        // onSuccess(true).
                        if(callback != null){
                            // aBoolean comes from an autoboxed primitive, so it is never null and
                            // unboxing it here cannot throw.
                            if(aBoolean){
                                callback.onSuccess(true);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Hands an exception of the background work or the DAO (a null DAO or list) to callback as
     * onError, instead of to the RxJava global error handler.
     */
    private static Consumer<Throwable> onErrorTo(final AsyncTaskCallback<?> callback) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // With a null callback the error is swallowed here rather than rethrown. The
                // Throwable is not passed on, so a callback cannot tell a thrown failure from a
                // false DAO result.
                if (callback != null) {
                    callback.onError();
                }
            }
        };
    }

    /**
     * Reverses wrapData for the write paths by returning a new list of each wrapper's
     * HisDateItemBean, with the same order and size. An empty input gives an empty list, which is
     * still sent to the DAO.
     */
    private List<HisDateItemBean> unWrapData(final List<VideoPushHistory> list){
        List<HisDateItemBean> data = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++){
            data.add(list.get(i).getHisDateItemBean());
        }
        return data;
    }

    /**
     * Returns the DAO's own success flag, which removeAllNetPushHistoryList turns into
     * onSuccess(true) or onError.
     */
    private boolean deleteAllNetPushHistoryInternal(List<HisDateItemBean> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().deleteAllNetPushHistory(videoPushHistoryList);
    }

    /**
     * Inserts the beans behind the given wrappers. As with removal, a false insertVideoPushHistory
     * result calls onError; otherwise callback gets onSuccess(true).
     */
    public void addVideoPushHistoryList(final List<VideoPushHistory> list, final AsyncTaskCallback<Boolean> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Unwrapping happens when the background task runs, so the insert sees the bean
                // objects in whatever state they are in at that moment, not when
                // addVideoPushHistoryList was called.
                List<HisDateItemBean> unWrapData = unWrapData(list);
                emitter.onNext(insertVideoPushHistoryInternal(unWrapData));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callback != null){
                            if(aBoolean){
                                callback.onSuccess(true);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));

    }

    /**
     * Background helper for addVideoPushHistoryList, returning whatever insertVideoPushHistory
     * reports.
     */
    private boolean insertVideoPushHistoryInternal(List<HisDateItemBean> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().insertVideoPushHistory(videoPushHistoryList);
    }

    /**
     * Updates the beans behind the given wrappers. A false updateVideoPushHistory result calls
     * onError; otherwise callback gets onSuccess(true).
     */
    public void updateVideoPushHistoryList(final List<VideoPushHistory> list, final AsyncTaskCallback<Boolean> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Because ASYNC_THREAD_SCHEDULER has one thread, an update queued from the same
                // thread after an add runs only once that insert has finished.
                List<HisDateItemBean> unWrapData = unWrapData(list);
                emitter.onNext(updateVideoPushHistoryInternal(unWrapData));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callback != null){
                            if(aBoolean){
                                callback.onSuccess(true);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));

    }

    /**
     * Background helper for updateVideoPushHistoryList, returning the DAO's flag unchanged.
     */
    private boolean updateVideoPushHistoryInternal(List<HisDateItemBean> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().updateVideoPushHistory(videoPushHistoryList);
    }

    /**
     * Fetches records of two types in one DAO query and wraps them like the other fetches. The
     * order of the result is whatever fetchPushHistoryByTypes returns.
     */
    public void fetchAllNetAndVideoPushHistory(final AsyncTaskCallback<List<VideoPushHistory>> callback) {
        // main thread call
        Observable.create(new ObservableOnSubscribe<List<HisDateItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HisDateItemBean>> emitter) throws Exception {
                // Do background task
                List<String> types = new ArrayList<>();
                // The type list is built fresh on each subscription, holding the video type and
                // then the all-net type, and fetchPushHistoryByTypes filters on it.
                types.add(Const.DB_str.TYPE_VIDEO);
                types.add(Const.DB_str.TYPE_ALL_NET);
                emitter.onNext(fetchPushHistoryByTypeInternal(types));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<List<HisDateItemBean>>() {
                    @Override
                    public void accept(List<HisDateItemBean> hisDateItemBeans) throws Exception {
                        if (callback != null) {
                            List<VideoPushHistory> list = wrapData(hisDateItemBeans);
                            callback.onSuccess(list);
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Passes the type list straight to the DAO; only fetchAllNetAndVideoPushHistory calls it.
     */
    private List<HisDateItemBean> fetchPushHistoryByTypeInternal(List<String> type) {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().fetchPushHistoryByTypes(type);
    }

    /**
     * Looks up records by video id and reports only one of them, the first in the wrapped list.
     */
    public void fetchVideoPushHistoryByVideoId(final String videoId, final AsyncTaskCallback<VideoPushHistory> callback) {
        Observable.create(new ObservableOnSubscribe<List<HisDateItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HisDateItemBean>> emitter) throws Exception {
                emitter.onNext(fetchVideoPushHistoryByVideoIdInternal(videoId));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<List<HisDateItemBean>>() {
                    @Override
                    public void accept(List<HisDateItemBean> list) throws Exception {
                        if (callback != null) {
                            List<VideoPushHistory> history = wrapData(list);
                            // For example, three matching beans give onSuccess with the wrapper of
                            // the first. Zero matches, a null DAO list or a thrown error all give
                            // onError, so a caller cannot tell a missing record from a failure.
                            if (history.size() > 0) {
                                callback.onSuccess(history.get(0));
                            } else {
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));

    }

    /**
     * Update-or-insert for wrapped records. As in the plain add, update and remove methods, a
     * false DAO result is passed on as onError.
     */
    public void updateOrInsertVideoPushHistoryList(final List<VideoPushHistory> list, final AsyncTaskCallback<Void> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                List<HisDateItemBean> unWrapData = unWrapData(list);
                // The DAO's boolean is autoboxed here and decides the branch in the consumer
                // below.
                emitter.onNext(updateOrInsertVideoPushHistoryInternal(unWrapData));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The callback type is Void, so success carries null. The null check sits
                        // inside each branch, which has the same effect as checking once first as
                        // the other consumers do.
                        if(aBoolean){
                            if(callback != null){
                                callback.onSuccess(null);
                            }
                        } else {
                            if(callback != null){
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));

    }

    /**
     * Background helper for updateOrInsertVideoPushHistoryList, calling the DAO method spelled
     * updateOrInsetVideoPushHistory.
     */
    private boolean updateOrInsertVideoPushHistoryInternal(List<HisDateItemBean> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getVideoPushHistoryDao().updateOrInsetVideoPushHistory(videoPushHistoryList);
    }


    /**
     * Unlike the video methods, records here are OnlineShortVideoPushHistory objects given to the
     * DAO as they are, with no wrapping. Success is reported as onSuccess(null) and a false result
     * as onError.
     */
    public void updateOrInsertOnlineShortVideoPushHistoryList(final List<OnlineShortVideoPushHistory> list, final AsyncTaskCallback<Void> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // list is read on the background thread, so the caller should leave it unchanged
                // until the callback fires. A null list is passed to the DAO as it is.
                emitter.onNext(updateOrInsertOnlineShortVideoPushHistoryInternal(list));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            if(callback != null){
                                callback.onSuccess(null);
                            }
                        } else {
                            if(callback != null){
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));

    }

    /**
     * Uses the online short video DAO's updateOrInset; a null DAO throws here and surfaces as
     * onError.
     */
    private boolean updateOrInsertOnlineShortVideoPushHistoryInternal(List<OnlineShortVideoPushHistory> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getOnlineShortVideoPushHistoryDao().updateOrInset(videoPushHistoryList);
    }


    /**
     * Returns the DAO's list as is, unwrapped. A null list from fetchAll becomes an RxJava error
     * and the callback gets onError.
     */
    public void fetchOnlineShortVideoPushHistory(final AsyncTaskCallback<List<OnlineShortVideoPushHistory>> callback) {
        // The DAO's list reaches callback on the main thread as the same object, without wrapping.
        Observable.create(new ObservableOnSubscribe<List<OnlineShortVideoPushHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OnlineShortVideoPushHistory>> emitter) throws Exception {
                emitter.onNext(fetchOnlineShortVideoPushHistoryInternal());
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<List<OnlineShortVideoPushHistory>>() {
                    @Override
                    public void accept(List<OnlineShortVideoPushHistory> onlineShortVideoPushHistories) throws Exception {
                        if(callback != null){
                            callback.onSuccess(onlineShortVideoPushHistories);
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Background helper for fetchOnlineShortVideoPushHistory.
     */
    private List<OnlineShortVideoPushHistory> fetchOnlineShortVideoPushHistoryInternal() {
        return TCastDataBaseManager.getInstance().getOnlineShortVideoPushHistoryDao().fetchAll();
    }

    /**
     * A false deleteList result calls onError; otherwise callback gets onSuccess(true).
     */
    public void removeOnlineShortVideoPushHistoryList(final List<OnlineShortVideoPushHistory> list, final AsyncTaskCallback<Boolean> callback){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // list goes straight to deleteList on the background thread, so it should not
                // change before the callback.
                emitter.onNext(deleteOnlineShortVideoPushHistoryListInternal(list));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callback != null){
                            if(aBoolean){
                                callback.onSuccess(true);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Returns the deleteList flag, which removeOnlineShortVideoPushHistoryList maps to
     * onSuccess(true) or onError.
     */
    private boolean deleteOnlineShortVideoPushHistoryListInternal(List<OnlineShortVideoPushHistory> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getOnlineShortVideoPushHistoryDao().deleteList(videoPushHistoryList);
    }

    /**
     * Mirrors updateOrInsertOnlineShortVideoPushHistoryList for LiveSelectionPushHistory records.
     * The list goes unwrapped to the live selection DAO's updateOrInsert, true gives
     * onSuccess(null) and false gives onError.
     */
    public void updateOrInsertLiveSelectionPushHistoryList(final List<LiveSelectionPushHistory> list, final AsyncTaskCallback<Void> callback) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(updateOrInsertLiveSelectionPushHistoryListInternal(list));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            if(callback != null){
                                callback.onSuccess(null);
                            }
                        } else {
                            if(callback != null){
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));

    }

    /**
     * Background helper that looks up the live selection DAO on each call.
     */
    private boolean updateOrInsertLiveSelectionPushHistoryListInternal(List<LiveSelectionPushHistory> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getLiveSelectionPushHistoryDao().updateOrInsert(videoPushHistoryList);
    }


    /**
     * Returns the live selection DAO's fetchAll list unchanged. A null list becomes onError
     * through RxJava's null rule, as in fetchOnlineShortVideoPushHistory.
     */
    public void fetchLiveSelectionPushHistory(final AsyncTaskCallback<List<LiveSelectionPushHistory>> callback) {
        Observable.create(new ObservableOnSubscribe<List<LiveSelectionPushHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LiveSelectionPushHistory>> emitter) throws Exception {
                emitter.onNext(fetchLiveSelectionPushHistoryInternal());
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<List<LiveSelectionPushHistory>>() {
                    @Override
                    public void accept(List<LiveSelectionPushHistory> liveSelectionPushHistories) throws Exception {
                        if(callback != null){
                            callback.onSuccess(liveSelectionPushHistories);
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Background helper for fetchLiveSelectionPushHistory.
     */
    private List<LiveSelectionPushHistory> fetchLiveSelectionPushHistoryInternal() {
        return TCastDataBaseManager.getInstance().getLiveSelectionPushHistoryDao().fetchAll();
    }

    /**
     * A false deleteList result calls onError; otherwise callback gets onSuccess(true).
     */
    public void removeLiveSelectionPushHistoryList(final List<LiveSelectionPushHistory> list, final AsyncTaskCallback<Boolean> callback){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // This runs on the same single background thread as every other asynchronous call
                // here. A fetch started from the same thread after this remove therefore runs only
                // after the deletion is done.
                emitter.onNext(deleteLiveSelectionPushHistoryListInternal(list));
                emitter.onComplete();
            }
        }).subscribeOn(ASYNC_THREAD_SCHEDULER)
                .observeOn(MAIN_THREAD_SCHEDULER)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(callback != null){
                            if(aBoolean){
                                callback.onSuccess(true);
                            } else {
                                callback.onError();
                            }
                        }
                    }
                }, onErrorTo(callback));
    }

    /**
     * Returns the deleteList flag, which removeLiveSelectionPushHistoryList maps to
     * onSuccess(true) or onError.
     */
    private boolean deleteLiveSelectionPushHistoryListInternal(List<LiveSelectionPushHistory> videoPushHistoryList) {
        return TCastDataBaseManager.getInstance().getLiveSelectionPushHistoryDao().deleteList(videoPushHistoryList);
    }

    /**
     * Runs on the caller's thread with no scheduler and no callback, so a call from the main
     * thread waits there for deleteLiveSelectionHistoryRecord to return.
     */
    public void deleteLiveSelectionHistoryRecord() {
        LiveSelectionPushHistoryDao liveSelectionPushHistoryDao = TCastDataBaseManager.getInstance().getLiveSelectionPushHistoryDao();
        // Unlike the asynchronous paths, a null DAO is checked here, and the method then does
        // nothing instead of throwing.
        if (liveSelectionPushHistoryDao != null) {
            liveSelectionPushHistoryDao.deleteLiveSelectionHistoryRecord();
        }
    }

    /**
     * Synchronous like deleteLiveSelectionHistoryRecord, but for the online short video DAO. It is
     * not ordered against work already queued on ASYNC_THREAD_SCHEDULER, so it may run before or
     * during an earlier asynchronous call.
     */
    public void deleteOnlineShortVideoHistoryRecord() {
        OnlineShortVideoPushHistoryDao onlineShortVideoPushHistoryDao = TCastDataBaseManager.getInstance().getOnlineShortVideoPushHistoryDao();
        if (onlineShortVideoPushHistoryDao != null) {
            onlineShortVideoPushHistoryDao.deleteOnlineShortVideoHistoryRecord();
        }
    }

    /**
     * Synchronous counterpart for the video DAO, with the same null check and the same lack of
     * ordering against queued background work.
     */
    public void deleteVideoHistoryRecord() {
        VideoPushHistoryDao videoPushHistoryDao = TCastDataBaseManager.getInstance().getVideoPushHistoryDao();
        if (videoPushHistoryDao != null) {
            videoPushHistoryDao.deleteVideoHistoryRecord();
        }
    }

}
