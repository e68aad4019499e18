/*
 * Retrofit declarations for member and points endpoints: medal list, share copy, daily sign-in,
 * its gift and sync status, and push-open points. Each call returns an RxJava Observable that the
 * repositories in this package compose with TclServiceApi schedulers.
 */
package com.ralsadex.bmcomm.model;

import com.ralsadex.bmbase.frame.BaseServiceData;
import com.ralsadex.bmbase.frame.ServiceListData;
import com.ralsadex.bmbase.frame.ServiceObjData;
import com.ralsadex.bmcomm.bean.MemberMedalBean;
import com.ralsadex.bmcomm.bean.PointExchangeBean;
import com.ralsadex.bmcomm.webview.base.WebShardBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommService {

	/**
	 * The int argument is sent as the interactId query parameter.
	 */
	@GET("/member/memberMedal/front/getList")
	Observable<ServiceListData<MemberMedalBean>> appInformation(@Query("interactId") int times);

	/**
	 * A POST with no body that returns the share content wrapped in ServiceObjData.
	 */
	@POST("/member/recharge/coupon/app/shareCopywriting")
	Observable<ServiceObjData<WebShardBean>> getWebShareInfo();

	/**
	 * 签到
	 */
	@GET("/points/signIn/app/save")
	Observable<BaseServiceData> signIn();

	/**
	 * 领取签到礼品
	 */
	@GET("/points/signIn/app/couponSend")
	Observable<PointExchangeBean> signInGift();

	/**
	 * 签到同步
	 */
	@GET("/points/signIn/app/isSignIn")
	Observable<ServiceObjData<Boolean>> signInSync();

	/**
	 * 推送获取积分
	 */
	@POST("/event/complete/reach")
	Observable<BaseServiceData> getPushPoint(@Body Map<String, String> requestBody);
}
