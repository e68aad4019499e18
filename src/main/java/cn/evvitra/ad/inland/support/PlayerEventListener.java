/*
 * Player callbacks for progress, buffering percentage, playback state changes, volume, errors,
 * info codes and text messages.
 */
package cn.evvitra.ad.inland.support;

public interface PlayerEventListener {
    void onProgress(long currentPosition, long totalTime);
    void onBufferingChanged(int percent);
    void onMessage(int what, String message);
    void onCompletion();
    void onError(int what, int extra);
    void onInfo(int what, int extra);
    void onPause();
    void onStart();
    void onStop();
    void onVolumeChanged(float volume);
    void onPrepared();
}
