/*
 * Retrofit interface for the ad endpoint: one POST sends the request list as the body and returns
 * the wrapped response.
 */
package com.ralsadex.libad.net;

import com.ralsadex.libad.model.AdRequestBean;
import com.ralsadex.libad.model.AdResponseBean;
import com.ralsadex.libad.model.ServiceData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdService {
    //获取广告资源
    @POST("/media/resource/app/map")
    Observable<ServiceData<AdResponseBean>> getADList(@Body List<AdRequestBean> adRequestBean);
}
