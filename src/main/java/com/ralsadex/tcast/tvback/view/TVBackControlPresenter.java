/*
 * Runs a TV back-control session. init gets the AV proxy, picks a random session id, starts the
 * on-demand server in the background, registers the proxy with the device manager and installs two
 * listeners that drop any response whose session id differs. Launch replies go to respCmd, which
 * passes parameters and result codes to the view. Notify events with code 101 go to switchScene,
 * which resumes the screen or starts playback and fetches the title. Proxy work runs in submission
 * order on one single-thread executor, and destroy undoes init and shuts that executor down.
 */
package com.ralsadex.tcast.tvback.view;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.remotecontrol.entity.QualityEntity;
import com.ralsadex.tcast.remotecontrol.entity.VodVideoInfo;
import com.ralsadex.tcast.remotecontrol.manager.VodControlManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLAvProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.av.ServerParams;
import com.ralsadex.tcastsdk.mediacontroller.av.VideoParams;
import com.ralsadex.tcastsdk.mediacontroller.bean.VodExtra;
import com.ralsadex.tcastsdk.mediacontroller.req.AvExchangeRequest;
import com.ralsadex.tcastsdk.mediacontroller.req.AvOptRequest;
import com.ralsadex.tcastsdk.mediacontroller.resp.AvExchangeResponse;
import com.ralsadex.tcastsdk.mediacontroller.resp.AvNotifyResponse;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TVBackControlPresenter implements TVBackControlContract.Presenter {
    private static final String TAG = TVBackControlPresenter.class.getSimpleName();

    private final TVBackControlContract.View mView;
    /**
     * Shared by init, logout and reqVideo, so startVodServer, launch and the logout notice run one
     * at a time in the order submitted; once destroy sets it to null, logout and reqVideo queue
     * nothing.
     */
    private ExecutorService mExecutorService = null;
    private TCLAvProxy mTCLAvProxy = null;
    /**
     * Sent with every request and used to filter incoming responses; 0 means not yet chosen, and
     * init draws a random long only in that case, so repeated init calls keep the same session.
     */
    private Long mSessionId = 0L;

    public TVBackControlPresenter(TVBackControlContract.View view) {
        this.mView = view;
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void init() {
        /* 接口实例化 */
        if (mTCLAvProxy == null) {
            mTCLAvProxy = TCLAvProxy.getInstance();
        }

        /* sessionId随意生成 */
        if (mSessionId == 0) {
            mSessionId = new Random().nextLong();
        }

        /* 启动点播服务 */
        if (mExecutorService != null) {
            mExecutorService.execute(() -> {
                TCLVodProxy.getInstance().startVodServer();
            });
        }

        TCLDeviceManager.getInstance().addProxy(mTCLAvProxy);

        /* 初始化控制指令交互接口 */
        TCLAvProxy.getInstance().setAvLaunchListener(avExchangeResp -> {
            // Responses carrying a different session id are dropped, so only replies to this
            // presenter's own session reach respCmd.
            if (avExchangeResp != null && mSessionId.equals(avExchangeResp.getSessionId())) {
                respCmd(avExchangeResp);
            }
        });

        /* 初始化自发事件交互接口 */
        TCLAvProxy.getInstance().setAvNotifyListener(new TCLAvProxy.AvNotifyListener() {
            @Override
            public void onAvNotifyResp(AvNotifyResponse avNotifyResp) {
                if (avNotifyResp != null && mSessionId.equals(avNotifyResp.getSessionId())) {
                    // Code 101 carries scene extras for switchScene, code 100 only shows a short
                    // "timeout" toast, and any other code is ignored.
                    if (avNotifyResp.getInfoCode() == 101) {
                        switchScene(avNotifyResp);
                    } else if (avNotifyResp.getInfoCode() == 100) {
                        ToastUtils.showShort("timeout");
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Proxy teardown runs only if init set the proxy. logout is queued on the executor, so it may
        // still be pending when removeProxy runs.
        if (mTCLAvProxy != null) {
            logout();
            TCLDeviceManager.getInstance().removeProxy(mTCLAvProxy);
            TCLAvProxy.getInstance().setAvLaunchListener(null);
            TCLAvProxy.getInstance().setAvNotifyListener(null);
        }
        if (mExecutorService != null) {
            // shutdown still runs tasks that were already submitted, so the logout task queued
            // above sends its notice and stops the server before the thread ends.
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    @Override
    public void logout() {
        if (mExecutorService != null) {
            // Sends info code 200 for this session to the TV, then stops the on-demand server
            // started in init, all off the calling thread.
            mExecutorService.execute(() -> {
                AvOptRequest avOptRequest = new AvOptRequest();
                avOptRequest.setSessionId(mSessionId);
                avOptRequest.setInfoCode(200);

                TCLAvProxy.getInstance().phoneNotice("1", avOptRequest);
                TCLVodProxy.getInstance().stopVodServer();
            });
        }
    }

    @Override
    public void reqVideo(boolean needConfirm) {
        VideoParams videoParams = new VideoParams.Builder().source(1).width(1920).height(1080)
                .format("h264").rotate(0).frameRate(30)
                .serverParams(new ServerParams(36667, 1, 10))
                .build();

        AvExchangeRequest builder = new AvExchangeRequest.Builder()
                .sessionId(mSessionId)
                .tvVideoParams(videoParams)
                .needConfirm(needConfirm)
                .build();

        if (mExecutorService != null) {
            // Because the executor is single-threaded, this launch cannot overtake the
            // startVodServer task queued in init.
            mExecutorService.execute(() -> {
                TCLAvProxy.getInstance().launch("1", builder);
            });
        }
    }

    /**
     * Each part of a launch reply is forwarded on its own: either parameter set reaches the view
     * only when present, and the result code only when nonzero, so a reply with code 0 and no
     * parameters triggers no callback.
     */
    private void respCmd(AvExchangeResponse resp) {
        if (resp.getTvVideoParams() != null) {
            mView.onGetTvVideoParams(resp.getTvVideoParams());
        }
        if (resp.getTvControlParams() != null) {
            mView.onGetTvControlParams(resp.getTvControlParams());
        }
        if (resp.getResultCode() != 0) {
            mView.onResultCode(resp.getResultCode());
        }
    }

    /**
     * Scans every extra for the key "scene": value "0" resumes the screen, value "1" starts
     * playback and requests video info, anything else is ignored, and each matching entry is acted
     * on in list order.
     */
    private void switchScene(AvNotifyResponse avNotifyResponse) {
        if (avNotifyResponse != null && avNotifyResponse.getExtraMap() != null) {
            List<VodExtra> extraList = avNotifyResponse.getExtraMap();
            for (int i = 0; i < extraList.size(); i++) {
                String key = extraList.get(i).getKey();
                String value = extraList.get(i).getValue();
                if ("scene".equals(key)) {
                    if ("0".equals(value)) {
                        mView.resumeScreen();
                    } else if ("1".equals(value)) {
                        mView.onVideoPlay();
                        updateVodInfo();
                    }
                }
            }
        }
    }

    /**
     * Requests on-demand info and registers a callback in which only onUpdateVideoInfo acts,
     * passing a non-null video name to the view; every other update is discarded.
     */
    private void updateVodInfo() {
        VodControlManager.getInstance().getMultiInfo();

        VodControlManager.getInstance().setOnVodControlCallback(new VodControlManager.OnVodControlCallback() {

            @Override
            public void onUpdatePosition(String position) {

            }

            @Override
            public void onUpdateShowRemote(boolean showRemote) {

            }

            @Override
            public void onQualities(List<QualityEntity> qualities) {

            }

            @Override
            public void onUpdateQuality(String quality) {

            }

            @Override
            public void onUpdateSpeedRatio(String speedRatio) {

            }

            @Override
            public void onSpeedRatios(List<String> speedRatios) {

            }

            @Override
            public void onUpdateVideoInfo(VodVideoInfo vodVideoInfo) {
                if (vodVideoInfo != null && vodVideoInfo.getVideoName() != null) {
                    mView.onGetVodName(vodVideoInfo.getVideoName());
                }
            }
        });
    }
}
