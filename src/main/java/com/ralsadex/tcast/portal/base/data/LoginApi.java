/*
 * Builds a form-encoded POST to the account userInfo path on the TCast host and parses the reply
 * into Entity. The @ApiParam fields carry the request values: the device id sent as userId, the
 * fixed model "android", the account and token passed to the constructor, and the app version
 * code. build passes getRequestMap() as the form field map.
 */
package com.ralsadex.tcast.portal.base.data;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.tcast.TCastApi;
import com.ralsadex.tcast.user.data.LoginEntity;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class LoginApi extends BaseApi<LoginApi.Entity> {

    /**
     * Field initializers run when the object is constructed, so the device id and version code are
     * read once per request object.
     */
    @ApiParam
    String userId = CA.of(TCastApi.class).getDeviceId();
    @ApiParam
    String model = "android";
    @ApiParam
    String userName;
    @ApiParam
    String token;
    @ApiParam
    int version = AppUtils.getAppVersionCode();

    public LoginApi(String account, String token) {
        this.userName = account;
        this.token = token;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "tcastAccount/v1/userInfo"), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, Object> maps);

    }

    public static class Entity {

        public String errorcode;
        public String errormsg;
        public LoginEntity data;

        /**
         * Only the exact string "0" counts as success, so a missing (null) errorcode reads as
         * failure.
         */
        public boolean isSuccess() {
            return "0".equals(errorcode);
        }
    }
}
