/*
 * Receiver for the play, pause and info cover events that PlayerCoverController forwards.
 */
package unnamed;

public interface OnHandleListener {
    void onPlay();

    void onInfo(PlayInfo info);

    void onPause();
}
