/*
 * Receives the answer to a multi-package upgrade query and converts it into a QueryResult passed
 * to the abstract onResult along with a type code. Failure states -1 and -2 map to types 3 and 2.
 * State 1 yields 100 with data, or 102 when the list is empty, and any other state gives 101.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import cn.evvitra.ad.inland.support.QueryCallback;

import com.ralsadex.app.upgrade.service.AppUpgradeInfo;
import com.ralsadex.upgrade.sdk.core.QueryRequest;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.QueryResult.UpdateInfo;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ITransmissionRequest}的定制实现类
 * 
 * 升级查询Request实现类，封装了查询结果回调，需要注册回调
 * 
 * 
 */
public abstract class TransmissionQueryRequest extends TransmissionRequest<QueryRequest, QueryCallback.Stub> {

    /**
     * result is non-null only together with type 100.
     */
    public abstract void onResult(int type, QueryResult result);

    public TransmissionQueryRequest(TransmissionRequestHeader header, QueryRequest request) {
        super(header, request);
    }

    private QueryCallback.Stub callback = new QueryCallback.Stub() {
        @Override
        public void onResponse(int state, List<AppUpgradeInfo> result) {
            // The first response fires the once-only report before the state is examined.
            report();
            LogUtil.d("TransmissionQueryRequest.onResponse state:" + state + " ,result:" + result);
            switch (state) {
            case -1:
                onResult(3, null);
                break;
            case -2:
                onResult(2, null);
                break;
            case 1:
                // A null list and an empty list are treated alike and reported as type 102 with no
                // result.
                if (result == null || result.isEmpty()) {
                    onResult(102, null);
                } else {
                    QueryResult queryResult = new QueryResult();
                    ArrayList<UpdateInfo> infoList = new ArrayList<UpdateInfo>();
                    queryResult.setUpdateInfoList(infoList);

                    // Each AppUpgradeInfo becomes one UpdateInfo in the same order, so the result
                    // list and the info list have equal size; ten fields are copied.
                    for (AppUpgradeInfo info : result) {
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.setPackageName(info.g());
                        updateInfo.setVersionCode(info.m());
                        updateInfo.setUpdateInfo(info.i());
                        updateInfo.setUpdateMode(info.l());
                        updateInfo.setTaskId(info.h());
                        updateInfo.setVersionName(info.n());
                        updateInfo.setIcon(info.e());
                        updateInfo.setAppName(info.c());
                        updateInfo.setAppSize(info.d());
                        updateInfo.setIsHide(info.f());
                        infoList.add(updateInfo);
                    }
                    // Called only after the loop, so subclasses see the complete list.
                    onResult(100, queryResult);
                }
                break;
            default:
                onResult(101, null);
                break;
            }
        }
    };

    @Override
    public QueryCallback.Stub getTransmissionCallback() {
        return callback;
    }

}
