/*
 * Builds a single form-encoded POST to tcastAccount/v2/reportClientInfo on the TCAST host. The
 * constructor supplies the phone and client identifiers, and the field initializers fix the model,
 * app version and client-app values. build then hands the URL and getRequestMap() to the nested
 * Retrofit interface.
 */
package com.ralsadex.tcast.middleware.data.api;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.api.Resp;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class ReportClientInfoApi extends BaseApi<Resp> {

    public ReportClientInfoApi(String phoneId, String clientId) {
        this.phoneId = phoneId;
        this.clientId = clientId;
    }

    @ApiParam
    String model = "android";

    @ApiParam
    String appVer = String.valueOf(AppUtils.getAppVersionCode());

    @ApiParam
    String clientApp = "getui";

    @ApiParam
    String phoneId;

    @ApiParam
    String clientId;

    @Override
    public Flowable<Resp> build() {
        Api api = createApi(Api.class);
        return api.of(getUrl(HostConfig.TCAST_HOST, "tcastAccount/v2/reportClientInfo"), getRequestMap());
    }

    public interface Api {

        @POST
        @FormUrlEncoded
        Flowable<Resp> of(@Url String url, @FieldMap Map<String, Object> params);
    }
}
