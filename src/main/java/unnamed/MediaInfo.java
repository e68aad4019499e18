package unnamed;

/**
 * What the covers read of the playing video: its length and position (ms), the player's state
 * (-1 error, 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 6 completed) and
 * whether it is still loading.
 */
public class MediaInfo {
    private final int duration;
    private final int currentPosition;
    private final int state;
    private final boolean buffering;

    public MediaInfo(int duration, int currentPosition, int state, boolean buffering) {
        this.duration = duration;
        this.currentPosition = currentPosition;
        this.state = state;
        this.buffering = buffering;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getState() {
        return state;
    }

    public boolean isBuffering() {
        return buffering;
    }
}
