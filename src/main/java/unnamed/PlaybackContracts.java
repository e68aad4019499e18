/*
 * Presenter and view pairing for playback controls. The presenter receives play, pause, stop,
 * next, previous, shuffle, repeat and seek actions. The view reports progress, duration, buffered
 * progress and volume, and shows playing, loading, error and control visibility states.
 */
package unnamed;

public interface PlaybackContracts {
    interface PlaybackView extends MvpView {

        void setPlaying(boolean isPlaying);

        void setLoading(boolean isLoading);

        int getProgress();

        int getDuration();

        void showError();

        void showControls();

        void hideControls();

        int getVolume();

        int getBufferedProgress();

        void dismissDialog();
    }

    interface PlaybackPresenter extends MvpPresenter<PlaybackView> {
        void onPlay();

        void onPause();

        void onStop();

        void onNext();

        void onPrevious();

        void onShuffleToggle();

        void onRepeatToggle();

        void onSeek(int position);
    }
}
