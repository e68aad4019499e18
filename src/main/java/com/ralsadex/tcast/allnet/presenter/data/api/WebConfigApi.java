/*
 * Describes the GET request for per-site rules that AllNetRule sends. build makes a Retrofit proxy
 * of the nested Api through the inherited createApi. It calls the proxy with the v1/websiteConfig
 * URL on HostConfig.TCAST_HOST and the map from getRequestMap, and returns a Flowable of RuleData.
 */
package com.ralsadex.tcast.allnet.presenter.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.allnet.model.RuleData;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class WebConfigApi extends BaseApi<RuleData> {

    @ApiParam
    String model = "android";
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @Override
    public Flowable<RuleData> build() {
        final Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST, "v1/websiteConfig"), getRequestMap());
    }


    public interface Api {
        @GET
        Flowable<RuleData> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
