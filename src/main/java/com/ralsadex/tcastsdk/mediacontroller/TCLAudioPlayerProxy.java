/*
 * Drives audio playback on a connected TCLDevice through one process-wide instance. Public calls
 * such as play, playList, pause and seekTo send command objects to the device. A message listener
 * registered on that device parses replies of the form "cmdNo>>value..." and updates a shared
 * PlayInfo record. Background threads poll the device for play state, play mode, duration and
 * position, and the position thread also advances the position locally between real answers. Each
 * listener callback is posted to the main looper. Starting playback tears down the listener,
 * pollers and PlayInfo before sending new commands, and a stop or exit event tears them down
 * again.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.AudioInfo;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetMusicModeCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryCurrentPositionCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryDurationCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryPlayStateCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.InquiryPlayStatusCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PauseCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayListCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayNextCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlayPreCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PlaySingleCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.PreparePlayCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.SeekToCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.SetMusicModeCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.SetMusicPlayIndexCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.StopCmd;
import com.ralsadex.tcastsdk.util.CheckMethodUtils;
import com.ralsadex.tcastsdk.util.JSONUtils;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Singleton proxy: the device reference mDevice comes from BaseProxy and is replaced in
 * onDeviceConnected, and all playback state lives in mCurrentPlayInfo.
 */
public class TCLAudioPlayerProxy extends BaseProxy {

    private static final String TAG = "TCLAudioPlayerProxy";

    /**
     * Every method here is invoked on the main thread through mUIHandler. The listener field is
     * read when the posted task runs, not when it is posted, so a listener set or cleared in
     * between decides who is called.
     */
    public interface OnPlayListener {

        /**
         * Called when the audio play state changed.
         *
         * @param oldState old audio play state
         * @param newState new audio play state
         * @param type     media type reported by the device, or ""
         * @param url      play url reported by the device, or ""
         */
        void onPlayStateChanged(int oldState, int newState, String type, String url);

        /**
         * Called when the current play position is changed.
         *
         * @param duration The duration of current playing audio
         * @param position The current audio play position
         */
        void onCurrentPositionChanged(int duration, int position);

        /**
         * Called when the play index is changed.
         *
         * @param index index
         */
        void onPlayIndexChanged(int index);

        /**
         * Called when the play music mode is changed.
         *
         * @param mode play music mode
         */
        void onMusicPlayModeChanged(int mode);

    }

    /**
     * Codes accepted by validate and sent with SetMusicModeCmd; 1 is not a member, so
     * setPlayMusicMode(1) is ignored.
     */
    public interface PlayMode {

        // sequential
        int ORDER_PLAY = 0;

        // single cycle
        int SINGLE_LOOP = 2;

        // random play
        int RANDOM_PLAY = 3;

        // list cycle
        int LIST_LOOP = 4;
    }


    /**
     * Codes passed to onPlayStateChanged. STOPPED through PAUSED match PLAY_STATUS, OK through
     * ERROR_OCCURRED match PLAYER_STATUS, and INVALIDATE and DISCONNECT are produced only locally
     * (getPlayState's -1 equals INVALIDATE).
     */
    public interface PlayStatue {

        int INVALIDATE = -1;

        // After the preparation has been completed and can be played
        int OK = 10;

        // Playback has stopped
        int PLAYER_EXIT = 11;
        // Clear state
        int STOPPED = 1;
        // Transition status
        int TRANSITIONING = 2;
        // Play status
        int PLAYING = 3;
        // Pause status
        int PAUSED = 4;
        // Error status
        int ERROR_OCCURRED = 12;
        // Disconnected status
        int DISCONNECT = 20;
    }

    /**
     * Maps the state name in a 145 message to its code through valueOf, e.g.
     * "145>>PAUSED_PLAYBACK" gives 4, which equals PlayStatue.PAUSED. An unknown name throws
     * IllegalArgumentException, which the parser's catch logs before dropping the message.
     */
    private enum PLAY_STATUS {
        STOPPED(1),
        PLAYING(3),
        PAUSED_PLAYBACK(4),
        TRANSITIONING(2);

        private int status;

        PLAY_STATUS(int status) {
            this.status = status;
        }

        private int getStatus() {
            return this.status;
        }
    }

    /**
     * Same mapping for 144 messages, e.g. "144>>PLAYER_EXIT" gives 11, PlayStatue.PLAYER_EXIT;
     * unknown names are dropped the same way.
     */
    private enum PLAYER_STATUS {
        OK(10),
        PLAYER_EXIT(11),
        ERROR_OCCURRED(12);

        private int status;

