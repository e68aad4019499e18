/*
 * Handles the answer to a self-update query, which may come back through either of two callback
 * stubs. One is list-based and serves the older querySelf call; the other takes a JSON string and
 * serves querySelfEx. Both convert the payload into a QueryResult, hand it to the abstract
 * onResult with a type code, and fire the shared once-only report on their first response. The two
 * paths fill missing details differently: the list path writes null or -1, while the JSON path
 * writes empty strings, zero and empty lists, so subclasses should expect either form.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import android.text.TextUtils;

import cn.evvitra.ad.inland.support.QueryCallback;
import cn.evvitra.ad.inland.support.QueryExCallback;

import com.google.gson.Gson;
import com.ralsadex.app.upgrade.service.AppUpgradeInfo;
import com.ralsadex.app.upgrade.service.ExAppUpgradeInfo;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.QueryResult.UpdateInfo;
import com.ralsadex.upgrade.sdk.core.QuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class TransmissionQuerySelfRequest extends TransmissionRequest<QuerySelfRequest, QueryCallback.Stub> {

    public TransmissionQuerySelfRequest(TransmissionRequestHeader header, QuerySelfRequest request) {
        super(header, request);
    }

    /**
     * Type 5 always comes with a non-null QueryResult, possibly without an info list. Type 100
     * normally has one but can be null on the JSON path, and types 2, 3, 101 and 102 come with
     * null.
     */
    public abstract void onResult(int type, QueryResult result);

    /**
     * Returned by getTransmissionCallback and used for querySelf, including the fallback after
     * querySelfEx throws.
     */
    private QueryCallback.Stub callback = new QueryCallback.Stub() {
        @Override
        public void onResponse(int state, List<AppUpgradeInfo> result) {
            // Shares the reported flag with exCallback, so whichever stub answers first fires
            // onReport and the other does not.
            report();
            LogUtil.d("TransmissionQuerySelfRequest.onResponse state:" + state + " ,result:" + result);
            switch (state) {
            case -1:
                onResult(3, null);
                break;
            case -2:
                onResult(2, null);
                break;
            // State -3 differs from 1: it always delivers a QueryResult, even when the list is
            // null or empty, in which case no info list is set on it.
            case -3:
                QueryResult queryResult = new QueryResult();
                if (result != null && !result.isEmpty()) {
                    ArrayList<UpdateInfo> infoList = new ArrayList<UpdateInfo>();
                    queryResult.setUpdateInfoList(infoList);
                    for (AppUpgradeInfo info : result) {
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.setPackageName(info.g());
                        updateInfo.setVersionCode(info.m());
                        updateInfo.setUpdateInfo(info.i());
                        updateInfo.setUpdateMode(info.l());
                        updateInfo.setTaskId(info.h());
                        updateInfo.setVersionName(info.n());
                        updateInfo.setIcon(info.e());
                        // Details beyond the seven copied fields are written as null, with -1 for
                        // size and download count, rather than read from the info.
                        updateInfo.setAppName(null);
                        updateInfo.setAppSize(-1);
                        updateInfo.setApkInfo(null);
                        updateInfo.setDeveloper(null);
                        updateInfo.setDownloadNum(-1);
                        updateInfo.setPermissionsList(null);
                        updateInfo.setTypeList(null);
                        updateInfo.setAddFunction(null);
                        updateInfo.setCover(null);
                        infoList.add(updateInfo);
                    }
                }
                onResult(5, queryResult);
                break;
            case 1:
                // Here an empty list yields type 102 with no result, unlike state -3 above.
                if (result == null || result.isEmpty()) {
                    onResult(102, null);
                } else {
                    QueryResult foundResult = new QueryResult();
                    ArrayList<UpdateInfo> infoList = new ArrayList<UpdateInfo>();
                    foundResult.setUpdateInfoList(infoList);

                    // Builds one UpdateInfo per entry in the same order, with the same copy rules
                    // as the -3 branch.
                    for (AppUpgradeInfo info : result) {
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.setPackageName(info.g());
                        updateInfo.setVersionCode(info.m());
                        updateInfo.setUpdateInfo(info.i());
                        updateInfo.setUpdateMode(info.l());
                        updateInfo.setTaskId(info.h());
                        updateInfo.setVersionName(info.n());
                        updateInfo.setIcon(info.e());
                        updateInfo.setAppName(null);
                        updateInfo.setAppSize(-1);
                        updateInfo.setApkInfo(null);
                        updateInfo.setDeveloper(null);
                        updateInfo.setDownloadNum(-1);
                        updateInfo.setPermissionsList(null);
                        updateInfo.setTypeList(null);
                        updateInfo.setAddFunction(null);
                        updateInfo.setCover(null);
                        infoList.add(updateInfo);
                    }
                    onResult(100, foundResult);
                }
                break;
            // Unlisted states, including 0, give type 101.
            default:
                onResult(101, null);
                break;
            }
        }
    };

    /**
     * Carries the extended answer as a JSON string describing one app, so at most one UpdateInfo
     * is ever built from it.
     */
    private QueryExCallback.QueryExCallbackStub exCallback = new QueryExCallback.QueryExCallbackStub() {
        @Override
        public void onResponse(int state, String result) {
            report();
            LogUtil.d("TransmissionQuerySelfRequest.onResponse state:" + state + " ,result:" + result);
            switch (state) {
            case -1:
                onResult(3, null);
                break;
            case -2:
                onResult(2, null);
                break;
            case -3:
                QueryResult queryResult = new QueryResult();
                // An empty or null string skips parsing and delivers a QueryResult with no info
                // list.
                if (!TextUtils.isEmpty(result)) {
                    ExAppUpgradeInfo info = null;
                    // A parse failure is only printed; info stays null and the result is treated
                    // like an empty string.
                    try {
                        info = new Gson().fromJson(result, ExAppUpgradeInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (info != null) {
                        ArrayList<UpdateInfo> infoList = new ArrayList<UpdateInfo>();
                        queryResult.setUpdateInfoList(infoList);
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.setPackageName(info.getPackageName());
                        updateInfo.setVersionCode(info.getVersionCode());
                        updateInfo.setUpdateInfo(info.getUpdateInfo());
                        updateInfo.setUpdateMode(info.getUpdateMode());
                        updateInfo.setTaskId(info.getTaskId());
                        updateInfo.setVersionName(info.getVersionName());
                        updateInfo.setIcon(info.getIcon());
                        // Normalisation rules: null or empty strings become empty strings, a
                        // negative app size or download count becomes 0, and null lists become new
                        // empty lists. Example: appSize -5 and downloadNum 12 give 0 and 12.
                        updateInfo.setAppName(TextUtils.isEmpty(info.getAppName()) ? "" : info.getAppName());
                        updateInfo.setAppSize(info.getAppSize() < 0 ? 0 : info.getAppSize());
                        updateInfo.setApkInfo(TextUtils.isEmpty(info.getApkInfo()) ? "" : info.getApkInfo());
                        updateInfo.setDeveloper(TextUtils.isEmpty(info.getDeveloper()) ? "" : info.getDeveloper());
                        updateInfo.setDownloadNum(info.getDownloadNum() >= 0 ? info.getDownloadNum() : 0);
                        updateInfo.setPermissionsList(info.getPermissionsList() == null ? new ArrayList<>() : info.getPermissionsList());
                        updateInfo.setTypeList(info.getTypeList() == null ? new ArrayList<>() : info.getTypeList());
                        updateInfo.setCover(TextUtils.isEmpty(info.getCover()) ? "" : info.getCover());
                        updateInfo.setAddFunction(TextUtils.isEmpty(info.getAddFunction()) ? "" : info.getAddFunction());
                        infoList.add(updateInfo);
                    }
                }
                onResult(5, queryResult);
                break;
            case 1:
                // A blank string is reported as 102 before any parsing.
                if (TextUtils.isEmpty(result)) {
                    onResult(102, null);
                } else {
                    ExAppUpgradeInfo info = null;
                    try {
                        info = new Gson().fromJson(result, ExAppUpgradeInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The single-item list is built only for a successfully parsed object.
                    if (info != null) {
                        QueryResult foundResult = new QueryResult();
                        ArrayList<UpdateInfo> infoList = new ArrayList<UpdateInfo>();
                        foundResult.setUpdateInfoList(infoList);
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.setPackageName(info.getPackageName());
                        updateInfo.setVersionCode(info.getVersionCode());
                        updateInfo.setUpdateInfo(info.getUpdateInfo());
                        updateInfo.setUpdateMode(info.getUpdateMode());
                        updateInfo.setTaskId(info.getTaskId());
                        updateInfo.setVersionName(info.getVersionName());
                        updateInfo.setIcon(info.getIcon());
                        updateInfo.setAppName(TextUtils.isEmpty(info.getAppName()) ? "" : info.getAppName());
                        updateInfo.setAppSize(info.getAppSize() < 0 ? 0 : info.getAppSize());
                        updateInfo.setApkInfo(TextUtils.isEmpty(info.getApkInfo()) ? "" : info.getApkInfo());
                        updateInfo.setDeveloper(TextUtils.isEmpty(info.getDeveloper()) ? "" : info.getDeveloper());
                        updateInfo.setDownloadNum(info.getDownloadNum() >= 0 ? info.getDownloadNum() : 0);
                        updateInfo.setPermissionsList(info.getPermissionsList() == null ? new ArrayList<>() : info.getPermissionsList());
                        updateInfo.setTypeList(info.getTypeList() == null ? new ArrayList<>() : info.getTypeList());
                        updateInfo.setCover(TextUtils.isEmpty(info.getCover()) ? "" : info.getCover());
                        updateInfo.setAddFunction(TextUtils.isEmpty(info.getAddFunction()) ? "" : info.getAddFunction());
                        infoList.add(updateInfo);

                        onResult(100, foundResult);
                    } else {
                        // When the JSON cannot be turned into an info object the state still
                        // counts as found, so type 100 arrives with a null result.
                        onResult(100, null);
                    }
                }
                break;
            default:
                onResult(101, null);
                break;
            }
        }
    };

    /**
     * TCLUpgradeService passes this to querySelfEx when the extended API is supported; the
     * list-based stub stays available for the fallback.
     */
    public QueryExCallback.QueryExCallbackStub getExTransmissionCallback() {
        return exCallback;
    }

    @Override
    public QueryCallback.Stub getTransmissionCallback() {
        return callback;
    }
}
