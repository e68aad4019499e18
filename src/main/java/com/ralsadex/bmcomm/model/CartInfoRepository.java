/*
 * Pushes locally stored cart goods to the server after login and reports the resulting cart count,
 * or reads the count alone from the server or the local database. Both methods build RxJava chains
 * that start on an IO thread and end on the main thread, where results reach the given
 * LoadCallback. mergeCartInfo reads every local cart row, posts them as one merge request, deletes
 * all local rows, then fetches the server count. When there are no local rows, it reports the
 * server count straight away and stops.
 */
package com.ralsadex.bmcomm.model;

import android.util.Log;

import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.Repository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.bean.CartCountEntity;
import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.entitys.CartInfo;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CartInfoRepository implements Repository {

    private static final String TAG = "CartInfoRepository";

    /**
     * Reads the local table first, because its size decides the path. With an empty list, the
     * server count is delivered through doOnNext, and the filter below then drops the list. The
     * merge, the delete and the second count request are therefore skipped, and onSuccess is not
     * reached.
     */
    public void mergeCartInfo(LoadCallback<Integer> loadCallback) {
        Observable.fromCallable(() -> MallDbManager.getDb().cartDao().queryAll())
                .subscribeOn(Schedulers.io())
                .flatMap(cartGoodsList -> {
                    // Count errors are turned into 0 here, so a missing count still calls
                    // onLoadSuccess(0) rather than onLoadFailed.
                    if (cartGoodsList.size() == 0) {
                        return TclMainApi.getService(CommMallService.class)
                                .getCartCount()
                                .compose(TclMainApi.getInstance().applySchedulers())
                                .map(CartCountEntity::getData)
                                .onErrorReturnItem(0)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(loadCallback::onLoadSuccess)
                                .map(count -> cartGoodsList);
                    } else {
                        return Observable.just(cartGoodsList);
                    }
                })
                .filter(cartGoodsList -> cartGoodsList.size() > 0)
                .observeOn(Schedulers.io())
                .map(list -> {
                    // The merge request body nests the local rows as data.storeMap.list.
                    CartInfo.StoreMap storeMap = new CartInfo.StoreMap();
                    storeMap.list = list;
                    CartInfo.Data data = new CartInfo.Data();
                    data.storeMap = storeMap;
                    return data;
                })
                .flatMap(cartInfo -> TclMainApi.getService(CommMallService.class)
                        .mergeCartInfo(cartInfo)
                        .compose(TclMainApi.getInstance().applySchedulers()))
                .doOnNext(s -> MallDbManager.getDb().cartDao().deleteAll())
                .flatMap(v -> TclMainApi.getService(CommMallService.class)
                        .getCartCount()
                        .compose(TclMainApi.getInstance().applySchedulers())
                        .map(CartCountEntity::getData)
                        .onErrorReturnItem(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        Log.i(TAG, "onSuccess: " + data);
                        loadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        loadCallback.onLoadFailed(t);
                    }
                });
    }

    /**
     * The just(1) item only starts a chain that runs on IO, so the local queryCount inside flatMap
     * runs off the main thread. Logged-in users get the server count. Unlike in mergeCartInfo, a
     * server error here reaches onLoadFailed.
     */
    public void getCardCount(boolean isLogin, LoadCallback<Integer> loadCallback) {
        Observable.just(1).observeOn(Schedulers.io())
                .flatMap(integer -> {
                    if (isLogin) {
                        return TclMainApi.getService(CommMallService.class)
                                .getCartCount()
                                .compose(TclMainApi.getInstance().applySchedulers())
                                .map(CartCountEntity::getData);
                    } else {
                        return Observable.just(MallDbManager.getDb().cartDao().queryCount());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        loadCallback.onLoadSuccess(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadCallback.onLoadFailed(e);
                    }
                });
    }
}
