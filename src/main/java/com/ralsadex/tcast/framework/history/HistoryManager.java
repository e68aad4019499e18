package com.ralsadex.tcast.framework.history;

import com.ralsadex.tcast.framework.history.repository.LiveSelectionPushHistory;
import com.ralsadex.tcast.framework.history.repository.OnlineShortVideoPushHistory;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistory;
import com.ralsadex.tcast.framework.history.repository.VideoPushHistoryRepository;
import com.ralsadex.tcast.framework.mode.repository.AsyncTaskCallback;
import com.ralsadex.tcast.jpush.model.TCastDataBaseManager;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * The one entry to the cast history (pushed videos, live selections, online short videos). Single
 * records go to the repository's list methods; work on the database runs on the repository's
 * worker thread and the callback, when given, runs on the main thread.
 */
public class HistoryManager {
    private static volatile HistoryManager mInstance;
    private final VideoPushHistoryRepository mRepository = VideoPushHistoryRepository.getInstance();

    private HistoryManager() {
    }

    public static HistoryManager getInstance() {
        if (mInstance == null) {
            synchronized (HistoryManager.class) {
                if (mInstance == null) {
                    mInstance = new HistoryManager();
                }
            }
        }
        return mInstance;
    }

    public void fetchVideoPushHistory(AsyncTaskCallback<List<VideoPushHistory>> callback) {
        mRepository.fetchVideoPushHistory(callback);
    }

    public void fetchVideoPushHistoryByVideoId(String videoId, AsyncTaskCallback<VideoPushHistory> callback) {
        mRepository.fetchVideoPushHistoryByVideoId(videoId, callback);
    }

    public void fetchLiveSelectionPushHistory(AsyncTaskCallback<List<LiveSelectionPushHistory>> callback) {
        mRepository.fetchLiveSelectionPushHistory(callback);
    }

    public void fetchOnlineShortPushHistory(AsyncTaskCallback<List<OnlineShortVideoPushHistory>> callback) {
        mRepository.fetchOnlineShortVideoPushHistory(callback);
    }

    public void updateOrInsertVideoPushHistory(VideoPushHistory history, AsyncTaskCallback<Void> callback) {
        mRepository.updateOrInsertVideoPushHistoryList(Collections.singletonList(history), callback);
    }

    public void updateOrInsertOnlineShortVideoPushHistory(OnlineShortVideoPushHistory history, AsyncTaskCallback<Void> callback) {
        mRepository.updateOrInsertOnlineShortVideoPushHistoryList(Collections.singletonList(history), callback);
    }

    public void updateOrInsertLiveSelectionPushHistory(LiveSelectionPushHistory history, AsyncTaskCallback<Void> callback) {
        mRepository.updateOrInsertLiveSelectionPushHistoryList(Collections.singletonList(history), callback);
    }

    public void removeAllNetPushHistoryList(List<VideoPushHistory> list, AsyncTaskCallback<Boolean> callback) {
        mRepository.removeAllNetPushHistoryList(list, callback);
    }

    public void removeOnlineShortVideoPushHistoryList(List<OnlineShortVideoPushHistory> list, AsyncTaskCallback<Boolean> callback) {
        mRepository.removeOnlineShortVideoPushHistoryList(list, callback);
    }

    public void removeLiveSelectionPushHistoryList(List<LiveSelectionPushHistory> list, AsyncTaskCallback<Boolean> callback) {
        Observable.fromCallable(() -> TCastDataBaseManager.getInstance().getLiveSelectionPushHistoryDao().deleteList(list))
                .subscribeOn(VideoPushHistoryRepository.ASYNC_THREAD_SCHEDULER)
                .observeOn(VideoPushHistoryRepository.MAIN_THREAD_SCHEDULER)
                .subscribe(deleted -> {
                    if (callback != null) {
                        if (deleted) {
                            callback.onSuccess(true);
                        } else {
                            callback.onError();
                        }
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError();
                    }
                });
    }

    /**
     * Clears the whole cast history: pushed videos, live selections and online short videos.
     */
    public void removeHistoryRecord() {
        Observable.fromCallable(() -> {
            TCastDataBaseManager manager = TCastDataBaseManager.getInstance();
            boolean videos = manager.getVideoPushHistoryDao().deleteVideoHistoryRecord();
            boolean liveSelections = manager.getLiveSelectionPushHistoryDao().deleteLiveSelectionHistoryRecord();
            boolean shortVideos = manager.getOnlineShortVideoPushHistoryDao().deleteOnlineShortVideoHistoryRecord();
            return videos && liveSelections && shortVideos;
        }).subscribeOn(VideoPushHistoryRepository.ASYNC_THREAD_SCHEDULER)
                .subscribe(done -> {
                }, Throwable::printStackTrace);
    }
}
