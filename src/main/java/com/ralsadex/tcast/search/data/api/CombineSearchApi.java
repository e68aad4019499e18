/*
 * Fetches combined search results from the tcast host: build() creates a Retrofit proxy for Api
 * and issues a GET to the combineSearch path. Every requestMap entry is sent as a query parameter,
 * and one parsed Entity is emitted.
 */
package com.ralsadex.tcast.search.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.search.view.SearchResourceBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class CombineSearchApi extends BaseApi<CombineSearchApi.Entity> {
    private Map<String, Object> requestMap;

    public CombineSearchApi(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    @Override
    public Flowable<Entity> build() {
        return this.createApi(Api.class).of(this.getUrl(HostConfig.TCAST_HOST, "tcast/v1/combineSearch"), this.requestMap);
    }

    public interface Api {
        @GET
        Flowable<CombineSearchApi.Entity> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    public static class Entity {
        public String errorcode;
        public String errormsg;
        public List<SearchResourceBean> data;

        /**
         * Both fields must match exactly. A null errorcode or errormsg fails the check, because
         * TextUtils.equals treats null as unequal to a non-null string.
         */
        public boolean isSuccess() {
            return TextUtils.equals("0", errorcode) && TextUtils.equals("success", errormsg);
        }
    }
}
