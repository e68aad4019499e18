/*
 * Connects to a remote device at a given address, negotiates a protocol version, plays its RTP
 * stream onto a TextureView, and sends remote-control input over UDP. Setting the texture view
 * starts everything: once its surface is available, startConnection opens a ClientConnector and
 * starts the orientation sensor. ProtocolListener callbacks then drive the handshake. onVersion
 * picks functionCode and landscape, creates the RtpPlayerThread and sends the command. onStatus
 * binds the player to the surface and adjusts the UI. onValue starts playback. Destroying the
 * surface calls release.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralsadex.tvbacksdk.view.DeviceControlView;
import com.ralsadex.tvbacksdk.view.visualizer.VisualizerView;

public class TvBackController extends RemoteClientBase implements OrientationSensor.OrientationListener {

    private TextureView textureView;
    private VisualizerView visualizer;
    private DeviceControlView deviceControl;
    private CheckBox audioCheckBox;
    private FloatingMenu floatingMenu;
    private Context context;
    private RtpPlayerThread rtpPlayer;
    private UdpCommandSender remoteSocket;
    private OrientationSensor orientationSensor;
    /**
     * 0 means no mode has been chosen; onVersion sets it from the revision (0→227, 1→226, 2→228).
     * onStatus uses it to pick the UI, and it is also passed to the player and the heartbeat.
     */
    private int functionCode = 0;
    /**
     * Decides, in mode 227, whether the device control panel is shown.
     */
    private boolean landscape;

    private WaveformRenderer waveformRenderer;


    /**
     * Optional; told which panels to show or hide once the stream mode is known.
     */
    ControllerListener listener;

    public interface ControllerListener {
        void showControlPanel();
        void hideControlPanel();
        void showAudioOnlySwitch();
        void hideAudioOnlySwitch();
    }

    /**
     * Throws IllegalArgumentException for a null or empty address, since TextUtils.isEmpty covers
     * both. The constructor only builds the protocol listener, the RemoteCommand and the UDP
     * sender; no connection is opened until the texture surface becomes available.
     */
    public TvBackController(Context context, ControllerCallback controllerCallback, String address) throws IllegalArgumentException {
        this.context = context;
        this.callback = controllerCallback;

        if (TextUtils.isEmpty(address)) {
            throw new IllegalArgumentException("device ip initError");
        }
        Log.d("TVBackSDK", "device ip:" + address);
        this.address = address;

        ProtocolListener protocolListener = new ProtocolListener() {

            @Override
            public void onVersion(BaseProtocol.Version version) {
                Log.d("NQGetVersion", "getVersionSuccess");

                // An incompatible version stops the handshake and reports error code 1 through
                // runOnUi.
                if (command.isCompatible(version)) {
                    // An unlisted revision leaves functionCode unchanged, which on a first
                    // handshake is 0 and leads to the "functionCode is not match" error below.
                    switch (version.revision) {
                        case 0:
                            functionCode = 227;
                            break;
                        case 1:
                            functionCode = 226;
                            break;
                        case 2:
                            functionCode = 228;
                            break;
                    }

                    // Only version 3 means portrait; 4 and every other value mean landscape.
                    switch (version.currentVersion) {
                        case 3:
                            landscape = false;
                            break;
                        case 4:
                            landscape = true;
                            break;
                        default:
                            landscape = true;
                    }

                    if (functionCode != 0) {
                        Log.d("NQGetVersion"," new RtpPlayerThread");
                        // The player is created before setParams because its ports are part of the
                        // command; the command is sent only if the connection has not been
                        // released meanwhile.
                        rtpPlayer = new RtpPlayerThread();
                        command.setParams(functionCode, rtpPlayer.getPort(), rtpPlayer.getLocalPort(), state);
                        if (connection != null) connection.send(command.buildCommand());

                        // onConnected is reported as soon as the command is sent, before the
                        // server confirms status.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onConnected();
                            }
                        });

                    } else {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null)
                                    callback.onError(1, "functionCode is not match");
                            }
                        });
                    }
                } else {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onError(1, "version is not match");
                        }
                    });
                }
            }

            @Override
            public void onStatus(int server) {
                Log.i("NQInitSuccess", "onSightShareInitOK");

                // The player is bound to a new Surface wrapping the texture view's SurfaceTexture,
                // so textureView must be set; it is, because the connection starts from its
                // surface listener.
                if (rtpPlayer != null && !rtpPlayer.isStopped()) {
                    rtpPlayer.setup(new Surface(textureView.getSurfaceTexture()), server, functionCode);

                    // Mode 226 forces audio-only playback and hides every video-related control.
                    if (226 == functionCode) {
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("NQInitSuccess", "onSightShareInitOK2");
                                switchAudioOnly(true);
                                if (listener != null) {
                                    listener.hideControlPanel();
                                    listener.hideAudioOnlySwitch();
                                }
                                if (audioCheckBox != null) audioCheckBox.setVisibility(View.GONE);
                                if (deviceControl != null) deviceControl.setVisibility(View.GONE);
                            }
                        });
                    } else if (227 == functionCode) {
                        // Mode 227 always shows the audio switch; the control panel and
                        // deviceControl appear only in landscape. Mode 228 changes no UI here.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("NQInitSuccess", "onSightShareInitOK");
                                if (listener != null) {
                                    listener.showAudioOnlySwitch();
                                    if(landscape) {
                                        listener.showControlPanel();
                                    }
                                    else {
                                        listener.hideControlPanel();
                                    }
                                }

                                if (deviceControl != null) {
                                    if(landscape)
                                        deviceControl.setVisibility(View.VISIBLE);
                                    else
                                        deviceControl.setVisibility(View.GONE);
                                }

                                if (audioCheckBox != null) audioCheckBox.setVisibility(View.VISIBLE);


                            }
                        });
                    }
                } else {
                    Log.w("TVBackSDK", "RtpPlayerThread is null or is  exit");
                }

                // The heartbeat and the "227>>1" message are sent even when the player was missing
                // or stopped.
                if (connection != null) {
                    connection.startHeartbeat(functionCode);
                    connection.send("227>>1");
                }
            }

            @Override
            public void onError(int errorCode, final String description) {
                Log.e("TVBackSDK", "error code:" + errorCode + "-message:" + description);
                // Unlike the other callbacks, the error is passed on directly rather than through
                // runOnUi.
                if (callback != null) callback.onError(errorCode, description);
            }

            @Override
            public void onValue(String value) {
                Log.i("NQstartSuccess", "onSightShareStartOK");
                // Playback starts only while the connection is live and a texture view exists;
                // otherwise the message is ignored.
                if (connection == null || !connection.isConnected()) {
                    return;
                }

                if (textureView == null) return;

                if (rtpPlayer != null && !rtpPlayer.isStopped()) {
                    rtpPlayer.start();
                } else {
                    Log.w("TVBackSDK", "RtpPlayerThread is null or is  exit");
                }
            }

            @Override
            public void onServerReady() {
                // Each server-ready message refreshes the heartbeat.
                if (connection != null) connection.updateHeartbeat();
            }
        };
        command = new RemoteCommand(protocolListener);

        // The UDP sender carries key presses and touch input independently of the TCP connection.
        remoteSocket = new UdpCommandSender(this.address);
    }

    public void setListener(ControllerListener listener){
        this.listener = listener;
    }

    /**
     * With true, disables video in the player and points the visualizer at the player's audio
     * track, drawn with a WaveformRenderer. It then fades the video out over 2000 ms and the
     * visualizer in over 500 ms, disabling audioCheckBox during the fade. With false, re-enables
     * video and fades back only if the visualizer is visible, then stops, releases and hides it.
     * visualizer and audioCheckBox must already be set.
     */
    public void switchAudioOnly(boolean onlyAudio) {
        Log.i("TVBackSDK", "switchOnlyAudio:" + onlyAudio);
        if (onlyAudio) {
            if (rtpPlayer != null && !rtpPlayer.isStopped()) {
                rtpPlayer.setVideoEnabled(false);

                visualizer.setAudioTrack(rtpPlayer.getAudioTrack());

                // Created on the first switch and reused on later ones.
                if (waveformRenderer == null) {
                    Paint paint = new Paint();
                    paint.setStrokeWidth(2);
                    paint.setAntiAlias(true);
                    paint.setColor(Color.argb(255, 6, 156, 226));

                    waveformRenderer = new WaveformRenderer(paint);
                }

                visualizer.setRenderer(waveformRenderer);

                ObjectAnimator animatorVideo = ObjectAnimator.ofFloat(textureView, "alpha", 1.0F, 0.0F);
                animatorVideo.setDuration(2000);
                animatorVideo.start();

                final ObjectAnimator animatorVisual = ObjectAnimator.ofFloat(visualizer, "alpha", 0.0F, 1.0F);
                animatorVisual.setDuration(500);
                animatorVisual.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        audioCheckBox.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        audioCheckBox.setEnabled(true);
                        // Visibility becomes VISIBLE only when the fade ends;
                        // switchAudioOnly(false) checks this state to decide whether to fade back.
                        visualizer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorVisual.start();

            } else {
                Log.w("TVBackSDK", "RtpPlayerThread is null or is  exit");
            }
        } else {
            if (rtpPlayer != null && !rtpPlayer.isStopped()) {
                rtpPlayer.setVideoEnabled(true);
            } else {
                Log.w("TVBackSDK", "RtpPlayerThread is null or is  exit");
            }

            // If the visualizer was never shown, only the player's video flag changes.
            if (visualizer.getVisibility() == View.VISIBLE) {
                ObjectAnimator animatorVideo = ObjectAnimator.ofFloat(textureView, "alpha", 0.0F, 1.0F);
                animatorVideo.setDuration(2000);
                animatorVideo.start();

                final ObjectAnimator animatorVisual = ObjectAnimator.ofFloat(visualizer, "alpha", 1.0F, 0.0F);
                animatorVisual.setDuration(500);
                animatorVisual.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        audioCheckBox.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        audioCheckBox.setEnabled(true);
                        // The visualizer is stopped and released after its fade finishes, then
                        // hidden so the next audio-only switch fades it in again.
                        visualizer.pause();
                        visualizer.stop();
                        visualizer.release();
                        visualizer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                animatorVisual.start();
            }

        }
    }

    /**
     * The surface listener drives the controller's lifecycle: an available surface starts the
     * connection, and a destroyed one releases everything.
     */
    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
        if (textureView != null) {
            this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    Log.i("TVBackSDK", "onSurfaceTextureAvailable");
                    startConnection();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    Log.i("TVBackSDK", "onSurfaceTextureSizeChanged: ");
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    Log.i("TVBackSDK", "onSurfaceTextureDestroyed: ");
                    release();
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        }
    }

    /**
     * deviceControl must be non-null. Each control event is sent over UDP as the code followed by
     * "*x*y" for each point; for example, code C with points (10,20) and (30,40) gives
     * "C*10*20*30*40".
     */
    public void setDeviceControlView(DeviceControlView deviceControl) {
        this.deviceControl = deviceControl;
        this.deviceControl.setOnControlListener(new DeviceControlView.ControlListener() {
            @Override
            public void onControl(String controlCode, Point... points) {
                if (remoteSocket != null) {
                    // With no points, only the bare control code is sent.
                    StringBuilder builder = new StringBuilder(controlCode);
                    for (Point point : points) {
                        builder.append("*").append(point.x).append("*").append(point.y);
                    }
                    remoteSocket.sendMessage(builder.toString());
                } else {
                    Log.w("TVBackSDK", "RemoteControlClientSocket is null");
                }
            }
        });
    }

    public void setVisualizer(VisualizerView visualizer) {
        this.visualizer = visualizer;
    }

    /**
     * audioCheckBox must be non-null; the change listener installed here does nothing, so checking
     * the box has no effect through this class.
     */
    public void setAudioCheckBox(CheckBox audioCheckBox) {
        this.audioCheckBox = audioCheckBox;
        this.audioCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * Reports connecting, then connects to port 6557 on the stored address.
     */
    private void startConnection() {
        Log.i("TVBackSDK", "start");
        Log.i("NQThreadStart", " new TCLConnecto");
        if (callback != null) callback.onConnecting();

        if (connection == null) {
            // The connector is created once and reused until release clears it.
            connection = new ClientConnector(this.address, 6557, 15000, command, this);
        }
        connection.connect();

        // The sensor is created and started only on the first call; later calls leave the existing
        // one alone.
        startOrientationListener();

    }

    /**
     * Tears down in order: the visualizer, the connection, the player if still running, the UDP
     * socket, and finally the orientation sensor.
     */
    public void release() {
        Log.i("TVBackSDK", "TVBackController start release");

        if (visualizer != null) {
            visualizer.stop();
            visualizer.release();
        }

        if (connection != null) {
            connection.disconnect();
            // Clearing the connection makes the protocol callbacks skip sending, and lets a later
            // startConnection build a new connector.
            connection = null;
        }

        if (rtpPlayer != null && !rtpPlayer.isStopped()) {
            rtpPlayer.shutdown();
        }

        if (remoteSocket != null) {
            remoteSocket.close();
        }

        stopOrientationListener();

        Log.i("TVBackSDK", "TVBackController is released");
    }

    /**
     * Sends the key code followed by "*58", so key 19 becomes "19*58".
     */
    public void sendRemoteKey(int keyCode) {
        if (remoteSocket != null) {
            remoteSocket.sendMessage(keyCode + "*58");
        } else {
            Log.w("TVBackSDK", "RemoteControlClientSocket is null");
        }
    }

    private void startOrientationListener() {
        if (orientationSensor == null) {
            orientationSensor = new OrientationSensor(context);
            orientationSensor.setListener(this);
            orientationSensor.start();
        }
    }

    private void stopOrientationListener() {
        if (orientationSensor != null) {
            orientationSensor.stop();
        }
    }


    /**
     * Maps each of the four sensor orientations to a landscape flag and an ActivityInfo
     * orientation constant, and closes the floating menu if it is open; any other orientation
     * value only triggers the menu check.
     */
    @Override
    public void onOrientationChanged(int angle, OrientationSensor.Orientation orientation) {
        if (orientation == OrientationSensor.Orientation.PORTRAIT) {
            notifyOrientation(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == OrientationSensor.Orientation.REVERSE_PORTRAIT) {
            // Reverse portrait is reported as SCREEN_ORIENTATION_SENSOR_PORTRAIT, not as a reverse
            // constant.
            notifyOrientation(false, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (orientation == OrientationSensor.Orientation.LANDSCAPE) {
            notifyOrientation(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == OrientationSensor.Orientation.REVERSE_LANDSCAPE) {
            notifyOrientation(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }

        if (floatingMenu != null && floatingMenu.isOpened()) {
            floatingMenu.setMenuOpened(false);
        }
    }

    /**
     * Only forwards to the callback when one is set.
     */
    private void notifyOrientation(boolean landscape, int sensorOrientation) {
        if (callback != null) callback.onOrientationChanged(landscape, sensorOrientation);
    }
}
