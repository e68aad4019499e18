/*
 * Keeps a single shared link between the app and a remote video-on-demand player. Outgoing queries
 * go through the proxy singleton on one background thread. Each reply arrives through a listener,
 * is reposted to the Android main thread and is dispatched by its command type in parseResponse.
 * Replies fill a cached VodVideoInfo and a playback flag, and are passed to at most one
 * OnVodControlCallback and one OnVodCastStatusCallback. A video-info reply sends follow-up queries
 * for speed, quality and playback state, whose replies return by the same path, and the end of the
 * remote activity clears the cached info so the next video-info reply starts fresh.
 */
package com.ralsadex.tcast.remotecontrol.manager;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.tcast.remotecontrol.entity.QualityEntity;
import com.ralsadex.tcast.remotecontrol.entity.VodVideoInfo;
import com.ralsadex.tcast.remotecontrol.util.CovertUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLVodProxy;
import com.ralsadex.tcastsdk.mediacontroller.bean.VodExtra;
import com.ralsadex.tcastsdk.mediacontroller.resp.VodResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VodControlManager {

    /**
     * Command type codes compared with getCommandType() in parseResponse: the 1xx codes, 206 and
     * 207 are only logged, the other 2xx codes answer queries, and the 3xx codes report the remote
     * activity's lifecycle.
     */
    public static final int ON_PLAYING_TYPE = 100;

    public static final int ON_PAUSE_TYPE = 101;

    public static final int ON_STOP_TYPE = 102;

    public static final int ON_FAST_FORWARD_TYPE = 103;

    public static final int GET_VIDEO_INFO_TYPE = 200;

    public static final int GET_POSITION_TYPE = 201;

    public static final int GET_QUALITY_LIST_TYPE = 202;

    public static final int GET_CURRENT_QUALITY_TYPE = 203;

    public static final int GET_CURRENT_SPEED_RATIO_TYPE = 204;

    public static final int GET_SPEED_RATIO_LIST_TYPE = 205;

    public static final int GET_AD_STATE_TYPE = 206;

    public static final int GET_FULL_SCREEN_PLAY_STATE = 207;


    public static final int GET_PLAY_BACK_STATE = 208;


    public static final int ON_ACTIVITY_ACTIVE = 300;

    public static final int ON_ACTIVITY_DESTROY = 301;

    private static final String TAG = VodControlManager.class.getSimpleName();

    /**
     * Only one control callback and one status callback are held at a time, and setting a new one
     * replaces the old. Each is null-checked before every use, so a reply that arrives with none
     * registered is only logged.
     */
    private OnVodControlCallback onVodControlCallback;
    private OnVodCastStatusCallback onVodCastStatusCallback;
    /**
     * Starts true and changes only when a playback-state reply carries a number; see
     * GET_PLAY_BACK_STATE in parseResponse.
     */
    private boolean playBackFlag = true;
    /**
     * Created by the first video-info reply and reset to null when the remote activity ends.
     * Between those points, later replies overwrite only the keys they carry.
     */
    private VodVideoInfo mVodVideoInfo = null;

    /**
     * Returns the cached object itself, which is null before the first video-info reply and after
     * the remote activity ends.
     */
    public VodVideoInfo getVodVideoInfo() {
        return mVodVideoInfo;
    }

    public void setVodVideoInfo(VodVideoInfo vodVideoInfo) {
        this.mVodVideoInfo = vodVideoInfo;
    }

    public boolean isPlayBackFlag() {
        return playBackFlag;
    }

    /**
     * Only queues the request; the answer comes later as a GET_VIDEO_INFO_TYPE reply through the
     * listener set in the constructor.
     */
    public void getMultiInfo() {
        mExecutorService.execute(() -> {
            TCLVodProxy.getInstance().getVideoInfo();
        });
    }

    /**
     * Single thread, so proxy requests go out one at a time in the order they were queued, and the
     * caller never waits on them.
     */
    private final ExecutorService mExecutorService;
    /**
     * Bound to the main looper, so parseResponse and every callback it calls run on the main
     * thread.
     */
    private final Handler mMainHandler;

    private static volatile VodControlManager mInstance;

    /**
     * Double-checked locking on the volatile field. The first call also runs the constructor,
     * which queues the first video-info request and installs the reply listener.
     */
    public static VodControlManager getInstance() {
        if (mInstance == null) {
            synchronized (VodControlManager.class) {
                if (mInstance == null) {
                    mInstance = new VodControlManager();
                }
            }
        }
        return mInstance;
    }

    private VodControlManager() {
        mExecutorService = Executors.newSingleThreadExecutor();
        mMainHandler = new Handler(Looper.getMainLooper());
        // The request is only queued here, and its reply is handled by the listener installed
        // next.
        getMultiInfo();
        TCLVodProxy.getInstance().setOnMSGReceiveListener(new TCLVodProxy.OnMSGReceiveListener() {
            @Override
            public void OnMSGReceive(VodResponse response) {
                // Posting moves parsing and callback delivery onto the main thread, in the order
                // the replies arrive.
                mMainHandler.post(() -> {
                    parseResponse(response);
                });
            }

            @Override
            public void OnDeviceDisconnected() {

            }
        });
    }

    /** Drops the screen's callbacks, when the remote screen goes away. */
    public void unRegister() {
        onVodControlCallback = null;
        onVodCastStatusCallback = null;
    }

    public void setOnVodControlCallback(OnVodControlCallback onVodControlCallback) {
        this.onVodControlCallback = onVodControlCallback;
    }

    /** Clears the callback only while it is still the given one, so a newer screen keeps its own. */
    public void clearOnVodControlCallback(OnVodControlCallback onVodControlCallback) {
        if (this.onVodControlCallback == onVodControlCallback) {
            this.onVodControlCallback = null;
        }
    }

    public void setOnVodCastStatusCallback(OnVodCastStatusCallback callback) {
        this.onVodCastStatusCallback = callback;
    }

    private void parseResponse(VodResponse response) {
        // Serialized only to log the whole reply.
        String responseJson = new Gson().toJson(response);
        LogUtils.d(TAG, responseJson);
        switch (response.getCommandType()) {
            case GET_VIDEO_INFO_TYPE:
                LogUtils.d(TAG, "------GET_VIDEO_INFO------");
                if (mVodVideoInfo == null) {
                    mVodVideoInfo = new VodVideoInfo();
                }
                // Keys not listed here are ignored, and a key missing from this reply leaves the
                // earlier value in place.
                for (VodExtra extra : response.getExtraMap()) {
                    switch (extra.getKey()) {
                        case "videoname":
                            mVodVideoInfo.setVideoName(extra.getValue());
                            break;
                        case "videocount":
                            mVodVideoInfo.setVideoCount(extra.getValue());
                            break;
                        case "duration":
                            mVodVideoInfo.setDuration(extra.getValue());
                            break;
                        case "currentposition":
                            mVodVideoInfo.setCurrentPosition(extra.getValue());
                            break;
                        case "vid":
                            mVodVideoInfo.setVid(extra.getValue());
                            break;
                        case "cid":
                            mVodVideoInfo.setCid(extra.getValue());
                            break;
                    }
                }
                if (mVodVideoInfo != null) {
                    if (onVodControlCallback != null) {
                        onVodControlCallback.onUpdateVideoInfo(mVodVideoInfo);
                    }
                }

                //请求数据
                mExecutorService.execute(() -> {
                    TCLVodProxy.getInstance().getCurrentSpeedRatio();
                    TCLVodProxy.getInstance().getCurrentQuality();
                    TCLVodProxy.getInstance().getSpeedRatioList();
                    TCLVodProxy.getInstance().getQualityList();
                    TCLVodProxy.getInstance().getPlaybackState();
                });
                break;
            case GET_POSITION_TYPE:
                LogUtils.d(TAG, "------GET_POSITION------");
                updatePosition(response);

                break;
            case GET_QUALITY_LIST_TYPE:
                LogUtils.d(TAG, "-----GET_QUALITY_LIST-------");

                String namedQualityJson = "";
                String qualityJson = "";
                for (VodExtra extra : response.getExtraMap()) {
                    if ("qualityWithNameList".equals(extra.getKey())) {
                        namedQualityJson = extra.getValue();
                    }

                    if ("qualityList".equals(extra.getKey())) {
                        qualityJson = extra.getValue();
                    }
                }

                List<QualityEntity> qualities = new ArrayList<>();
                // The named list wins when present, and the plain list is used only when it is
                // absent. For example, qualityWithNameList [{"quality":"hd","qualityname":"HD"}]
                // gives one entry ("hd", "HD"), while without it qualityList ["hd"] gives ("hd",
                // the name returned by CovertUtil.getCovertString for "hd"). If both are absent,
                // or the plain list is "[]", the callback still receives an empty list.
                if (!StringUtils.isEmpty(namedQualityJson)) {
                    JSONArray array = JSONArray.parseArray(namedQualityJson);
                    if (array != null) {
                        for (int i = 0; i < array.size(); i++) {
                            // Each element is turned back into text and parsed again as an object,
                            // and a missing "quality" or "qualityname" key leaves null in the
                            // entity.
                            JSONObject object = JSONArray.parseObject(array.get(i).toString());
                            QualityEntity entity = new QualityEntity(object.getString("quality"), object.getString("qualityname"));
                            qualities.add(entity);
                        }
                    }
                } else if (!StringUtils.isEmpty(qualityJson) && qualityJson.length() > 2) {
                    List<String> quality = JSON.parseArray(qualityJson, String.class);
                    if (quality != null) {
                        for (String q : quality) {
                            String name = CovertUtil.getCovertString(q);
                            QualityEntity entity = new QualityEntity(q, name);
                            qualities.add(entity);
                        }
                    }
                }

                if (onVodControlCallback != null) {
                    onVodControlCallback.onQualities(qualities);
                }

                break;
            case GET_CURRENT_QUALITY_TYPE:
                LogUtils.d(TAG, "------GET_CURRENT_QUALITY------");

                // Defaults to an empty string, which is still delivered when the reply has no
                // quality key; the speed ratio below works the same way.
                String quality = "";
                for (VodExtra extra : response.getExtraMap()) {
                    if ("quality".equals(extra.getKey())) {
                        quality = extra.getValue();
                    }
                }

                if (onVodControlCallback != null) {
                    onVodControlCallback.onUpdateQuality(quality);
                }

                break;
            case GET_CURRENT_SPEED_RATIO_TYPE:
                LogUtils.d(TAG, "------GET_CURRENT_SPEED_RATIO------");

                String speedRatio = "";
                for (VodExtra extra : response.getExtraMap()) {
                    if ("speedratio".equals(extra.getKey())) {
                        speedRatio = extra.getValue();
                    }
                }

                if (onVodControlCallback != null) {
                    onVodControlCallback.onUpdateSpeedRatio(speedRatio);
                }
                break;
            case GET_AD_STATE_TYPE:
                LogUtils.d(TAG, "------GET_AD_STATE------");

                break;
            case GET_SPEED_RATIO_LIST_TYPE:
                LogUtils.d(TAG, "------GET_SPEED_RATIO_LIST------");

                String speedRatioJson = "";
                for (VodExtra extra : response.getExtraMap()) {
                    if ("speedRatioList".equals(extra.getKey())) {
                        speedRatioJson = extra.getValue();
                    }
                }

                List<String> speedRatiole = null;
                // A value of two characters or fewer, such as "[]" or the empty default for an
                // absent key, leaves the list null, and the callback receives that null.
                if (speedRatioJson.length() > 2) {
                    speedRatiole = JSON.parseArray(speedRatioJson, String.class);
                }

                if (onVodControlCallback != null) {
                    onVodControlCallback.onSpeedRatios(speedRatiole);
                }
                break;

            case GET_FULL_SCREEN_PLAY_STATE:
                LogUtils.d(TAG, "-------GET_FULL_SCREEN_PLAY_STATE-----");
                break;

            case GET_PLAY_BACK_STATE:
                LogUtils.d(TAG, "------GET_PLAY_BACK_STATE------");

                int playState;
                try {
                    // A missing state key gives an empty string, which also fails to parse. In
                    // either case the break leaves playBackFlag unchanged and reports no status.
                    playState = Integer.parseInt(getState(response));
                } catch (NumberFormatException e) {
                    LogUtils.d(TAG, "invalid play-back state");
                    break;
                }

                // states 0, 1 and 7 set the flag, all others clear it
                if (playState == 0 || playState == 7 || playState == 1) {
                    playBackFlag = true;
                } else {
                    playBackFlag = false;
                }

                // Reported only while cached video info has both a vid and a cid. For example, a
                // state of 3 clears the flag and, with cid "c1" and vid "v1" cached, calls
                // changeCastState(false, "c1", "v1").
                if (mVodVideoInfo != null) {
                    if (onVodCastStatusCallback != null) {
                        if (!StringUtils.isEmpty(mVodVideoInfo.getVid()) && !StringUtils.isEmpty(mVodVideoInfo.getCid())) {
                            onVodCastStatusCallback.changeCastState(playBackFlag, mVodVideoInfo.getCid(), mVodVideoInfo.getVid());
                        }
                    }
                }

                break;
            case ON_PLAYING_TYPE:
                LogUtils.d(TAG, "------ON_PLAYING------");
                break;
            case ON_PAUSE_TYPE:
                LogUtils.d(TAG, "------ON_PAUSE------");
                break;
            case ON_STOP_TYPE:
                LogUtils.d(TAG, "------ON_STOP------");
                break;
            case ON_FAST_FORWARD_TYPE:
                LogUtils.d(TAG, "------ON_FAST_FORWARD------");
                break;

            case ON_ACTIVITY_ACTIVE:
                LogUtils.d(TAG, "------ON_ACTIVITY_ACTIVE------");
                // Only a state value of "false" has an effect; any other value, or no state key,
                // leaves everything as it is.
                for (VodExtra extra : response.getExtraMap()) {
                    if ("state".equals(extra.getKey())) {
                        if ("false".equals(extra.getValue())) {
                            if (onVodControlCallback != null) {
                                onVodControlCallback.onUpdateShowRemote(false);
                            }

                            if (mVodVideoInfo != null) {
                                if (onVodCastStatusCallback != null) {
                                    if (!StringUtils.isEmpty(mVodVideoInfo.getVid()) && !StringUtils.isEmpty(mVodVideoInfo.getCid())) {
                                        // Here the report is always true, whatever playBackFlag
                                        // holds.
                                        onVodCastStatusCallback.changeCastState(true, mVodVideoInfo.getCid(), mVodVideoInfo.getVid());
                                    }
                                }
                            }

                            // Cleared only after the status report, because that report reads the
                            // cached cid and vid.
                            setVodVideoInfo(null);
                        }
                    }
                }

                break;
            case ON_ACTIVITY_DESTROY:
                LogUtils.d(TAG, "-----ON_ACTIVITY_DESTROY-------");

                // The same steps as a "false" activity state above: hide the remote, report true
                // for the cached video, then drop the cache.
                if (onVodControlCallback != null) {
                    onVodControlCallback.onUpdateShowRemote(false);
                }

                if (mVodVideoInfo != null) {
                    if (onVodCastStatusCallback != null) {
                        if (!StringUtils.isEmpty(mVodVideoInfo.getVid()) && !StringUtils.isEmpty(mVodVideoInfo.getCid())) {
                            onVodCastStatusCallback.changeCastState(true, mVodVideoInfo.getCid(), mVodVideoInfo.getVid());
                        }
                    }
                }

                setVodVideoInfo(null);

                break;
            default:
                break;
        }
    }

    /**
     * Returns the value of the last "state" entry, or an empty string when the response is null or
     * has no such key.
     */
    public String getState(VodResponse extraResponse) {
        String playState = "";
        if (extraResponse != null) {
            for (VodExtra extra : extraResponse.getExtraMap()) {
                if ("state".equals(extra.getKey())) {
                    playState = extra.getValue();
                }
            }
        }
        return playState;
    }

    /**
     * The position text is passed on without parsing. An absent key is sent as an empty string,
     * and the last entry wins when the key repeats.
     */
    private void updatePosition(VodResponse response) {
        if (response == null) {
            return;
        }
        String position = "";
        for (VodExtra extra : response.getExtraMap()) {
            if ("position".equals(extra.getKey())) {
                position = extra.getValue();
            }
        }

        if (onVodControlCallback != null) {
            onVodControlCallback.onUpdatePosition(position);
        }
    }

    /**
     * Every method is called from parseResponse on the main thread.
     */
    public interface OnVodControlCallback {
        void onUpdatePosition(String position);

        void onUpdateVideoInfo(VodVideoInfo vodVideoInfo);

        void onUpdateQuality(String quality);

        void onQualities(List<QualityEntity> quality);

        void onUpdateSpeedRatio(String speedRatio);

        void onSpeedRatios(List<String> speedRatio);

        void onUpdateShowRemote(boolean showRemote);
    }

    public interface OnVodCastStatusCallback {
        /**
         * castFlag is playBackFlag after a playback-state reply, and true when the remote activity
         * reports a false state or is destroyed. cid and vid are never empty when this is called.
         */
        void changeCastState(boolean castFlag, String cid, String vid);
    }

}
