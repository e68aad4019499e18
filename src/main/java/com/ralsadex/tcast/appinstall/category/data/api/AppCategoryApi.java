/*
 * Describes the GET request for app categories against the TCAST host path v2/appstore/category,
 * with the four fields marked ApiParam as its parameters.
 */
package com.ralsadex.tcast.appinstall.category.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.databean.app.AppCategoryResponseData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AppCategoryApi extends BaseApi<AppCategoryResponseData> {
    @ApiParam
    String model = "android";
    /**
     * Read when the object is created, so each request carries the running app's version code.
     */
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();
    @ApiParam
    String clientType;
    @ApiParam
    String dnum;
    public AppCategoryApi(String clientType, String dnum) {
        this.clientType = clientType;
        this.dnum = dnum;
        TextUtils.isEmpty(clientType);
    }

    @Override
    public Flowable<AppCategoryResponseData> build() {
        // Retrofit Flowable calls are cold, so this only builds the request; nothing is sent until
        // the result is subscribed.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST,"v2/appstore/category"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<AppCategoryResponseData> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
