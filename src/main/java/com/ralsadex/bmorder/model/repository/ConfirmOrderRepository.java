/*
 * Fetches order-confirmation data and submits orders through ConfirmOrderService, reporting each
 * result to the caller's LoadCallback. Every public method builds the same RxJava chain. It gets
 * the service from TclMainApi, applies TclMainApi's schedulers and may map the JSON wrapper into a
 * display entity. It then moves delivery to the main thread, binds the subscription to the
 * LifecycleOwner given to the constructor, and subscribes with a BaseResultObserver. The balance,
 * limited-discount and presale mappers all feed getConfirmOrderData, which flattens cart groups
 * into order lines plus usable and unusable coupon lists. Errors come through onErrorMsg, except
 * in toCustomerAddress, which relies on onFailure.
 */
package com.ralsadex.bmorder.model.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.LoadCallback;
import com.ralsadex.bmcomm.base.LifecycleRepository;
import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.codemap.MallCodeTipsParser;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.ui.toast.ToastPlus;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.bmcomm.utils.DateUtils;
import com.ralsadex.bmcomm.utils.FormatUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.bmcoupon.model.bean.CouponValueBean;
import com.ralsadex.bmorder.model.bean.ConfirmOrderEntity;
import com.ralsadex.bmorder.model.bean.CouponEntityBean;
import com.ralsadex.bmorder.model.bean.CustomerAddressBean;
import com.ralsadex.bmorder.model.bean.ExchangeCouponsBody;
import com.ralsadex.bmorder.model.bean.LimitProductEntity;
import com.ralsadex.bmorder.model.bean.OrderListEntity;
import com.ralsadex.bmorder.model.bean.PreSaleProductEntity;
import com.ralsadex.bmorder.model.bean.ReserveBuyEntity;
import com.ralsadex.bmorder.model.bean.ToBalanceEntity;
import com.ralsadex.bmorder.model.bean.origin.ExchangeCouponsBean;
import com.ralsadex.bmorder.model.bean.origin.FindStockNumBean;
import com.ralsadex.bmorder.model.bean.origin.GetByUuidBean;
import com.ralsadex.bmorder.model.bean.origin.LimitProductBean;
import com.ralsadex.bmorder.model.bean.origin.PerserveBuyBean;
import com.ralsadex.bmorder.model.bean.origin.PreSaleProductBean;
import com.ralsadex.bmorder.model.bean.origin.PreSaleSaveBean;
import com.ralsadex.bmorder.model.bean.origin.SaveLimitOrderBean;
import com.ralsadex.bmorder.model.bean.origin.SaveOrderBean;
import com.ralsadex.bmorder.model.bean.origin.SaveReserOrderBean;
import com.ralsadex.bmorder.model.bean.origin.ToBalanceBean;
import com.ralsadex.bmorder.utils.OrderSpecUtils;
import com.ralsadex.networkapi.observer.BaseResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own. All shared state is the lifecycle owner kept by LifecycleRepository,
 * which every request chain uses through bindLifecycle().
 */
public class ConfirmOrderRepository extends LifecycleRepository {

