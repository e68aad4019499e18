package com.ralsadex.tcast.detail.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.databean.PhoneCardPromotionBean;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The phone-card promotion for a source at v1/phoneCard on the TCAST host; the times of the last
 * pop-up and of the user's last answer go along when the app has them (else they stay out).
 */
public class PhoneCardApi extends BaseApi<PhoneCardPromotionBean> {

    public interface Api {
        @GET
        Flowable<PhoneCardPromotionBean> of(@Url String path, @QueryMap Map<String, Object> args);
    }

    @ApiParam
    String sourceId;
    @ApiParam
    Long lastTimeShowPromotionAd;
    @ApiParam
    Long lastTimeUserResponse;

    public PhoneCardApi(String sourceId, Long lastTimeShowPromotionAd, Long lastTimeUserResponse) {
        this.sourceId = sourceId == null ? "" : sourceId;
        this.lastTimeShowPromotionAd = lastTimeShowPromotionAd;
        this.lastTimeUserResponse = lastTimeUserResponse;
    }

    @Override
    public Flowable<PhoneCardPromotionBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v1/phoneCard"), getRequestMap());
    }
}
