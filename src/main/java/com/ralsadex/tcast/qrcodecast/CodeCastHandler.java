/*
 * Handles a scanned QR code that carries a cast request. It parses the code as a URI and accepts
 * only qrtype 2. It then stores the target device's ip and deviceId, starts a local connection to
 * that ip, and fetches the cast detail from the server by castId. The detail's type selects
 * video-on-demand playback, a local web page, or plain URL playback. Playback goes straight to the
 * locally connected device when its ip matches; otherwise it is sent as a remote command through
 * the server, addressed by the stored deviceId.
 */
package com.ralsadex.tcast.qrcodecast;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.allnet.activity.HostWebViewActivity;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.remotecast.model.api.RemoteCastApi;
import com.ralsadex.tcast.remotecast.model.bean.BaseResponse;
import com.ralsadex.tcast.util.SourceConfigUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLOnlineVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.PlayerInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlaySingleCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayUnknownVideoCmd;

public class CodeCastHandler {
    private static final String TAG = CodeCastHandler.class.getSimpleName();
    /**
     * Detail type codes returned by the server. handleDetailData switches on them, and any other
     * value ends in a failure toast.
     */
    private static final int REMOTE_CAST_VOD = 28;
    private static final int REMOTE_CAST_H5 = 29;
    private static final int REMOTE_CAST_URI = 30;

    /**
     * Lazily created singleton using the holder idiom: Holder is loaded, and the instance built,
     * on the first call.
     */
    public static CodeCastHandler getInstance() {
        return CodeCastHandler.Holder.instance;
    }

    private static class Holder {
        private static final CodeCastHandler instance = new CodeCastHandler();
    }

    /**
     * Set by each accepted handleCodeCast and read later from asynchronous callbacks, so a newer
     * scan replaces the values that an earlier pending request will use; qrType is overwritten
     * even when the scan is then rejected.
     */
    private String qrType;
    private String deviceId;
    private String ip;

    private CodeCastHandler() {
    }

    /**
     * Returns true once the code is accepted and the detail request is sent; the cast outcome is
     * reported later only through toasts. Returns false for a non-hierarchical URI or a qrtype
     * other than 2, in which case ip and deviceId are left unchanged.
     */
    public boolean handleCodeCast(String code, final Activity activity) {
        Uri uri = Uri.parse(code);
        if (uri == null || !uri.isHierarchical()) {
            Log.d(TAG, "handleCodeCast error with uri");
            return false;
        }
        qrType = uri.getQueryParameter("qrtype");
        // This is an exact string match, so a missing qrtype (null) is also rejected.
        if (!TextUtils.equals("2", qrType)) {
            return false;
        }
        ip = uri.getQueryParameter("ip");
        deviceId = uri.getQueryParameter("deviceId");
        String castId = uri.getQueryParameter("castId");
        // The connection attempt starts before the detail request. The play methods run
        // checkCurDevice again when the response arrives, so the choice between the local and the
        // remote path depends on the connection state at that moment.
        checkConnect();
        GetCodeDetailApi api = new GetCodeDetailApi(castId);
        ApiExecutor.execute(api.build(), new ApiSubscriber<GetCodeDetailResponse>() {
            @Override
            public void onError(Throwable t) {
                Log.d(TAG, "get detail error " + t.getMessage());
                ToastUtils.showShort("投屏不成功，请稍后再试");
            }

            @Override
            public void onNext(GetCodeDetailResponse response) {
                // The server signals success with errorcode "0"; a successful response that
                // carries no data is treated as a failure.
                if (response.getErrorcode().equals("0") && response.getData() != null) {
                    handleDetailData(activity, response.getData());
                } else {
                    Log.d(TAG, "get detail error " + response.getErrormsg());
                    ToastUtils.showShort("投屏不成功，请稍后再试");
                }
            }
        });
        return true;
    }

    /**
     * When the code has no ip, no connection is attempted.
     */
    private void checkConnect() {
        if (TextUtils.isEmpty(ip)) {
            Log.d(TAG, "ip is null");
            return;
        }
        if (checkCurDevice()) {
            Log.d(TAG, "has connect");
        } else {
            Log.d(TAG, "try connect");
            TCLDeviceInfo deviceInfo = new TCLDeviceInfo();
            deviceInfo.setIp(ip);
            TCLDeviceManager.getInstance().connectDevice(deviceInfo);
        }
    }

