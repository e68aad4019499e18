package com.ralsadex.tvbacksdk.control;

import android.content.Context;
import android.view.TextureView;
import android.widget.CheckBox;

import com.ralsadex.tvbacksdk.callback.ControlCallback;
import com.ralsadex.tvbacksdk.view.visualizer.VisualizerView;

import unnamed.ControllerCallback;

/**
 * The TV-back controller under the SDK's names: the one controller of the TV's picture and sound
 * ({@link unnamed.TvBackController}), reporting to the SDK's {@link ControlCallback}.
 */
public class TVBackController extends unnamed.TvBackController {

    public interface ControlPanelShowOrHideInterface {
        void showControlPanel();

        void hideControlPanel();

        void showAudioOnly();

        void hideAudioOnly();
    }

    public TVBackController(Context context, final ControlCallback callback, String deviceIp) throws IllegalArgumentException {
        super(context, new ControllerCallback() {
            @Override
            public void onConnecting() {
                callback.startConnect();
            }

            @Override
            public void onConnected() {
                callback.connectSuccess();
            }

            @Override
            public void onDisconnected(String message) {
                callback.onDisconnected(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                callback.onError(errorCode, message);
            }

            @Override
            public void onOrientationChanged(boolean fullscreen, int orientation) {
                callback.onScaleChange(fullscreen, orientation);
            }
        }, deviceIp);
    }

    public void setControlPanelShowOrHideInterface(final ControlPanelShowOrHideInterface panel) {
        setListener(new ControllerListener() {
            @Override
            public void showControlPanel() {
                panel.showControlPanel();
            }

            @Override
            public void hideControlPanel() {
                panel.hideControlPanel();
            }

            @Override
            public void showAudioOnlySwitch() {
                panel.showAudioOnly();
            }

            @Override
            public void hideAudioOnlySwitch() {
                panel.hideAudioOnly();
            }
        });
    }

    public void setAudioSwitch(CheckBox audioSwitch) {
        setAudioCheckBox(audioSwitch);
    }

    public void setVisualizerView(VisualizerView visualizerView) {
        setVisualizer(visualizerView);
    }

    public void setSurface(TextureView textureView) {
        setTextureView(textureView);
    }

    public void switchOnlyAudio(boolean onlyAudio) {
        switchAudioOnly(onlyAudio);
    }

    public void sendKey2Tv(int keyCode) {
        sendRemoteKey(keyCode);
    }
}