        PLAYER_STATUS(int status) {
            this.status = status;
        }

        private int getStatus() {
            return this.status;
        }
    }

    /**
     * One mutable record shared by the message listener, the public getters and the duration and
     * position threads. Only the position writes in case 147 and in the estimator are done while
     * holding its monitor.
     */
    private static class PlayInfo {

        // Audio playback location(ms)
        int position;

        // Audio duration(ms)
        int duration;

        // Current play state
        int currentPlayState;

        // Currently playing audio URL
        String playUrl;

        // Whether the player is in list mode
        boolean isPlayListMode;
    }

    /**
     * Created once and reset in place by resetCurrentPlayInfo rather than replaced, so position
     * and duration threads holding this reference keep seeing the live values.
     */
    private PlayInfo mCurrentPlayInfo = new PlayInfo();

    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Monitor for the double-checked creation in getInstance.
     */
    private static final byte[] lock = new byte[0];

    /**
     * volatile so a thread that sees a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile TCLAudioPlayerProxy mInstance;

    private OnPlayListener mOnPlayListener;

    private InquiryPlayStateThread mInquiryPlayStateThread;

    private InquiryDurationThread mInquiryDurationThread;

    private InquiryCurrentPositionThread mInquiryCurrentPositionThread;

    private InquiryPlayModeThread mInquiryPlayModeThread;

    /**
     * Seconds between real position inquiries. The setter stores any value;
     * scheduleInquiryCurrentPosition raises values below 1 to 1.
     */
    private int mPlayPositionInquiryPeriod = 1;

    /**
     * Held in a field so unregister receives the same object that was registered; each evaluation
     * of a method reference may yield a new object that would not match.
     */
    private TCLDevice.IOnReceiveMsgListener mOnReceiveMsgListener = this::parserMsgAndNotifyIfNeed;

