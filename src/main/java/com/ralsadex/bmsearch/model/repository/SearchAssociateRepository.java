/*
 * Loads completion suggestions for a partly typed word and returns them as plain strings.
 */
package com.ralsadex.bmsearch.model.repository;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmsearch.model.bean.AssociateWordsEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SearchAssociateRepository extends LifecycleRepository {

    public SearchAssociateRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Each AssociateWordsEntity in the reply's data list is flattened out, reduced to its union
     * word, and gathered back into one list in reply order. An empty data list yields an empty
     * list through onLoadSuccess. RxJava 2 rejects null from map, so a null data list or a null
     * union word fails the stream instead.
     */
    public void loadAssociatedWords(String word, LoadCallback<List<String>> callback) {
        TclMainApi.getService(SearchService.class).getAssociatedWords(word)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(JsonListData::getData)
                .flatMap(Observable::fromIterable)
                .map(AssociateWordsEntity::getUnionWord)
                .toList().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> words) {
                        callback.onLoadSuccess(words);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }
}
