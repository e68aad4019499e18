/*
 * Loads and changes product detail data for a mall product page by calling ProdetailService
 * requests, and in one case the local Room cart table, then turns the raw beans into page entities
 * for LoadCallback listeners. loadProductData runs four requests in parallel and merges them into
 * one ProDetailResultEntity. The other public methods each make one request and translate success
 * or server errors into callback results, sometimes with a toast. Every subscription goes through
 * bindLifecycle() from LifecycleRepository and delivers its results on the Android main thread. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.ralsadex.bmprodetail.model.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.room.MallDbManager;
import com.ralsadex.bmcomm.room.entitys.CartInfo;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcoupon.model.bean.CouponEntity;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmprodetail.model.bean.BaseItemEntity;
import com.ralsadex.bmprodetail.model.bean.CarriageCostEntity;
import com.ralsadex.bmprodetail.model.bean.ContentEntity;
import com.ralsadex.bmprodetail.model.bean.ErrorEntity;
import com.ralsadex.bmprodetail.model.bean.ImageAdOneEntity;
import com.ralsadex.bmprodetail.model.bean.InstallmentEntity;
import com.ralsadex.bmprodetail.model.bean.OptionEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailEntity;
import com.ralsadex.bmprodetail.model.bean.ProDetailResultEntity;
import com.ralsadex.bmprodetail.model.bean.PromotionEntity;
import com.ralsadex.bmcart.model.bean.SimpleResultEntity;
import com.ralsadex.bmprodetail.model.bean.StockEntity;
import com.ralsadex.bmprodetail.model.bean.UserInfoEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginCheckPresaleBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginCouponEntranceBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginInstallmentBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductDetailExtraBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductStockBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionInteactiveModelBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginUserInfoBean;
import com.ralsadex.bmprodetail.util.PDLog;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProDetailRepository extends LifecycleRepository {
    private static final String TAG = "ProDetailRepository";

    /**
     * The owner is passed to LifecycleRepository, and every chain below is tied to it through
     * bindLifecycle().
     */
    public ProDetailRepository(@NonNull LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Fetches the product, its extra coupon info, store promotions and the new-user coupon
     * entrance at the same time, and merges them into one ProDetailResultEntity. callback receives
     * the entity only when it is usable. callback4Error is called after every successful merge and
     * holds the error, or null if there is none.
     */
    public void loadProductData(final LoadCallback<ProDetailResultEntity> callback, final LoadCallback<ErrorEntity> callback4Error,
                                String productId, String siteId, String storeId){
        ProdetailService service = TclMainApi.getService(ProdetailService.class);
        // A failed product request is turned into an OriginProductBean that carries the error code
        // and message. The merge then still runs, and parseOriginProductBean reports the error
        // because the code is not "200".
        Observable<OriginProductBean> observable1 = service.getProduct(productId, siteId, storeId).compose(TclMainApi.getInstance().applySchedulers())
            .onErrorReturn(throwable -> {
                OriginProductBean errorBean = new OriginProductBean();
                if (throwable instanceof ExceptionHandle.ResponeThrowable) {
                    ExceptionHandle.ResponeThrowable responeData = (ExceptionHandle.ResponeThrowable) throwable;
                    int code = responeData.code;
                    String codeStr = responeData.codeStr;
                    String message = responeData.message;
                    // The string code from the server is preferred. For example, an empty codeStr
                    // with numeric code 500 stores "500" as the code.
                    if (!TextUtils.isEmpty(codeStr)) {
                        errorBean.setCode(codeStr);
                        errorBean.setMessage(message);
                    } else {
                        errorBean.setCode(String.valueOf(code));
                        errorBean.setMessage(message);
                    }
                } else {
                    // Errors that are not server responses, such as local exceptions, get the code
                    // "-1" and the exception's own message.
                    errorBean.setCode("-1");
                    errorBean.setMessage(throwable.getMessage());
                }
                return errorBean;
        });
        // The extra info, promotion and coupon entrance requests only add extras to the page. Each
        // failure is logged and replaced by an empty bean so that it cannot stop the product from
        // loading.
        Observable<OriginProductDetailExtraBean> observable2 = service.getProductDetailExtraInfo(productId, siteId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .onErrorReturn(throwableAll ->{
                    PDLog.i(TAG, "getProductDetailExtraInfo onErrorReturn, throwable.getMessage = " + throwableAll.getMessage());
                    return new OriginProductDetailExtraBean();
                });
        Observable<OriginPromotionBean> observable3 = service.getStorePromotion(productId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .onErrorReturn(throwableAll ->{
                    PDLog.i(TAG, "getStorePromotion onErrorReturn, throwable.getMessage = " + throwableAll.getMessage());
                    return new OriginPromotionBean();
                });
        Observable<OriginCouponEntranceBean> observable4 = service.couponEntrance()
                .compose(TclMainApi.getInstance().applySchedulers())
                .onErrorReturn(throwableAll ->{
                    PDLog.i(TAG, "couponEntrance onErrorReturn, throwable.getMessage = " + throwableAll.getMessage());
                    return new OriginCouponEntranceBean();
                });

        // zip waits for one item from every source. Because each source turns errors into a bean,
        // a single failed request does not cancel the others.
        List<Observable<?>> list = new ArrayList<>();
        list.add(observable1);
        list.add(observable2);
        list.add(observable3);
        list.add(observable4);
        // objects holds one result per source, in the order the sources were added to the list.
        Observable.zip(list, new Function<Object[], ProDetailResultEntity>() {
            @Override
            public ProDetailResultEntity apply(@io.reactivex.annotations.NonNull Object[] objects) throws Exception {
                ProDetailResultEntity entity = new ProDetailResultEntity();
                // Each result is dispatched by its runtime type, so the array order does not
                // matter. Every parser writes into the same entity.
                for (Object o : objects) {
                    //如果是专属的数据类型，则解析对应数据
                    if (o instanceof OriginProductBean) {
                        OriginProductBean bean = (OriginProductBean) o;
                        parseOriginProductBean(bean, entity);
                    } else if (o instanceof OriginProductDetailExtraBean) {
                        OriginProductDetailExtraBean bean = (OriginProductDetailExtraBean) o;
                        parseOriginProductDetailExtraBean(bean, entity);
                    } else if (o instanceof OriginPromotionBean) {
                        OriginPromotionBean bean = (OriginPromotionBean) o;
                        parseOriginPromotionBean(bean, entity);
                    } else if (o instanceof OriginCouponEntranceBean) {
                        OriginCouponEntranceBean bean = (OriginCouponEntranceBean)o;
                        parseOriginCouponEntranceBean(bean, entity);
                    }
                }
                return entity;

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<ProDetailResultEntity>() {
                    @Override
                    public void onSuccess(@NonNull ProDetailResultEntity entity) {
                        // The entity goes to callback when there is no error, or when the error
                        // code is "2". That is the special return code that parseOriginProductBean
                        // still marks as successful. Any other code reaches only callback4Error.
                        ErrorEntity errorEntity = entity.getErrorEntity();
                        if (errorEntity == null || TextUtils.equals(errorEntity.getCode(), "2")) {
                            callback.onLoadSuccess(entity);
                        }
                        // This runs even after callback has run, so on a clean load callback4Error
                        // receives null.
                        callback4Error.onLoadSuccess(errorEntity);

                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        // When the merged stream fails as a whole, the caller gets a fixed "-1"
                        // error ("network request failed") in place of any entity.
                        callback4Error.onLoadSuccess(new ErrorEntity("-1", "网络请求失败"));
                    }
                });

    }

    /**
     * Fills the product part of the result. A "200" response with data becomes a ProDetailEntity
     * with its list of page items. A "200" response with return code "2" becomes a reduced entity.
     * Anything else becomes an error entity with the server's code and message.
     */
    private void parseOriginProductBean(OriginProductBean bean, ProDetailResultEntity entity) {
        if (TextUtils.equals("200", bean.getCode()) && bean.getData() != null) {
            OriginProductBean.DataBean dataBean = bean.getData();
            // Return code "2" builds the entity with type -1 and an empty item list, but still
            // counts as success. The error entity keeps code "2" and the server message for the
            // caller to show.
            if (TextUtils.equals("2", dataBean.getReturnCode())) {
                ProDetailEntity proDetailEntity = ProDetailEntity.parseBaseData(-1, dataBean);
                proDetailEntity.setBaseItemEntityList(new ArrayList<>());
                ErrorEntity errorEntity = new ErrorEntity("2", bean.getMessage());
                entity.setProDetailEntity(proDetailEntity);
                entity.setErrorEntity(errorEntity);
                entity.setSuccess(true);
            } else {
                List<BaseItemEntity> datas = new ArrayList<>();
                ProDetailEntity proDetailEntity = null;
                // showType picks the page type passed to parseBaseData: "preseckill" → 2,
                // "seckill" → 3, "reserve" → 4, and any other value, null included, → 1.
                if (TextUtils.equals(dataBean.getShowType(), "preseckill")) {
                    proDetailEntity = ProDetailEntity.parseBaseData(2, dataBean);
                } else if (TextUtils.equals(dataBean.getShowType(), "seckill")) {
                    proDetailEntity = ProDetailEntity.parseBaseData(3, dataBean);
                } else if (TextUtils.equals(dataBean.getShowType(), "reserve")) {
                    proDetailEntity = ProDetailEntity.parseBaseData(4, dataBean);
                } else if (TextUtils.equals(dataBean.getShowType(), "subscribe")) {
                    // For "subscribe" the page type follows activeStatus: "status1" → 5, "status2"
                    // → 6, "status3" or "status5" → 7, "status4" → 8. Any other status leaves
                    // proDetailEntity null, and the parse is then reported as failed.
                    if (TextUtils.equals(dataBean.getActiveStatus(), "status1")) {
                        proDetailEntity = ProDetailEntity.parseBaseData(5, dataBean);
                    } else if (TextUtils.equals(dataBean.getActiveStatus(), "status2")) {
                        proDetailEntity = ProDetailEntity.parseBaseData(6, dataBean);
                    } else if (TextUtils.equals(dataBean.getActiveStatus(), "status3") || TextUtils.equals(dataBean.getActiveStatus(), "status5")) {
                        proDetailEntity = ProDetailEntity.parseBaseData(7, dataBean);
                    } else if (TextUtils.equals(dataBean.getActiveStatus(), "status4")) {
                        proDetailEntity = ProDetailEntity.parseBaseData(8, dataBean);
                    }
                } else {
                    proDetailEntity = ProDetailEntity.parseBaseData(1, dataBean);
                }

                //option data
                datas.add(OptionEntity.parse(dataBean));
                // The item list always starts with the option entity followed by a type-3 item.
                // The content items come next, and a type-6 item closes the list.
                datas.add(new BaseItemEntity(3));
                // When the template has items, they decide the content in their own order. Each
                // "StuffingProduct" item appends the whole ContentEntity list, and each
                // "ImageAdOne" item appends one image ad. Items of other types add nothing.
                OriginProductBean.DataBean.ProductModelBean.ProductInfoBean.TemplateContentBean templateContentBeanList = dataBean.getProductModel().getProductInfo().getTemplateContent();
                if (templateContentBeanList != null) {
                    List<OriginProductBean.DataBean.ProductModelBean.ProductInfoBean.TemplateContentBean.ItemsBean> items = templateContentBeanList.getItems();
                    if (items != null) {
                        for (OriginProductBean.DataBean.ProductModelBean.ProductInfoBean.TemplateContentBean.ItemsBean itemsBean : items) {
                            if (TextUtils.equals(itemsBean.getType(), "StuffingProduct")) {
                                List<BaseItemEntity> list = ContentEntity.parse(dataBean);
                                datas.addAll(list);
                            } else if (TextUtils.equals(itemsBean.getType(), "ImageAdOne")) {
                                ImageAdOneEntity imageAdOneEntity = ImageAdOneEntity.parse(itemsBean.getData());
                                datas.add(imageAdOneEntity);
                            }
                        }
                    } else {
                        //content data 如果没有拿到数据，就取老的
                        List<BaseItemEntity> list = ContentEntity.parse(dataBean);
                        datas.addAll(list);
                    }
                } else {
                    //content data 如果没有拿到数据，就取老的
                    List<BaseItemEntity> list = ContentEntity.parse(dataBean);
                    datas.addAll(list);
                }
                datas.add(new BaseItemEntity(6));
                // proDetailEntity is null here only for a "subscribe" product whose activeStatus
                // matched none of the known values.
                if (proDetailEntity != null) {//解析的数据有值
                    proDetailEntity.setBaseItemEntityList(datas);
                    entity.setProDetailEntity(proDetailEntity);
                    entity.setErrorEntity(null);
                    entity.setSuccess(true);
                } else {//有数据类型没解析
                    entity.setProDetailEntity(null);
                    // The data could not be parsed ("数据解析失败"), so the result gets a "-1" error and
                    // no entity.
                    entity.setErrorEntity(new ErrorEntity("-1", "数据解析失败"));
                    entity.setSuccess(false);
                }
            }
        } else {
            // Reached for any code other than "200" or for missing data. This includes the error
            // beans built by onErrorReturn, so their code and message pass through to the caller.
            entity.setProDetailEntity(null);
            entity.setErrorEntity(new ErrorEntity(bean.getCode(), bean.getMessage()));
            entity.setSuccess(false);
        }
    }

    /**
     * 额外数据解析
     */
    private void parseOriginProductDetailExtraBean(OriginProductDetailExtraBean bean, ProDetailResultEntity entity) {
        // Coupon values are set only when the list is present. An empty list still creates a
        // CouponEntity with no values.
        List<CouponValueBean> data = bean.getData();
        if (data != null) {
            CouponEntity couponEntity = new CouponEntity();
            couponEntity.setCouponValueList(data);
            entity.setCouponEntity(couponEntity);
        }
    }

    /**
     * Each promotion model is converted in order. A present but empty list still sets an empty
     * promotion list on the entity.
     */
    private void parseOriginPromotionBean(OriginPromotionBean bean, ProDetailResultEntity entity) {
        List<OriginPromotionInteactiveModelBean> data = bean.getData();
        if (data != null) {
            List<PromotionEntity> promotions = new ArrayList<>();
            for (OriginPromotionInteactiveModelBean originPromotionInteactiveModelBean : data) {
                PromotionEntity promotionEntity = PromotionEntity.parse(originPromotionInteactiveModelBean);
                promotions.add(promotionEntity);
            }
            entity.setPromotions(promotions);
        }
    }

    /**
     * The new-user entrance is shown only when showFlag is exactly "1". Without data, the entity's
     * flag is left unchanged.
     */
    private void parseOriginCouponEntranceBean(OriginCouponEntranceBean bean, ProDetailResultEntity entity) {
        OriginCouponEntranceBean.DataBean dataBean = bean.getData();
        if (dataBean != null) {
            entity.setShowNewUserEntrance(TextUtils.equals(dataBean.getShowFlag(), "1"));
        }
    }

    /**
     * Fetches the current user's info and passes the parsed UserInfoEntity to call. onFailure
     * makes no callback.
     */
    public void getUserInfo(@NonNull final LoadCallback<UserInfoEntity> call) {
        TclMainApi.getService(ProdetailService.class).getUserInfo()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginUserInfoBean>() {
                    @Override
                    public void onSuccess(@NonNull OriginUserInfoBean originUserInfoBean) {
                        UserInfoEntity userInfoEntity = UserInfoEntity.parse(originUserInfoBean.getData());
                        call.onLoadSuccess(userInfoEntity);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Adds a product to the server-side cart. Server errors are shown as a toast and reported
     * through onLoadFailed. onFailure makes no callback.
     */
    public void addProductToCart(String productId, String skuNo, String buyNum, String siteId, @NonNull final LoadCallback<SimpleResultEntity> callback) {
        TclMainApi.getService(ProdetailService.class).addProductToCart(productId, skuNo, buyNum, siteId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(@NonNull BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(new SimpleResultEntity(true, baseJsonData.getMessage()));
                    }

                    @Override
                    public void onErrorMsg(int code, String codeStr, String message) {
                        super.onErrorMsg(code, codeStr, message);
                        // Without a string code the server message is used. With one, a tip looked
                        // up for the addProductToCart path and that code replaces the message when
                        // the lookup returns a non-empty tip.
                        if (TextUtils.isEmpty(codeStr)) {
                            ToastPlus.showShort(message);
                            callback.onLoadFailed(new Throwable(message));
                        } else {
                            String tips = MallCodeTipsParser.getTips("/rest/v2/front/product/addProductToCart", codeStr);
                            if (TextUtils.isEmpty(tips)) {
                                ToastPlus.showShort(message);
                                callback.onLoadFailed(new Throwable(message));
                            } else {
                                ToastPlus.showShort(tips);
                                callback.onLoadFailed(new Throwable(tips));
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Adds to the local cart table only if stock allows it. The check and the write run on an io
     * thread, and the result comes back on the main thread. Every outcome, including failure, goes
     * to onLoadSuccess with a SimpleResultEntity flag and message.
     */
    public void addProductToCartDb(String productId, String skuNo, int buyNum, boolean isSelected, int stockNum, @NonNull final LoadCallback<SimpleResultEntity> callback) {
        Observable.fromCallable(() -> {
            CartInfo dbCart = MallDbManager.getDb().cartDao().queryCartInfo(productId, skuNo);
            if (dbCart == null) {
                // A product not yet in the cart needs stock of at least buyNum. For example, stock
                // 5 and buyNum 5 adds the product, and buyNum 6 returns false.
                if (stockNum >= buyNum) {
                    addToDb(productId, skuNo, buyNum, isSelected);
                    return true;
                }
            } else {
                int dbNum = dbCart.getBuyNum();
                // For a product already in the cart, the stock left after the stored quantity must
                // cover buyNum. Example: stock 10 and stored 7 leave 3, so buyNum 3 succeeds and 4
                // does not. A stock of 7 or less always fails.
                if (stockNum > dbNum && (stockNum - dbNum >= buyNum)) {
                    addToDb(productId, skuNo, buyNum, isSelected);
                    return true;
                }
            }
            return false;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<Boolean>() {
                    @Override
                    public void onSuccess(@NonNull Boolean result) {
                        if (result) {
                            // "成功" means success. "库存不足" (insufficient stock) is the answer
                            // whenever the callable returned false.
                            callback.onLoadSuccess(new SimpleResultEntity(true, "成功"));
                        } else {
                            callback.onLoadSuccess(new SimpleResultEntity(false, "库存不足"));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        // An exception from the database work becomes a failed result, "操作失败"
                        // (operation failed), rather than an onLoadFailed call.
                        callback.onLoadSuccess(new SimpleResultEntity(false, "操作失败"));
                    }
                });
    }

    /**
     * Builds the cart row and hands it to insertOrUpdateBuyNum. It must run off the main thread,
     * as it does inside the callable.
     */
    private void addToDb(String productId, String skuNo, int buyNum, boolean isSelected) {
        CartInfo cartInfo = new CartInfo(productId, skuNo, buyNum, isSelected);
        MallDbManager.getDb().cartDao().insertOrUpdateBuyNum(cartInfo);
    }

    /**
     * Checks stock for a SKU, delivery region and options, and passes the parsed StockEntity on.
     * Every failure, server errors included unless BaseResultObserver handles them differently,
     * reaches onLoadFailed through onFailure.
     */
    public void checkStock(String productId, String skuNo, String siteId, String provinceId, String cityId, String districtId, String selectAfterSale, @Nullable String warehouseId, String operationType, String buyNum, @NonNull final LoadCallback<StockEntity> callback) {
        TclMainApi.getService(ProdetailService.class).checkStock(productId, skuNo, siteId, provinceId, cityId, districtId, selectAfterSale, warehouseId, operationType, buyNum)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginProductStockBean>() {
                    @Override
                    public void onSuccess(@NonNull OriginProductStockBean originProductStockBean) {
                        callback.onLoadSuccess(StockEntity.parse(originProductStockBean));
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                        callback.onLoadFailed(e);
                    }
                });
    }

    /**
     * Requests the shipping cost for a SKU, quantity and region, and passes the BigDecimal data to
     * call. Failures make no callback.
     */
    public void getCarriageCost(String productId, String skuNo, String siteId, String buyNum, String provinceId, String cityId, final LoadCallback<BigDecimal> call) {
        TclMainApi.getService(ProdetailService.class).getCarriageCost(productId, skuNo, siteId, buyNum, provinceId, cityId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<CarriageCostEntity>() {
                    @Override
                    public void onSuccess(@NonNull CarriageCostEntity carriageCostEntity) {
                        call.onLoadSuccess(carriageCostEntity.getData());
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Starts a direct purchase for one SKU. The service call always gets true as its fourth
     * argument, and receiptId may be null.
     */
    public void fastBuyData(String productId, String skuNo, String buyNum, String siteId, @Nullable String receiptId, @NonNull final LoadCallback<SimpleResultEntity> callback) {
        TclMainApi.getService(ProdetailService.class).fastBuy(productId, skuNo, buyNum, true, siteId, receiptId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<BaseJsonData>() {
                    @Override
                    public void onSuccess(@NonNull BaseJsonData baseJsonData) {
                        callback.onLoadSuccess(new SimpleResultEntity(true, baseJsonData.getMessage()));
                    }

                    @Override
                    public void onErrorMsg(int code, String codeStr, String message) {
                        super.onErrorMsg(code, codeStr, message);
                        // Works like addProductToCart, but looks up tips under the fastBuy path
                        // and falls back to the server message in one step.
                        if (TextUtils.isEmpty(codeStr)) {
                            ToastPlus.showShort(message);
                            callback.onLoadFailed(new Throwable(message));
                        } else {
                            // The tip from getTips is shown and reported. If none is found, the
                            // server message is shown and reported instead.
                            String tips = MallCodeTipsParser.getTips("/rest/v2/front/product/fastBuy", codeStr);
                            if (TextUtils.isEmpty(tips)) {
                                tips = message;
                            }
                            ToastPlus.showShort(tips);
                            callback.onLoadFailed(new Throwable(tips));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Asks the server whether the item with this id can be presold, and answers with the result
     * and the server's display message.
     */
    public void checkPresale(String id, @NonNull final LoadCallback<SimpleResultEntity> callback) {
        TclMainApi.getService(ProdetailService.class).checkPresale(id)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginCheckPresaleBean>() {
                    @Override
                    public void onSuccess(@NonNull OriginCheckPresaleBean originCheckPresaleBean) {
                        OriginCheckPresaleBean.DataBean bean = originCheckPresaleBean.getData();
                        // A refusal is shown as a toast and still reported through onLoadSuccess,
                        // with the flag set to false.
                        if (bean.isCanPresale()) {
                            callback.onLoadSuccess(new SimpleResultEntity(true, bean.getShowMsg()));
                        } else {
                            ToastPlus.showShort(bean.getShowMsg());
                            callback.onLoadSuccess(new SimpleResultEntity(false, bean.getShowMsg()));
                        }
                    }

                    @Override
                    public void onErrorMsg(int code, String codeStr, String message) {
                        // Server errors become a false result with the server message, not an
                        // onLoadFailed call.
                        super.onErrorMsg(code, codeStr, message);
                        ToastPlus.showShort(message);
                        callback.onLoadSuccess(new SimpleResultEntity(false, message));
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {

                    }
                });
    }

    /**
     * Checks whether a reservation can go ahead by sending the same checkStock request with the
     * last two arguments null. The answer is reduced to a boolean.
     */
    public void checkReserve(String productId, String skuNo, String siteId, String originRegionCode, String descRegionCode,
                             String countyCode, String streetCode, String selectAfterSale, final LoadCallback<Boolean> call) {
        TclMainApi.getService(ProdetailService.class).checkStock(productId, skuNo, siteId, originRegionCode, descRegionCode, countyCode, streetCode, selectAfterSale, null, null)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginProductStockBean>() {
                    @Override
                    public void onSuccess(@NonNull OriginProductStockBean bean) {
                        StockEntity stockEntity = StockEntity.parse(bean);
                        // When the stock cannot be bought, the user sees "库存不足" (insufficient
                        // stock) and the caller gets false.
                        if (stockEntity.isCanBuy()) {
                            call.onLoadSuccess(true);
                        } else {
                            ToastPlus.showShort("库存不足");
                            call.onLoadSuccess(false);
                        }
                    }

                    // Server errors are shown as a toast and also answered with false, so callers
                    // see one negative result for both cases.
                    @Override
                    public void onErrorMsg(int code, String codeStr, String message) {
                        super.onErrorMsg(code, codeStr, message);
                        ToastPlus.showShort(message);
                        call.onLoadSuccess(false);
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Fetches installment plans for a SKU at the given price. The product and SKU ids are stored
     * on the parsed entity so the caller can tell which SKU the plans belong to.
     */
    public void getInstallmentInfo(String productId, String skuId, double price, final LoadCallback<InstallmentEntity> call) {
        TclMainApi.getService(ProdetailService.class).getTrialPeriodList(productId, skuId, price)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new BaseResultObserver<OriginInstallmentBean>() {
                    @Override
                    public void onSuccess(@NonNull OriginInstallmentBean originInstallmentBean) {
                        InstallmentEntity entity = InstallmentEntity.parse(originInstallmentBean.getData());
                        // A null parse result is reported as a failure with the message "网络请求数据错误"
                        // (network data error).
                        if (entity != null) {
                            entity.setUuid(productId);
                            entity.setSkuNo(skuId);
                            call.onLoadSuccess(entity);
                        } else {
                            call.onLoadFailed(new Throwable("网络请求数据错误"));
                        }


                    }

                    @Override
                    public void onErrorMsg(int code, String codeStr, String message) {
                        super.onErrorMsg(code, codeStr, message);
                        // Without a string code the server message becomes the failure message.
                        // With one, the tip looked up for the given path and code is used as it
                        // is.
                        if (TextUtils.isEmpty(codeStr)) {
                            call.onLoadFailed(new Throwable(message));
                        } else {
                            String tips = MallCodeTipsParser.getTips("/rest/v2/front/product/fastBuy", codeStr);
                            call.onLoadFailed(new Throwable(tips));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Throwable e) {
                    }
                });
    }
}
