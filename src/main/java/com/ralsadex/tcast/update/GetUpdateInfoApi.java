package com.ralsadex.tcast.update;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.tcast.databean.TempUpdateInfoBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The upgrade plan of this app (HostConfig.TCAST_UPDATE) for its version, package and device.
 */
public class GetUpdateInfoApi extends BaseApi<TempUpdateInfoBean> {
    private final Map<String, Object> map;

    public GetUpdateInfoApi(Map<String, Object> map) {
        this.map = map;
    }

    @Override
    public Flowable<TempUpdateInfoBean> build() {
        return createApi(Api.class).of(HostConfig.TCAST_UPDATE, map);
    }

    public interface Api {
        @GET
        Flowable<TempUpdateInfoBean> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
