/*
 * Retrofit declaration that posts a share-task event map to the points service.
 */
package com.ralsadex.bmcomm.model;

import com.ralsadex.bmbase.frame.ServiceObjData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareIntegralService {

    @POST("/event/complete/points/task/share")
    Observable<ServiceObjData<Object>> uoloadShareIntegral(@Body Map<String, String> maps);
}
