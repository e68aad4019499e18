/*
 * Builds the paged video search request, with keyword and page number from the caller, a page size
 * of 18 and client details in the @ApiParam fields. build() sends a GET to v1/search on the
 * configured host with the map from getRequestMap() and emits a TempSearchBean.
 */
package com.ralsadex.tcast.onlinevideo.search.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.databean.TempSearchBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class SearchApi extends BaseApi<TempSearchBean> {

    @ApiParam
    String keyword;
    @ApiParam
    int pageNo;
    @ApiParam
    int pageSize = 18;
    @ApiParam
    String model = "android";
    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    /**
     * The page number is stored as given with no range check, so paging starts at whatever value
     * the caller passes.
     */
    public SearchApi(String keyword, int pageNo) {
        this.keyword = keyword;
        this.pageNo = pageNo;
    }

    @Override
    public Flowable<TempSearchBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/search"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<TempSearchBean> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
