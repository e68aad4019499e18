/*
 * Fetches player type entries from the videoresource path on the tcast host as a Flowable. It
 * takes no constructor argument and sends the query map that the base class's getRequestMap()
 * returns.
 */
package com.ralsadex.tcast.settings.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.settings.entity.PlayerTypeItemBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetPlayerTypeInfoApi extends BaseApi<GetPlayerTypeInfoApi.Entity> {

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/videoresource"), getRequestMap());
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    public static class Entity {
        public String errorcode;
        public String errormsg;
        public List<PlayerTypeItemBean> data;

        public boolean isSuccess() {
            // Calling equals on the literal keeps this null-safe: a missing errorcode or errormsg
            // gives false, and success needs both "0" and "success".
            return ("0".equals(errorcode))&&("success".equals(errormsg));
        }

    }
}
