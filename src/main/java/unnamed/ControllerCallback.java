package unnamed;

/**
 * What the TV-back controller ({@link TvBackController}) tells its screen about the session: the
 * connection's steps, its errors and the orientation the screen should take.
 */
public interface ControllerCallback {
    void onConnecting();

    void onConnected();

    void onDisconnected(String message);

    void onError(int errorCode, String message);

    void onOrientationChanged(boolean fullscreen, int orientation);
}
