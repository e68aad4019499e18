/*
 * Fetches a TaskResult by GET from v1/getTcastTasks on the TCAST host. The request sends a fixed
 * app tag, the caller's list of supported tasks and the app version code.
 */
package com.ralsadex.tcast.main.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.main.model.TaskResult;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class GetTCastTasksApi extends BaseApi<TaskResult> {

    @ApiParam
    String app = "tcast_android";

    /**
     * Set only by the constructor and stored unchanged, in whatever format the caller passes.
     */
    @ApiParam
    String supportTasks;

    /**
     * Evaluated when the object is created, before the constructor body runs.
     */
    @ApiParam
    int version = AppUtils.getAppVersionCode();

    public GetTCastTasksApi(String supportTasks) {
        this.supportTasks = supportTasks;
    }

    @Override
    public Flowable<TaskResult> build() {
        // Each call returns a new Retrofit Flowable. No request is made until something subscribes
        // to it, as ApiExecutor does.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/getTcastTasks"), getRequestMap());
    }

    public interface Api {

        @GET
        Flowable<TaskResult> of(@Url String url, @QueryMap Map<String, Object> body);
    }

}
