/*
 * Requests the channel list with one GET to the channels path on the tcast host, returned as a
 * Flowable of Entity.
 */
package com.ralsadex.tcast.settings.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.databean.TempChannelItemBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetChannelInfosApi extends BaseApi<GetChannelInfosApi.Entity> {

    /**
     * Each entry becomes a query parameter; Retrofit refuses a null map, key or value when it
     * builds the request.
     */
    private Map<String , Object> requestMap;

    public GetChannelInfosApi(Map<String, Object> requestMap) {
        this.requestMap=requestMap;
    }

    public static interface Api {
        @GET
        public Flowable<Entity> of(@Url String url, @QueryMap() Map<String, Object> map);
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class)
                .of(getUrl(HostConfig.TCAST_HOST,"tcast/v1/channels"), requestMap);
    }

    public static class Entity {
        public String errormsg;
        public String errorcode;
        public List<TempChannelItemBean> data;

        /**
         * True only when errorcode is "0" and errormsg is "success"; TextUtils.equals tolerates
         * nulls, so a body missing either field yields false, as does errorcode "0" with errormsg
         * "ok".
         */
        public boolean isSuccess() {
            return (TextUtils.equals("0",errorcode))&&(TextUtils.equals("success",errormsg));
        }
    }
}
