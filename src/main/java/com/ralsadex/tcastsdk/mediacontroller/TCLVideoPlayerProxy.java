/*
 * Singleton proxy that controls video playback on a connected TCL device. It sends command objects
 * and parses the ">>"-separated replies the device pushes back. play, send and synPlay re-register
 * the receive listener, cancel both polling threads and reset the shared PlayInfo before sending.
 * Replies go through parserMsgAndNotifyIfNeed, which updates PlayInfo, starts or stops position
 * polling, and posts callbacks to the main thread. A play-state polling thread is used only when
 * the device protocol version is empty or below 5. onDeviceConnected must supply the device before
 * any control call does anything.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.VideoInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.CommonCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryCurrentPositionCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryDurationCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryPlayStateCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryPlayStatusCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PauseCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlaySingleCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PreparePlayCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.SeekToCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.StopCmd;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放控制代理
 */
public class TCLVideoPlayerProxy extends BaseProxy {

    private static final String TAG = "TCLVideoPlayerProxy";

    /**
     * Monitor used only while creating the singleton.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private static volatile TCLVideoPlayerProxy sInstance;

    /**
     * Non-null only while position polling runs; scheduleInquiryCurrentPosition replaces it and
     * cancelInquiryCurrentPosition clears it.
     */
    private InquiryCurrentPositionThread mInquiryCurrentPositionThread;

    /** 用于发送询问播放状态的线程 */
    private InquiryPlayStateThread mInquiryPlayStateThread;

    /** 记录当前播放信息 */
    private PlayInfo mCurrentPlayInfo = new PlayInfo();
    /**
     * Primary listener, which gets both state and position callbacks with media type and URL;
     * listeners in mOnPlayListenerList get state changes only.
     */
    private OnPlayListener mOnPlayListener;

    /**
     * Callbacks come from the device receive path and the polling threads, so they are posted here
     * to reach listeners on the main thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Seconds between real position inquiries; values below 1 are raised to 1 when the thread is
     * scheduled.
     */
    private int mPlayPositionInquiryPeriod = 1;
    /**
     * Guarded by synchronized (this) in add, remove and notifyPlayStateChange.
     */
    private List<OnPlayListener> mOnPlayListenerList = new ArrayList<>();

