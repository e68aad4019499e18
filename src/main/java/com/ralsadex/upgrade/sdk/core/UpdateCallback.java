/*
 * Default chain driver: moves the RequestChain on after a successful query and after a finished
 * download, and leaves install events unhandled.
 */
package com.ralsadex.upgrade.sdk.core;

import com.ralsadex.upgrade.sdk.core.internal.RequestChain;

public class UpdateCallback extends AbstractUpdateCallback {

    @Override
    public void onResult(RequestChain requestChain, int status, QueryResult queryResult) {
        if (status == StatusCode.QUERY_SUCCESS) {
            requestChain.proceed();
        }
    }

    @Override
    public void onDownloadChanged(RequestChain requestChain, int status,
                                  long downSize, long totalSize, long downloadSpeed) {
        if (status == StatusCode.DOWNLOAD_FINISH) {
            requestChain.proceed();
        } else if (status == StatusCode.INSTALLING) {
            // Re-enters the three-argument install callback, which forwards only when the chain is
            // at step 3; both status and info are INSTALLING.
            onInstallChanged(status, StatusCode.INSTALLING, "onDownloadChanged");
        }
    }

    @Override
    public void onInstallChanged(RequestChain requestChain, int status, int info) {

    }

}
