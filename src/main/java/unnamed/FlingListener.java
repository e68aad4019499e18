/*
 * Gets one onMove per fling frame with that frame's offsets, then a single onStop.
 */
package unnamed;

public interface FlingListener {

    void onStop();

    void onMove(float dx, float dy);
}
