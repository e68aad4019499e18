/*
 * Declares the Retrofit endpoints that the order repository calls, each returning an RxJava
 * Observable. Parameters go as URL query strings, even on the POST exchange call. Response
 * wrappers differ: the list comes wrapped in ServiceObjData and the address in JsonObjData, while
 * exchange and detail return their beans directly.
 */
package com.ralsadex.bmintegralorder.model.repository;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmintegralorder.model.bean.CustomerAddressBean;
import com.ralsadex.bmintegralorder.model.bean.ExchangeBean;
import com.ralsadex.bmintegralorder.model.bean.ExchangeDetailBean;
import com.ralsadex.bmintegralorder.model.bean.MyExchangeListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IntegralOrderService {

  /**
   * 兑换
   */
  @POST("integral/shoporder/exchange")
  Observable<ExchangeBean> integralExchange(
      @Query("goodsid") String goodsid, @Query("total") String total,
      @Query("type") String type, @Query("addressid") String addressid,
      @Query("address") String address, @Query("linkman") String linkman, @Query("linkmobile") String linkmobile);

  /**
   * 我的兑换
   */
  @GET("integral/shoporder/list")
  Observable<ServiceObjData<MyExchangeListBean>> myExchangeList(
      @Query("ssoid") String ssoid,
      @Query("status") String status,
      @Query("page") String page,
      @Query("size") String pagesize);

  /**
   * Fetches one order by its id, the value the detail screen receives through routing.
   */
  @GET("integral/shoporder/detail")
  Observable<ExchangeDetailBean> exchangeDetail(@Query("orderid") String orderid);

  /**
   * 地址相关
   *
   * @return 地址列表
   */
  @GET("rest/v2/usercenter/customeraddress/toCustomerAddress")
  Observable<JsonObjData<CustomerAddressBean>> toCustomerAddress();
}
