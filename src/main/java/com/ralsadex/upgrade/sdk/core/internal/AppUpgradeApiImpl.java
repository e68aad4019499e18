/*
 * Implements the upgrade SDK entry points by wrapping each caller request in a transmission object
 * and sending it through one UpgradeService, which the first init creates. Each anonymous
 * transmission passes service events on to the caller's callback and maps both close and error to
 * fixed status codes. On report, it sends DataReporter the milliseconds since the request was
 * sent, together with the request as JSON. update and selfUpdate build a RequestChain (query,
 * download, install; or query, start self update) and run only its first step, and the chain is
 * handed to the callback so later steps run only when proceed is called again. init must come
 * first: without it the request methods answer their callbacks with a failure status at once, and
 * the setters only log an error.
 */
package com.ralsadex.upgrade.sdk.core.internal;

import android.content.Context;

import com.ralsadex.upgrade.sdk.core.AppUpgradeApi;
import com.ralsadex.upgrade.sdk.core.DownloadCallback;
import com.ralsadex.upgrade.sdk.core.DownloadRequest;
import com.ralsadex.upgrade.sdk.core.InstallCallback;
import com.ralsadex.upgrade.sdk.core.InstallWithPathRequest;
import com.ralsadex.upgrade.sdk.core.InstallWithTaskIdRequest;
import com.ralsadex.upgrade.sdk.core.QueryCallback;
import com.ralsadex.upgrade.sdk.core.QueryRequest;
import com.ralsadex.upgrade.sdk.core.QueryResult;
import com.ralsadex.upgrade.sdk.core.QuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.StartSelfUpdateRequest;
import com.ralsadex.upgrade.sdk.core.UpdateCallback;
import com.ralsadex.upgrade.sdk.core.protocol.TCLUpgradeService;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionDownloadRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionInstallWithPathRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionInstallWithTaskRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionQueryRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionQuerySelfRequest;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionRequestHeader;
import com.ralsadex.upgrade.sdk.core.protocol.TransmissionStartSelfUpdateRequest;
import com.ralsadex.upgrade.sdk.core.protocol.UpgradeService;
import com.ralsadex.upgrade.sdk.core.util.JsonUtil;
import com.ralsadex.upgrade.sdk.core.util.LogUtil;
import com.ralsadex.upgrade.sdk.core.util.Utils;

import java.util.ArrayList;

public class AppUpgradeApiImpl implements AppUpgradeApi {
    /**
     * Created only when it is still null, so every later init reuses it; release disconnects it
     * but keeps the reference.
     */
    private UpgradeService upgradeService;
    /**
     * Put into the header of every request this class sends.
     */
    private String appId;
    private Context context;
    /**
     * Goes only into the header of queryUpdateInfo; it starts as "tv" and can be changed through
     * setChannelCode once init has run.
     */
    private String channelCode="tv";
    @Override
    public void init(Context context,String appId) {
        this.context=context;
        this.appId =appId;
        // A later init with another context keeps the existing service, so the service stays built
        // on the first context passed in.
        if(upgradeService==null)
            upgradeService=new TCLUpgradeService(context);
        // remember the calling app for data reports
        if(this.context!=null){
            SDKConst.setCallerPkg(context.getPackageName());
            // Stored statically, so every report carries this caller's package and version code
            // whichever instance issues it.
            SDKConst.setCallerVersion(Utils.getVersionCode(context, context.getPackageName()));
        }
    }