    /**
     * The owner goes to LifecycleRepository. Every chain in this class applies the superclass's
     * bindLifecycle() through as(), so each subscription is tied to this owner.
     */
    public ConfirmOrderRepository(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Loads the settlement page for the chosen cart items and an optional coupon, and converts the
     * raw bean into a ToBalanceEntity. A response is treated as successful only when its codeX
     * equals "0". A network-level error reports muCode rather than the readable message.
     */
    public void toBalanceData(@NonNull String shoppingCartUUids, @NonNull boolean checkAll, @NonNull String storeUuid, @Nullable String couponUuid, final LoadCallback<ToBalanceEntity> callback) {
        TclMainApi
                .getService(ConfirmOrderService.class)
                .toBalance(shoppingCartUUids, checkAll, storeUuid, couponUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(new Function<JsonObjData<ToBalanceBean>, ToBalanceEntity>() {
                    @Override
                    public ToBalanceEntity apply(JsonObjData<ToBalanceBean> toBalanceObjectData) throws Exception {
                        return getToBalanceData(toBalanceObjectData.getData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ToBalanceEntity>bindLifecycle())
                .subscribe(new BaseResultObserver<ToBalanceEntity>() {
                    @Override
                    public void onSuccess(ToBalanceEntity toBalanceEntity) {
                        // "0".equals avoids a null check on codeX; a null code falls into the
                        // failure branch. For example, codeX "0" reaches onLoadSuccess, while
                        // codeX "1" yields onLoadFailed(new Throwable("1")).
                        if ("0".equals(toBalanceEntity.getToBalanceBean().getCodeX())) {
                            callback.onLoadSuccess(toBalanceEntity);
                        } else {
                            // The failure Throwable carries the server code as its message, not
                            // user-facing text, so callers must translate it themselves.
                            callback.onLoadFailed(new Throwable(toBalanceEntity.getToBalanceBean().getCodeX()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        // Forwards muCode rather than msg, matching the code-as-message convention
                        // of the success branch above.
                        callback.onLoadFailed(new Throwable(muCode));
                    }
                });
    }
    /**
     * Always keeps the raw bean on the entity. Order lines and coupon lists are filled only when
     * the cart-manager list passes ValidUtils.isValidData; otherwise those entity fields are left
     * untouched.
     */
    private ToBalanceEntity getToBalanceData(ToBalanceBean toBalanceBean) {
        ToBalanceEntity entity = new ToBalanceEntity();
        entity.setToBalanceBean(toBalanceBean);
        if (ValidUtils.isValidData(toBalanceBean.getCartManagerList())) {
            // The three empty strings disable the presale overrides in getConfirmOrderData, so
            // each line keeps its own image and attribute-based style, and priceText is empty.
            getConfirmOrderData(entity, toBalanceBean.getCartManagerList(), "", "", "");
        }
        return entity;
    }


    /**
     * @param storeUuid     地址信息
     * @param shoppingCarts 选中的商品
     */
    public void chooseAddressNew(String storeUuid, String shoppingCarts, boolean checkAll, String couponUuids, final LoadCallback<ToBalanceBean> callback) {
        // Unlike toBalanceData, no entity conversion happens and no codeX check is made: the
        // unwrapped ToBalanceBean goes straight to the callback. Errors pass msg, not muCode.
        TclMainApi.getService(ConfirmOrderService.class)
                .chooseAddressNew(storeUuid, shoppingCarts, checkAll, couponUuids)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(new Function<JsonObjData<ToBalanceBean>, ToBalanceBean>() {
                    @Override
                    public ToBalanceBean apply(JsonObjData<ToBalanceBean> addressItemObjectData) throws Exception {
                        return addressItemObjectData.getData();
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ToBalanceBean>bindLifecycle())
                .subscribe(new BaseResultObserver<ToBalanceBean>() {
                    @Override
                    public void onSuccess(ToBalanceBean toBalanceBean) {
                        callback.onLoadSuccess(toBalanceBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        callback.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * 提交订单公共接口
     *
     * @param params 提交的参数
     */
    public void confirmOrderData(Map<String, Object> params, final LoadCallback<SaveOrderBean> callback) {
        // The service call yields SaveOrderBean directly, so no map step is needed. On error, the
        // message is logged, a tip is shown as a toast, and the callback still receives muCode, so
        // the caller gets the code while the user sees the text.
        TclMainApi.getService(ConfirmOrderService.class)
                .confirmOrder(params)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<SaveOrderBean>bindLifecycle())
                .subscribe(new BaseResultObserver<SaveOrderBean>() {
                    @Override
                    public void onSuccess(SaveOrderBean saveOrderBean) {
                        callback.onLoadSuccess(saveOrderBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        CommonLogUtils.order_e(msg);
                        // The endpoint path and muCode select the tip text in MallCodeTipsParser,
                        // with msg also supplied. The path must match the key used there for this
                        // endpoint.
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/cart/saveOrder", muCode, msg));
                        callback.onLoadFailed(new Throwable(muCode));
                    }
                });
    }

    /**
     * 快速购买限时折扣商品
     */
    public void fastBuyLimitProduct(@NonNull String productUuid, @NonNull String skuNo, final LoadCallback<LimitProductEntity> callback) {
        // Quick-buy for a limited-time discount product identified by product uuid and SKU number.
        // The result is shaped into a LimitProductEntity by the same cart-flattening helper used
        // for the settlement page.
        TclMainApi.getService(ConfirmOrderService.class)
                .fastBuyLimitProduct(productUuid, skuNo)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(new Function<JsonObjData<LimitProductBean>, LimitProductEntity>() {
                    @Override
                    public LimitProductEntity apply(JsonObjData<LimitProductBean> productBeanObjectData) throws Exception {
                        // getData() is converted inside map, so the entity is built before
                        // delivery moves to the main thread.
                        return getFastBuyLimitProductData(productBeanObjectData.getData());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<LimitProductEntity>bindLifecycle())
                .subscribe(new BaseResultObserver<LimitProductEntity>() {
                    @Override
                    public void onSuccess(LimitProductEntity limitProductEntity) {
                        callback.onLoadSuccess(limitProductEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        // Reports msg, not muCode, so this caller receives readable text.
                        callback.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * Mirrors getToBalanceData for the limited-discount bean. Its cart-manager list uses the
     * ToBalanceBean group type, which is what lets it share getConfirmOrderData.
     */
    private LimitProductEntity getFastBuyLimitProductData(LimitProductBean limitProductBean) {
        LimitProductEntity entity = new LimitProductEntity();
        entity.setLimitProductBean(limitProductBean);
        if (ValidUtils.isValidData(limitProductBean.getCartManagerList())) {
            getConfirmOrderData(entity, limitProductBean.getCartManagerList(), "", "", "");
        }
        return entity;
    }

    /**
     * 获取商品库存
     *
     * @param productUuid 商品的uuid
     * @param skuUuid     商品的sku
     * @param companyUuid 所属公司的uuid
     */
    public void findStockNum(String productUuid, String skuUuid, String companyUuid, final LoadCallback<FindStockNumBean> callback) {
        // Plain pass-through: the stock bean is returned as emitted, and errors report msg.
        TclMainApi.getService(ConfirmOrderService.class)
                .findStockNum(productUuid, skuUuid, companyUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<FindStockNumBean>bindLifecycle())
                .subscribe(new BaseResultObserver<FindStockNumBean>() {
                    @Override
                    public void onSuccess(FindStockNumBean findStockNumBean) {
                        callback.onLoadSuccess(findStockNumBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        callback.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * 提交限时折扣订单
     *
     * @param params 限时折扣订单提交参数
     */
    public void saveLimitOrder(Map<String, Object> params, final LoadCallback<SaveLimitOrderBean> callback) {
        // Same error handling as confirmOrderData: log, toast a tip keyed by this endpoint's path,
        // then fail with muCode.
        TclMainApi.getService(ConfirmOrderService.class)
                .saveLimitOrder(params)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<SaveLimitOrderBean>bindLifecycle())
                .subscribe(new BaseResultObserver<SaveLimitOrderBean>() {
                    @Override
                    public void onSuccess(SaveLimitOrderBean saveLimitOrderBean) {
                        callback.onLoadSuccess(saveLimitOrderBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        CommonLogUtils.order_e(msg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/cart/saveLimitOrder", muCode, msg));
                        callback.onLoadFailed(new Throwable(muCode));
                    }
                });
    }

    /**
     * 预约商品生成待付款订单
     *
     * @param productUuid 产品的uuid
     * @param skuNo       所选商品属性组合规格
     * @param attrIds     商品属性组合
     */
    public void presaleProductToOrder(String productUuid, String skuNo, String attrIds, String PreSaleUuid, String storeUuid, final LoadCallback<PreSaleProductEntity> callback) {
        // Turns a reserved product selection into a pending order preview. Unlike the other
        // mappers, its result overrides image, style and price text on every order line with
        // presale data.
        TclMainApi.getService(ConfirmOrderService.class)
                .presaleProductToOrder(productUuid, skuNo, attrIds, PreSaleUuid, storeUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(new Function<JsonObjData<PreSaleProductBean>, PreSaleProductEntity>() {
                    @Override
                    public PreSaleProductEntity apply(JsonObjData<PreSaleProductBean> preSaleProductBeanObjectData) throws Exception {
                        return getPresaleProductToOrderData(preSaleProductBeanObjectData.getData());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<PreSaleProductEntity>bindLifecycle())
                .subscribe(new BaseResultObserver<PreSaleProductEntity>() {
                    @Override
                    public void onSuccess(PreSaleProductEntity presaleProductEntity) {
                        callback.onLoadSuccess(presaleProductEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        callback.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * Builds the presale entity. Only when the cart-manager list is valid does it find the spec
     * text of the chosen SKU and pass the product's centre image, that spec and the presale price
     * text to getConfirmOrderData as overrides.
     */
    private PreSaleProductEntity getPresaleProductToOrderData(PreSaleProductBean preSaleProductBean) {
        PreSaleProductEntity entity = new PreSaleProductEntity();
        entity.setPreSaleProductBean(preSaleProductBean);
        if (ValidUtils.isValidData(preSaleProductBean.getCartManagerList())) {
            String productStyle = "";
            // With a null or empty SKU list, productStyle stays empty, and getConfirmOrderData
            // then falls back to each line's own attribute values.
            if (preSaleProductBean.getProductModel().getProductSku() != null && preSaleProductBean.getProductModel().getProductSku().size() > 0) {
                for (PreSaleProductBean.ProductModelBean.ProductSkuBean productSkuBean : preSaleProductBean.getProductModel().getProductSku()) {
                    // The chosen SKU is the one whose skuNo equals the bean's attrIds. The loop
                    // does not break, so if several SKUs match, the last match's spec string wins.
                    if (productSkuBean.getSkuNo().equals(preSaleProductBean.getAttrIds())) {
                        productStyle = OrderSpecUtils.getSpecString(productSkuBean.getAttrGroupValue());
                    }
                }
            }
            // A non-empty image and style here replace every line's own image and style, and
            // priceText is copied onto every line.
            getConfirmOrderData(entity, preSaleProductBean.getCartManagerList(), preSaleProductBean.getProductModel().getProductImage().getCenterImageUrl(), productStyle, preSaleProductBean.getPreSale().getPriceText());
        }
        return entity;
    }

    /*
    预约商品保存新订单并且创建待支付订单
    */
    public void preSaleSaveOrder(Map<String, Object> preSaleSaveOrderJsonObject, final LoadCallback<PreSaleSaveBean> callback) {
        // Submits a presale order from a caller-built parameter map, and handles errors as
        // confirmOrderData does: log, toast the tip for this path, then fail with muCode.
        TclMainApi.getService(ConfirmOrderService.class)
                .preSaleSaveOrder(preSaleSaveOrderJsonObject)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<PreSaleSaveBean>bindLifecycle())
                .subscribe(new BaseResultObserver<PreSaleSaveBean>() {
                    @Override
                    public void onSuccess(PreSaleSaveBean preSaleSaveBean) {
                        callback.onLoadSuccess(preSaleSaveBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        CommonLogUtils.order_e(msg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/front/product/presaleSaveOrder", muCode, msg));
                        callback.onLoadFailed(new Throwable(muCode));
                    }
                });
    }

    /**
     * 获取限时折扣商品基础信息
     *
     * @param uuid 限时折扣商品uuid
     */
    public void getByUuid(String uuid, final LoadCallback<GetByUuidBean> callback) {
        // Reads a limited-discount product's base data by uuid and passes it through unchanged;
        // errors report msg.
        TclMainApi.getService(ConfirmOrderService.class)
                .getByUuid(uuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<GetByUuidBean>bindLifecycle())
                .subscribe(new BaseResultObserver<GetByUuidBean>() {
                    @Override
                    public void onSuccess(GetByUuidBean getByUuidBean) {
                        callback.onLoadSuccess(getByUuidBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        callback.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * 兑换优惠券
     */
    public void exchangeCoupons(ExchangeCouponsBody exchangeCouponsBody, final LoadCallback<ExchangeCouponsBean> exchangeCouponsCallBack) {
        // Errors are logged and toasted like the order submissions, but the callback receives msg
        // rather than muCode.
        TclMainApi.getService(ConfirmOrderService.class)
                .exchangeCoupons(exchangeCouponsBody)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ExchangeCouponsBean>bindLifecycle())
                .subscribe(new BaseResultObserver<ExchangeCouponsBean>() {
                    @Override
                    public void onSuccess(ExchangeCouponsBean exchangeCouponsBean) {
                        exchangeCouponsCallBack.onLoadSuccess(exchangeCouponsBean);

                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        CommonLogUtils.order_e(msg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/cart/exchangeCoupons", muCode, msg));
                        exchangeCouponsCallBack.onLoadFailed(new Throwable(msg));
                    }
                });
    }

    /**
     * 预约商品前置准备
     */
    public void perserveBuy(String perserveUuid, String productUuid, String skuId, final LoadCallback<ReserveBuyEntity> callback) {
        // Only this request builds the service with createGson(), so Map-typed values in its
        // response are parsed by MapJsonAdapter instead of Gson's default handling.
        TclMainApi.getService(ConfirmOrderService.class, createGson())
                .perserveBuy(perserveUuid, productUuid, skuId)
                .compose(TclMainApi.getInstance().applySchedulers())
                .map(new Function<JsonObjData<PerserveBuyBean>, ReserveBuyEntity>() {
                    @Override
                    public ReserveBuyEntity apply(JsonObjData<PerserveBuyBean> perserveBuyBeanObjectData) throws Exception {
                        return getPerserveBuyData(perserveBuyBeanObjectData.getData());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<ReserveBuyEntity>bindLifecycle())
                .subscribe(new BaseResultObserver<ReserveBuyEntity>() {
                    @Override
                    public void onSuccess(ReserveBuyEntity reserveBuyEntity) {
                        callback.onLoadSuccess(reserveBuyEntity);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        // The tip is looked up by path and muCode alone, without msg. The
                        // looked-up text, not a code, becomes the failure message, and no toast is
                        // shown here.
                        String tips = MallCodeTipsParser.getTips("/rest/v2/usercenter/reserveorder/perserveBuy", muCode);
                        callback.onLoadFailed(new Throwable(tips));
                    }
                });
    }

    /**
     * Builds a one-line order list straight from the reservation bean without getConfirmOrderData,
     * so no coupon entity is set on this result.
     */
    private ReserveBuyEntity getPerserveBuyData(PerserveBuyBean data) {
        ReserveBuyEntity reserveBuyEntity = new ReserveBuyEntity();
        reserveBuyEntity.setPerserveBuyBean(data);

        PerserveBuyBean.MBean m = data.getM();
        List<OrderListEntity> orderListEntities = new ArrayList<>();
        OrderListEntity orderListEntity = new OrderListEntity();
        orderListEntity.setImageUrl(data.getFront().getCenterPicture());
        orderListEntity.setProductName(m.getProductMain().getProductName());
        orderListEntity.setBasePrice(m.getPrice());
        orderListEntity.setNowPrice(m.getShopPrice());
        // Joins the SKU map's values with single spaces in the map's iteration order. For example,
        // values "Red" and "XL" give "Red XL". With no map, the style is left unset.
        if (data.getSkuStrMap() != null) { //拼接规格属性值
            String join = TextUtils.join(" ", data.getSkuStrMap().values());
            orderListEntity.setProductStyle(join);
        }
        // The quantity comes from the sub-model, not from a cart line, because this path has a
        // single product.
        orderListEntity.setBuyNum(data.getSubModel().getBuyNum());
        orderListEntities.add(orderListEntity);
        reserveBuyEntity.setOrderListBeans(orderListEntities);

        return reserveBuyEntity;
    }

    /**
     * 预约商品保存新订单并且创建待支付订单
     *
     * @param perserveUuid 预约商品uuid
     */

    public void saveReserOrder(String perserveUuid, final LoadCallback<SaveReserOrderBean> callback) {
        // Shows a toast tip for this path and fails with muCode. Unlike the other submissions, it
        // does not log the message first.
        TclMainApi.getService(ConfirmOrderService.class)
                .saveReserOrder(perserveUuid)
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<SaveReserOrderBean>bindLifecycle())
                .subscribe(new BaseResultObserver<SaveReserOrderBean>() {
                    @Override
                    public void onSuccess(SaveReserOrderBean saveReserOrderBean) {
                        callback.onLoadSuccess(saveReserOrderBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onErrorMsg(int code, String muCode, String msg) {
                        super.onErrorMsg(code, muCode, msg);
                        ToastPlus.showShort(MallCodeTipsParser.getTips("/rest/v2/usercenter/reserveorder/saveReserOrder", muCode, msg));
                        callback.onLoadFailed(new Throwable(muCode));
                    }
                });
    }

    /**
     * A new Gson is created on each call, with MapJsonAdapter registered for Map.class. Only
     * perserveBuy uses it.
     */
    private Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(Map.class, new MapJsonAdapter()).create();
    }

    /**
     * 将购物车数据转换为订单商品列表及可用/不可用优惠券列表
     */
    private void getConfirmOrderData(ConfirmOrderEntity toBalanceEntity, List<ToBalanceBean.CartManagerListBean> list, String preSaleImageUrl, String preSaleStyle, String priceText) {

        // Lines from all groups are appended in group order, then detail order, into a single
        // list.
        List<OrderListEntity> orderListBeans = new ArrayList<>();
        // Coupons from every group are appended without de-duplication, so a coupon listed by two
        // groups appears twice.
        LinkedList<CouponValueBean> couponValueBeans = new LinkedList<>();
        List<CouponValueBean> unCouponValueBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            List<ToBalanceBean.CartManagerListBean.DetailModelListBeanX> beanXES = list.get(i).getDetailModelList();
            // Groups with no details still take part in the coupon steps below.
            if (beanXES != null && beanXES.size() > 0) {
                for (ToBalanceBean.CartManagerListBean.DetailModelListBeanX beanX : beanXES) {
                    OrderListEntity orderListBean = new OrderListEntity();
                    // Prefers productImgUrl and falls back to productImg only when the URL is null
                    // or empty.
                    if (TextUtils.isEmpty(beanX.getProductImgUrl())) {
                        orderListBean.setImageUrl(beanX.getProductImg());
                    } else {
                        orderListBean.setImageUrl(beanX.getProductImgUrl());
                    }

                    // A non-empty presale image wins over both per-line images.
                    if (!TextUtils.isEmpty(preSaleImageUrl)) {
                        orderListBean.setImageUrl(preSaleImageUrl);
                    }

                    // String.valueOf turns a null name into the text "null" rather than leaving it
                    // null.
                    orderListBean.setProductName(String.valueOf(beanX.getProductName()));
                    // The style is built from attributes only when no presale style was supplied.
                    if (TextUtils.isEmpty(preSaleStyle)) {
                        StringBuilder attr = new StringBuilder();
                        if (beanX.getAttrValues() != null && beanX.getAttrValues().size() > 0) {
                            for (ToBalanceBean.CartManagerListBean.DetailModelListBeanX.AttrValuesBeanX attrValuesBeanX : beanX.getAttrValues()) {
                                // Each value is followed by a space, and the style is rewritten on
                                // every pass, so the last write holds the full string. For
                                // example, "Red" and "XL" give "Red XL " with a trailing space.
                                // With no attributes, the style is never set.
                                attr.append(attrValuesBeanX.getValue()).append(" ");
                                orderListBean.setProductStyle(attr.toString());
                            }
                        }
                    } else {
                        orderListBean.setProductStyle(preSaleStyle);
                    }

                    orderListBean.setBuyNum(beanX.getBuyNum());
                    orderListBean.setNowPrice(FormatUtils.formatTwoDecimal(beanX.getNowPrice()));
                    // A now-price of exactly zero is replaced by the total price. For example,
                    // nowPrice 0 with totalPrice 199.5 shows the formatted 199.5 instead of 0.
                    if (beanX.getNowPrice() == 0) {
                        orderListBean.setNowPrice(FormatUtils.formatTwoDecimal(beanX.getTotalPrice()));
                    }
                    orderListBean.setProductUuid(beanX.getProductUuid());
                    orderListBean.setBasePrice(String.valueOf(beanX.getBasePrice()));
                    // The activity discount is basePrice minus totalPrice. For example, base 299
                    // and total 249 give 50; a total above base gives a negative amount.
                    orderListBean.setActivityFeePrice(BigDecimal.valueOf(beanX.getBasePrice()).subtract(new BigDecimal(beanX.getTotalPrice())));
                    orderListBean.setPromotionType(beanX.getPromotionType());
                    orderListBean.setPromotionTag(beanX.getPromotionTag());
                    orderListBean.setPromotionTagId(beanX.getPromotionTagId());
                    orderListBean.setPriceText(priceText);
                    // Each line always gets a gift list, which is empty when the product has no
                    // gifts, so readers of the entity need no null check here.
                    List<OrderListEntity.GiftBean> giftList = new ArrayList<>();
                    if (ValidUtils.isValidData(beanX.getProductGiftLists())) {
                        for (ToBalanceBean.CartManagerListBean.DetailModelListBeanX.ProductGiftListsBeanX productGiftListsBeanX : beanX.getProductGiftLists()) {
                            OrderListEntity.GiftBean giftEntity = new OrderListEntity.GiftBean();
                            giftEntity.setProductName(productGiftListsBeanX.getProductName());
                            giftEntity.setImageUrl(productGiftListsBeanX.getSmallImageUrl());
                            giftList.add(giftEntity);
                        }
                        orderListBean.setGiftBeanList(giftList);
                    } else {
                        orderListBean.setGiftBeanList(giftList);

                    }
                    orderListBeans.add(orderListBean);
                }
            }

            // Usable coupons. Amounts become BigDecimal and begin/end times are formatted with the
            // pattern yyyy.MM.dd.
            List<ToBalanceBean.CartManagerListBean.CouponListBeanX> couponListBeans = list.get(i).getCouponList();
            if (couponListBeans != null && couponListBeans.size() > 0) {
                for (int j = 0; j < couponListBeans.size(); j++) {
                    ToBalanceBean.CartManagerListBean.CouponListBeanX couponListBean = couponListBeans.get(j);
                    CouponValueBean couponValueBean = new CouponValueBean();
                    couponValueBean.setUuid(couponListBean.getUuid());
                    couponValueBean.setCouCondition(BigDecimal.valueOf(couponListBean.getMinConsumeMoney()));
                    couponValueBean.setCouponTypeName(couponListBean.getCouponTypeName());
                    couponValueBean.setDenomination(BigDecimal.valueOf(couponListBean.getMoney()));
                    couponValueBean.setEndTime(DateUtils.getPatternTime(couponListBean.getEndTime(), "yyyy.MM.dd"));
                    couponValueBean.setStartTime(DateUtils.getPatternTime(couponListBean.getBeginTime(), "yyyy.MM.dd"));
                    couponValueBean.setStoreUuid(couponListBean.getStoreUuid());
                    couponValueBean.setEffectiveTimeDes(couponListBean.getEffectiveTimeDes());
                    couponValueBean.setRaleType(couponListBean.getRaleType());
                    couponValueBean.setMobileUseScope(couponListBean.getMobileUseScope());
                    couponValueBeans.add(couponValueBean);
                }
            }

            // Unusable coupons copy fewer fields than usable ones: effectiveTimeDes, raleType and
            // mobileUseScope are not set on them.
            if (ValidUtils.isValidData(list.get(i).getUnCouponList())) {
                for (ToBalanceBean.CartManagerListBean.CouponListBeanX couponListBeanX : list.get(i).getUnCouponList()) {
                    CouponValueBean unCouponValueBean = new CouponValueBean();
                    unCouponValueBean.setUuid(couponListBeanX.getUuid());
                    unCouponValueBean.setCouCondition(BigDecimal.valueOf(couponListBeanX.getMinConsumeMoney()));
                    unCouponValueBean.setCouponTypeName(couponListBeanX.getCouponTypeName());
                    unCouponValueBean.setDenomination(BigDecimal.valueOf(couponListBeanX.getMoney()));
                    unCouponValueBean.setEndTime(DateUtils.getPatternTime(couponListBeanX.getEndTime(), "yyyy.MM.dd"));
                    unCouponValueBean.setStartTime(DateUtils.getPatternTime(couponListBeanX.getBeginTime(), "yyyy.MM.dd"));
                    unCouponValueBean.setStoreUuid(couponListBeanX.getStoreUuid());
                    unCouponValueBeans.add(unCouponValueBean);
                }
            }

        }

        // Both coupon lists are always wrapped and set, even when every group had no coupons, so
        // the entity gets empty lists rather than none.
        toBalanceEntity.setOrderListBeans(orderListBeans);
        CouponEntityBean couponEntityBean = new CouponEntityBean();
        couponEntityBean.setCouponValueList(couponValueBeans);
        couponEntityBean.setUnCouponValueList(unCouponValueBeans);
        toBalanceEntity.setCouponEntityBean(couponEntityBean);
    }

    /**
     * Delivers the chosen delivery address, or null when there is none. This observer overrides no
     * onErrorMsg. Only onFailure is forwarded to the callback here.
     */
    public void toCustomerAddress(final LoadCallback<CustomerAddress> deliveryAddressList) {
        TclMainApi.getService(ConfirmOrderService.class)
                .toCustomerAddress()
                .compose(TclMainApi.getInstance().applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .as(this.<JsonObjData<CustomerAddressBean>>bindLifecycle())
                .subscribe(new BaseResultObserver<JsonObjData<CustomerAddressBean>>() {
                    @Override
                    public void onSuccess(JsonObjData<CustomerAddressBean> customerAddressBeanObjectData) {
                        // Converted here, not in a map: no saved address gives null, which a map
                        // may not return.
                        deliveryAddressList.onLoadSuccess(getAddressListBean(customerAddressBeanObjectData.getData()));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        deliveryAddressList.onLoadFailed(throwable);
                    }
                });
    }

    /**
     * 取默认收货地址，没有默认地址时取第一个
     */
    private CustomerAddress getAddressListBean(CustomerAddressBean customerAddressBean) {
        CustomerAddress customerAddress = null;
        if (customerAddressBean != null && ValidUtils.isValidData(customerAddressBean.getDeliveryAddressList())) {
            CustomerAddressBean.DeliveryAddressListBean listBean = null;
            for (int i = 0; i < customerAddressBean.getDeliveryAddressList().size(); i++) {
                // Only the string "1" marks a default; a null flag counts as non-default.
                // Non-default entries set element 0 as a placeholder, and the first default
                // overrides it and stops the loop. For example, flags "0","1","0" pick the second
                // entry, and "0","0" pick the first.
                if ("1".equals(customerAddressBean.getDeliveryAddressList().get(i).getIsDefault())) {
                    listBean = customerAddressBean.getDeliveryAddressList().get(i);
                    break;
                } else {
                    listBean = customerAddressBean.getDeliveryAddressList().get(0);
                }
            }

            if (listBean != null) {
                // Copies only consignee, mobile, area, address and uuid into the shared
                // CustomerAddress bean.
                customerAddress = new CustomerAddress();
                customerAddress.setConsignee(listBean.getConsignee());
                customerAddress.setMobile(listBean.getMobile());
                customerAddress.setArea(listBean.getArea());
                customerAddress.setAddress(listBean.getAddress());
                customerAddress.setUuid(listBean.getUuid());
            }
        }

        return customerAddress;

    }
}
