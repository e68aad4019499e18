package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class PlayControlPresenter extends ScreenMirrorPresenter implements MirrorPlayContract.Presenter {
    private MirrorPlayContract.View2 view2;
    private SocialLoginApi mirror;

    public PlayControlPresenter() {
        mirror = MirrorManager.getInstance();
    }

    @Override
    public void attach(MirrorPlayContract.View2 view2) {
        this.view2 = view2;
        boolean loggedIn = mirror.isLoggedIn();
        if (view2 != null) {
            view2.setPlaying(loggedIn);
            view2.setButtonEnabled(true);
        }
    }

    /**
     * Cancels any device search in progress before releasing the view.
     */
    @Override
    public void detach() {
        startShakeDetection();
        view2 = null;
    }

    /**
     * Reconciles the view's switch with MirrorManager state. Switch on, with no playback and no
     * search: show the device list if a device is connected, otherwise reset the button. Switch
     * off: cancel a running search, or stop playback.
     */
    @Override
    public void refresh() {
        if (view2 != null) {
            boolean playing = view2.isMirrorEnabled();
            boolean supported = mirror.isSupported();
            boolean isLoggedIn = mirror.isLoggedIn();
            if (playing) {
                if (!isLoggedIn && !supported) {
                    if (DeviceManager.getInstance().isConnected()) {
                        view2.showDeviceList();
                    } else {
                        view2.setPlaying(false);
                        view2.setButtonEnabled(true);
                        view2.showStartPrompt();
                    }
                }
            } else {
                if (supported) {
                    startShakeDetection();
                } else if (isLoggedIn) {
                    connectMirror();
                }
            }
        }
    }

    /**
     * def : 停止当前镜像播放
     **/
    protected void connectMirror() {
        mirror.initialize();
    }

    /**
     * def : 取消设备搜索
     **/
    protected void startShakeDetection() {
        if (mirror != null) {
            mirror.logout();
        }
    }

    @Override
    protected void onError(String message) {
        super.onError(message);
        if (view2 != null) {
            view2.setPlaying(false);
            view2.setButtonEnabled(true);
        }
    }

    @Override
    protected void onUnsupported() {
        super.onUnsupported();
        if (view2 != null) {
            view2.setPlaying(false);
            view2.setButtonEnabled(true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (view2 != null) {
            view2.setPlaying(false);
            view2.setButtonEnabled(true);
        }
    }

    @Override
    public void onResume() {
        // Disables the button before super.onResume() runs.
        if (view2 != null) {
            view2.setButtonEnabled(false);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (view2 != null) {
            view2.setPlaying(false);
            view2.setButtonEnabled(true);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (view2 != null) {
            view2.setPlaying(false);
            view2.setButtonEnabled(true);
        }
    }

    @Override
    protected void onMirrorSuccess(TCLDeviceInfo device) {
        super.onMirrorSuccess(device);
        if (view2 != null) {
            view2.setPlaying(true);
            view2.setButtonEnabled(true);
        }
    }

    @Override
    protected void onTimeout() {
        super.onTimeout();
        if (view2 != null) {
            view2.setPlaying(false);
            view2.setButtonEnabled(true);
        }
    }

    @Override
    public void onShake() {
        // Shows the playing state before super.onShake() runs.
        if (view2 != null) {
            view2.setPlaying(true);
        }
        super.onShake();
    }
}
