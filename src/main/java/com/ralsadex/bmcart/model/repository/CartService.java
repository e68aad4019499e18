/*
 * Declares the cart's Retrofit endpoints, each a POST under /rest/v2/cart returning an RxJava
 * Observable. Both getCart overloads call show: one sends no body, the other sends local cart rows
 * as the body. The remaining three endpoints send form-encoded fields, passing the product and
 * attribute identity in productIdAndAttrId.
 */
package com.ralsadex.bmcart.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmcart.model.bean.origin.CartShowBean;
import com.ralsadex.bmcomm.room.entitys.CartInfo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CartService {
    @POST("/rest/v2/cart/show")
    Observable<CartShowBean> getCart();

    @POST("/rest/v2/cart/show")
    Observable<CartShowBean> getCart(@Body CartInfo.Data data);

    @FormUrlEncoded
    @POST("/rest/v2/cart/remove")
    Observable<BaseJsonData> removeCartProduct(@Field("productIdAndAttrId") String text, @Field("version") String version);

    @FormUrlEncoded
    @POST("/rest/v2/cart/changeChoose")
    Observable<BaseJsonData> changeChoose(@Field("productIdAndAttrId") String idAttr, @Field("chooseState") boolean isChose);

    @FormUrlEncoded
    @POST("/rest/v2/cart/changeNums")
    Observable<BaseJsonData> changeNum(@Field("productIdAndAttrId") String idAttr, @Field("changeNum") int nums, @Field("cardUuid") String cardUuid);


}
