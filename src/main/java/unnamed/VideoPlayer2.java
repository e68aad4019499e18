/*
 * Contract for a video player: setUp with a URL and headers, then start, pause, seekTo, release or
 * reset. The is* queries expose the playback state (idle, preparing, playing, buffering, error,
 * completed), the display mode and the seeking, lock and mute flags, alongside volume control.
 */
package unnamed;

import java.util.Map;

public interface VideoPlayer2  {

    void start();

    void seekTo(long time);

    void setUp(String url, Map<String, String> headers);

    void setMuted(boolean isMute);
    
    void pause();

    void release();

    boolean isIdle();

    boolean isPreparing();

    boolean isPlaying();

    boolean isBuffering();

    boolean isError();

    boolean isCompleted();

    boolean isFullScreen();

    boolean isTinyWindow();

    boolean isNormalScreen();
    
    boolean isReady();

    // 获取已缓冲的百分比
    int getBufferPercentage();

    boolean isPaused();

    // 获取当前播放的位置
    long getCurrentPosition();

    // 获取总时长
    long getDuration();

    // 获取系统最大音量
    int getMaxVolume();

    // 获取当前音量
    int getVolume();

    // 设置当前音量
    void setVolume(int volume);

    boolean isLocked();

    boolean isMuted();

    void reset();

	boolean isSeeking();
}
