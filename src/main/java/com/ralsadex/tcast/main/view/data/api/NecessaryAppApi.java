/*
 * Requests the list of necessary apps. The constructor fills the request fields, using the last
 * connected TV cached as JSON when there is one. build() then issues a GET to the "v3/more" path
 * under HostConfig.TCAST_HOST, with getRequestMap() as the query.
 */
package com.ralsadex.tcast.main.view.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.main.model.AppNecessaryResult;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 必备应用列表API
 */
public class NecessaryAppApi extends BaseApi<AppNecessaryResult> {

    public interface Api {
        @GET
        Flowable<AppNecessaryResult> of(@Url String url, @QueryMap Map<String, Object> map);
    }

    /**
     * Field initializers run before this body, so parsed device info replaces the default
     * clientType. With no cached JSON, or JSON that parses to null, clientType keeps its default
     * and dnum stays null.
     */
    public NecessaryAppApi(String channelId, String type) {
        this.channelId = channelId;
        this.type = type;
        String lastConnectedDeviceJson = ShareData.getShareStringData("lastConnectedDeviceJson");
        if(!TextUtils.isEmpty(lastConnectedDeviceJson)) {
            TCLDeviceInfo info = GsonUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
            if(info != null) {
                this.clientType = info.getClientType();
                this.dnum = info.getTvDeviceNum();
            }
        }
    }

    @ApiParam
    String clientType = "TCL-VM-TCAST-ANDROID";

    @ApiParam
    String model = "android";

    @ApiParam
    String dnum;

    @ApiParam
    String type;

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    @ApiParam
    String channelId;

    @Override
    public Flowable<AppNecessaryResult> build() {
        // The full URL is passed through @Url, so the interface's @GET carries no path of its own.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v3/more"), getRequestMap());
    }

}