    /**
     * True only when a device is connected and its ip equals the one from the scanned code; a
     * connection to a different device counts as not connected.
     */
    private boolean checkCurDevice() {
        if (!TCLDeviceManager.getInstance().isConnected()) {
            return false;
        }
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (deviceInfo == null) {
            return false;
        }
        return TextUtils.equals(ip, deviceInfo.getIp());
    }

    private void handleDetailData(Activity activity, GetCodeDetailBean data) {
        // For example, type 29 opens the param as a page in HostWebViewActivity on the phone
        // instead of sending a play command.
        switch (data.getType()) {
            case REMOTE_CAST_VOD:
                handleVOD(data.getSourceId(), data.getParam());
                break;
            case REMOTE_CAST_H5:
                HostWebViewActivity.startActivity(activity, "", data.getParam(), true);
                break;
            case REMOTE_CAST_URI:
                handleUri(data.getParam());
                break;
            default:
                Log.d(TAG, "no support type " + data.getType());
                ToastUtils.showShort("投屏不成功，请稍后再试");
                break;
        }
        // Runs for every type, including unsupported ones. The label is the scan string resource,
        // then qrType, an arrow and the title, for example the resource text followed by "2->" and
        // the title.
        CommonUtil.BIReport_Button_Click(activity.getResources().getString(R.string.tcast_bi_scan)
                + qrType + "->" + data.getTitle(), null);
    }

    /**
     * sourceId selects the player configuration, and link is the detail's param. On the remote
     * path, the command copies that configuration's launch fields one by one and adds the link.
     */
    private void handleVOD(String sourceId, String link) {
        PlayerInfo playerInfo = SourceConfigUtil.getCastedPlayInfo(Utils.getApp(), sourceId);
        if (checkCurDevice()) {
            TCLOnlineVideoPlayerProxy.getInstance().playOnlineVideo(playerInfo, link);
            ToastUtils.showShort("投屏成功");
        } else {
            PlayUnknownVideoCmd cmd = new PlayUnknownVideoCmd();
            cmd.runtype = playerInfo.getRunType();
            cmd.playerName = playerInfo.getPlayerName();
            cmd.apkURL = playerInfo.getApkUrl();
            cmd.packageName = playerInfo.getPackageName();
            cmd.className = playerInfo.getClassName();
            cmd.action = playerInfo.getAction();
            cmd.sourceId = playerInfo.getPlayertype();
            cmd.link = link;
            // remote command type for online video playback
            remote("004", GsonUtils.toJson(cmd));
        }
    }

    /**
     * Public, so it can be called outside a scan, but the remote path still addresses the deviceId
     * stored by the last accepted scan.
     */
    public void handleUri(String uri) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setUrl(uri);
        videoInfo.setTitle("");
        if (checkCurDevice()) {
            TCLVideoPlayerProxy.getInstance().play(videoInfo);
            ToastUtils.showShort("投屏成功");
        } else {
            PlaySingleCmd cmd = new PlaySingleCmd();
            cmd.info = videoInfo.getInfo();
            // remote command type for single video url playback
            remote("006", GsonUtils.toJson(cmd));
        }
    }

    /**
     * type is the command code and cmd is its JSON body. The request targets the stored deviceId,
     * and only errorcode "0" counts as success.
     */
    private void remote(String type, String cmd) {
        RemoteCastApi api = new RemoteCastApi(deviceId, type, cmd, false);
        ApiExecutor.execute(api.build(), new ApiSubscriber<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                if (TextUtils.equals(response.getErrorcode(), "0")) {
                    ToastUtils.showShort("投屏成功");
                } else {
                    Log.d(TAG, "remote cast error " + response.getErrormsg());
                    ToastUtils.showShort("投屏不成功，请稍后再试");
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.d(TAG, "remote cast error " + t.getMessage());
                ToastUtils.showShort("投屏不成功，请稍后再试");
            }
        });
    }
}
