/*
 * Declares the Retrofit endpoints for coupons, article likes, sharing and view logging, the points
 * mall, member tasks and an event trigger. Each method returns an RxJava Observable that makes its
 * HTTP call when subscribed. Most wrap their payload in ServiceObjData, which the repositories
 * unwrap with getData, while getCoupon and saveActivity return BaseJsonData and BaseServiceData
 * instead. Path placeholders are filled by @Path, request bodies by @Body and query values by
 * @Query.
 */
package com.ralsadex.bmservice.model.repository;

import com.ralsadex.bmbase.frame.BaseJsonData;
import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.bean.PointsCommodityEntity;
import com.ralsadex.bmservice.model.bean.ArticleEntity;
import com.ralsadex.bmservice.model.bean.ArticleShareEntity;
import com.ralsadex.bmservice.model.bean.PointsCommodityBean;
import com.ralsadex.bmservice.model.bean.PointsExchangeEntity;
import com.ralsadex.bmservice.model.bean.TaskBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * integralExchange and aboutApplets are POST requests that still send their arguments as query
 * parameters, not as a body, while the like, cancel and share calls send the ArticleEntity as the
 * body. Wire names can differ from Java names: checkExchangeStatus sends its id as gid, and
 * integralExchange sends it as goodsid.
 */
public interface VipService {

    /**
     * 领取卡券
     * @param couponTypeUuid 卡券type id
     */
    @GET("/rest/v2/cart/downLoadCoupon")
    Observable<BaseJsonData> getCoupon(@Query("couponTypeUuid") String couponTypeUuid);

    /**
     * 获取点赞状态
     */
    @GET("/content/app/article/like/status/{articleId}")
    Observable<ServiceObjData<Boolean>> getLikeStatus(@Path("articleId") String articleId);

    /**
     * 点赞
     */
    @POST("/content/app/article/like")
    Observable<ServiceObjData<String>> doLike(@Body ArticleEntity article);

    /**
     * 取消点赞
     */
    @POST("/content/app/article/cancel/like")
    Observable<ServiceObjData<String>> cancelLike(@Body ArticleEntity article);

    /**
     * 记录文章被浏览
     */
    @GET("/activity/activity/front/access/save")
    Observable<BaseServiceData> saveActivity(@Query("id") String articleId);

    /**
     * 申请分享文章
     */
    @POST("/article/visitor/app/article/share")
    Observable<ServiceObjData<ArticleShareEntity>> shareInfo(@Body ArticleEntity article);

    /**
     * 积分商品详情
     */
    @GET("/integral/shopgoods/detail")
    Observable<ServiceObjData<PointsCommodityBean>> getPointsMallDetail(@Query("id")String id);

    /**
     * 兑换商品校验
     */
    @GET("/integral/shopgoods/chkpoint")
    Observable<ServiceObjData<PointsCommodityEntity.CheckExchangeEntity>> checkExchangeStatus(@Query("gid")String id);

    /**
     * 积分兑换
     */
    @POST("integral/shoporder/exchange")
    Observable<ServiceObjData<PointsExchangeEntity>> integralExchange(@Query("goodsid")String id, @Query("total")String total, @Query("type")String type);

    /**
     * 获取会员成长任务列表
     */
    @GET("/points/task/app/v1/task/list")
    Observable<ServiceObjData<List<TaskBean>>> requestTaskList();

    /**
     * 限制触发事件
     */
    @POST("/event/complete/reach/about/applets")
    Observable<ServiceObjData<Object>> aboutApplets(@Query("source")String source);

    /**
     * 确认任务确认有效
     */
    @GET("/points/task/queryTaskStatus/{id}")
    Observable<ServiceObjData<Boolean>> checkTaskValid(@Path("id")String id);
}