    private TCLAudioPlayerProxy() {

    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check stops two racing callers from each creating one.
     */
    public static TCLAudioPlayerProxy getInstance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new TCLAudioPlayerProxy();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs for every message the device delivers to the registered listener. The first field
     * selects the event, the second carries its value, and 145 messages may add a media type and
     * url. Messages with fewer than two fields are ignored, and any exception from parsing numbers
     * or names is logged and the message dropped.
     */
    private void parserMsgAndNotifyIfNeed(String msg) {
        LogUtils.i(TAG, "receMsg:" + msg);
        // messages have the form "cmdNo>>value[>>type>>url]"
        if (msg == null) {
            return;
        }
        String[] parameters = msg.split(">>");
        if (parameters.length < 2) {
            return;
        }
        try {
            int cmdNo = Integer.parseInt(parameters[0]);
            switch (cmdNo) {
                case 144: {
                    // receive the player status event
                    int newState = PLAYER_STATUS.valueOf(parameters[1]).getStatus();
                    // The previous state is read before any branch changes it, so the callback
                    // reports the real transition.
                    int oldState = PlayStatue.INVALIDATE;
                    if (mCurrentPlayInfo != null) {
                        oldState = mCurrentPlayInfo.currentPlayState;
                    }
                    // A player exit stops position polling, and onPlayStopped also unregisters
                    // this listener, so no more messages are handled until the next play call.
                    // Apart from that reset, the 144 code is only reported, never stored in
                    // currentPlayState.
                    if (PlayStatue.PLAYER_EXIT == newState) {
                        cancelInquiryCurrentPosition();
                        onPlayStopped();
                    }

                    notifyOnPlayStateChanged(oldState, newState, "", "");
                    break;
                }
                case 145: {
                    // receive the play status event
                    int newState = PLAY_STATUS.valueOf(parameters[1]).getStatus();
                    int oldState = PlayStatue.INVALIDATE;
                    if (mCurrentPlayInfo != null) {
                        oldState = mCurrentPlayInfo.currentPlayState;
                    }
                    LogUtils.d(TAG, "newState = " + newState + " oldState = " + oldState);
                    // Long form, e.g. "145>>PLAYING>>Audio>>u1". Any type other than "Audio"
                    // returns without storing state or notifying.
                    if (parameters.length > 3) {
                        if (!parameters[2].equals("Audio")) {
                            return;
                        }
                        // PLAYING sends one duration inquiry and records url and state; the 146
                        // reply then starts position polling.
                        if (PlayStatue.PLAYING == newState) {
                            inquiryDuration();
                            if (mCurrentPlayInfo != null) {
                                mCurrentPlayInfo.playUrl = parameters[3];
                                mCurrentPlayInfo.currentPlayState = newState;
                            }
                        } else {
                            if (mCurrentPlayInfo != null) {
                                LogUtils.d(TAG, "CurrentPlayInfo.playUrl = " + mCurrentPlayInfo.playUrl + " " + parameters[3]);
                            }
                            // Pausing or transitioning stops the position estimator so the
                            // reported position freezes at its last value.
                            if (PlayStatue.PAUSED == newState || PlayStatue.TRANSITIONING == newState) {

                                cancelInquiryCurrentPosition();
                                if (mCurrentPlayInfo != null) {
                                    mCurrentPlayInfo.currentPlayState = newState;
                                }
                            }
                        }
                        // A STOPPED event tears playback down only when its url equals the one
                        // recorded on PLAYING. With another url it is still reported below but
                        // leaves state and pollers untouched, and currentPlayState is not updated.
                        if (PlayStatue.STOPPED == newState && (mCurrentPlayInfo != null)) {
                            LogUtils.d(TAG, "CurrentPlayInfo.playUrl = " + mCurrentPlayInfo.playUrl + " " + parameters[3]);
                            if (parameters[3].equals(mCurrentPlayInfo.playUrl)) {
                                cancelInquiryCurrentPosition();
                                onPlayStopped();
                                mCurrentPlayInfo.currentPlayState = newState;
                            }
                        }
                        notifyOnPlayStateChanged(oldState, newState, parameters[2], parameters[3]);
                    } else {
                        // Short form without type or url: any state other than PLAYING stops
                        // position polling, STOPPED also tears playback down, and the new state is
                        // always stored.
                        if (PlayStatue.PLAYING == newState) {
                            inquiryDuration();
                        } else {
                            cancelInquiryCurrentPosition();
                        }

                        if (PlayStatue.STOPPED == newState) {
                            LogUtils.d(TAG, "Receive STOP");
                            onPlayStopped();
                        }

                        if (mCurrentPlayInfo != null) {
                            mCurrentPlayInfo.currentPlayState = newState;
                        }
                        notifyOnPlayStateChanged(oldState, newState, "", "");
                    }
                    break;
                }
                case 147: {
                    // current play position
                    int position = Integer.parseInt(parameters[1]);
                    // A position is accepted only after a positive duration is known. The write
                    // holds the PlayInfo monitor so it does not interleave with the estimator's
                    // read-add-write.
                    if ((mCurrentPlayInfo != null) && (mCurrentPlayInfo.duration > 0)) {
                        synchronized (mCurrentPlayInfo) {
                            mCurrentPlayInfo.position = position;
                        }
                        if (mCurrentPlayInfo != null) {
                            notifyOnCurrentPositionChanged(mCurrentPlayInfo.duration, mCurrentPlayInfo.position);
                        }
                    }
                    break;
                }
                case 146: {
                    // audio duration
                    int duration = Integer.parseInt(parameters[1]);
                    // A positive duration, e.g. "146>>215000", is stored, stops the duration
                    // poller, is reported at once with the current position, and starts position
                    // polling. Zero or less, e.g. "146>>0", sends one more duration inquiry, and
                    // the retry continues until a positive value arrives.
                    if (duration > 0) {
                        if (mCurrentPlayInfo != null) {
                            mCurrentPlayInfo.duration = duration;
                            cancelInquiryDuration();
                            notifyOnCurrentPositionChanged(mCurrentPlayInfo.duration, mCurrentPlayInfo.position);
                            scheduleInquiryCurrentPosition();
                        }
                    } else {
                        inquiryDuration();
                    }
                    break;
                }
                case 235:
                    // play list index changed
                    resetCurrentPlayInfo();
                    notifyOnPlayIndexChanged(Integer.parseInt(parameters[1]));
                    break;
                case 182:
                    // music play mode changed
                    notifyOnMusicPlayModeChanged(Integer.parseInt(parameters[1]));
                    break;
                default:
                    break;

            }


        } catch (Exception e) {
            LogUtils.e(TAG, "protocol invalid:" + e.getMessage());
        }
    }

    /**
     * URL-decodes with the "UTF8" charset name and returns null if that encoding is unsupported.
     * URLDecoder throws IllegalArgumentException for a malformed escape, which reaches the caller.
     */
    private String decodePercent(String audio) {
        String result = null;
        try {
            result = URLDecoder.decode(audio, "UTF8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    /**
     * Resets PlayInfo, stops the play-state and play-mode pollers and unregisters the listener.
     * Position polling is cancelled by the parser before it calls this.
     */
    private void onPlayStopped() {
        resetCurrentPlayInfo();
        cancelInquiryPlayState();
        cancelInquiryPlayMode();

        if (mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        }
    }

    /**
     * Called both from the message listener and from the position thread. The values are captured
     * when posted, so the callback reports the numbers at that moment even if PlayInfo changes
     * later.
     */
    private void notifyOnCurrentPositionChanged(final int duration, final int position) {
        mUIHandler.post(() -> {
            if (mOnPlayListener != null) {
                LogUtils.d(TAG, "notifyOnCurrentPositionChanged: duration = " + duration + ", position = " + position);
                mOnPlayListener.onCurrentPositionChanged(duration, position);
            }
        });
    }

    /**
     * Type and url are "" for every event except the long 145 form.
     */
    private void notifyOnPlayStateChanged(final int oldState, final int newState, final String type, final String url) {
        mUIHandler.post(() -> {
            if (mOnPlayListener != null) {
                LogUtils.d(TAG, "notifyOnCurrentPositionChanged: oldState = " + oldState + ", newState = " + newState);
                mOnPlayListener.onPlayStateChanged(oldState, newState, type, url);
            }
        });
    }

    private void notifyOnPlayIndexChanged(final int index) {
        mUIHandler.post(() -> {
            // Copying the field into a local makes the null check and the call use the same
            // listener even if setOnPlayListener runs in between.
            OnPlayListener listener = mOnPlayListener;
            if (listener != null) {
                listener.onPlayIndexChanged(index);
            }
        });
    }

    private void notifyOnMusicPlayModeChanged(final int mode) {
        mUIHandler.post(() -> {
            OnPlayListener listener = mOnPlayListener;
            if (listener != null) {
                listener.onMusicPlayModeChanged(mode);
            }
        });
    }

    /**
     * Clears duration, position and state (to STOPPED) but keeps playUrl and isPlayListMode.
     */
    private void resetCurrentPlayInfo() {
        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.duration = 0;
            mCurrentPlayInfo.position = 0;
            mCurrentPlayInfo.currentPlayState = PlayStatue.STOPPED;
        }
    }

    /**
     * Does nothing unless the device is connected, audioInfo and its url are non-null, and
     * TCLDeviceManager's check-package flag is set; it also returns early when
     * CheckMethodUtils.isChecked reports true for its key. It then clears previous playback,
     * re-registers the listener, sends an optional stop, a prepare and a single-track play, and
     * restarts polling.
     */
    public void play(AudioInfo audioInfo) {
        if (CheckMethodUtils.isChecked(TAG + "->play")) return;
        if (mDevice == null || !mDevice.isConnected() || audioInfo == null || audioInfo.getUrl() == null) {
            return;
        }
        if(!TCLDeviceManager.getInstance().getCheckPackageFlag()){
            return;
        }
        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryPlayState();
        cancelInquiryCurrentPosition();
        cancelInquiryDuration();
        resetCurrentPlayInfo();
        cancelInquiryPlayMode();

        mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
        // Devices that report isSupportPerf skip the explicit StopCmd before preparing.
        if (!mDevice.isSupportPerf()) {
            StopCmd cmd = new StopCmd();
            mDevice.sendCommand(cmd);
        }
        PreparePlayCmd cmd = new PreparePlayCmd();
        cmd.type = "Audio";
        mDevice.sendCommand(cmd);

        // Fields joined with "->", e.g. url "u", title "t", artist "a", album "b", cover "c" give
        // "u->t->a->b->c". A null field becomes the text "null" through string concatenation.
        String audioMsg = audioInfo.getUrl() + "->" + audioInfo.getTitle() + "->" + audioInfo.getArtist() + "->" + audioInfo.getAlbum() + "->" + audioInfo.getCoverPath();

        PlaySingleCmd cmdPlay = new PlaySingleCmd();
        cmdPlay.info = audioMsg;
        mDevice.sendCommand(cmdPlay);
        // Single-track mode makes playPre, playNext and setPlayIndex do nothing until playList or
        // syncPlayList runs.
        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.isPlayListMode = false;
        }

        // Play-state polling runs only for older protocols, while play-mode polling is always
        // started, both once per second.
        if (shouldInquiryPlayState()) {
            scheduleInquiryPlayState(1);
        }

        scheduleInquiryCurrentPlayMode(1);
    }

    /**
     * Poll when the version is null or empty (TextUtils.isEmpty covers both) or parses below 5,
     * e.g. "4" gives true and "5" gives false. A non-numeric version throws NumberFormatException
     * to the caller.
     */
    private boolean shouldInquiryPlayState() {
        // only poll the play state when the protocol version is unknown or below 5
        String protocolVersion = "";
        if(mDevice!=null){
            protocolVersion = mDevice.getProtocolVersion();
        }
        return TextUtils.isEmpty(protocolVersion) || Integer.parseInt(protocolVersion) < 5;
    }

    /**
     * Resumes only from the paused state (4) by sending PlaySingleCmd with empty info; in any
     * other state it does nothing.
     */
    public void start() {
        if (CheckMethodUtils.isChecked(TAG + "->start")) return;
        if ((mCurrentPlayInfo != null) && (mCurrentPlayInfo.currentPlayState == PLAY_STATUS.PAUSED_PLAYBACK.getStatus()) && (mDevice != null) && mDevice.isConnected()) {
            PlaySingleCmd cmd = new PlaySingleCmd();
            cmd.info = "";
            mDevice.sendCommand(cmd);
        }
    }

    /**
     * Sends a pause only while the stored state is PLAYING (3).
     */
    public void pause() {
        if (CheckMethodUtils.isChecked(TAG + "->pause")) return;
        if ((mCurrentPlayInfo != null) && (mCurrentPlayInfo.currentPlayState == PLAY_STATUS.PLAYING.getStatus()) && (mDevice != null) && mDevice.isConnected()) {
            PauseCmd cmd = new PauseCmd();
            mDevice.sendCommand(cmd);
        }
    }

    /**
     * Sends a stop in any state; local state changes only when the device answers with a stop or
     * exit event.
     */
    public void stop() {
        if (CheckMethodUtils.isChecked(TAG + "->stop")) return;
        if ((mDevice != null) && mDevice.isConnected()) {
            StopCmd cmd = new StopCmd();
            mDevice.sendCommand(cmd);
        }
    }

    /**
     * Allowed in any state except STOPPED. The position (ms) is stored immediately, without the
     * PlayInfo lock, so the estimator continues from the target rather than the old value.
     */
    public void seekTo(int position) {
        if (CheckMethodUtils.isChecked(TAG + "->seekTo")) return;
        if ((mCurrentPlayInfo != null) && (mCurrentPlayInfo.currentPlayState != PLAY_STATUS.STOPPED.getStatus()) && (mDevice != null) && mDevice.isConnected()) {
            SeekToCmd cmd = new SeekToCmd();
            cmd.position = "" + position;
            mDevice.sendCommand(cmd);
            mCurrentPlayInfo.position = position;
        }
    }

    /**
     * Replaces any running poller, and the new thread keeps the device that is current at this
     * moment.
     */
    private void scheduleInquiryPlayState(int period) {
        cancelInquiryPlayState();
        mInquiryPlayStateThread = new InquiryPlayStateThread(mDevice);
        mInquiryPlayStateThread.setPeriod(period);
        mInquiryPlayStateThread.start();
    }

    /**
     * Interrupting ends the loop either at its isInterrupted check or inside sleep. The reference
     * is cleared because a finished Thread cannot be started again.
     */
    private void cancelInquiryPlayState() {
        if (mInquiryPlayStateThread != null) {
            mInquiryPlayStateThread.interrupt();
            mInquiryPlayStateThread = null;
        }
    }

    private void scheduleInquiryDuration() {
        cancelInquiryDuration();
        mInquiryDurationThread = new InquiryDurationThread(mDevice, mCurrentPlayInfo);
        mInquiryDurationThread.start();
    }

    private void cancelInquiryDuration() {
        if (mInquiryDurationThread != null) {
            mInquiryDurationThread.interrupt();
            mInquiryDurationThread = null;
        }
    }

    /**
     * Sends one duration inquiry rather than starting a poller; repeats come only from case 146
     * receiving a non-positive value.
     */
    private void inquiryDuration() {
        InquiryDurationCmd cmd = new InquiryDurationCmd();
        if (mDevice != null) {
            mDevice.sendCommand(cmd);
        }
    }

    /**
     * Update period is fixed at 1 second, and real inquiries follow mPlayPositionInquiryPeriod,
     * raised to at least 1.
     */
    private void scheduleInquiryCurrentPosition() {
        cancelInquiryCurrentPosition();

        if (mPlayPositionInquiryPeriod < 1)
            mPlayPositionInquiryPeriod = 1;

        mInquiryCurrentPositionThread = new InquiryCurrentPositionThread(mDevice, 1, mPlayPositionInquiryPeriod, mCurrentPlayInfo);
        mInquiryCurrentPositionThread.start();
    }

    private void cancelInquiryCurrentPosition() {
        if (mInquiryCurrentPositionThread != null) {
            mInquiryCurrentPositionThread.interrupt();
            mInquiryCurrentPositionThread = null;
        }
    }

    /**
     * Replaces any running play-mode poller with a new one at the given period in seconds.
     */
    private void scheduleInquiryCurrentPlayMode(int period) {
        cancelInquiryPlayMode();
        mInquiryPlayModeThread = new InquiryPlayModeThread();
        mInquiryPlayModeThread.setPeriod(period);
        mInquiryPlayModeThread.start();
    }

    private void cancelInquiryPlayMode() {
        if (mInquiryPlayModeThread != null) {
            mInquiryPlayModeThread.interrupt();
            mInquiryPlayModeThread = null;
        }
    }

    /**
     * Passing null stops callbacks; tasks already posted read the field when they run.
     */
    public synchronized void setOnPlayListener(OnPlayListener listener) {
        mOnPlayListener = listener;
    }

    /**
     * Last stored state code; values from case 144 other than the stop reset are never stored
     * here.
     */
    public int getPlayState() {
        if (mCurrentPlayInfo != null) {
            return mCurrentPlayInfo.currentPlayState;
        }
        return -1;
    }

    public int getDuration() {
        if (mCurrentPlayInfo != null) {
            return mCurrentPlayInfo.duration;
        }
        return 0;
    }

    /**
     * Milliseconds, possibly an estimate advanced by the position thread rather than a device
     * answer.
     */
    public int getCurrentPosition() {
        if (mCurrentPlayInfo != null) {
            return mCurrentPlayInfo.position;
        }
        return 0;
    }

    /**
     * Unregisters the listener and stops the position, duration and play-mode pollers. The
     * play-state poller is stopped only when shouldInquiryPlayState is true, and PlayInfo is not
     * reset.
     */
    public void recycle() {
        if (mDevice != null) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        }
        cancelInquiryCurrentPosition();
        cancelInquiryDuration();
        cancelInquiryPlayMode();
        if (shouldInquiryPlayState()) {
            cancelInquiryPlayState();
        }
    }

    /**
     * Switching to a different device drops the listener and all pollers bound to the old one; the
     * same device again changes nothing. The listener is not registered here, only by the next
     * play-type call.
     */
    @Override
    public void onDeviceConnected(TCLDevice device) {
        if (mDevice != device) {
            if (mDevice != null) {
                mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
                cancelInquiryPlayState();
                cancelInquiryCurrentPosition();
                cancelInquiryDuration();
                cancelInquiryPlayMode();
            }

            mDevice = device;
        }
    }

    /**
     * The old state is captured before onPlayStopped resets it to STOPPED, so the listener sees,
     * for example, 3 to 20 when a device drops during playback.
     */
    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        super.onDeviceDisconnected(device);

        int oldState = PlayStatue.INVALIDATE;
        if (mCurrentPlayInfo != null) {
            oldState = mCurrentPlayInfo.currentPlayState;
        }
        onPlayStopped();
        notifyOnPlayStateChanged(oldState, PlayStatue.DISCONNECT, "", "");
    }

