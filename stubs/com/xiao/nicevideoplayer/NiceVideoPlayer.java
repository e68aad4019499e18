package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * Stand-in for the NiceVideoPlayer library (not served here), with the members its callers use
 * under the names they call: it plays nothing. It keeps the video address and the play state the
 * callers read: set up (idle), started (playing, the controller hears it), paused, restarted,
 * released; there is never an error, buffering or completion.
 */
public class NiceVideoPlayer extends FrameLayout {
    static final int STATE_IDLE = 0;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;

    private int playerType;
    private TxVideoPlayerController controller;
    private String url;
    private boolean continueFromLastPosition = true;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        removeAllViews();
        addView(controller);
    }

    /** Sets up the video to play (its address and request headers); the player is idle. */
    public void a(String url, Map<String, String> headers) {
        this.url = url;
        state = STATE_IDLE;
    }

    /** Starts (or resumes) playing. */
    public void a() {
        if (url != null) {
            state = STATE_PLAYING;
            if (controller != null) {
                controller.onPlaying();
            }
        }
    }

    /** Whether a later start goes on from the last position. */
    public void a(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /** Plays again after a pause. */
    public void b() {
        if (state == STATE_PAUSED) {
            a();
        }
    }

    /** Releases the player: back to idle. */
    public void c() {
        state = STATE_IDLE;
    }

    /** Idle (set up or released, not started). */
    public boolean d() {
        return state == STATE_IDLE;
    }

    /** Completed: never, nothing plays. */
    public boolean e() {
        return false;
    }

    /** Failed: never. */
    public boolean f() {
        return false;
    }

    /** Buffering while playing: never. */
    public boolean g() {
        return false;
    }

    /** Playing. */
    public boolean i() {
        return state == STATE_PLAYING;
    }

    /** Paused. */
    public boolean j() {
        return state == STATE_PAUSED;
    }

    /** Pauses. */
    public void t() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
    }
}
