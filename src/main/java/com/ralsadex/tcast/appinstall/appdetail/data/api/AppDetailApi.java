/*
 * Builds the app store detail request for one package by sending a GET to the TCAST host's
 * "v2/appstore/detail" path, with the annotated fields as query parameters. The constructor fills
 * the fields from its arguments and from the last connected device saved in shared data, and
 * build() turns them into the request.
 */
package com.ralsadex.tcast.appinstall.appdetail.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.databean.app.StoreAppResponseData;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AppDetailApi extends BaseApi<StoreAppResponseData> {

    public AppDetailApi(String pkgName,String sourceId) {
        super();
        packageName=pkgName;
        this.sourceId = sourceId;
        // Field initializers run before this body, so a parsed device overrides the default
        // clientType. If the stored JSON is empty or parses to null, clientType keeps its default
        // and dnum stays null.
        String shareData = ShareData.getShareStringData("lastConnectedDeviceJson");
        if(!TextUtils.isEmpty(shareData)){
            TCLDeviceInfo tclDeviceInfo = GsonUtils.fromJson(shareData, TCLDeviceInfo.class);
            if(tclDeviceInfo!=null){
                clientType = tclDeviceInfo.getClientType();
                dnum=tclDeviceInfo.getTvDeviceNum();
            }
        }
    }

    @ApiParam
    String clientType = "TCL-VM-TCAST-ANDROID";
    @ApiParam
    String packageName;
    @ApiParam(required = false)
    String sourceId;
    @ApiParam(required = false)
    String dnum;

    @Override
    public Flowable<StoreAppResponseData> build() {
        // getUrl joins the path to TCAST_HOST, and the @Url parameter lets one interface method
        // take that full address on each call.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v2/appstore/detail"), getRequestMap());
    }

    public interface Api {
        @GET()
        Flowable<StoreAppResponseData> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
