/*
 * Builds the app store search request for a keyword and page. build() sends a GET to
 * v2/appstore/search on the configured host and emits a SearchAppDataBean. The constructor takes
 * the client type and device number from the last connected device saved in shared data, and keeps
 * the field defaults when no device is saved.
 */
package com.ralsadex.tcast.onlinevideo.search.data.api;

import android.text.TextUtils;

import com.ralsadex.ff.component.HostConfig;
import com.ralsadex.ff.component.core.http.api.BaseApi;
import com.ralsadex.ff.component.core.http.core.annotation.ApiParam;
import com.ralsadex.ff.component.utils.common.AppUtils;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.tcast.databean.search.SearchAppDataBean;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class SearchAppApi extends BaseApi<SearchAppDataBean> {

    @ApiParam
    String clientType = "TCL-VM-TCAST-ANDROID";
    @ApiParam
    String keyword;
    @ApiParam
    String dnum = "";
    @ApiParam
    String model = "android";
    @ApiParam
    int pageNum;
    @ApiParam
    int appVer;

    public SearchAppApi(String keyword, int pageNum) {
        this.keyword = keyword;
        this.pageNum = pageNum;
        this.appVer = AppUtils.getAppVersionCode();

        // 使用上次连接的设备信息作为请求参数
        String json = ShareData.getShareStringData("lastConnectedDeviceJson");
        // Absent or empty JSON, or JSON that parses to null, keeps the defaults. A parsed device
        // replaces both clientType and dnum with whatever values it holds.
        if (!TextUtils.isEmpty(json)) {
            TCLDeviceInfo info = GsonUtils.fromJson(json, TCLDeviceInfo.class);
            if (info != null) {
                this.clientType = info.getClientType();
                this.dnum = info.getTvDeviceNum();
            }
        }
    }

    @Override
    public Flowable<SearchAppDataBean> build() {
        return createApi(Api.class).of(getUrl(HostConfig.TCAST_HOST, "v2/appstore/search"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<SearchAppDataBean> of(@Url String url, @QueryMap Map<String, Object> map);
    }
}
