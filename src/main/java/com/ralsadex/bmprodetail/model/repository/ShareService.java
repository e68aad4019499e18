package com.ralsadex.bmprodetail.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmprodetail.model.bean.share.origin.OriginShareParams;
import com.ralsadex.bmprodetail.model.bean.share.origin.OriginShortUrl;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 分享相关api
 */
public interface ShareService {

    /**
     * 获取分享基本数据
     * @param productUuid 产品uuid
     * @param skuno 规格值
     * @param shareType 分享类型
     */
    @GET("/rest/v2/usercenter/staffShare/toShare")
    Observable<OriginShareParams> getShareParams(@Query("uuid") String productUuid,
                                                 @Query("skuNo") String skuno,
                                                 @Query("shareType") int shareType,
                                                 @Query("bigImageUrl") String bigImageUrl);
    /**
     * 设置商品折扣价
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/staffbuy/setProductDiscountPrice")
    Observable<BaseJsonData> setProductDiscountPrice(@Field("discountType") String blue,
                                                     @Field("discount") int clickPosition,
                                                     @Field("discountPrice") String lastPrice,
                                                     @Field("productUuid") String productUuid,
                                                     @Field("productSku") String productSku,
                                                     @Field("shareToken") String shareToken);
    /**
     * 获取短链接
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/staffShare/shortUrl")
    Observable<OriginShortUrl> shortUrl(@Field("longUrl") String url);
}
