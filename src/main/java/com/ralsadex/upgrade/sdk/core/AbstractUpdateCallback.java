/*
 * Bridges the SDK's query, download and install callbacks to chain-aware abstract overloads. An
 * event is forwarded only when the attached RequestChain's current index equals that event's step:
 * 1 for query, 2 for download, 3 for install. setRequestChain must be called first; until then
 * filter returns false and every event is dropped.
 */
package com.ralsadex.upgrade.sdk.core;

import com.ralsadex.upgrade.sdk.core.internal.RequestChain;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

abstract class AbstractUpdateCallback implements QueryCallback, DownloadCallback, InstallCallback {
    // 请求链
    private RequestChain requestChain = null;


    // 更新信息
    public QueryResult.UpdateInfo mUpdateInfo;

    public AbstractUpdateCallback() {
    }

    public abstract void onResult(RequestChain chain, int status, QueryResult result);

    public abstract void onDownloadChanged(RequestChain requestChain, int status, long downSize, long totalSize, long downloadSpeed);

    public abstract void onInstallChanged(RequestChain chain, int status, int info);

    /**
     * Logs every check; both a missing chain and an index mismatch return false.
     */
    public boolean filter(int chainIndex) {
        boolean bFilter = (requestChain != null && chainIndex == requestChain.getCurrentIndex());
        LogUtil.d("chainIndex:" + chainIndex + ",filter:" + bFilter);
        return bFilter;
    }

    // 下载进度回调，仅在请求链处于下载步骤(2)时转发
    @Override
    public void onDownloadChanged(int status, long downSize, long totalSize, long downloadSpeed) {
        LogUtil.d("AbsUpdateCallback onDownloadChanged:" + status);
        if (filter(2)) {
            onDownloadChanged(requestChain, status, downSize, totalSize, downloadSpeed);
        }
    }

    @Override
    public void onResult(int status, QueryResult result) {
        LogUtil.d("AbsUpdateCallback onResult:" + status);
        // 查询无结果时使用默认的更新信息
        if (result == null || result.getUpdateInfoList() == null || result.getUpdateInfoList().isEmpty()) {
            mUpdateInfo = new QueryResult.UpdateInfo();
        } else {
            mUpdateInfo = result.getUpdateInfoList().get(0);
        }
        // mUpdateInfo is set before this check, so it changes even when the chain is not at the
        // query step.
        if (filter(1)) {
            onResult(requestChain, status, result);
        }
    }

    @Override
    public void onInstallChanged(int status, int info, String message) {
        if (filter(3)) {
            // The attached chain is passed, so overrides of the chained install callback can
            // call proceed.
            onInstallChanged(requestChain, status, info);
        }
    }

    /**
     * Attaching or replacing a chain changes which steps are forwarded from then on.
     */
    public void setRequestChain(RequestChain requestChain) {
        this.requestChain = requestChain;
    }
}
