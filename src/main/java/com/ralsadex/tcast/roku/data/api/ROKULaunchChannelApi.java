package com.ralsadex.tcast.roku.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Url;

public class ROKULaunchChannelApi extends BaseApi<ROKULaunchChannelApi.Entity> {
    String mCurrentIp;
    String mAction;
    String appId;

    public ROKULaunchChannelApi(String currentIp, final String action, final String appId) {
        this.mCurrentIp = currentIp;
        this.mAction = action;
        this.appId = appId;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of("http://" + mCurrentIp + ":8060/" + mAction + "/" + appId);
    }

    public interface Api {
        @POST
        Flowable<Entity> of(@Url String url);
    }

    /**
     * Has no fields, so subscribers learn only whether the POST completed.
     */
    public static class Entity {
    }
}
