/*
 * Retrofit declaration for the app version check.
 */
package com.ralsadex.bmcomm.model;

import com.ralsadex.bmbase.frame.JsonObjData;
import com.ralsadex.bmcomm.bean.Version;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface HomeService {

    /**
     * The Android version goes in the androidVersion header, and the other fields go as a JSON
     * string map in the body.
     */
    @POST("/version/external/version/app/new/version")
    Observable<JsonObjData<Version>> newVersion(@Header("androidVersion") String androidVersion, @Body Map<String, String> body);
}