    /**
     * Double-checked locking: only the first callers contend for LOCK.
     */
    public static TCLVideoPlayerProxy getInstance() {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new TCLVideoPlayerProxy();
                }
            }
        }
        return sInstance;
    }

    private TCLVideoPlayerProxy() {
    }

    /** 手机端定义的状态，与设备本身的状态对应 */
    public interface PlayStatue {
        /**
         * Codes 1 to 4 equal PLAY_STATUS values and 10 to 12 equal PLAYER_STATUS values, so parsed
         * device codes can be compared directly with these constants.
         */
        int INVALIDATE = -1;
        int STOPPED = 1;
        int TRANSITIONING = 2;
        int PLAYING = 3;
        int PAUSED = 4;
        /** 播放器出状态码 */
        int OK = 10;
        int PLAYER_EXIT = 11;
        int ERROR_OCCURRED = 12;
        /** 连接断开状态 */
        int DISCONNECT = 20;
    }

    /** 视频及状态信息描述 */
    static class PlayInfo {
        /** 单位毫秒 */
        int mDuration;
        /** 单位毫秒 */
        int mPosition;
        /**
         * Holds a PlayStatue value; INVALIDATE after play or send resets it, STOPPED after a stop.
         */
        int mCurrentPlayState;
        /**
         * URL from the last PLAYING report with a URL; a STOPPED report stops local tracking only
         * when it matches this or this is null.
         */
        String mPlayUrl;
    }

    /**
     * Kept in one field so the same instance is passed to both register and unRegister.
     */
    private TCLDevice.IOnReceiveMsgListener mOnReceiveMsgListener = msg -> parserMsgAndNotifyIfNeed(msg);

    /**
     * 解析设备上报的消息：
     * 144 播放器状态改变，145 播放状态改变，146 播放时长（毫秒），147 播放位置（毫秒）
     *
     * @param msg 以 ">>" 分隔的消息
     */
    private void parserMsgAndNotifyIfNeed(String msg) {
        LogUtils.d(TAG, "msg = " + msg);
        if (msg != null) {
            // A reply such as "147>>2000" gives code 147 and value 2000; a state report such as
            // "145>>PLAYING>>Video>>url" also carries media type and URL.
            String[] res = msg.split(">>");
            if (res.length < 2) {
                //错误协议
                return;
            }
            // A non-numeric code or value, or a state name with no enum constant, throws here and
            // is caught below, leaving state unchanged.
            try {
                int msgCode = Integer.parseInt(res[0]);
                int newState;
                int oldState;
                switch (msgCode) {
                    case 144: // 播放器状态改变
                        // valueOf maps the reported name, e.g. "PLAYER_EXIT", to its code, here
                        // 11.
                        newState = PLAYER_STATUS.valueOf(res[1]).getStatus();
                        oldState = mCurrentPlayInfo != null ? mCurrentPlayInfo.mCurrentPlayState : 0;
                        // Player status is not stored in PlayInfo; on exit, onPlayStopped sets
                        // STOPPED and stops both polling threads.
                        if (PlayStatue.PLAYER_EXIT == newState) {
                            LogUtils.i(TAG, "Receive Exit");
                            onPlayStopped();
                        }
                        notifyOnPlayStateChanged(oldState, newState, "", "");
                        break;
                    case 145: // 播放状态改变
                        newState = PLAY_STATUS.valueOf(res[1]).getStatus();
                        oldState = mCurrentPlayInfo != null ? mCurrentPlayInfo.mCurrentPlayState : 0;
                        LogUtils.i(TAG, "newState:" + newState + "-oldState:" + oldState);
                        // Repeated reports of the same state are dropped without a callback, so
                        // the one-second poll does not re-query duration every time.
                        if (oldState == newState) {
                            return;
                        }
                        //[状态码>>视频类型>>URL...]
                        if (res.length > 3) {
                            String videoType = res[2];
                            if (PlayStatue.PLAYING == newState) {
                                // The duration reply (146) is what starts position polling.
                                inquiryDuration();
                                //记录视频播放URL，收到STOP状态时判断URL是否相同
                                if (mCurrentPlayInfo != null) {
                                    mCurrentPlayInfo.mPlayUrl = res[3];
                                    mCurrentPlayInfo.mCurrentPlayState = newState;
                                }
                            } else {
                                if (mCurrentPlayInfo != null) {
                                    LogUtils.d(TAG, "CurrentPlayInfo.playUrl = " + mCurrentPlayInfo.mPlayUrl + " " + res[3]);
                                }
                                if (PlayStatue.TRANSITIONING == newState || PlayStatue.PAUSED == newState) {
                                    cancelInquiryCurrentPosition();
                                    if (mCurrentPlayInfo != null) {
                                        mCurrentPlayInfo.mCurrentPlayState = newState;
                                    }
                                }
                            }
                            //返回停止状态如果不是手机正在播放的视频那么就不终止
                            if (PlayStatue.STOPPED == newState && mCurrentPlayInfo != null) {
                                if (mCurrentPlayInfo.mPlayUrl == null || mCurrentPlayInfo.mPlayUrl.equals(res[3])) {
                                    cancelInquiryCurrentPosition();
                                    onPlayStopped();
                                    mCurrentPlayInfo.mCurrentPlayState = newState;
                                }
                            }
                            notifyOnPlayStateChanged(oldState, newState, res[2], res[3]);
                        } else {
                            // Short form without URL: any state other than PLAYING stops position
                            // polling, and the state is stored whatever it is.
                            if (PlayStatue.PLAYING == newState) {
                                inquiryDuration();
                            } else {
                                cancelInquiryCurrentPosition();
                            }
                            if (PlayStatue.STOPPED == newState) {
                                LogUtils.d(TAG, "Receive STOP");
                                // onPlayStopped already sets STOPPED, so the store below just
                                // repeats it.
                                onPlayStopped();
                            }
                            if (mCurrentPlayInfo != null) {
                                mCurrentPlayInfo.mCurrentPlayState = newState;
                            }
                            notifyOnPlayStateChanged(oldState, newState, "", ""); // update listeners
                        }
                        break;
                    case 146: //146>>4000
                        // Value is in milliseconds, e.g. "146>>4000" is four seconds.
                        int duration = Integer.parseInt(res[1]);
                        LogUtils.d(TAG, "duration = " + duration + " isPlayerWorking() = " + isPlayerWorking());
                        // Ignored unless PLAYING or PAUSED, so a late reply after a stop does not
                        // restart polling.
                        if (isPlayerWorking()) {
                            if (mCurrentPlayInfo != null) {
                                mCurrentPlayInfo.mDuration = duration;
                            }
                            //通知外界，更新时长，并重新请求后台位置
                            if (mCurrentPlayInfo != null) {
                                notifyOnCurrentPositionChanged(mCurrentPlayInfo.mDuration, mCurrentPlayInfo.mPosition);
                            }
                            // Each duration reply replaces the running position thread with a new
                            // one that inquires right away.
                            scheduleInquiryCurrentPosition();
                        }
                        break;
                    case 147: //147>>2000
                        int currentPosition = Integer.parseInt(res[1]);
                        if (isPlayerWorking()) {
                            if (mCurrentPlayInfo != null) {
                                // Same lock as InquiryCurrentPositionThread, so its local
                                // increment cannot interleave with this overwrite.
                                synchronized (mCurrentPlayInfo) {
                                    mCurrentPlayInfo.mPosition = currentPosition;
                                }
                            }
                            if (mCurrentPlayInfo != null) {
                                notifyOnCurrentPositionChanged(mCurrentPlayInfo.mDuration, mCurrentPlayInfo.mPosition);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Covers NumberFormatException from parseInt and IllegalArgumentException from
                // valueOf.
                LogUtils.e(TAG, "protocol invalid:" + e.getMessage());
            }
        }
    }

    /**
     * Gates duration and position replies to an active playback.
     */
    private boolean isPlayerWorking() {
        return mCurrentPlayInfo != null && (mCurrentPlayInfo.mCurrentPlayState == PlayStatue.PLAYING ||
                mCurrentPlayInfo.mCurrentPlayState == PlayStatue.PAUSED);
    }

    /**
     * The position thread is cancelled before the reset so it cannot advance the zeroed position;
     * the reset sets STOPPED and clears the URL.
     */
    private void onPlayStopped() { //播放停止时重置播放信息
        cancelInquiryCurrentPosition();
        resetCurrentPlayInfoByStop();
        cancelInquiryPlayState();
    }

    /**
     * Returns null instead of throwing if the charset name is rejected.
     */
    private String decodePercent(String value) {
        String url = null;
        try {
            url = URLDecoder.decode(value, "UTF8");
        } catch (UnsupportedEncodingException ignore) { }
        return url;
    }

    /**
     * The listener is read when the posted task runs, so one set or cleared in between is the one
     * used.
     */
    private void notifyOnCurrentPositionChanged(final int duration, final int position) {
        mUIHandler.post(() -> {
            OnPlayListener listener = mOnPlayListener;
            if (listener != null) {
                listener.onCurrentPositionChanged(duration, position);
            }
        });
    }

    /**
     * The primary listener gets media type and URL, while list listeners get empty strings through
     * notifyPlayStateChange.
     */
    private void notifyOnPlayStateChanged(int oldState, int newState, String mediaType, String output) {
        mUIHandler.post(() -> {
            OnPlayListener listener = mOnPlayListener;
            if (listener != null) {
                listener.onPlayStateChanged(oldState, newState, mediaType, output);
            }
        });
        notifyPlayStateChange(oldState, newState);
    }

    /**
     * Used on stop: clears the URL so the next STOPPED report with any URL is accepted.
     */
    private void resetCurrentPlayInfoByStop() {
        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.mDuration = 0;
            mCurrentPlayInfo.mPosition = 0;
            mCurrentPlayInfo.mCurrentPlayState = PlayStatue.STOPPED;
            mCurrentPlayInfo.mPlayUrl = null;
        }
    }

    /**
     * Used before new playback: state becomes INVALIDATE so the first reported state always
     * differs from oldState; mPlayUrl is left as it was.
     */
    private void resetCurrentPlayInfo() {
        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.mDuration = 0;
            mCurrentPlayInfo.mPosition = 0;
            mCurrentPlayInfo.mCurrentPlayState = PlayStatue.INVALIDATE;
        }
    }

    /**
     * Attaches to playback already running on the device. It sends no play command: it marks the
     * state STOPPED and asks once for the play state.
     */
    public void synPlay(VideoInfo info) {

        if (info == null || info.getUrl() == null) {
            return;
        }
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        // Unregistering first means this call does not depend on whether the listener was already
        // registered.
        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryPlayState();
        cancelInquiryCurrentPosition();
        if (mCurrentPlayInfo != null) {
            // Ensures a PLAYING reply differs from oldState and is processed, which starts the
            // duration and position queries.
            mCurrentPlayInfo.mCurrentPlayState = PlayStatue.STOPPED;
        }
        mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
        InquiryPlayStateCmd cmd = new InquiryPlayStateCmd();
        mDevice.sendCommand(cmd);
    }

    public void play(VideoInfo info) {
        // When isChecked returns true the call does nothing.
        if(CheckMethodUtils.isChecked("TCLVideoPlayerProxy->play")){
            return;
        }
        if (info == null || info.getUrl() == null) {
            return;
        }
        if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return;
        }
        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryPlayState();
        cancelInquiryCurrentPosition();
        // 重置当前播放信息
        resetCurrentPlayInfo();
        // 注册回复监听
        mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
        // Devices for which isSupportPerf is false get an explicit stop before the new prepare.
        if (!mDevice.isSupportPerf()) {
            StopCmd mStopCmd = new StopCmd();
            mDevice.sendCommand(mStopCmd);
        }

        // 发送播放视频指令
        PreparePlayCmd prepareCmd = new PreparePlayCmd();
        prepareCmd.type = "Video";
        mDevice.sendCommand(prepareCmd);
        PlaySingleCmd mPlaySingleCmd = new PlaySingleCmd();
        mPlaySingleCmd.info = info.getInfo();
        mDevice.sendCommand(mPlaySingleCmd);

        //定时询问播放状态
        if (shouldInquiryPlayState()) {
            // repeat 1s
            scheduleInquiryPlayState(1);
        }
    }

    public void start() {
        if(CheckMethodUtils.isChecked("TCLVideoPlayerProxy->start")){
            return;
        }
        // pause -> start
        if (mCurrentPlayInfo != null && mCurrentPlayInfo.mCurrentPlayState == PLAY_STATUS.PAUSED_PLAYBACK.getStatus()) {
            if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
                return;
            }
            PlaySingleCmd mPlaySingleCmd = new PlaySingleCmd();
            mPlaySingleCmd.info = "";
            mDevice.sendCommand(mPlaySingleCmd);
        }
    }

    public void pause() {
        if(CheckMethodUtils.isChecked("TCLVideoPlayerProxy->pause")){
            return;
        }
        // playing -> pause
        if (mCurrentPlayInfo != null && mCurrentPlayInfo.mCurrentPlayState == PLAY_STATUS.PLAYING.getStatus()) {
            if (mDevice == null || !mDevice.isConnected() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
                return;
            }
            PauseCmd pauseCmd = new PauseCmd();
            mDevice.sendCommand(pauseCmd);
        }
    }

    public void stop() {
        if(CheckMethodUtils.isChecked("TCLVideoPlayerProxy->stop")){
            return;
        }
        // Start | Pause | Stop ===> Stop
        if (mDevice != null && mDevice.isConnected()) {
            StopCmd mStopCmd = new StopCmd();
            mDevice.sendCommand(mStopCmd);
        }
    }

    public void seekTo(final int mPosition) {
        if(CheckMethodUtils.isChecked("TCLVideoPlayerProxy->seekTo")){
            return;
        }
        if (mDevice != null && mDevice.isConnected() && TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            SeekToCmd mSeekToCmd = new SeekToCmd();
            mSeekToCmd.position = mPosition + "";
            mDevice.sendCommand(mSeekToCmd);
            // Local position is updated at once, so the position thread counts on from the new
            // spot until the next 147 reply.
            if (mCurrentPlayInfo != null) {
                synchronized (mCurrentPlayInfo) {
                    mCurrentPlayInfo.mPosition = mPosition;
                }
            }
        }
    }

    /**
     * 定时发送询问指令
     *
     * @param period  秒为单位
     */
    private void scheduleInquiryPlayState(int period) {
        // Cancelling first keeps at most one play-state thread running.
        cancelInquiryPlayState();
        mInquiryPlayStateThread = new InquiryPlayStateThread(mDevice);
        mInquiryPlayStateThread.setPeriod(period);
        mInquiryPlayStateThread.start();
    }

    /** 停止询问播放状态 */
    private void cancelInquiryPlayState() {
        if (mInquiryPlayStateThread != null) {
            // interrupt ends the loop at its next check or wakes the sleep, which then breaks.
            mInquiryPlayStateThread.interrupt();
            mInquiryPlayStateThread = null;
        }
    }

    /** 询问播放时长*/
    private void inquiryDuration() {
        // The 146 reply is handled in the parser under case 146.
        InquiryDurationCmd mInquiryDurationCmd = new InquiryDurationCmd();
        mDevice.sendCommand(mInquiryDurationCmd);
    }

    /**
     * 发送获取播放位置指令
     */
    private void scheduleInquiryCurrentPosition() {
        // The thread gets a fixed update step of 1 s. With a period of 3 it inquires on its first
        // pass, adds 1000 ms locally twice, then inquires again.
        cancelInquiryCurrentPosition();
        //询问时长最小不小于1
        if(mPlayPositionInquiryPeriod < 1){
            mPlayPositionInquiryPeriod = 1;
        }
        mInquiryCurrentPositionThread = new InquiryCurrentPositionThread(mDevice, 1, mPlayPositionInquiryPeriod,
                mCurrentPlayInfo);
        mInquiryCurrentPositionThread.start();
    }

    private void cancelInquiryCurrentPosition() {
        if (mInquiryCurrentPositionThread != null) {
            mInquiryCurrentPositionThread.interrupt();
            mInquiryCurrentPositionThread = null;
        }
    }

    /**
     * Replaces the single primary listener; passing null stops its callbacks.
     */
    public void setOnPlayListener(OnPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }

    /**
     * -1 is the same value as PlayStatue.INVALIDATE.
     */
    public int getPlayState() {
        return mCurrentPlayInfo != null ? mCurrentPlayInfo.mCurrentPlayState : -1;
    }

    public int getDuration() {
        return mCurrentPlayInfo != null ? mCurrentPlayInfo.mDuration : 0;
    }

    public int getCurrentPosition() {
        return mCurrentPlayInfo != null ? mCurrentPlayInfo.mPosition : 0;
    }

    /**
     * Detaches from the device and stops polling but keeps PlayInfo; the play-state thread is
     * cancelled only when the protocol check says polling is in use.
     */
    public void recycle() {
        LogUtils.d(TAG, "recycle");
        if (mDevice == null) {
            return;
        }
        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryCurrentPosition();
        if (shouldInquiryPlayState()) {
            cancelInquiryPlayState();
        }
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        // Switching devices detaches the listener and threads from the old one; the new device
        // gets the listener on the next play, send or synPlay.
        if (mDevice != device) {
            if (mDevice != null) {
                mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
                cancelInquiryPlayState();
                cancelInquiryCurrentPosition();
            }
            mDevice = device;
        }
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        // After the base handling, playback info is reset and listeners get DISCONNECT (20) with
        // the state that was current.
        super.onDeviceDisconnected(device);
        int oldState = 0;
        if (mCurrentPlayInfo != null) {
            oldState = mCurrentPlayInfo.mCurrentPlayState;
        }
        onPlayStopped();
        notifyOnPlayStateChanged(oldState, PlayStatue.DISCONNECT, "", "");
    }

    /**
     * 是否需要定时询问是否在播放的状态（协议版本低于5或未知时需要）
     */
    private boolean shouldInquiryPlayState() {
        // "4" or an empty or null version means polling; "5" or higher means none.
        String sdkVer = mDevice.getProtocolVersion();
        return TextUtils.isEmpty(sdkVer) || Integer.parseInt(sdkVer) < 5;
    }

    /**
     * False whenever the device is missing, disconnected or the package flag is not set.
     */
    public boolean isSupportControl() {
        if (mDevice != null && mDevice.isConnected() && TCLDeviceManager.getInstance().getCheckPackageFlag()) {
            return mDevice.isSupportAudioAndVideoControl();
        }
        return false;
    }

    /**
     * 获取视频当前播放位置询问周期
     */
    public int getPlayPositionInquiryPeriod() {
        return mPlayPositionInquiryPeriod;
    }

    /**
     * 设置视频当前播放位置询问周期
     *
     * @param playPositionInquiryPeriod 单位是秒，大于1，默认为1
     */
    public void setPlayPositionInquiryPeriod(int playPositionInquiryPeriod) {
        // Not validated here; the value is clamped to at least 1 and read only when the next
        // position thread is created.
        this.mPlayPositionInquiryPeriod = playPositionInquiryPeriod;
    }

    /**
     * Duplicates, judged by equals, are not added twice.
     */
    public void addPlayStateListener(OnPlayListener l) {
        synchronized (this) {
            if (!mOnPlayListenerList.contains(l)) {
                mOnPlayListenerList.add(l);
            }
        }
    }

    private void notifyPlayStateChange(int oldState, int newState) {
        // The list is copied under the lock and posted outside it, so listeners may add or remove
        // themselves during dispatch.
        OnPlayListener[] listeners;
        synchronized (this) {
            listeners = new OnPlayListener[mOnPlayListenerList.size()];
            mOnPlayListenerList.toArray(listeners);
        }

        for (final OnPlayListener l : listeners) {
            mUIHandler.post(() -> l.onPlayStateChanged(oldState, newState, "", ""));
        }
    }

    /**
     * Removing a listener that is not in the list does nothing.
     */
    public void removePlayStateListener(OnPlayListener l) {
        synchronized (this) {
            mOnPlayListenerList.remove(l);
        }
    }

    /**
     * 播放回调接口，会在主线程回调
     */
    public interface OnPlayListener {
        /**
         * newState is a PlayStatue code, including DISCONNECT on lost connection.
         */
        void onPlayStateChanged(int oldState, int newState, String mediaType, String output);

        void onCurrentPositionChanged(int duration, int position);
    }

    /** 定时询问Tv端是否在播放状态 default repeat 2s*/
    private static class InquiryPlayStateThread extends Thread {

        /**
         * Default of 2 seconds; scheduleInquiryPlayState always overrides it.
         */
        private int mPeriod = 2;
        private TCLDevice mDevice;

        public InquiryPlayStateThread(TCLDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            // Runs until interrupted or the device is null or disconnected; each round asks for
            // both play state and play status.
            while (!isInterrupted() && mDevice != null && mDevice.isConnected()) {
                InquiryPlayStateCmd mInquiryPlayStateCmd = new InquiryPlayStateCmd();
                mDevice.sendCommand(mInquiryPlayStateCmd);
                InquiryPlayStatusCmd cmd = new InquiryPlayStatusCmd();
                mDevice.sendCommand(cmd);
                // Multiplying by a long gives the sleep time in milliseconds.
                long period = mPeriod * 1000L;
                try {
                    sleep(period);
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "InquiryCurrentPositionThread is interrupted");
                    // An interrupted sleep clears the interrupt flag, so the break is what ends
                    // the loop.
                    break;
                }
            }
        }

        public void setPeriod(int period) {
            mPeriod = period;
        }
    }


    /** 做视频播放位置和时长的更新处理， 在本地定时更新的时候会有一定的误差*/
    private class InquiryCurrentPositionThread extends Thread {

        /**
         * UpdatePeriod 到后，本地更新下视频播放时间；单位秒
         */
        private int mUpdatePeriod = 2;
        /**
         * InquiryPeriod 到后，向端发送请求，获取当前播放时间；单位秒
         */
        private int mInquiryPeriod = 4;
        /**
         * Milliseconds since the last real inquiry; it starts at the full period so the first pass
         * inquires at once.
         */
        private int mNoInquiryMills = 0;
        /**
         * One command object is reused for every inquiry.
         */
        private InquiryCurrentPositionCmd mINQUIRY_CURRENT_POSITION_CMD = new InquiryCurrentPositionCmd();

        private TCLDevice mDevice;
        /**
         * The proxy's own PlayInfo, shared with the parser and seekTo under its monitor.
         */
        private PlayInfo mPlayInfo;

        public InquiryCurrentPositionThread(TCLDevice device, int updatePeriod, int inquiryPeriod, PlayInfo playInfo) {
            mDevice = device;
            mUpdatePeriod = updatePeriod;
            mInquiryPeriod = inquiryPeriod;
            mPlayInfo = playInfo;
            mNoInquiryMills = inquiryPeriod * 1000;
        }

        @Override
        public void run() {
            while (!isInterrupted() && mDevice != null && mDevice.isConnected() && mPlayInfo != null) {
                int updatePeriodMills = mUpdatePeriod * 1000;
                int inquiryPeriodMills = mInquiryPeriod * 1000;

                LogUtils.d(TAG, "updatePeriodMillis = " + updatePeriodMills + " mInquiryPeriod = " + mInquiryPeriod);
                // A real inquiry replaces one local step; the 147 reply then overwrites the
                // estimate.
                if (mNoInquiryMills >= inquiryPeriodMills) {
                    mDevice.sendCommand(mINQUIRY_CURRENT_POSITION_CMD);
                    mNoInquiryMills = 0;
                } else {
                    synchronized (mPlayInfo) {
                        // Clamps to the duration: position 9500, duration 10000, step 1000 gives
                        // 10000. With duration 0 the position stays at 0.
                        if (mPlayInfo.mPosition + updatePeriodMills >= mPlayInfo.mDuration) {
                            mPlayInfo.mPosition = mPlayInfo.mDuration;
                        } else {
                            mPlayInfo.mPosition += updatePeriodMills;
                        }
                        notifyOnCurrentPositionChanged(mPlayInfo.mDuration, mPlayInfo.mPosition);
                    }
                }

                // Counts the elapsed step in both branches, so an inquiry occurs every
                // inquiryPeriod/updatePeriod passes.
                mNoInquiryMills += updatePeriodMills;
                try {
                    sleep(updatePeriodMills);
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "InquiryCurrentPositionThread is interrupted");
                    break;
                }
            }
        }
    }

    /**
     * 播放器状态码
     */
    private enum PLAYER_STATUS {
        /**
         * Constant names must match the strings the device sends, because the parser uses valueOf.
         */
        OK(10), PLAYER_EXIT(11), ERROR_OCCURRED(12);

        private int status;

        PLAYER_STATUS(int status) {
            this.status = status;
        }

        private int getStatus() {
            return this.status;
        }
    }

    /**
     * 播放状态码
     */
    private enum PLAY_STATUS {
        /**
         * Names are matched against reported strings, so the device must send "PAUSED_PLAYBACK",
         * not "PAUSED".
         */
        STOPPED(1), PLAYING(3), PAUSED_PLAYBACK(4), TRANSITIONING(2);

        private int status;

        PLAY_STATUS(int status) {
            this.status = status;
        }

        private int getStatus() {
            return this.status;
        }
    }

    /**
     * Sends a raw command code and value with the same listener setup, reset and play-state
     * polling as play, but without its stop/prepare sequence or package flag check.
     */
    public void send(int cmd, String value) {
        LogUtils.d(TAG, "cmd = " + cmd + " value = " + value);
        if (mDevice == null || !mDevice.isConnected()) {
            return;
        }

        if (value == null) {
            return; // invalid
        }

        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryPlayState();
        cancelInquiryCurrentPosition();
        // 重置当前播放信息
        resetCurrentPlayInfo();
        // 注册回复监听
        mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);

        CommonCmd commonCmd = new CommonCmd(cmd, value);
        mDevice.sendCommand(commonCmd);

        //定时询问播放状态
        if (shouldInquiryPlayState()) {
            // repeat 1s
            scheduleInquiryPlayState(1);
        }
    }
}
