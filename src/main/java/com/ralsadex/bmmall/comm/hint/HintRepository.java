/*
 * Loads search hint words for type 1 and hands them to a LoadCallback on the main thread. Each raw
 * bean becomes a SearchHintEntity holding its search word and keyword URL.
 */
package com.ralsadex.bmmall.comm.hint;

import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmsearch.model.bean.SearchHintEntity;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class HintRepository implements Repository {

    public void loadHintData(LoadCallback<List<SearchHintEntity>> callback) {
        // The response's data list is flattened into single items, each item is mapped, and toList
        // gathers them back, so onLoadSuccess fires once with the whole list. An empty data list
        // gives an empty list, not a failure.
        TclMainApi.getService(HintService.class).getSearchHint(1)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(JsonListData::getData).flatMap(Observable::fromIterable)
                .map(bean -> new SearchHintEntity(bean.getSearchWord(), bean.getKeyWordUrl()))
                .toList().toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<List<SearchHintEntity>>() {
                    @Override
                    public void onSuccess(List<SearchHintEntity> list) {
                        callback.onLoadSuccess(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

}
