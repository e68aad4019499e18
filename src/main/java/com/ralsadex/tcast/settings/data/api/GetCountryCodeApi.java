/*
 * Asks the geo host's v1/ip/country.json path for country data with one GET, passing the query map
 * that the base class's getRequestMap() returns, since this class holds no map of its own.
 */
package com.ralsadex.tcast.settings.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetCountryCodeApi extends BaseApi<GetCountryCodeApi.Entity>{

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HostConfig.GEO_HOST,"v1/ip/country.json"), getRequestMap());
    }

    /**
     * Has no errorcode, errormsg or isSuccess(), unlike the tcast replies; only the four decoded
     * fields are available to callers.
     */
    public static class Entity {
        public String ip;
        public String country;
        public String name;
        public String country_3;
    }
}
