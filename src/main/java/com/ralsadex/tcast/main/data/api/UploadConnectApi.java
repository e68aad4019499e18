/*
 * Reports a phone-to-TV connection event by POSTing a JSON body to an address the caller supplies,
 * rather than to a path on the TCAST host. The constructor stores the device identity and derives
 * tvid from dnum, mac and clientType. The remaining @ApiParam fields are fixed constants.
 */
package com.ralsadex.tcast.main.data.api;

import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class UploadConnectApi extends BaseApi<UploadConnectApi.Entity> {

    @ApiParam
    String tcast_task;

    @ApiParam
    String source = "phone";

    @ApiParam
    String package_name_tv = "com.ralsadex.MultiScreenInteraction_TV";

    @ApiParam
    String operation = "connection";

    @ApiParam
    String entrance = "tcast_phone";

    @ApiParam
    String tvid;

    @ApiParam
    String dnum;

    @ApiParam
    String mac;

    @ApiParam
    String clientType;

    String url;

    public UploadConnectApi(String url, String tcast_task, String dnum, String mac, String clientType) {
        this.url = url;
        this.clientType = clientType;
        this.tcast_task = tcast_task;
        this.dnum = dnum;
        this.mac = mac;
        // tvid is computed once here, so later changes to dnum, mac or clientType do not update
        // it.
        this.tvid = CommonUtil.getTvid(dnum, mac, clientType);
    }

    @Override
    public Flowable<Entity> build() {
        // Uses getJsonBody() instead of getRequestMap(), so the request goes out as a POST body,
        // not as query parameters.
        return createApi(Api.class).of(url, getJsonBody());
    }

    public interface Api {
        @POST
        Flowable<Entity> of(@Url String url, @Body RequestBody requestBody);
    }

    public static class Entity {

        /**
         * Nothing in this code assigns it, so only parsing of the reply can fill it.
         */
        String return_code;

        /**
         * True only when return_code is "0"; null or any other code is a failure.
         */
        public boolean isSuccess() {
            return "0".equals(return_code);
        }
    }

}
