/*
 * Keeps the cart in the local Room database and reports each result to a LoadCallback on the main
 * thread. Each DAO call runs on the io scheduler. getCartWithDb is the only method that also goes
 * to the network: it reads every stored cart row, posts them to the cart show endpoint and parses
 * the reply into a CartEntity. The other methods each run one DAO delete or update and then report
 * a fixed success result. Every chain is subscribed through the base class's bindLifecycle().
 */
package com.ralsadex.bmcart.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcart.model.bean.CartEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.origin.CartShowBean;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.entitys.CartInfo;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call builds its own independent chain, so concurrent calls are not ordered against each
 * other.
 */
public class CartDbRepository extends LifecycleRepository {
    public CartDbRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Reads all local rows, then throws inside doOnNext when the device is offline or the table is
     * empty. Otherwise it wraps the rows as CartInfo.Data, sends them with
     * CartService.getCart(data) and parses the reply with CartEntity.parse.
     */
    public void getCartWithDb(LoadCallback<CartEntity> callback) {
        Observable.fromCallable(() -> MallDbManager.getDb().cartDao().queryAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(list -> {
                    // The connectivity check runs on the main thread after the query, so even a
                    // non-empty local cart fails when offline. This error carries code 1003, not
                    // the 1007 that onErrorMsg treats as an empty cart.
                    if (!NetworkUtils.isConnected()) {
                        ExceptionHandle.ResponeThrowable ex = new ExceptionHandle.ResponeThrowable(new Throwable("未连接网路"));
                        ex.code = 1003;
                        ex.codeStr = Const.CART_EMPTY;
                        throw ex;
                    } else if (list.size() == 0) {
                        ExceptionHandle.ResponeThrowable ex = new ExceptionHandle.ResponeThrowable(new Throwable(""));
                        ex.code = 1007;
                        ex.codeStr = Const.CART_EMPTY;
                        throw ex;
                    }
                })
                .filter(list -> list.size() > 0)
                .map(list -> {
                    // The request body nests the rows as data.storeMap.list.
                    CartInfo.StoreMap storeMap = new CartInfo.StoreMap();
                    storeMap.list = list;

                    CartInfo.Data data = new CartInfo.Data();
                    data.storeMap = storeMap;
                    return data;
                })
                .flatMap(data -> TclMainApi.getService(CartService.class).getCart(data).compose(TclMainApi.getInstance().applySchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<CartShowBean>() {
                    @Override
                    public void onSuccess(CartShowBean bean) {
                        CartEntity cartEntity = CartEntity.parse(bean.getData());
                        callback.onLoadSuccess(cartEntity);
                    }

                    @Override
                    public void onErrorMsg(int errorType, String errorMsg, String msg) {
                        super.onErrorMsg(errorType, errorMsg, msg);
                        // Only code 1007 together with CART_EMPTY counts as empty. Any other error
                        // shows msg as a toast and calls onLoadFailed with msg.
                        if (errorType == 1007 && TextUtils.equals(errorMsg, Const.CART_EMPTY)) {
                            callback.onLoadSuccess(null);
                        } else {
                            ToastPlus.showShort(msg);
                            callback.onLoadFailed(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Deletes the row matching productId and attrsId. The callback fires only when the Completable
     * completes, always with a true result.
     */
    public void removeCartDbProduct(String productId, String attrsId, LoadCallback<SimpleResultEntity> callback) {
        Completable.fromRunnable(() -> MallDbManager.getDb().cartDao().delete(productId, attrsId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(() -> callback.onLoadSuccess(new SimpleResultEntity(true, "成功")));

    }

    /**
     * Builds keys as productId + "_" + attrIds and deletes them all in one DAO call. For example,
     * productId 12 with attrIds 34 gives key 12_34.
     */
    public void removeCartDbProducts(List<CartProductEntity> entityList, LoadCallback<SimpleResultEntity> callback) {
        Completable.fromRunnable(() -> {
            List<String> removeList = new ArrayList<>();
            for (CartProductEntity entity : entityList) {
                removeList.add(entity.getProductId() + "_" + entity.getAttrIds());
            }
            MallDbManager.getDb().cartDao().delete(removeList);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(() -> callback.onLoadSuccess(new SimpleResultEntity(true, "成功")));

    }

    /**
     * Clears every stored cart row, then reports success.
     */
    public void removeCartDbAllProducts(LoadCallback<SimpleResultEntity> callback) {
        Completable.fromRunnable(() -> MallDbManager.getDb().cartDao().deleteAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(() -> callback.onLoadSuccess(new SimpleResultEntity(true, "成功")));
    }

    public void changeDbChooseState(String productId, String attrsId, boolean isChose, LoadCallback<SimpleResultEntity> callback) {
        Completable.fromRunnable(() -> MallDbManager.getDb().cartDao().updateChecked(productId, attrsId, isChose))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(() -> callback.onLoadSuccess(new SimpleResultEntity(true, "成功")));
    }

    /**
     * Sets the checked flag on all rows in one update.
     */
    public void changeAllDbChooseState(boolean isChose, LoadCallback<SimpleResultEntity> callback) {
        Completable.fromRunnable(() -> MallDbManager.getDb().cartDao().updateAllChecked(isChose))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(() -> callback.onLoadSuccess(new SimpleResultEntity(true, "成功")));
    }

    /**
     * Stores nums as the buy count of one row, with no range check here.
     */
    public void changeDbNums(String productId, String attrsId, int nums, LoadCallback<SimpleResultEntity> callback) {
        Completable.fromRunnable(() -> MallDbManager.getDb().cartDao().updateBuyNum(productId, attrsId, nums))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(() -> callback.onLoadSuccess(new SimpleResultEntity(true, "成功")));
    }

}
