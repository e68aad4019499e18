/*
 * Keeps a mirroring toggle screen in step with the shared MirrorManager. attach shows its current
 * playing flag. refresh compares the toggle the user set with whether a search or playback is
 * under way, and then shows devices, cancels or stops. Each lifecycle or result callback from the
 * parent presenter resets the toggle and button.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class PlayControlPresenter extends ScreenMirrorPresenter implements MirrorPlayContract.Presenter {
    private MirrorPlayContract.MirrorPlayView playView;
    private MirrorService mirror;

    public PlayControlPresenter() {
        // Always the MirrorManager singleton, so the flags read here are the ones its SDK
        // listeners set.
        mirror = MirrorManager.getInstance();
    }

    @Override
    public void attach(MirrorPlayContract.MirrorPlayView playView) {
        this.playView = playView;
        boolean mirroring = mirror.isPlaying();
        if (playView != null) {
            playView.setPlaying(mirroring);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    public void detach() {
        // Cancels any running search before the view is dropped, so MirrorManager drops or undoes
        // later browse or connect results.
        cancelSearch();
        playView = null;
    }

    @Override
    public void refresh() {
        if (playView != null) {
            // The view's toggle is the wanted state; the manager's flags are the actual one.
            boolean playing = playView.isMirrorEnabled();
            boolean searching = mirror.isSearching();
            boolean mirroring = mirror.isPlaying();
            if (playing) {
                // Acts only when nothing is under way; a running search or playback is left alone.
                if (!mirroring && !searching) {
                    if (DeviceManager.getInstance().isConnected()) {
                        playView.showDeviceList();
                    } else {
                        playView.setPlaying(false);
                        playView.setButtonEnabled(true);
                        playView.showStartPrompt();
                    }
                }
            } else {
                // Toggle off: a running search is cancelled first, and playback is stopped only
                // when no search is running.
                if (searching) {
                    cancelSearch();
                } else if (mirroring) {
                    stopMirror();
                }
            }
        }
    }

    /**
     * def : 停止当前镜像播放
     **/
    protected void stopMirror() {
        mirror.stopMirror();
    }

    /**
     * def : 取消设备搜索
     **/
    protected void cancelSearch() {
        if (mirror != null) {
            mirror.cancelSearch();
        }
    }

    @Override
    protected void onError(String message) {
        // Each result callback here ends in the same idle state, after the parent's handling:
        // toggle off and button enabled.
        super.onError(message);
        if (playView != null) {
            playView.setPlaying(false);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    protected void onUnsupported() {
        super.onUnsupported();
        if (playView != null) {
            playView.setPlaying(false);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (playView != null) {
            playView.setPlaying(false);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    public void onResume() {
        if (playView != null) {
            // Disables the button before the parent's resume handling runs.
            playView.setButtonEnabled(false);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (playView != null) {
            playView.setPlaying(false);
            playView.setButtonEnabled(true);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playView != null) {
            playView.setPlaying(false);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    protected void onMirrorSuccess(TCLDeviceInfo device) {
        super.onMirrorSuccess(device);
        if (playView != null) {
            playView.setPlaying(true);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        if (playView != null) {
            playView.setPlaying(false);
            playView.setButtonEnabled(true);
        }
    }

    @Override
    public void onShake() {
        if (playView != null) {
            // Shows playing before the parent's shake handling runs.
            playView.setPlaying(true);
        }
        super.onShake();
    }
}