    /**
     * Only in list mode; the device picks the previous track, so only the teardown, PlayPreCmd and
     * polling restart are needed, with no prepare or stop.
     */
    public void playPre() {
        if (mDevice != null && mDevice.isConnected() && mCurrentPlayInfo != null && mCurrentPlayInfo.isPlayListMode) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            cancelInquiryPlayState();
            cancelInquiryCurrentPosition();
            cancelInquiryDuration();
            resetCurrentPlayInfo();
            cancelInquiryPlayMode();

            mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            PlayPreCmd cmd = new PlayPreCmd();
            mDevice.sendCommand(cmd);
            if (shouldInquiryPlayState()) {
                scheduleInquiryPlayState(1);
            }
            scheduleInquiryCurrentPlayMode(1);
        }
    }

    /**
     * Same as playPre but sends PlayNextCmd.
     */
    public void playNext() {
        if (mDevice != null && mDevice.isConnected() && mCurrentPlayInfo != null && mCurrentPlayInfo.isPlayListMode) {
            mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
            cancelInquiryPlayState();
            cancelInquiryCurrentPosition();
            cancelInquiryDuration();
            resetCurrentPlayInfo();
            cancelInquiryPlayMode();

            mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
            PlayNextCmd cmd = new PlayNextCmd();
            mDevice.sendCommand(cmd);
            if (shouldInquiryPlayState()) {
                scheduleInquiryPlayState(1);
            }
            scheduleInquiryCurrentPlayMode(1);
        }
    }

    /**
     * Same checks and teardown as play, except the check-package flag is not consulted. The index
     * is sent unchecked, the list as JSON from JSONUtils, and the size from the list itself.
     */
    public void playList(int index, List<AudioInfo> audioInfoList) {
        if (CheckMethodUtils.isChecked(TAG + "->playList")) return;
        if (mDevice == null || !mDevice.isConnected() || audioInfoList == null || audioInfoList.size() <= 0) {
            return;
        }

        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryPlayState();
        cancelInquiryCurrentPosition();
        cancelInquiryDuration();
        resetCurrentPlayInfo();
        cancelInquiryPlayMode();

        mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
        if (!mDevice.isSupportPerf()) {
            StopCmd cmd = new StopCmd();
            mDevice.sendCommand(cmd);
        }
        PreparePlayCmd cmd = new PreparePlayCmd();
        cmd.type = "Audio";
        mDevice.sendCommand(cmd);

        PlayListCmd cmdPlay = new PlayListCmd();
        cmdPlay.index = index;
        cmdPlay.size = audioInfoList.size();
        cmdPlay.list = JSONUtils.audioList2JSON(audioInfoList);
        mDevice.sendCommand(cmdPlay);

        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.isPlayListMode = true;
        }

        if (shouldInquiryPlayState()) {
            scheduleInquiryPlayState(1);
        }
        scheduleInquiryCurrentPlayMode(1);
    }

    /**
     * Attaches to playback the device already runs: no stop, prepare or play is sent. Only the
     * state is set to STOPPED, keeping duration and position, and one InquiryPlayStateCmd asks the
     * device to report its state. Play-mode polling is not started here.
     */
    public void syncPlayList(int index, List<AudioInfo> audioInfoList) {
        if (mDevice == null || !mDevice.isConnected() || audioInfoList == null || audioInfoList.size() <= 0) {
            return;
        }

        mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
        cancelInquiryPlayState();
        cancelInquiryCurrentPosition();
        cancelInquiryDuration();
        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.currentPlayState = PlayStatue.STOPPED;
        }
        cancelInquiryPlayMode();

        mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
        InquiryPlayStateCmd cmd = new InquiryPlayStateCmd();
        mDevice.sendCommand(cmd);

        if (mCurrentPlayInfo != null) {
            mCurrentPlayInfo.isPlayListMode = true;
        }

        if (shouldInquiryPlayState()) {
            scheduleInquiryPlayState(1);
        }
    }

    /**
     * Invalid modes are ignored silently. No local state changes; the listener learns of mode
     * changes only from 182 messages.
     */
    public void setPlayMusicMode(int mode) {
        if (mDevice != null && mDevice.isConnected()) {
            if (!validate(mode)) {
                return;
            }
            SetMusicModeCmd cmd = new SetMusicModeCmd();
            cmd.mode = "" + mode;
            mDevice.sendCommand(cmd);
        }
    }

    public boolean isSupportList() {
        if (mDevice != null) {
            return mDevice.isSupportAudioList();
        }
        return false;
    }

    /**
     * Only in list mode; negative indexes are ignored and no upper bound is checked. PlayInfo is
     * reset so old duration and position are not shown for the new track.
     */
    public void setPlayIndex(int index) {
        if (mDevice != null && mDevice.isConnected() && mCurrentPlayInfo != null && mCurrentPlayInfo.isPlayListMode) {
            if (index < 0) {
                return;
            }

            SetMusicPlayIndexCmd cmd = new SetMusicPlayIndexCmd();
            cmd.index = "" + index;
            mDevice.sendCommand(cmd);
            resetCurrentPlayInfo();
        }
    }

    public boolean isSupportControl() {
        if (mDevice != null && mDevice.isConnected()) {
            return mDevice.isSupportAudioAndVideoControl();
        }
        return false;
    }

    public int getPlayPositionInquiryPeriod() {
        return mPlayPositionInquiryPeriod;
    }

    public void setPlayPositionInquiryPeriod(int secNum) {
        mPlayPositionInquiryPeriod = secNum;
    }

    /**
     * Accepts 0, 2, 3 and 4; for example 1 or 5 gives false.
     */
    private boolean validate(int mode) {
        return (mode == 0 || PlayMode.SINGLE_LOOP == mode || PlayMode.RANDOM_PLAY == mode
                || PlayMode.LIST_LOOP == mode);
    }

    /**
     * Static, so it keeps the device it was built with even if the proxy switches devices. Each
     * round sends both a play-state and a play-status inquiry. The default period of 2 seconds is
     * overridden by setPeriod before start.
     */
    private static class InquiryPlayStateThread extends Thread {
        private TCLDevice mDevice;
        private int period = 2;

        InquiryPlayStateThread(TCLDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                // Stops for good once the device disconnects; a later play-type call has to
                // schedule a new thread.
                if ((mDevice == null) || !mDevice.isConnected()) {
                    break;
                }
                InquiryPlayStateCmd cmd = new InquiryPlayStateCmd();
                mDevice.sendCommand(cmd);

                InquiryPlayStatusCmd cmdStatus = new InquiryPlayStatusCmd();
                mDevice.sendCommand(cmdStatus);

                long mills = period * 1000L;
                try {
                    sleep(mills);//millis
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "InquiryCurrentPositionThread is interrupted");
                    break;
                }
            }
        }

        public void setPeriod(int period) {
            this.period = period;
        }
    }

    /**
     * Sends the duration inquiry every second until interrupted or the device disconnects; the
     * command object is built once and reused.
     */
    private static class InquiryDurationThread extends Thread {

        private final TCLDevice.TCLCommand INQUIRY_DURATION_CMD = new InquiryDurationCmd();

        private TCLDevice mDevice;
        private PlayInfo mPlayInfo;

        public InquiryDurationThread(TCLDevice device, PlayInfo playInfo) {
            mDevice = device;
            mPlayInfo = playInfo;
        }

        @Override
        public void run() {

            while (!isInterrupted()) {
                if ((mDevice == null) || !mDevice.isConnected() || (mPlayInfo == null)) {
                    break;
                }
                mDevice.sendCommand(INQUIRY_DURATION_CMD);

                try {
                    sleep(1000);//millis
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "InquiryDurationThread is interrupted");
                    break;
                }
            }
        }
    }

    /**
     * Inner class so it can post through the proxy's notifyOnCurrentPositionChanged. It advances
     * the position locally every update period and asks the device for the real value every
     * inquiry period.
     */
    private class InquiryCurrentPositionThread extends Thread {
        private InquiryCurrentPositionCmd INQUIRY_CURRENT_POSITION_CMD = new InquiryCurrentPositionCmd();
        private TCLDevice mDevice;
        private PlayInfo mPlayInfo;
        private int mUpdatePeriod = 2;
        private int mInquiryPeriod = 4;
        private int mNoInquiryMills = 0;

        InquiryCurrentPositionThread(TCLDevice device, int updatePeriod, int inquiryPeriod, PlayInfo playInfo) {
            mDevice = device;
            mUpdatePeriod = updatePeriod;
            mInquiryPeriod = inquiryPeriod;
            mPlayInfo = playInfo;
            // Starting the counter at the full inquiry period makes the first round send a real
            // inquiry instead of an estimate.
            mNoInquiryMills = mInquiryPeriod * 1000;
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                if ((mDevice == null) || !mDevice.isConnected()) {
                    break;
                }

                if (mPlayInfo == null) {
                    break;
                }

                int updateMills = mUpdatePeriod * 1000;
                int inquiryMills = mInquiryPeriod * 1000;

                // ask the device for the real position every inquiry period, estimate it in between
                if (mNoInquiryMills >= inquiryMills) {
                    mDevice.sendCommand(INQUIRY_CURRENT_POSITION_CMD);
                    mNoInquiryMills = 0;
                } else {
                    synchronized (mPlayInfo) {
                        // Clamps at the end of the track, e.g. duration 215000 and position 214500
                        // give 215000 rather than 215500.
                        if (mPlayInfo.position + updateMills >= mPlayInfo.duration) {
                            mPlayInfo.position = mPlayInfo.duration;
                        } else {
                            mPlayInfo.position += updateMills;
                        }
                        notifyOnCurrentPositionChanged(mPlayInfo.duration, mPlayInfo.position);
                    }
                }

                try {
                    sleep(updateMills);//millis
                    // The counter grows only after a full sleep; an interrupt exits before it
                    // changes.
                    mNoInquiryMills += updateMills;
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "InquiryCurrentPositionThread is interrupted");
                    break;
                }
            }
        }
    }

    /**
     * Inner class that reads the proxy's current mDevice on every round, so it follows a device
     * change rather than a snapshot. It sends GetMusicModeCmd each period.
     */
    private class InquiryPlayModeThread extends Thread {
        private int period = 2;

        @Override
        public void run() {
            while (!isInterrupted()) {
                if ((mDevice == null) || !mDevice.isConnected()) {
                    break;
                }
                GetMusicModeCmd cmd = new GetMusicModeCmd();
                mDevice.sendCommand(cmd);

                long mills = period * 1000L;
                try {
                    sleep(mills);//millis
                } catch (InterruptedException e) {
                    LogUtils.e(TAG, "InquiryPlayModeThread is interrupted");
                    break;
                }
            }
        }

        public void setPeriod(int period) {
            this.period = period;
        }
    }
}
