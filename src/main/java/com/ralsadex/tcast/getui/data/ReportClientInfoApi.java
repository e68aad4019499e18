/*
 * Reports this client's push registration details to the tcastAccount/v2/reportClientInfo endpoint
 * on HostConfig.TCAST_HOST as a form-encoded POST. The @ApiParam fields are the report's values:
 * model and clientApp are fixed, appVer is read when the object is built, and the constructor
 * supplies phoneId and clientId. build() passes the URL and getRequestMap() to a Retrofit
 * interface and returns a Flowable of Resp for the caller to subscribe to.
 */
package com.ralsadex.tcast.getui.data;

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

    @ApiParam
    String model = "android";

    @ApiParam
    String appVer = String.valueOf(AppUtils.getAppVersionCode());

    @ApiParam
    String phoneId;

    @ApiParam
    String clientId;

    @ApiParam
    String clientApp = "getui";

    public ReportClientInfoApi(String phoneId, String clientId) {
        this.phoneId = phoneId;
        this.clientId = clientId;
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<Resp> of(@Url String url, @FieldMap Map<String,Object> param);
    }

    @Override
    public Flowable<Resp> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "tcastAccount/v2/reportClientInfo") , getRequestMap());
    }
}
