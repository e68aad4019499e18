package com.ralsadex.bmprodetail.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmprodetail.model.bean.CarriageCostEntity;
import com.ralsadex.bmprodetail.model.bean.origin.OriginAddressBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginCheckPresaleBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginCouponEntranceBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginInstallmentBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductDetailExtraBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginProductStockBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginPromotionBean;
import com.ralsadex.bmprodetail.model.bean.origin.OriginUserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Describe : 详情接口
 */
public interface ProdetailService {

    //获取商品信息
    @GET("/rest/v2/front/product/toProduct")
    Observable<OriginProductBean> getProduct(@Query("uuid") String productId,
                                             @Query("skuNo") String skuNo,
                                             @Query("shareToken") String shareToken);

    //获取登陆状态
    @GET("/rest/v2/login/userInfo?flag=1")
    Observable<OriginUserInfoBean> getUserInfo();

    //活动
    @GET("/rest/v2/front/product/getStorePromotion")
    Observable<OriginPromotionBean> getStorePromotion(@Query("productUuid") String productUuid);

    //获取默认地址
    @GET("rest/v2/usercenter/customeraddress/toCustomerAddress")
    Observable<OriginAddressBean> getDefaultAddress();

    //红券接口
    @GET("/rest/v2/coupon/couponEntrance")
    Observable<OriginCouponEntranceBean> couponEntrance();

    //运费接口
    @GET("/rest/v2/front/product/getCarriageCost")
    Observable<CarriageCostEntity> getCarriageCost(@Query("skuNo") String skuNo,
                                                   @Query("buyNum") String buyNum,
                                                   @Query("provinceUuid") String provinceUuid,
                                                   @Query("cityUuid") String cityUuid,
                                                   @Query("regionUuid") String regionUuid,
                                                   @Query("streetUuid") String streetUuid);

    //加入购物车
    @GET("/rest/v2/front/product/addProductToCart")
    Observable<BaseJsonData> addProductToCart(@Query("productUuid") String productUuid,
                                              @Query("buyNum") String buyNum,
                                              @Query("attrId") String attrId,
                                              @Query("cardUuid") String cardUuid);

    //获取优惠券
    @GET("/rest/v2/front/product/getProductDetailExtraInfo/getCouponList")
    Observable<OriginProductDetailExtraBean> getProductDetailExtraInfo(@Query("productUuid") String productUuid,
                                                                       @Query("skuNo") String skuNo);

    //商品库存查询
    @GET("/rest/v2/front/product/hasProduct")
    Observable<OriginProductStockBean> checkStock(@Query("skuNo") String skuNo,
                                                  @Query("parentSkuNo") String parentSkuNo,
                                                  @Query("buyNum") String buyNum,
                                                  @Query("province") String province,
                                                  @Query("city") String city,
                                                  @Query("region") String region,
                                                  @Query("areaUuid") String areaUuid,
                                                  @Query("reservePromotionUuid") String reservePromotionUuid,
                                                  @Query("cardUuid") String cardUuid,
                                                  @Query("productUuid") String productUuid
    );

    //立即购买
    @GET("/rest/v2/front/product/fastBuy")
    Observable<BaseJsonData> fastBuy(@Query("productUuid") String productUuid,
                                     @Query("buyNum") String buyNum,
                                     @Query("attrId") String attrId,
                                     @Query("noCart") boolean noCart,
                                     @Query("shareToken") String shareToken,
                                     @Query("cardUuid") String cardUuid);

    //分期接口
    @FormUrlEncoded
    @POST("/rest/v2/front/product/purchase/getTrialPeriodList")
    Observable<OriginInstallmentBean> getTrialPeriodList(@Field("productUuid") String productUuid,
                                                         @Field("skuNo") String skuNo,
                                                         @Field("price") double price);

    //检查预售
    @GET("/rest/v2/front/product/checkCanPresale")
    Observable<OriginCheckPresaleBean> checkPresale(@Query("productUuid") String productUuid);
}
