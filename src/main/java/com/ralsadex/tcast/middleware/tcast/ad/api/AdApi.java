package com.ralsadex.tcast.middleware.tcast.ad.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.middleware.tcast.ad.AdStrategyBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 开屏广告管控接口
 */
public class AdApi extends BaseApi<AdStrategyBean> {

    @Override
    public Flowable<AdStrategyBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v2/config/ad/strategy"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<AdStrategyBean> of(@Url String url, @QueryMap Map<String, Object> fields);
    }
}
