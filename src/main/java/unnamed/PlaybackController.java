/*
 * Steps through a TCastPlaylist and keeps the CastPlayer from getInstance in step with a local
 * PlaybackCallback. Calls with fromUser true reach the player only while casting; events from the
 * player's listener run with fromUser false and go only to the callback. Rotation is stored as an
 * index 0..3 and exposed as an angle. A main-looper timer calls playNext 6 seconds after its last
 * restart when auto-play is on, and release clears the listener and destroys the player.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tcast.model.TCastLocalMedia;
import com.ralsadex.tcast.model.TCastPlaylist;

public class PlaybackController {

    private static final String TAG = Logger.tagFor(PlaybackController.class);
    private CastPlayer player;
    private TCastPlaylist playlist;

    private Handler handler;
    private boolean autoPlay = false;
    private boolean casting = false;
    //信号旋转方向
    private int rotation = 0;
    /**
     * 0 until the player reports; 1 for player states 1 and 11, 3 for state 3, and 6 while a cast
     * play request is pending.
     */
    private int playState = 0;
    private PlaybackCallback callback;

    /**
     * After advancing, the timer restarts only when the player later reports a change into state 3
     * or another call schedules it.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override public void run() {
            playNext();
        }
    };

    public PlaybackController() {
        player = CastPlayer.getInstance();
        handler = new Handler(Looper.getMainLooper());
        // Player events are applied with fromUser false, so they reach the callback but are never
        // sent back to the player.
        player.setOnPlayListener(new CastPlayer.OnPlayListener() {

            @Override public void onRotation(int rotation) {
                setRotation(rotation, false);
            }

            @Override public void onPlayState(int lastState, int currentState) {
                Logger.debug(TAG, "onPlayStateChanged:" + currentState);
                switch (currentState) {
                    case 1:
                    case 11:
                        playState = 1;
                        handler.removeCallbacks(autoPlayRunnable);
                        break;
                    case 3:
                        playState = 3;
                        // Only a change into state 3 schedules auto-play; a repeated 3 leaves the
                        // running timer as is.
                        if (3 != lastState) {
                            scheduleAutoPlay();
                        }
                        break;
                    case 20:
                        handler.removeCallbacks(autoPlayRunnable);
                        break;
                    default:
                        break;
                }
                if (callback != null) {
                    callback.onPlayStateChanged(playState);
                }
            }

            @Override public void onTransform(float scaleX, float scaleY, float rotate) {
                dispatchTransform(scaleX, scaleY, rotate, false);
            }

            @Override public void onOffset(float factorX, float factorY) {
                // Offsets are truncated to int, e.g. 1.7 becomes 1.
                dispatchOffset((int) factorX, (int) factorY, false);
            }

            @Override public void onAutoPlay(int interval) {
                // Auto-play turns on only for interval 1; any other value turns it off.
                setAutoPlay(1 == interval, false);
            }

            @Override public void onNext() {
                //下一张
                playNext();
            }

            @Override public void onPrevious() {
                //上一张
                playPrevious();
            }
        });
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setPlaylist(TCastPlaylist newPlaylist) {
        // The controller keeps its own TCastPlaylist, loads the new list and current index into
        // it, then plays the current item with playLatest true.
        if (this.playlist == null) {
            this.playlist = new TCastPlaylist();
        }
        Logger.debug(TAG, "beforeIndex:" + playlist.getCurrentIndex()
                + "-newIndex:"
                + newPlaylist.getCurrentIndex());
        playlist.setPlaylist(newPlaylist.getMediaList(), newPlaylist.getCurrentIndex());
        Logger.debug(TAG, "afterIndex:" + playlist.getCurrentIndex());
        playMedia(playlist.getCurrentMedia(), true);
    }

    /**
     * Turning casting on re-sends the current item to the player; turning it off stops the cast
     * unless playState is 0 or 1.
     */
    public void setCasting(boolean casting) {
        this.casting = casting;
        /**
         * 投射
         */
        if (this.casting && playlist != null) {
            //将当前播放的文件投射到大屏
            playMedia(playlist.getCurrentMedia(), true);
        } else if (!this.casting && 1 != playState && playState != 0) {
            player.stopCast();
        }

        rotation = 0;
    }

    /**
     * fromUser true sends play or pause to the player while casting; fromUser false only notifies
     * the callback. Either way the timer restarts, or is cancelled when auto-play is off.
     */
    public void setAutoPlay(boolean autoPlay, boolean fromUser) {
        Logger.debug(TAG, "set AutoPlay:" + autoPlay + "-fromUser:" + fromUser);
        this.autoPlay = autoPlay;
        if (callback != null) {
            if (!fromUser) {
                callback.onAutoPlayChanged(this.autoPlay);
            }
        }
        if (casting && fromUser) {
            if (autoPlay) {
                player.play();
            } else {
                player.pausePlayback();
            }
        }
        scheduleAutoPlay();
    }

    public int getRotation() {
        return indexToAngle(rotation);
    }

    /**
     * Clockwise steps the index down and counter-clockwise up, wrapping within 0..3: from index 0,
     * clockwise gives 3 (90 degrees) and counter-clockwise gives 1 (270). The stored rotation is
     * not changed.
     */
    public int getNextRotation(boolean clockwise) {
        int nextDir;
        if (clockwise) {
            nextDir = rotation == 0 ? 3 : rotation - 1;
        } else {
            nextDir = rotation == 3 ? 0 : rotation + 1;
        }
        Logger.info(TAG, "NextDir:" + indexToAngle(nextDir));
        return indexToAngle(nextDir);
    }

    /**
     * Next, previous and direct selection all reset rotation first so the new item starts
     * unrotated; nothing happens without a playlist.
     */
    public void playNext() {
        rotation = 0;
        if (playlist != null) {
            TCastLocalMedia next = playlist.getNextMedia(false, false);
            playMedia(next, false);
        }
    }

    public void playAt(int position) {
        rotation = 0;
        if (playlist != null) {
            TCastLocalMedia selectMedia = playlist.selectMedia(position);
            playMedia(selectMedia, false);
        }
    }

    public void playPrevious() {
        rotation = 0;
        if (playlist != null) {
            playMedia(playlist.getPreviousMedia(false, false), false);
        }
    }

    public int getCurrentIndex() {
        return playlist != null ? playlist.getCurrentIndex() : -1;
    }

    public void setRotation(int rotateDir, boolean fromUser) {
        Logger.info(TAG, "rotate:" + rotateDir);
        int previous = rotation;
        // An out-of-range direction keeps the old index but still flows into the checks below.
        if (rotateDir >= 0 && rotateDir <= 3) {
            rotation = rotateDir;
        }
        if (callback != null) {
            if (!fromUser) {
                callback.onRotationChanged(indexToAngle(rotation));
            }
        }
        if (fromUser && casting) {
            // true tells the player the new index is one clockwise step from the previous; e.g.
            // previous 0 with rotateDir 3 gives true, with rotateDir 1 gives false.
            player.rotate(rotateDir == (previous == 0 ? 3 : previous - 1));
        }
        scheduleAutoPlay();
    }

    public void dispatchTransform(float scale, float ratio, float rotate, boolean fromUser) {
        if (fromUser && casting) {
            //控制端发起
            player.transform(scale, ratio, rotate);
        }
        if (callback != null && !fromUser) {
            //播放端接收
            callback.onTransformChanged(scale, ratio, rotate);
        }
        scheduleAutoPlay();
    }

    public void dispatchOffset(int factorX, int factorY, boolean fromUser) {
        if (fromUser && casting) {
            //控制端发起
            player.offset(factorX, factorY);
        }
        if (callback != null && !fromUser) {
            //播放端接收
            callback.onOffsetChanged(factorX, factorY);
        }
        scheduleAutoPlay();
    }

    public void pause() {
        player.pause();
        scheduleAutoPlay();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        // The cast is stopped only when casting and playState is neither 0 nor 1; the listener is
        // cleared before the player is destroyed.
        handler.removeCallbacks(autoPlayRunnable);
        if (casting
                && 1 != playState
                && playState != 0) {
            player.stopCast();
            casting = false;
        }
        player.setOnPlayListener(null);
        player.destroy();
    }

    public boolean isCastPlaying() {
        return casting ? player.isPlaying() : false;
    }

    /**
     * Notifies the callback with the new item and current state, then, when casting, sets
     * playState to 6 and passes the current rotation to playUrl. Any pending auto-play is
     * cancelled; a null media changes nothing.
     */
    private synchronized void playMedia(TCastLocalMedia media, boolean playLatest) {
        if (media != null) {
            if (callback != null) {
                callback.onMediaChanged(media);
                callback.onPlayStateChanged(playState);
            }
            if (casting) {
                Logger.debug(TAG, "play playUrl to TV :" + media.getUrl());
                //业务层 先控制，等状态变更
                playState = 6;
                player.playUrl(media.getUrl(), rotation, playLatest);
            }
            handler.removeCallbacks(autoPlayRunnable);
        }
    }

    private void scheduleAutoPlay() {
        // Removing first keeps at most one pending run, so each call restarts the 6-second
        // countdown.
        handler.removeCallbacks(autoPlayRunnable);
        if (autoPlay) {
            handler.postDelayed(autoPlayRunnable, 6000L);
        }
    }

    /**
     * Example: 90 gives (360-90)/90 = 3, -90 gives 90/90 = 1, and 0 or 360 give 0.
     */
    public static int angleToIndex(int angle) {
        int target = angle % 360;
        return target > 0 ? (360 - target) / 90 : (-target) / 90;
    }

    /**
     * Inverse of angleToIndex for indexes 1..3, e.g. index 3 gives 90; index 0 yields 360 rather
     * than 0.
     */
    public static int indexToAngle(int index) {
        return 360 - index * 90;
    }

    public interface PlaybackCallback {
        void onTransformChanged(float scale, float ratio, float rotate);

        void onPlayStateChanged(int playState);

        void onOffsetChanged(int factorX, int factorY);

        void onMediaChanged(TCastLocalMedia media);

        void onAutoPlayChanged(boolean isAuto);

        void onRotationChanged(int dir);
    }
}
