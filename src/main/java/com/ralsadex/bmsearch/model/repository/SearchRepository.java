/*
 * Inserts and clears search history rows through the DAO from MallDbManager, running each change
 * on an io thread.
 */
package com.ralsadex.bmsearch.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.entitys.SearchHistory;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class SearchRepository extends LifecycleRepository {
    public SearchRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Fire and forget: nothing is reported back to the caller, and the write is tied to the
     * owner's lifecycle through bindLifecycle.
     */
    public void saveHistory(SearchHistory history) {
        Completable.fromRunnable(() -> MallDbManager.getDb().searchHistoryDao().insert(history))
                .subscribeOn(Schedulers.io())
                .as(bindLifecycle())
                .subscribe();
    }

    /**
     * Removes every history row, with the same no-result subscription as saveHistory.
     */
    public void clearHistory() {
        Completable.fromRunnable(() -> MallDbManager.getDb().searchHistoryDao().deleteAll())
                .subscribeOn(Schedulers.io())
                .as(bindLifecycle())
                .subscribe();
    }
}
