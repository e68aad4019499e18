package com.ralsadex.tcast.allnet.presenter.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Downloads the all-net script from the address that TranslateInfoApi names (AllNetConfig); the
 * answer is the script's text as the server sends it.
 */
public class GetJSApi extends BaseApi<String> {

    private final String url;

    public GetJSApi(String url) {
        this.url = url;
    }

    @Override
    public Flowable<String> build() {
        return createApi(Api.class).of(url);
    }

    public interface Api {
        @GET
        Flowable<String> of(@Url String url);
    }
}