    @Override
    public void installAPKWithPath(final InstallWithPathRequest installWithPathRequest, final InstallCallback callback) {
        // A null request or callback is dropped silently: nothing is sent and no callback fires.
        if(installWithPathRequest==null|| callback ==null)
        {
            return;
        }
        // Serialized once, up front, because the same text feeds both the report and the message
        // suffix of every callback below.
        final String data= JsonUtil.toJSON(installWithPathRequest);

        if(upgradeService!=null)
        {
            // Start of the timing window; onReport sends now minus this value, e.g. a report
            // arriving 250 ms after transmit records 250.
            final long startTime=System.currentTimeMillis();
            upgradeService.transmit(new TransmissionInstallWithPathRequest(new TransmissionRequestHeader.Builder()
                    .setAppId(appId).build(), installWithPathRequest){
                @Override
                public void onReport() {
                    DataReporter.reportInstallWithPath(System.currentTimeMillis()-startTime,data);
                }

                @Override
                public void onInstallChanged(int status, int errorCode) {
                    callback.onInstallChanged(status, errorCode, "onInstallChanged:"+data);
                }

                @Override
                public void onTransmissionClose() {
                    // A closed transmission and a transmission error both reach the caller as
                    // status 4 with error code 6, told apart only by the message prefix.
                    callback.onInstallChanged(4, 6, "onTransmissionClose:"+data);
                }

                @Override
                public void onTransmissionError() {
                    callback.onInstallChanged(4, 6, "onTransmissionError:"+data);

                }
            });
        }
        else
        {
            // Without init the caller gets status 303 and error code 6 immediately, on the calling
            // thread.
            callback.onInstallChanged(303, 6, "mUpgradeService null:"+data);
        }

    }

    @Override
    public void installWithTaskId(final InstallWithTaskIdRequest installWithTaskIdRequest, final InstallCallback callback) {
        // Logged before the null check, so a null request still logs as "installAPK:null".
        LogUtil.d("installAPK:"+ installWithTaskIdRequest);
        if(installWithTaskIdRequest==null|| callback ==null)
        {
            return;
        }
        // Built once, as in installAPKWithPath, because both the report and every callback message
        // use it.
        final String data=JsonUtil.toJSON(installWithTaskIdRequest);


        if(upgradeService!=null)
        {
            final long startTime=System.currentTimeMillis();
            upgradeService.transmit(new TransmissionInstallWithTaskRequest(new TransmissionRequestHeader.Builder()
                    .setAppId(appId).build(), installWithTaskIdRequest){
                @Override
                public void onReport() {
                    DataReporter.reportInstallWithTaskId(System.currentTimeMillis()-startTime,data);
                }
                @Override
                public void onInstallChanged(int status, int errorCode) {
                    callback.onInstallChanged(status, errorCode, "onInstallChanged:"+data);
                }

                @Override
                public void onTransmissionClose() {
                    callback.onInstallChanged(4, 6, "onTransmissionClose:"+data);
                }

                @Override
                public void onTransmissionError() {
                    callback.onInstallChanged(4, 6, "onTransmissionError:"+data);

                }
            });
        }
        else
        {
            callback.onInstallChanged(303, 6, "mUpgradeService null:"+data);
        }
    }

    @Override
    public boolean isAvailable() {
        return upgradeService!=null&&upgradeService.isAvailable();
    }

    @Override
    public void querySelfUpdateInfo(final QuerySelfRequest querySelfRequest, final QueryCallback callback) {
        LogUtil.d("querySelfUpdateInfo:"+ querySelfRequest);
        if(querySelfRequest==null|| callback ==null)
        {
            return;
        }
        if(upgradeService!=null)
        {
            final long startTime=System.currentTimeMillis();
            upgradeService.transmit(new TransmissionQuerySelfRequest(new TransmissionRequestHeader.Builder()
                    .setAppId(appId).build(), querySelfRequest){
                @Override
                public void onReport() {
                    // Here the request is serialized only when the report fires, since none of the
                    // callbacks need the text.
                    DataReporter.reportQuerySelfUpdateInfo(System.currentTimeMillis()-startTime,JsonUtil.toJSON(querySelfRequest));
                }
                @Override
                public void onResult(int status, QueryResult data) {
                    callback.onResult(status,data);
                }

                @Override
                public void onTransmissionClose() {
                    // Query failures pass a null result, so a QueryCallback must accept null data
                    // alongside status 4.
                    callback.onResult(4,null);
                }

                @Override
                public void onTransmissionError() {
                    callback.onResult(4,null);

                }
            });
        }
        else
        {
            // No service, so the caller gets status 1 and no result.
            callback.onResult(1,null);
        }
    }

