/*
 * Declares the Retrofit endpoints used when confirming and placing an order. They load the balance
 * page data, switch the delivery address, read an invoice, check coupon codes and stock, and save
 * normal, presale, reservation and flash-sale orders. Each method returns an RxJava Observable
 * that sends its HTTP request only when subscribed. The response body is converted into the
 * declared bean type by the converter the Retrofit instance was built with. Callers pick the
 * method that matches the order type in play, and most save calls take a free-form parameter map
 * rather than typed arguments.
 */
package com.ralsadex.bmorder.model.repository;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmorder.model.bean.CustomerAddressBean;
import com.ralsadex.bmorder.model.bean.ExchangeCouponsBody;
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

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths that begin with a slash are resolved by Retrofit from the host root of the base URL, so
 * any path segment in the base URL is dropped for them.
 */
public interface ConfirmOrderService {

    /**
     * 加载确认订单收获人地址及订单信息
     */
    @GET("/rest/v2/order/toBalance")
    Observable<JsonObjData<ToBalanceBean>> toBalance(
            @Query("cardUuid") String cardUuid,
            @Query("noCart") boolean noCart,
            @Query("shareToken") String shareToken,
            @Query("selectedPromotionId") String selectedPromotionId
    );

    /**
     * Every map entry is sent as a form field in the POST body, and the caller decides which keys
     * the backend gets. Retrofit rejects a FieldMap that is null or that holds a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("/rest/v2/cart/saveOrder")
    Observable<SaveOrderBean> confirmOrder(@FieldMap Map<String, Object> param);


    /**
     * 校验积分兑换券码
     */
    @POST("/rest/v2/cart/exchangeCoupons")
    Observable<ExchangeCouponsBean> exchangeCoupons(@Body ExchangeCouponsBody body);


    /**
     * 预约购买库存校验
     */
    @POST("/rest/v2/splitorder/findStockNum")
    Observable<FindStockNumBean> findStockNum(
            @Query("promotionUuid") String promotionUuid,
            @Query("addressUuid") String addressUuid,
            @Query("productSku") String productSku);

    /**
     * Although this is a POST, the uuid travels in the query string because it is bound with Query
     * rather than as a form field.
     */
    @POST("/rest/v2/usercenter/addInvoice/getByUuid")
    Observable<GetByUuidBean> getByUuid(@Query("uuid") String uuid);

    /**
     * Returns the same wrapper and takes the same cardUuid, noCart and shareToken inputs as
     * toBalance, plus the chosen addressUuid, so the balance data can be reloaded after the
     * address changes.
     */
    @POST("/rest/v2/splitorder/chooseaddressNew")
    Observable<JsonObjData<ToBalanceBean>> chooseAddressNew(
            @Query("addressUuid") String addressUuid,
            @Query("cardUuid") String cardUuid,
            @Query("noCart") boolean noCart,
            @Query("shareToken") String shareToken);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of the host root.
     */
    @GET("rest/v2/usercenter/customeraddress/toCustomerAddress")
    Observable<JsonObjData<CustomerAddressBean>> toCustomerAddress();

    /**
     * Form-encoded like confirmOrder, with every field taken from the caller's map.
     */
    @FormUrlEncoded
    @POST("/rest/v2/front/product/presaleSaveOrder")
    Observable<PreSaleSaveBean> preSaleSaveOrder(
            @FieldMap Map<String, Object> param);

    /**
     * 获取预约信息
     * @param productUuid 预约产品uuid
     * @param reserveOrderId 预约订单uuid
     * @param skuNo 预约sku编码
     */
    @POST("/rest/v2/usercenter/reserveorder/perserveBuy")
    Observable<JsonObjData<PerserveBuyBean>> perserveBuy(
            @Query("productUuid") String productUuid,
            @Query("reserveOrderId") String reserveOrderId,
            @Query("skuNo") String skuNo
    );


    /**
     * 立即预约
     */
    @POST("/rest/v2/usercenter/reserveorder/saveReserOrder")
    Observable<SaveReserOrderBean> saveReserOrder(
            @Query("paramStr") String paramStr
    );

    /**
     * 加载确认订单商品信息
     */
    @GET("/rest/v2/front/product/presaleProductToOrder")
    Observable<JsonObjData<PreSaleProductBean>> presaleProductToOrder(
            @Query("pIds") String pIds,
            @Query("attrIds") String attrIds,
            @Query("buyNum") String buyNum,
            @Query("dealerBcustomerUuid") String dealerBcustomerUuid,
            @Query("addressUuid") String addressUuid);


    /**
     * 加载秒杀活动商品
     * @param promotionUuid 活动id
     * @param skuNo 商品规格或sku或prodUuid
     */
    @GET("/rest/v2/front/product/fastBuyLimitProduct")
    Observable<JsonObjData<LimitProductBean>> fastBuyLimitProduct(
            @Query("promotionUuid") String promotionUuid,
            @Query("skuNo") String skuNo
    );


    /**
     * Flash-sale counterpart of confirmOrder, and the save step after fastBuyLimitProduct has
     * loaded the product.
     */
    @FormUrlEncoded
    @POST("/rest/v2/cart/saveLimitOrder")
    Observable<SaveLimitOrderBean> saveLimitOrder(@FieldMap Map<String, Object> param);
}
