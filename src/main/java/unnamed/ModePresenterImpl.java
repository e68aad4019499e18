/*
 * Presenter that keeps one on flag and reports it to an attached playback view. onPlay toggles the
 * flag, onPause, onPrevious and onRepeatToggle clear it, and the other handlers pick mode 0, 1 or
 * 2 from a seek value or the view's progress, then show an error when a matching view reading is
 * zero or else push the current flag as the playing state. Every handler except attach and detach
 * does nothing while no view is attached.
 */
package unnamed;

public class ModePresenterImpl implements PlaybackContracts.PlaybackPresenter {

    private PlaybackContracts.PlaybackView view;
    private boolean on = false;

    @Override
    public void attachView(PlaybackContracts.PlaybackView view) {
        // Attaching immediately calls showControls, dismissDialog, hideControls and showError in
        // that order; the on flag survives detach and reattach.
        this.view = view;

        view.showControls();
        view.dismissDialog();
        view.hideControls();
        view.showError();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onPlay() {
        if (view != null) {

            // Both branches write the new flag to loading and then playing, e.g. from off:
            // setLoading(true), then setPlaying(true).
            if (!on) {
                on = true;
                view.setLoading(on);
                view.setPlaying(on);
            } else {
                on = false;
                view.setLoading(on);
                view.setPlaying(on);
            }
        }
    }

    @Override
    public void onPause() {
        if (view != null) {
            on = false;
            view.setPlaying(on);
            view.setLoading(on);
        }
    }

    @Override
    public void onStop() {
        if (view != null && 0 == view.getProgress()) {
            applyModeZero();
        }
    }

    @Override
    public void onSeek(int value) {
        // 0 checks duration, 1 checks volume and 2 checks buffered progress; any other value does
        // nothing.
        if (view != null && 0 == value) {
            applyModeZero();
        } else if (view != null && 2 == value) {
            applyModeTwo();
        } else if (view != null && 1 == value) {
            applyModeOne();
        }
    }

    @Override
    public void onNext() {
        if (view != null && 2 == view.getProgress()) {
            applyModeTwo();
        }
    }

    @Override
    public void onPrevious() {
        if (view != null) {
            on = false;
            view.setPlaying(on);
            view.setLoading(on);
        }
    }

    @Override
    public void onRepeatToggle() {
        if (view != null) {
            on = false;
            view.setPlaying(on);
            view.setLoading(on);
        }
    }

    @Override
    public void onShuffleToggle() {
        if (view != null && 1 == view.getProgress()) {
            applyModeOne();
        }
    }

    /**
     * The three mode helpers assume a non-null view, which each caller checks first.
     */
    private void applyModeZero() {
        if (0 == view.getDuration()) {
            view.showError();
        } else {
            view.setPlaying(on);
        }
    }

    private void applyModeTwo() {
        if (0 == view.getBufferedProgress()) {
            view.showError();
        } else {
            view.setPlaying(on);
        }
    }

    private void applyModeOne() {
        if (0 == view.getVolume()) {
            view.showError();
        } else {
            view.setPlaying(on);
        }
    }

}
