/*
 * Declares the after-sales module's Retrofit endpoints as RxJava Observables, which
 * ApplyRepository and SalesRepository subscribe to. The refund form lookup, list and detail calls
 * return payloads wrapped in JsonObjData, and the repositories unwrap them with getData. Save,
 * upload and cancel return their beans directly. Saving sends its map as URL-encoded form fields,
 * and upload posts a single multipart part.
 */
package com.ralsadex.bmaftersales.model.repository;

import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleCancelBean;
import com.ralsadex.bmaftersales.model.bean.origin.AfterSaleListBean;
import com.ralsadex.bmaftersales.model.bean.origin.ApplyUploadImageBean;
import com.ralsadex.bmaftersales.model.bean.origin.SaveServiceApplyBean;
import com.ralsadex.bmaftersales.model.bean.origin.ToOrderRefundBean;
import com.ralsadex.bmbase.frame.JsonObjData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * afterSaleList and afterSaleDetail post to the same path and differ only in their query
 * parameters. The list sends pageShow with nowPage, and the detail sends orderId with
 * afterServiceNo. afterSaleCancel sends its second argument under the query name orderDetailId and
 * its fourth under reason, so the Java parameter names do not match the wire names.
 */
public interface ApplySalesService {

    /**
     * 订单详情-售后申请
     * @param orderUuid
     * @param detailUuids
     * @param applyTypes
     * @param serviceUuids
     * @param backNumMaps
     * @return
     */
    @GET("/rest/v2/usercenter/afterSale/toOrderRefund")
    Observable<JsonObjData<ToOrderRefundBean>> toOrderRefund(@Query("orderUuid") String orderUuid, @Query("detailUuid") String detailUuids,
                                                             @Query("applyType") String applyTypes, @Query("afterServiceUuid") String serviceUuids,
                                                             @Query("backNumMaps") String backNumMaps);

    /**
     * 保存售后申请
     * @param parmas
     * @return
     */
    @FormUrlEncoded
    @POST("/rest/v2/usercenter/afterSale/saveServiceApply")
    Observable<SaveServiceApplyBean> saveServiceApply(@FieldMap  Map<String, String> parmas);

    /**
     * 售后申请单图片上传
     * @param file
     * @return
     */
    @Multipart
    @POST("/rest/v2/usercenter/batchfileupload/batch/upload")
    Observable<ApplyUploadImageBean> upload(@Part MultipartBody.Part file);

    /**
     * 售后服务单列表(全部售后)
     * @param pageShow
     * @param nowPage
     * @return
     */
    @POST("/rest/v2/usercenter/afterSale/list")
    Observable<JsonObjData<AfterSaleListBean>> afterSaleList(@Query("pageShow") String pageShow, @Query("nowPage") String nowPage);

    /**
     * 售后详情（已拆分服务单）
     * @param orderId
     * @param afterServiceNo
     * @return
     */
    @POST("/rest/v2/usercenter/afterSale/list")
    Observable<JsonObjData<AfterSaleListBean>> afterSaleDetail(@Query("orderId") String orderId, @Query("afterServiceNo") String afterServiceNo );

    /**
     * 取消服务单申请
     * @param afterServiceUuid
     * @param orderDetailUuid
     * @param cancelContent
     * @param advisoryStatus
     * @return
     */
    @GET("/rest/v2/usercenter/afterSale/cancel")
    Observable<AfterSaleCancelBean> afterSaleCancel(@Query("serviceUuid") String afterServiceUuid, @Query("orderDetailId") String orderDetailUuid,
                                                    @Query("cancelContent") String cancelContent, @Query("reason") String advisoryStatus);

}
