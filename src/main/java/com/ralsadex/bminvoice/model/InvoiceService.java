/*
 * Retrofit service for the invoice module, declaring REST calls for electronic invoice titles,
 * company invoice titles, delivery addresses, and smart address and title parsing. Each method
 * returns an RxJava Observable of the server's wrapper type: BaseJsonData for calls that only
 * report success, JsonObjData for a single object and JsonListData for a list. Create and update
 * calls send one form-encoded field named param, while the delete calls and setDefault pass uuids
 * as query parameters.
 */
package com.ralsadex.bminvoice.model;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.JsonListData;
import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmcomm.bean.CompanyInvoice;
import com.ralsadex.bmcomm.bean.CustomerAddress;
import com.ralsadex.bmcomm.bean.ElectronInvoice;
import com.ralsadex.bmcomm.bean.InvoiceBean;
import com.ralsadex.bminvoice.model.bean.DeliveryAddress;
import com.ralsadex.bminvoice.model.bean.MPInvoicePathBean;
import com.ralsadex.bminvoice.model.bean.SmartInvoice;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths starting with a slash resolve from the host root of Retrofit's base URL, while the
 * customeraddress paths without one resolve relative to the base URL's path, so the two styles
 * agree only when the base URL has no path. Methods marked FormUrlEncoded put their Field values
 * in the request body; Query values on POST methods such as deleteByUuid go into the URL instead.
 * With the RxJava adapter, a request is sent when the Observable is subscribed, not when the
 * method is called. getSmartAddress and getSmartInvoices send the same deliverInfo field but
 * expect a CustomerAddress and a SmartInvoice respectively.
 */
public interface InvoiceService {

    /**
     * 删除电子发票
     */
    @POST("/rest/v2/usercenter/invoice/deleteByUuid")
    Observable<BaseJsonData> deleteByUuid(@Query("electronUuids") String electronUuids, @Query("addUuids") String addUuids);

    /**
     * 获得告诉发票服务地址
     */
    @POST("/rest/v2/invoice/getMPInvoicePath")
    Observable<JsonObjData<MPInvoicePathBean>> getMPInvoicePath();


    //--------- 电子  ---------

    /**
     * 新增电子
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/electronInvoice/create")
    Observable<JsonObjData<InvoiceBean>> addElectronInvoice(@Field("param") String param);

    /**
     * 获取电子抬头
     */
    @GET("/rest/v2/usercenter/electronInvoice/getByCustomerUuid")
    Observable<JsonListData<ElectronInvoice>> getElectronInvoice();

    /**
     * 更新电子抬头
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/electronInvoice/update")
    Observable<BaseJsonData> updateElectronInvoice(@Field("param") String param);

    /**
     * 删除电子抬头
     */
    @POST("/rest/v2/usercenter/electronInvoice/deleteByUuid")
    Observable<BaseJsonData> deleteElectronInvoice(@Query("uuid") String uuid);

    //---------企业---------

    /**
     * 搜索公司信息
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/addInvoice/searchByName")
    Observable<JsonListData<CompanyInvoice>> searchByName(@Field("companyName") String companyName);

    /**
     * 保存企业抬头
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/addInvoice/createAddInvoiceSetting")
    Observable<JsonObjData<InvoiceBean>> addCompanyInvoice(@Field("param") String param);

    /**
     * 获取企业抬头
     */
    @GET("/rest/v2/usercenter/addInvoice/getByCustomerUuid")
    Observable<JsonListData<CompanyInvoice>> getCompanyInvoice();

    /**
     * 更新企业抬头
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/addInvoice/update")
    Observable<BaseJsonData> updateCompanyInvoice(@Field("param") String param);

    /**
     * 删除企业抬头
     */
    @POST("/rest/v2/usercenter/addInvoice/deleteByUuid")
    Observable<BaseJsonData> deleteCompanyInvoice(@Query("uuid") String uuid);


    //-----收货地址-----

    /**
     * 获取收货地址列表
     */
    @GET("rest/v2/usercenter/customeraddress/toCustomerAddress")
    Observable<JsonObjData<DeliveryAddress>> getCustomerAddress();

    /**
     * 新增收货地址
     */
    @FormUrlEncoded
    @POST("rest/v2/usercenter/customeraddress/addAddress")
    Observable<JsonObjData<CustomerAddress>> addCustomerAddress(@Field("param") String param);


    /**
     * 编辑收货地址
     */
    @FormUrlEncoded
    @POST("rest/v2/usercenter/customeraddress/doEdit")
    Observable<BaseJsonData> doCustomerAddressEdit(@Field("param") String param);

    /**
     * 删除收货地址
     */
    @GET("rest/v2/usercenter/customeraddress/delDeliveryAddress")
    Observable<BaseJsonData> delDeliveryAddress(@Query("uuid") String uuid);

    /**
     * 设置默认收货地址
     */
    @GET("rest/v2/usercenter/customeraddress/setDefault")
    Observable<BaseJsonData> setDefault(@Query("uuid") String uuid);


    /**
     * 获得智能收货地址
     */
    @FormUrlEncoded
    @POST("rest/v2/usercenter/customeraddress/getSmartAddress")
    Observable<JsonObjData<CustomerAddress>> getSmartAddress(@Field("deliverInfo") String deliverInfo);

    /**
     * 获得智能发票抬头
     */
    @FormUrlEncoded
    @POST("/rest/v2/invoice/getSmartInvoices")
    Observable<JsonObjData<SmartInvoice>> getSmartInvoices(@Field("deliverInfo") String deliverInfo);
}
