/*
 * Describes the GET request for script info that AllNetConfig sends first. build makes a Retrofit
 * proxy of the nested Api through the inherited createApi. It calls the proxy with the
 * v1/translateInfo URL on HostConfig.TCAST_HOST and the map from getRequestMap, and returns a
 * Flowable of JSData.
 */
package com.ralsadex.tcast.allnet.presenter.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.allnet.model.JSData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class TranslateInfoApi extends BaseApi<JSData> {

    @ApiParam
    String model = "android";
    /**
     * Read when each instance is created.
     */
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @Override
    public Flowable<JSData> build() {
        final Api api = createApi(Api.class);

        return api.of(getUrl(HostConfig.TCAST_HOST, "v1/translateInfo"), getRequestMap());

    }

    public interface Api{
        @GET
        Flowable<JSData> of(@Url String url, @QueryMap Map<String, Object> map);
    }

}