    @Override
    public void queryUpdateInfo(final QueryRequest queryRequest, final QueryCallback callback) {
        LogUtil.d("queryUpdateList:"+ queryRequest);
        if(queryRequest==null|| callback ==null)
        {
            return;
        }
        if(upgradeService!=null)
        {
            final long startTime=System.currentTimeMillis();
            // This is the only header that carries channelCode, so setChannelCode affects
            // queryUpdateInfo and nothing else.
            upgradeService.transmit(new TransmissionQueryRequest(new TransmissionRequestHeader.Builder()
                    .setAppId(appId).setChannelCode(channelCode).build(), queryRequest){
                @Override
                public void onReport() {
                    DataReporter.reportQueryUpdateInfo(System.currentTimeMillis()-startTime,JsonUtil.toJSON(queryRequest));
                }

                @Override
                public void onResult(int status, QueryResult data) {
                    callback.onResult(status,data);
                }

                @Override
                public void onTransmissionClose() {
                    callback.onResult(4,null);
                }

                @Override
                public void onTransmissionError() {
                    callback.onResult(4,null);
                }
            });
        }
        else
        {
            callback.onResult(1,null);
        }
    }


    @Override
    public void release() {
        // The service is disconnected but the field is not cleared, so a later init keeps this
        // same service object instead of creating one.
        context=null;
        if(upgradeService!=null)
        {
            upgradeService.disconnect();
        }
    }

    @Override
    public void selfUpdate(final String sChannelCode, final UpdateCallback callback) {
        // Only the callback is checked; a null channel code is passed into the query request as it
        // is.
        if(callback==null)
        {
            return;
        }
        // The chain gets two steps; the proceed call at the end runs only the query, and the start
        // step runs on the next proceed through the chain given to the callback.
        RequestChain requestChain=new RequestChain();
        callback.setRequestChain(requestChain);
        requestChain.addStep(new RequestStep<QuerySelfRequest>() {
            @Override
            public QuerySelfRequest createRequest() {
                QuerySelfRequest request = new QuerySelfRequest();
                request.setChannelCode(sChannelCode);
                return request;
            }

            @Override
            public void handleResult(QuerySelfRequest request) {
                querySelfUpdateInfo(request,callback);
            }
        });
        requestChain.addStep(new RequestStep<StartSelfUpdateRequest>() {
            @Override
            public StartSelfUpdateRequest createRequest() {
                StartSelfUpdateRequest request = new StartSelfUpdateRequest();
                // Read when this step runs, not when the chain is built, so callback.mUpdateInfo
                // must already hold the query result before proceed is called again.
                request.setTaskId(callback.mUpdateInfo.getTaskId());
                return request;
            }

            @Override
            public void handleResult(StartSelfUpdateRequest request) {
                startSelfUpdate(request,callback);
            }
        });
        requestChain.proceed();
    }

    @Override
    public void setChannelCode(String sChannelCode) {
        // Each setter needs init: with no service it logs "not init" and changes nothing.
        if(upgradeService==null)
        {
            LogUtil.e("not init");
            return;
        }
        this.channelCode=sChannelCode;
    }

    @Override
    public void setDataReport(boolean enable) {
        if(upgradeService==null)
        {
            LogUtil.e("not init");
            return;
        }
        // Passes the context saved by init; after release that context is null.
        DataReporter.getInstance().init(context,enable);
    }

    @Override
    public void setDebugMode(boolean enable) {
        if(upgradeService==null)
        {
            LogUtil.e("not init");
            return;
        }
        LogUtil.init(enable);
    }

    @Override
    public void startDownload(final DownloadRequest downloadRequest, final DownloadCallback callback) {
        LogUtil.d("startDownload:"+ downloadRequest);
        if(downloadRequest==null|| callback ==null)
        {
            return;
        }
        if(upgradeService!=null)
        {
            final long startTime=System.currentTimeMillis();
            upgradeService.transmit(new TransmissionDownloadRequest(new TransmissionRequestHeader.Builder()
                    .setAppId(appId).build(), downloadRequest){
                @Override
                public void onReport() {
                    DataReporter.reportStartDownload(System.currentTimeMillis()-startTime,JsonUtil.toJSON(downloadRequest));
                }

                @Override
                public void onDownloadChanged(int status, long errorCode, long hadDownload, long totalSize) {
                    callback.onDownloadChanged(status,errorCode,hadDownload,totalSize);
                }


                @Override
                public void onTransmissionClose() {
                    // Close and error both give status 4, with -1 for the error code, the
                    // downloaded size and the total size.
                    callback.onDownloadChanged(4,-1L,-1L,-1L);
                }

                @Override
                public void onTransmissionError() {
                    callback.onDownloadChanged(4,-1L,-1L,-1L);

                }
            });
        }
        else
        {
            // Without init the caller gets status 1 and -1 for every other value.
            callback.onDownloadChanged(1,-1L,-1L,-1L);
        }
    }

