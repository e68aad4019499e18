/*
 * Builds the paged GET request for the app store list of one category. The constructor fills the
 * @ApiParam fields from its arguments and from the last connected TV saved in shared data. build()
 * then sends the request map to the v2/appstore/applist path on the TCAST host through the
 * Retrofit interface Api.
 */
package com.ralsadex.tcast.appinstall.applist.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.databean.app.TempAppBean;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AppListApi extends BaseApi<TempAppBean> {

    @ApiParam
    String clientType = "TCL-VM-TCAST-ANDROID";

    @ApiParam
    String model = "android";

    @ApiParam
    String dnum;

    @ApiParam
    String categoryId;

    @ApiParam
    int pageNum;

    @ApiParam
    int pageSize;

    @ApiParam
    int appVer = AppUtils.getAppVersionCode();

    /**
     * Field initializers, including the defaults and appVer, run before this body, so a saved
     * device can overwrite the default clientType. With no saved JSON, or JSON that parses to
     * null, dnum stays null and clientType keeps its default.
     */
    public AppListApi(String categoryId, int pageNum, int pageSize) {
        super();
        this.categoryId = categoryId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;

        String shareStringData = ShareData.getShareStringData("lastConnectedDeviceJson");
        if (!TextUtils.isEmpty(shareStringData)) {
            TCLDeviceInfo tclDeviceInfo = GsonUtils.fromJson(shareStringData, TCLDeviceInfo.class);
            if (tclDeviceInfo != null) {
                clientType = tclDeviceInfo.getClientType();
                dnum = tclDeviceInfo.getTvDeviceNum();
            }
        }
    }

    @Override
    public Flowable<TempAppBean> build() {
        String api = "v2/appstore/applist";
        // @Url makes Retrofit use the full URL built from HostConfig.TCAST_HOST and the relative
        // path, and @QueryMap appends each map entry as a query parameter.
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, api), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<TempAppBean> of(@Url String url, @QueryMap Map<String, Object> query);
    }
}
