/*
 * Sends cart queries and changes straight to the server through CartService. Each method builds
 * one request, applies TclMainApi's schedulers, observes on the main thread and binds it to the
 * lifecycle. A BaseResultObserver turns each response into LoadCallback calls. The remove methods
 * and changeNums report server errors through onLoadSuccess with a false SimpleResultEntity, so
 * callers must check that flag. getCart and changeChooseState are the methods that call
 * onLoadFailed.
 */
package com.ralsadex.bmcart.model.repository;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcart.model.bean.CartEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductEntity;
import com.ralsadex.bmcart.model.bean.item.CartProductSuitEntity;
import com.ralsadex.bmcart.model.bean.origin.CartShowBean;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CartRepository extends LifecycleRepository {
    public CartRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Loads the server-side cart without a request body.
     */
    public void getCart(LoadCallback<CartEntity> callback) {
        TclMainApi.getService(CartService.class).getCart()
                .compose(TclMainApi.getInstance().applySchedulers())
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
                        // An empty cart arrives as error 1007 with CART_EMPTY and is mapped to
                        // onLoadSuccess(null) instead of a failure.
                        if (errorType == 1007 && TextUtils.equals(errorMsg, Const.CART_EMPTY)) {
                            callback.onLoadSuccess(null);
                        } else {
                            // A toast is shown only for error types that Error.contains accepts.
                            // onLoadFailed is called either way.
                            if (com.ralsadex.networkapi.errorhandler.Error.contains(errorType)) {
                                ToastPlus.showShort(msg);
                            }
                            callback.onLoadFailed(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Removes one line with a single comma-separated command, adding suitUuid only when it is
     * non-empty. For example, id 101 and attr 7 give remove,101,7; with suitUuid s1 they give
     * remove,101,7,s1.
     */
    public void removeCartProduct(String id, String attr, String suitUuid, LoadCallback<SimpleResultEntity> callback) {

        String text;
        if (TextUtils.isEmpty(suitUuid)) {
            text = "remove," + id + "," + attr;
        } else {
            text = "remove," + id + "," + attr + "," + suitUuid;
        }
        // The command goes in the productIdAndAttrId form field, and the fixed value 1.0 goes in
        // the version field.
        TclMainApi.getService(CartService.class)
                .removeCartProduct(text, "1.0")
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(new SimpleResultEntity(true, baseJsonData.getMessage()));
                    }

                    @Override
                    public void onErrorMsg(int errorType, String errorMsg, String msg) {
                        super.onErrorMsg(errorType, errorMsg, msg);

                        // Failures still go to onLoadSuccess, with a false flag. With no error
                        // code the server msg is passed on. Otherwise MallCodeTipsParser maps the
                        // code, keyed by the remove endpoint path, to a tip.
                        if (TextUtils.isEmpty(errorMsg)) {
                            callback.onLoadSuccess(new SimpleResultEntity(false, msg));
                        } else {
                            String tips = MallCodeTipsParser.getTips("/rest/v2/cart/remove", errorMsg);
                            callback.onLoadSuccess(new SimpleResultEntity(false, tips));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Batch form of the removal: the command string is built on the io scheduler, then flatMap
     * sends it as one remove request. A null or empty list yields an empty string, and that empty
     * command is still sent.
     */
    public void removeCartProduct(List<CartProductEntity> entityList, LoadCallback<SimpleResultEntity> callback) {
        Observable.fromCallable(() -> {
            if (entityList == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (CartProductEntity entity : entityList) {
                if (entity instanceof CartProductSuitEntity) {
                    CartProductSuitEntity item = (CartProductSuitEntity) entity;
                    // remove,productId,attrIds,suitUuid entries joined by ";"
                    builder.append("remove,")
                            .append(item.getProductId())
                            .append(",")
                            .append(item.getAttrIds())
                            .append(",")
                            .append(item.getSuitUuid())
                            .append(";");
                } else {
                    // Items that are not CartProductSuitEntity leave out the suit field, so their
                    // command has three parts instead of four.
                    builder.append("remove,")
                            .append(entity.getProductId())
                            .append(",")
                            .append(entity.getAttrIds())
                            .append(";");
                }
            }
            // Drops the trailing semicolon left by the loop. For example, a suit item (101, 7, s1)
            // and a plain item (202, 9) produce remove,101,7,s1;remove,202,9. The length check
            // skips the deletion when nothing was appended.
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            return builder.toString();
        })
                .subscribeOn(Schedulers.io())
                .flatMap(text -> TclMainApi.getService(CartService.class)
                        .removeCartProduct(text, "1.0")
                        .compose(TclMainApi.getInstance().applySchedulers()))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(new SimpleResultEntity(true, baseJsonData.getMessage()));
                    }

                    @Override
                    public void onErrorMsg(int errorType, String errorMsg, String msg) {
                        super.onErrorMsg(errorType, errorMsg, msg);

                        // Same error mapping as the single-item remove, under the same endpoint
                        // key.
                        if (TextUtils.isEmpty(errorMsg)) {
                            callback.onLoadSuccess(new SimpleResultEntity(false, msg));
                        } else {
                            String tips = MallCodeTipsParser.getTips("/rest/v2/cart/remove", errorMsg);
                            callback.onLoadSuccess(new SimpleResultEntity(false, tips));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Sets the chosen state for idAttr on the server. There is no onErrorMsg override, so server
     * error messages get only the base observer's handling; onFailure passes the throwable to
     * onLoadFailed.
     */
    public void changeChooseState(LoadCallback<SimpleResultEntity> callback, String idAttr, boolean isChose) {
        TclMainApi.getService(CartService.class)
                .changeChoose(idAttr, isChose)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(new SimpleResultEntity(true, baseJsonData.getMessage()));
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Sends the new count nums for idAttr together with cardUuid.
     */
    public void changeNums(LoadCallback<SimpleResultEntity> callback, String idAttr, int nums, String cardUuid) {
        TclMainApi.getService(CartService.class)
                .changeNum(idAttr, nums, cardUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(new SimpleResultEntity(true, baseJsonData.getMessage()));
                    }

                    @Override
                    public void onErrorMsg(int errorType, String errorMsg, String msg) {
                        super.onErrorMsg(errorType, errorMsg, msg);
                        // The toast shows the tip mapped from errorMsg under the changeNums key,
                        // but the callback gets the raw msg with a false flag, not that tip.
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/cart/changeNums", errorMsg));
                        callback.onLoadSuccess(new SimpleResultEntity(false, msg));
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }
}
