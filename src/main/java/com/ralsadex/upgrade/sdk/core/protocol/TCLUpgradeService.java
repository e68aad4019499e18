/*
 * Routes each transmission request to the matching call on the inherited service object. It picks
 * the call by checking the request's concrete type, unpacks the request payload into plain
 * arguments and hands over the request's own callback stub, so replies flow back into that
 * request. Self-update queries try the extended querySelfEx call first when isSupportExtend
 * reports support, and fall back to querySelf otherwise. An exception thrown while dispatching
 * becomes onTransmissionError on the request plus a CALL_ERROR state change.
 */
package com.ralsadex.upgrade.sdk.core.protocol;

import android.content.Context;

import com.ralsadex.upgrade.sdk.core.QueryRequest;
import com.ralsadex.upgrade.sdk.core.util.JsonUtil;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;

public class TCLUpgradeService extends UpgradeService {

    public TCLUpgradeService(Context context) {
        super(context);
    }

    @Override
    public void transmitInternal(ITransmissionRequest<?, ?> baseRequest) {
        try {
            if (baseRequest instanceof TransmissionQueryRequest) {
                TransmissionQueryRequest req = (TransmissionQueryRequest) baseRequest;
                service.query(req.getHeader(),
                              req.getRequest().getPackageNameList(),
                              req.getTransmissionCallback());
            } else if (baseRequest instanceof TransmissionDownloadRequest) {
                TransmissionDownloadRequest req = (TransmissionDownloadRequest) baseRequest;
                service.download(baseRequest.getHeader(),
                                 req.getRequest().getTaskId(),
                                 req.getRequest().getPackageName(),
                                 req.getTransmissionCallback());
            } else if (baseRequest instanceof TransmissionInstallWithTaskRequest) {
                TransmissionInstallWithTaskRequest req = (TransmissionInstallWithTaskRequest) baseRequest;
                service.installWithTask(req.getHeader(),
                                        req.getRequest().getTaskId(),
                                        req.getRequest().getPackageName(),
                                        req.getTransmissionCallback());
            } else if (baseRequest instanceof TransmissionInstallWithPathRequest) {
                TransmissionInstallWithPathRequest req = (TransmissionInstallWithPathRequest) baseRequest;
                // The numeric version code is passed to installWithPath in its decimal string
                // form.
                service.installWithPath(req.getHeader(),
                                        req.getRequest().getPackageName(),
                                        req.getRequest().getVersionCode() + "",
                                        req.getRequest().getApkPath(),
                                        req.getTransmissionCallback());
                // Only the install-by-path branch reports through reportBI, sending the whole
                // request as JSON with the type name appended. It runs after installWithPath
                // returns, so it is skipped when that call throws.
                reportBI(JsonUtil.toJSON(baseRequest) + " TransmissionInstallWithPathRequest");
            } else if (baseRequest instanceof TransmissionQuerySelfRequest) {
                TransmissionQuerySelfRequest req = (TransmissionQuerySelfRequest) baseRequest;
                if (isSupportExtend()) {
                    LogUtil.e("queryExSelfUpdatePlan");
                    // If querySelfEx throws, the same request is retried through querySelf, and
                    // the answer then arrives on the list-based callback instead of the extended
                    // one. An exception from this fallback still reaches the outer catch.
                    try {
                        service.querySelfEx(req.getHeader(),
                                            req.getRequest().getChannelCode(),
                                            req.getExTransmissionCallback());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e("request new api error, use old api instead");
                        service.querySelf(req.getHeader(),
                                          req.getRequest().getChannelCode(),
                                          req.getTransmissionCallback());
                    }
                } else {
                    LogUtil.e("new api not support, use default api instead");
                    service.querySelf(req.getHeader(),
                                      req.getRequest().getChannelCode(),
                                      req.getTransmissionCallback());
                }
            } else if (baseRequest instanceof TransmissionStartSelfUpdateRequest) {
                TransmissionStartSelfUpdateRequest req = (TransmissionStartSelfUpdateRequest) baseRequest;
                service.startSelfUpdate(req.getHeader(),
                                        req.getRequest().getTaskId(),
                                        req.getTransmissionCallback());
            } else {
                // Unknown request types are only logged: nothing is sent, and neither the
                // request's callbacks nor onTransmissionError are called.
                LogUtil.d("transmit nothing");
            }
        } catch (Exception e) {
            // The request is told first, then the service state moves to CALL_ERROR with the
            // exception text.
            baseRequest.onTransmissionError();
            changeState(State.CALL_ERROR, "target method not found:" + e.toString());
        }

    }
}
