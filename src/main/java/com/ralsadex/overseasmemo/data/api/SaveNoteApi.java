/*
 * Builds a Retrofit POST that sends an already serialized JSON string to the note host's save
 * endpoint and returns the reply, a code and a message, as a Flowable.
 */
package com.ralsadex.overseasmemo.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class SaveNoteApi extends BaseApi<SaveNoteApi.Entity> {

    String json = "";

    public SaveNoteApi (String json){
        this.json = json;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HostConfig.NOTE_HOST, "note/api/v1/saveNote"),getJsonBody(json));
    }

    public interface Api {
        @POST
        Flowable<Entity> of(@Url String url,@Body RequestBody json);
    }

    /**
     * The caller checks these two reply fields for "0" and "SUCCESS" to decide whether the save
     * worked.
     */
    public static class Entity {
        public String code;
        public String msg;
    }

}