    @Override
    public void startSelfUpdate(final StartSelfUpdateRequest startSelfUpdateRequest, final UpdateCallback callback) {
        LogUtil.d("startSelfUpdate:"+ startSelfUpdateRequest);
        if(startSelfUpdateRequest==null|| callback ==null)
        {
            return;
        }
        // Serialized once because the report and every install message share it.
        final String data=JsonUtil.toJSON(startSelfUpdateRequest);

        if(upgradeService!=null)
        {
            final long startTime=System.currentTimeMillis();
            upgradeService.transmit(new TransmissionStartSelfUpdateRequest(new TransmissionRequestHeader.Builder()
                    .setAppId(appId).build(), startSelfUpdateRequest) {
                @Override
                public void onReport() {
                    DataReporter.reportStartUpdateSelf(System.currentTimeMillis()-startTime,data);
                }
                // A self update reports download progress and install status to the same
                // UpdateCallback.
                @Override
                public void onDownloadChanged(int status, long errorCode, long hadDownload, long totalSize) {
                    callback.onDownloadChanged(status,errorCode,hadDownload,totalSize);
                }
                @Override
                public void onInstallChanged(int status, int errorCode) {
                    callback.onInstallChanged(status,errorCode,"onInstallChanged:"+data);
                }

                @Override
                public void onTransmissionClose() {
                    // Uses the same status 4 and error code 6 as the install methods, so callers
                    // can handle every install failure alike.
                    callback.onInstallChanged(4,6,"onTransmissionClose:"+data);
                }

                @Override
                public void onTransmissionError() {
                    callback.onInstallChanged(4,6,"onTransmissionError:"+data);

                }
            });
        }
        else
        {
            callback.onInstallChanged(303, 6, "mUpgradeService null:"+data);
        }
    }

    @Override
    public void update(final String packageName,final UpdateCallback callback) {
        // Unlike selfUpdate, a null package name also drops the call.
        if(packageName==null||callback==null)
        {
            return;
        }
        // Three steps: query the package, download by the task id the query found, then install by
        // that task id, each started by a separate proceed.
        RequestChain requestChain=new RequestChain();
        callback.setRequestChain(requestChain);
        requestChain.addStep(new RequestStep<QueryRequest>() {
            @Override
            public QueryRequest createRequest() {
                QueryRequest queryRequest=new QueryRequest();
                ArrayList<String> list=new ArrayList<>();
                list.add(packageName);
                // The query asks about exactly one package, the one passed in.
                queryRequest.setPackageNameList(list);
                return queryRequest;
            }

            @Override
            public void handleResult(QueryRequest result) {
                queryUpdateInfo(result,callback);
            }
        });
        requestChain.addStep(new RequestStep<DownloadRequest>() {
            @Override
            public DownloadRequest createRequest() {
                DownloadRequest downloadRequest=new DownloadRequest();
                // Task id and package name are read from callback.mUpdateInfo when this step runs,
                // so the query step's result must have filled it first.
                downloadRequest.setTaskId(callback.mUpdateInfo.getTaskId());
                downloadRequest.setPackageName(callback.mUpdateInfo.getPackageName());
                return  downloadRequest;
            }

            @Override
            public void handleResult(DownloadRequest result) {
                startDownload(result,callback);
            }
        });

        requestChain.addStep(new RequestStep<InstallWithTaskIdRequest>() {
            @Override
            public InstallWithTaskIdRequest createRequest() {
                InstallWithTaskIdRequest installWithTaskIdRequest=new InstallWithTaskIdRequest();
                installWithTaskIdRequest.setTaskId(callback.mUpdateInfo.getTaskId());
                installWithTaskIdRequest.setPackageName(callback.mUpdateInfo.getPackageName());
                return installWithTaskIdRequest;
            }

            @Override
            public void handleResult(InstallWithTaskIdRequest result) {
                // Goes through the outer instance's installWithTaskId, so this step gets the same
                // null checks, timing and report as a direct call.
                AppUpgradeApiImpl.this.installWithTaskId(result,callback);
            }
        });
        requestChain.proceed();
    }
}
