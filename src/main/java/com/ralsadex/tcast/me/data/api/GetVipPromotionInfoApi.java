/*
 * Builds a form-encoded POST to tcastAccount/v1/vipOperate on the TCAST host that returns a
 * VipPromotionBean. getRequestMap() gathers the @ApiParam fields and sends them as form fields.
 */
package com.ralsadex.tcast.me.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.me.model.VipPromotionBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class GetVipPromotionInfoApi extends BaseApi<VipPromotionBean> {

    @ApiParam
    private String model;
    /**
     * userName and token are marked as optional parameters, unlike model, which the constructor
     * always sets to "android".
     */
    @ApiParam(required = false)
    private String userName;
    @ApiParam(required = false)
    private String token;

    public GetVipPromotionInfoApi(String userName, String token) {
        this.model = "android";
        this.userName = userName;
        this.token = token;
    }

    @Override
    public Flowable<VipPromotionBean> build() {
        Api api = createApi(Api.class);

        return api.of(getUrl(HostConfig.TCAST_HOST, "tcastAccount/v1/vipOperate"), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<VipPromotionBean> of(@Url String url, @FieldMap Map<String, Object> args);
    }

    public static class Entity {

    }

}
