package com.ralsadex.tcast.roku.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;

import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * One remote-control key press on the Roku device: POST http://&lt;ip&gt;:8060/keypress/&lt;key&gt;.
 */
public class ROKURemoteControlApi extends BaseApi<ROKURemoteControlApi.Entity> {
    String mCurrentIp;
    String mKey;

    public ROKURemoteControlApi(String currentIp, final String key) {
        this.mCurrentIp = currentIp;
        this.mKey = key;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of("http://" + mCurrentIp + ":8060/keypress/" + mKey);
    }

    public interface Api {
        @POST
        Flowable<Entity> of(@Url String url);
    }

    public static class Entity {
    }
}
