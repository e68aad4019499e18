/*
 * Runs screen mirroring: it sizes the capture, builds a video encoder and an audio encoder, and
 * feeds the video encoder from a VirtualDisplay, either directly or through a MirrorEglController
 * GL stage. A normal start runs startCaptureWithProjection, updateResolution, initCodec and
 * checkCaptureType, then startEglDrawer when the GL stage is used, whose prepare callback calls
 * startVirtualDisplay, which finally starts audio. Rotation, resize, expansion-screen switches and
 * projection stops all go through resetEncoder, which posts a rebuild to a main-looper handler.
 * The capturing and encoderResetting flags keep rebuilds from overlapping, and encoderResetting
 * also lets the existing display be reused. External video mode skips all of this and passes
 * pushed frames to ExternalVideoDataEncoder.
 */
package com.hpplay.component.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.opengl.GLES11Ext;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.hpplay.component.common.ParamsMap;
import com.hpplay.component.common.screencupture.IScreenCapture;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.AudioEncoder;
import com.hpplay.component.screencapture.encode.AudioPcmEncoder;
import com.hpplay.component.screencapture.encode.AudioRecordEncoder;
import com.hpplay.component.screencapture.encode.CaptureSizeUtils;
import com.hpplay.component.screencapture.encode.CodecUtils;
import com.hpplay.component.screencapture.encode.ExternalVideoDataEncoder;
import com.hpplay.component.screencapture.encode.MediaEncoder;
import com.hpplay.component.screencapture.encode.OnReleaseCompletionListener;
import com.hpplay.component.screencapture.encode.RGBDataListener;
import com.hpplay.component.screencapture.encode.VideoCallbackEncoder;
import com.hpplay.component.screencapture.encode.VideoEncoder;
import com.hpplay.component.screencapture.expansion.ScreenCastDisplayListener;
import com.hpplay.component.screencapture.glutils.MirrorEglController;
import com.hpplay.component.screencapture.view.SecondMirrorView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Implements IScreenCapture with public mutable fields that the GL callback, the handler and the
 * nested callbacks all read and write, so most state changes land on the next encoder rebuild
 * rather than at once.
 */
public class ScreenController extends IScreenCapture {
    private static final String TAG = "ScreenController";
    /**
     * Codes handled by MyHandler: a full encoder rebuild, an encoder error (arg1 of -1 asks for a
     * retry), restoring a bitrate carried in arg1, and a delayed resolution notice.
     */
    private static final int MSG_RESET_ENCODER = 101;
    private static final int MSG_ENCODE_ERROR = 100;//编码错误
    private static final int MSG_RESTORE_BITRATE = 102;
    private static final int MSG_RESOLUTION = 103;

    /**
     * Filled from the default display in init and left empty in external video mode; its
     * densityDpi becomes the display DPI when displayDpi is still 0.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Both sizes are overwritten by updateResolution before each codec init, and are then used for
     * the codec, the SurfaceTexture buffer and the virtual display.
     */
    public int width = 1920;
    public int height = 1080;//编码分辨率
    /**
     * 9 * 1024 * 1024 = 9,437,184 bits per second; limitBitRate may cap it at 1,500,000 for four
     * seconds.
     */
    public int bitRate = 1024 * 1024 * 9;//编码码率
    /**
     * Replaced by whatever initScreenCaptureCodec returns, and forced to 30 when an encoder error
     * triggers a retry.
     */
    public int frameRate = 60;
    public int frameInterval = 5;//I帧间隔
    public boolean screenLocked = false;
    /**
     * Set by the rebuild message and cleared at the end of startVirtualDisplay or when re-init
     * fails; while set, the display may be reused, onStart is not fired again, and stopEncoder
     * stops the encoder before releasing it.
     */
    public final AtomicBoolean encoderResetting = new AtomicBoolean();
    /**
     * True routes frames through MirrorEglController; false lets the virtual display draw straight
     * into the codec input surface. An encoder error retry sets it to false.
     */
    public boolean useGlSurface = true;
    public boolean submixAuth;//混音模式是否需要授权
    /**
     * Passed as the flags argument when a virtual display is created; the value 2 is set for the
     * expansion screen and also disables display reuse.
     */
    public int captureSource = 1;//采集源  采集投屏端的窗口   采集扩展屏
    /**
     * 0 means take the metrics density at the first startVirtualDisplay; after that the chosen
     * value sticks.
     */
    public int displayDpi = 0;//显示密度
    /**
     * "RGB" builds no MediaEncoder and uses an RGBDataListener instead; any type ending in
     * yuv_i420 skips the codec entirely and has the GL stage render into its own SurfaceTexture.
     */
    public String videoEncodeType = "video/avc";//编码类型
    public boolean externalVideo = false;//是否是外部视频流
    public boolean fullScreen = false;
    public String mirrorMode = "game";//镜像模式
    /**
     * Set true only at the end of a successful startVirtualDisplay; cleared by stopCapture, by EGL
     * exit, and by a projection stop once its restarts are used up.
     */
    public boolean running = false;
    public boolean audioStereo;//单双声道
    public int audioSource;//音频采集源
    public int audioType;//音频采集模式
    public int watermarkFlag = 0;
    public Rect watermarkRect;
    public float watermarkX, watermarkY;
    public boolean watermarkVisible = false;
    public int rotation = 0;//旋转方向
    /**
     * Reset to 0 on each startCaptureWithProjection; MediaProjectionCallback allows up to three
     * encoder restarts before giving up.
     */
    public int restartCount;//重启次数
    /**
     * When false, every rebuild releases and recreates the virtual display instead of swapping its
     * surface.
     */
    public boolean reuseDisplay = true;//复用Display
    public Context context;
    public MirrorEglController eglController;
    public boolean stopped = false;
    public Handler handler;
    /**
     * 1 is automatic sizing through recalculateSize; any other value uses calculateRotationSize,
     * passing whether the mode is 2. The no-argument resize acts only in mode 1.
     */
    public int resizeMode = 1;//调整大小
    public ExternalVideoDataEncoder externalEncoder;
    public CodecUtils codecUtils;
    /**
     * Acts as a lock for the rebuild message: a second rebuild arriving before startVirtualDisplay
     * clears it is dropped.
     */
    public final AtomicBoolean capturing = new AtomicBoolean(false);//用于标记是否正在创建VirtualDisplay
    /**
     * Only created for yuv_i420 output, where it backs the surface the GL stage renders into.
     */
    public SurfaceTexture surfaceTexture;
    public Bitmap mirrorBitmapLandscape;
    public Bitmap mirrorBitmapPortrait;
    public int renderMode = 0;//渲染模式
    public AudioEncoder audioEncoder;
    public boolean optBitrate = false;
    public IScreenCaptureCallbackListener callbackListener;//回调
    public boolean disableCallbackEncoder = false;//是否禁用CallBack编码器
    /**
     * Stays null for yuv_i420, where no codec is built.
     */
    public MediaEncoder videoEncoder;

    public int pictureInterval = 0;
    /**
     * Called by the GL stage once its input Surface exists: the virtual display is created on that
     * surface, and attaching the second mirror view is posted to the main-looper handler. EGL exit
     * only clears running.
     */
    public final MirrorEglController.IEglPrepareListener eglPrepareListener = new MirrorEglController.IEglPrepareListener() {
        @Override
        public void onEglPrepared(Surface surface) {
            CLog.i(TAG, "FrameDrawTask onStart");
            startVirtualDisplay(surface);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    applySecondMirrorView();
                }
            });
        }

        @Override
        public void onEglExit() {
            CLog.i(TAG, "=== encoder exit === isRunning = false");
            running = false;
        }
    };


    /**
     * Counts retries for encoder errors with arg1 of -1; after two retries the error is reported
     * instead.
     */
    public int encodeErrorCount = 0;

    @Override
    public void init(Context context, ParamsMap paramsMap) {
        handler = new MyHandler(ScreenController.this);
        // getParam falls back to false, and its text form is parsed, so any value other than the
        // text "true" (ignoring case) reads as false.
        externalVideo = Boolean.parseBoolean(paramsMap.getParam("is_external_video", false).toString());
        rotation = paramsMap.getIntParam("rotation");
        displayName = paramsMap.getStringParam("displayName");
        optBitrate = paramsMap.getBooleanParam("optBitrate");
        pictureAdjust = paramsMap.getBooleanParam("picture_adjust");
        pictureInterval = paramsMap.getIntParam("ShowPictureInterval");
        this.context = context;
        if (!externalVideo) {
            submixAuth = Boolean.parseBoolean(paramsMap.getParam("is_submix_auth", false).toString());
            displayListener = new ScreenCastDisplayListener(this);
            WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            displayManager = (DisplayManager) this.context.getSystemService(Context.DISPLAY_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            verticalForceRatio = paramsMap.getBooleanParam("isVForceRatio");
            horizontalForceRatio = paramsMap.getBooleanParam("isHForceRatio");
            CLog.i(TAG, "===isVForceRadio=====" + verticalForceRatio + "  ==isHForceRadio=== " + horizontalForceRatio);
            CaptureSizeUtils.updateCaptureRatio(verticalForceRatio, horizontalForceRatio, context);
        }
    }

    public boolean isExternalVideo() {
        return externalVideo;
    }

    /**
     * Reports code 10 with the "width*height" text, for example "1920*1080"; startVirtualDisplay
     * schedules this one second after each display start.
     */
    public final void notifyResolution() {
        if (callbackListener != null) {
            callbackListener.onInfo(10, getResolution());
        }
    }

    /**
     * Detaching can throw when the texture is not attached to a GL context; release still runs in
     * finally. The field is left pointing at the released texture.
     */
    public final void releaseSurfaceTexture() {
        try {
            if (surfaceTexture != null) {
                surfaceTexture.detachFromGLContext();
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        } finally {
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
        }
    }

    @Override
    public void isUseGlSurface(boolean use) {
        CLog.i(TAG, "isUseGlSurface,useGlSurface: " + use);
        useGlSurface = use;
    }

    /**
     * Only in encode mode 2, and only when bitRate is above 1,500,000. Example: 9,437,184 is
     * capped to 1,500,000, and 4000 ms later MSG_RESTORE_BITRATE calls setBitRate(9,437,184). A
     * second reset within those four seconds sees the capped value, so it leaves the first restore
     * message in place.
     */
    public final void limitBitRate() {
        if (CaptureSizeUtils.getEncodeMode() == 2) {
            if (bitRate > 1500 * 1000) {
                int tmpBitRate = bitRate;
                bitRate = 1500 * 1000;
                if (handler != null) {
                    handler.removeMessages(MSG_RESTORE_BITRATE);
                    handler.sendMessageDelayed(Message.obtain(null, MSG_RESTORE_BITRATE, tmpBitRate, 0), 4000);
                }
            }
        }
    }

    @Override
    public boolean startCapture(Intent data) {
        return true;
    }

    /**
     * Posted from the EGL prepare callback so that a view set before the controller existed still
     * gets attached. It uses the same instance lock as startEglDrawer and stopEglDrawer.
     */
    synchronized public void applySecondMirrorView() {
        try {
            if (secondMirrorView != null && eglController != null) {
                eglController.setSecondMirrorView(secondMirrorView);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public SecondMirrorView secondMirrorView;

    @Override
    public void setSecondMirrorView(View view) {
        secondMirrorView = (SecondMirrorView) view;
        if (secondMirrorView != null) {
            if (eglController != null) {
                eglController.setSecondMirrorView(secondMirrorView);
            }
        }
    }

    @Override
    public void resetCapture(Intent data) {

    }

    @Override
    public boolean stopCapture() {
        try {
            capturing.set(false);
            CLog.w(TAG, "stopCapture");
            if (audioEncoder != null) {
                audioEncoder.stopEncoding();
                audioEncoder = null;
            }
            if (externalVideo) {
                if (externalEncoder != null) {
                    externalEncoder.release();
                }
                return true;
            }
            // startAudioEncoder checks this flag, so an audio start racing with the stop does not
            // start a new encoder.
            stopped = true;
            running = false;
            if (callbackListener != null) {
                // 1 reports that the expansion screen stopped, 0 the main screen.
                callbackListener.onStop(expansionScreen ? 1 : 0);
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }
            stopEncoder(null);
            videoEncoder = null;
            stopEglDrawer(null);
            stopProjection();
            releaseSurfaceTexture();

            displayListener.quit(true);
            displayManager.unregisterDisplayListener(displayListener);
            if (displayListener != null) {
                displayListener.releaseScreen();
            }
            secondMirrorView = null;

            // These bitmaps were handed in by hideMirrorScreen and setWatermarkInfo; recycling
            // them here makes them unusable for the caller too.
            if (mirrorBitmapLandscape != null) {
                mirrorBitmapLandscape.recycle();
                mirrorBitmapLandscape = null;
            }
            if (mirrorBitmapPortrait != null) {
                mirrorBitmapPortrait.recycle();
                mirrorBitmapPortrait = null;
            }

            if (watermarkBitmap != null) {
                watermarkBitmap.recycle();
                watermarkBitmap = null;
            }


            return true;
        } catch (Exception e) {
            CLog.w(TAG, e);
            return false;
        }
    }

    /**
     * During a rebuild the encoder is stopped before it is released. With no encoder, as in RGB
     * mode, the completion listener is called directly so the rebuild chain still continues to
     * initCodec.
     */
    private void stopEncoder(OnReleaseCompletionListener completionListener) {
        CLog.i(TAG, "stopEncoder");
        if (encoderResetting.get()) {
            if (videoEncoder != null) {
                videoEncoder.stop();
            }
        }
        if (videoEncoder != null) {
            videoEncoder.release(completionListener);
        } else if (completionListener != null) {
            completionListener.onCompletion();
        }
        CLog.i(TAG, " Surface stopTask ");
    }

    /**
     * Release completes through the listener, but the field is cleared at once, so calls made in
     * between see no controller and checkCaptureType's listener can install a new one.
     */
    synchronized public void stopEglDrawer(OnReleaseCompletionListener completionListener) {
        if (eglController != null) {
            eglController.release(completionListener);
            eglController = null;
        }
    }

    /**
     * Acts only when a projection callback was registered, which happens only when
     * startVirtualDisplay created the display through the projection. Afterwards the projection's
     * mContext field is cleared by reflection.
     */
    public final void stopProjection() {
        CLog.i(TAG, " ----->> stopProjection ");
        if (mediaProjection != null && projectionCallback != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            clearContextField(mediaProjection);
            mediaProjection = null;
        }
    }

    @Override
    public void resize(int mode) {
        resizeMode = mode;
        CLog.i(TAG, "resize  " + mode + " mRotation  " + rotation + "  " + expansionScreen + " isFullScreen " + fullScreen + "  mLockScreen :  " + screenLocked);

        if ((rotation > 0 || savedRotation > 0) && !expansionScreen) {
            adjustPictureRotation(false);
            resetEncoder();
        } else {
            boolean defaultMode = !fullScreen && !expansionScreen;
            boolean eglLoose = (eglController != null && !eglController.isLockingScreen()
                    && !screenLocked && !eglController.isUseGlDrawAlgorithm()) || !useGlSurface;
            if (defaultMode && eglLoose) {
                CLog.i(TAG, "resize  w and h " + width + " " + height);
                resetEncoder();
            } else {
                if (resizeMode == 1) {
                    CLog.i(TAG, " no resize .. ");
                } else {
                    CLog.i(TAG, " custom control resize ");
                    resetEncoder();
                }
            }
        }
    }

    public int audioRetryCount;

    /**
     * Skipped when an encoder with the same mode already runs for this source (compared with the
     * stored audioSource) or when capture is stopped. Sources 2 and 3 record through
     * AudioRecordEncoder, with only 3 handing over the projection; 4 uses its own variant; 1 takes
     * PCM pushed through updatePCMData. Any other source releases the old encoder and leaves audio
     * off.
     */
    synchronized public void startAudioEncoder(int captureSource) {
        try {
            if ((audioEncoder != null && audioEncoder.getCaptureMode() == audioType && captureSource == audioSource) || stopped) {
                CLog.w(TAG, "startAudioEncoder ignore");
                return;
            }
            releaseAudioEncoder();
            switch (captureSource) {
                case 2:
                case 3:
                    audioEncoder = new AudioRecordEncoder(context, submixAuth, audioStereo);
                    break;
                case 4:
                    audioEncoder = new AudioRecordEncoder(context, submixAuth, audioStereo, 4);
                    break;
                case 1:
                    audioEncoder = new AudioPcmEncoder();
                    break;
                default:
                    return;
            }
            audioEncoder.setCallbackListener(callbackListener);
            audioEncoder.setCaptureMode(audioType);
            if (audioEncoder instanceof AudioRecordEncoder) {
                ((AudioRecordEncoder) audioEncoder).startWithProjection(captureSource == 3 ?
                        mediaProjection : null);
            }
            // stopCapture does not take this lock, so stopped is checked again after building; a
            // stop that came in meanwhile releases the new encoder instead of starting it.
            if (!stopped) {
                audioEncoder.start();
            } else {
                audioEncoder.releaseEncoder();
                CLog.w(TAG, "startAudioEncoder ignore and release");
            }
            audioRetryCount = 0;
        } catch (Exception e) {
            // One recursive retry: the first failure brings the count to 1 and retries, a second
            // failure brings it to 2 and stops. Success resets the count.
            audioRetryCount += 1;
            audioEncoder = null;
            if (audioRetryCount < 2) {
                startAudioEncoder(captureSource);
            }
        }
    }

    @Override
    public void setBitRate(int bitRate) {
        CLog.i(TAG, "setBitRate " + bitRate);
        if (handler != null
                && codecUtils != null && this.bitRate != bitRate) {
            codecUtils.setBitrate(bitRate);
        }
        if (eglController != null && this.bitRate != bitRate) {
            eglController.setBitRate(bitRate);
        }
        this.bitRate = bitRate;
    }

    @Override
    public void setCaptureSource(int sourceFlag) {
        this.captureSource = sourceFlag;
    }

    @Override
    public void setFrameInterval(int frameInterval) {
        this.frameInterval = frameInterval;
    }

    @Override
    public void setVideoEncodeType(String videoEncoderType) {
        this.videoEncodeType = videoEncoderType;
    }

    @Override
    public void resumeEncoder() {
        CLog.i(TAG, "---- resumeEncoder----");
        if (audioEncoder != null) {
            audioEncoder.resumeEncoding();
        }
        updateResolution();
        if (CaptureSizeUtils.isPortrait() != savedCaptureMode) {
            resetEncoder();
        } else {
            if (eglController != null) {
                eglController.setPaused(false);
            } else {
                videoEncoder.resume();
                boolean success = codecUtils.requestKeyFrame();
                if (!success) {
                    resetEncoder();
                }
            }
        }

    }

    @Override
    public void requestKeyFrame() {
        try {
            if (codecUtils != null) {
                codecUtils.requestKeyFrame();
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    /**
     * Used only for yuv_i420 output: the previous texture is released and a new one sized width by
     * height backs the surface the GL stage renders into.
     */
    public final Surface createSurface() {
        releaseSurfaceTexture();
        surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture.setDefaultBufferSize(width, height);
        Surface surface = new Surface(surfaceTexture);

        CLog.i(TAG, "++++++++++++++++++++++++++++++++" + surface.isValid());
        return surface;
    }

    public final boolean isYuvI420() {
        return videoEncodeType.endsWith("yuv_i420");
    }

    /**
     * The force-ratio rule follows the expansion flag. With GL, an existing controller is released
     * asynchronously and the new one starts from its completion callback; its prepare callback
     * then creates the display. Without GL, the display renders straight into the codec input
     * surface.
     */
    public void checkCaptureType() {
        CLog.i(TAG, " ----->> start check capture type... ");
        CaptureSizeUtils.setForceRatio(expansionScreen);
        if (useGlSurface) {
            if (audioEncoder != null) {
                audioEncoder.setCallbackListener(callbackListener);
            }
            if (eglController != null) {
                stopEglDrawer(new OnReleaseCompletionListener() {
                    @Override
                    public void onCompletion() {
                        CLog.i(TAG, " ----->> egl released ...  ");
                        startEglDrawer();
                    }
                });
            } else {
                startEglDrawer();
            }

        } else {
            startVirtualDisplay(codecUtils.inputSurface);
        }
    }

    public MediaProjectionCallback projectionCallback;
    public MediaProjection mediaProjection;

    public boolean pictureAdjust;

    public Bitmap watermarkBitmap;
    /**
     * Portrait flag recorded by pauseEncoder and hideMirrorScreen; resume and show compare it with
     * the current orientation to decide whether to rebuild.
     */
    public boolean savedCaptureMode;

    @Override
    public void screenShot(String path, int width, int height) {
        if (eglController != null) {
            eglController.screenShot(path, width, height, callbackListener);
        }
    }

    @Override
    public void screenRecord(String path) {

    }

    /**
     * A magic window forces fullScreen on, and nothing here turns it off again. The ratio is
     * refreshed before the size so the new size uses the current display shape.
     */
    public final void updateResolution() {
        if (CaptureSizeUtils.isMagicWindow(context)) {
            fullScreen = true;
            CLog.i(TAG, "is isPadMultiWindowMode ");
        }
        CaptureSizeUtils.updateCaptureRatio(verticalForceRatio, horizontalForceRatio, context);
        int[] resolution;
        if (resizeMode == 1) {
            resolution = CaptureSizeUtils.recalculateSize(fullScreen, expansionScreen, videoEncodeType);
        } else {
            resolution = CaptureSizeUtils.calculateRotationSize(resizeMode == 2, videoEncodeType);
        }
        width = resolution[0];
        height = resolution[1];

    }

    /**
     * Sends a JSON text such as {"errCode":...,"errMsg":...} through onInfo, with the error code
     * also used as the info code.
     */
    public final void notifyError(int errorCode, String msg) {
        if (callbackListener != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("errCode", errorCode);
                jsonObject.put("errMsg", msg);
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            callbackListener.onInfo(errorCode, jsonObject.toString());//错误信息
        }
    }

    @Override
    public void updateVideoData(byte[] data, int width, int height) {
        if (externalEncoder != null) {
            externalEncoder.enqueueFrame(data, width, height);
        }
    }

    @Override
    public void updatePCMData(int sampleBits, int sampleRate, int channel, byte[] pcm, int offset, int size) {
        if (audioEncoder != null) {
            audioEncoder.pushPcmData(sampleBits, sampleRate, channel, pcm, offset, size);
        }
    }

    @Override
    public void setEncodeFormat(int format) {
        if (audioEncoder != null) {
            audioEncoder.setEncoding(format);
        }
    }

    @Override
    public void setSampleRate(int sampleRate) {
        if (audioEncoder != null) {
            audioEncoder.setSampleRate(sampleRate);
        }
    }

    @Override
    public void setChannelMode(int mode) {
        if (audioEncoder != null) {
            audioEncoder.setChannelMask(mode);

        }
    }

    @Override
    public void setWatermarkInfo(Bitmap bitmap, Rect watermarkRect, float x, float y, int watermarkFlag) {
        this.watermarkBitmap = bitmap;
        this.watermarkRect = watermarkRect;
        this.watermarkX = x;
        this.watermarkY = y;
        this.watermarkFlag = watermarkFlag;
    }

    @Override
    public void watermarkInvisible() {
        this.watermarkVisible = false;
        if (eglController != null) {
            eglController.watermarkInvisible();
        }
    }

    @Override
    public void watermarkVisible() {
        this.watermarkVisible = true;
        if (eglController != null) {
            eglController.watermarkVisible();
        }
    }

    @Override
    public void disPlayReuse(boolean reuse) {
        this.reuseDisplay = reuse;
    }

    /**
     * During a rebuild with reuse allowed and a source other than 2, the existing display only
     * swaps surface and resizes. Otherwise the old one is released and a new one is made through
     * the projection, registering a fresh stop callback on the handler, or through DisplayManager
     * when there is no projection. Any exception is reported as an error.
     */
    public void startVirtualDisplay(Surface surface) {
        try {
            CLog.i(TAG, "create Capture Display");
            VirtualDisplayCallback callback = new VirtualDisplayCallback(ScreenController.this);
            if (expansionScreen) {
                CLog.i(TAG, "++++++++++create expansion screen capture +++++++++++ ");
            }
            if (displayDpi == 0) {
                displayDpi = displayMetrics.densityDpi;
            }
            if (encoderResetting.get() && virtualDisplay != null && reuseDisplay &&
                    captureSource != 2) {
                CLog.i(TAG, " reuse display ...");
                virtualDisplay.setSurface(surface);
                virtualDisplay.resize(width, height, displayDpi);
            } else {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                }
                CLog.i(TAG, "mWidth: " + width + " mHeight: "
                        + height + " mDpi: " + displayMetrics.densityDpi + " mSourceFlag " + captureSource);
                displayName = TextUtils.isEmpty(displayName) ? "ScreenCastThread-display" : displayName;
                if (mediaProjection != null) {
                    if (projectionCallback != null) {
                        mediaProjection.unregisterCallback(projectionCallback);
                    }
                    projectionCallback = new MediaProjectionCallback(ScreenController.this);
                    mediaProjection.registerCallback(projectionCallback, handler);
                    virtualDisplay = mediaProjection.createVirtualDisplay(displayName,
                            width, height, displayDpi, captureSource, surface,
                            callback, handler);
                } else {
                    // DisplayManager's overload takes the surface before the flags, the reverse of
                    // the MediaProjection call above.
                    virtualDisplay = displayManager.createVirtualDisplay(displayName,
                            width, height, displayDpi, surface,
                            captureSource, callback, handler);
                }
                callback.setVirtualDisplay(virtualDisplay);
                // onStart fires only for a first start, not for displays recreated by a rebuild.
                if (callbackListener != null && !encoderResetting.get()) {
                    CLog.i(TAG, " call on start ...");
                    callbackListener.onStart(expansionScreen ? 1 : 0);
                }
            }
            // Runs on every display start; startAudioEncoder skips itself when audio is already
            // running with the same mode and source.
            startAudioEncoder(audioSource);
            // Clearing both flags lets the next rebuild message through and turns display reuse
            // off for ordinary starts.
            encoderResetting.set(false);
            capturing.set(false);
            running = true;
            // Scheduled on each start, so every rebuild reports its resolution again after one
            // second.
            handler.sendEmptyMessageDelayed(MSG_RESOLUTION, 1000);
        } catch (Exception e) {
            CLog.w(TAG, e);
            notifyError(120105113, CLog.getExceptionStr(e));
        }
    }

    /**
     * The target surface is the private texture for yuv_i420 and the codec input surface
     * otherwise. All settings and the watermark are set before start; only yuv_i420 gives the
     * controller the frame listener. Start leads to eglPrepareListener and from there to
     * startVirtualDisplay.
     */
    public final synchronized void startEglDrawer() {
        Surface surface;
        if (isYuvI420()) {
            surface = createSurface();
        } else {
            surface = codecUtils.inputSurface;
        }
        eglController = new MirrorEglController(width, height, rotation, renderMode, pictureAdjust, surface, eglPrepareListener);
        eglController.setVideoEncodeType(videoEncodeType);
        eglController.setFrameRate(frameRate);
        eglController.setBitRate(bitRate);
        eglController.setPictureInterval(pictureInterval);
        if (watermarkBitmap != null && watermarkRect != null) {
            eglController.setWatermarkInfo(watermarkBitmap, watermarkRect, watermarkX, watermarkY, watermarkFlag);
        }
        if (watermarkVisible) {
            eglController.watermarkVisible();
        } else {
            eglController.watermarkInvisible();
        }
        if (isYuvI420()) {
            eglController.setCallbackListener(callbackListener);
        }
        eglController.start();
    }

    /**
     * Resets the restart count and the stopped flag, then either replaces the external encoder
     * (forcing fullScreen) or runs the screen path. A null projection is only logged, and the
     * display later comes from DisplayManager. Returns false only when initCodec fails.
     */
    public boolean startCaptureWithProjection(MediaProjection mediaProjection) {
        restartCount = 0;
        stopped = false;
        this.mediaProjection = mediaProjection;
        if (externalVideo) {
            if (externalEncoder != null) {
                externalEncoder.release();
            }
            fullScreen = true;
            externalEncoder = new ExternalVideoDataEncoder();
            externalEncoder.setCallbackListener(callbackListener);
            externalEncoder.start();
        } else {
            if (mediaProjection == null) {
                CLog.w(TAG, "mMediaProjection is null");
            }
            updateResolution();
            boolean init = initCodec();
            if (!init) {
                CLog.w(TAG, "initCodec failed");
                return false;
            }
            checkCaptureType();
        }

        return true;
    }

    /**
     * When pictureAdjust is on, a start saves the rotation and sets it to 0, and an end puts back
     * a positive saved value. Then portrait with 180 becomes 90, and landscape with 90 or 270
     * becomes 180. Example: landscape and 270 gives 180.
     */
    public final void adjustPictureRotation(boolean isStart) {
        if (pictureAdjust) {
            if (isStart) {
                savedRotation = rotation;
                rotation = 0;
            } else {
                if (savedRotation > 0) {
                    rotation = savedRotation;
                }
            }
            CLog.i(TAG, "++++++++++++pictureAdjustHandle++++++++++++++++");
            if (CaptureSizeUtils.isPortrait() && rotation == 180) {
                rotation = 90;
                CLog.i(TAG, "++++++++++++ mRotation = 90;++++++++++++++++");
            } else if (!CaptureSizeUtils.isPortrait() && (rotation == 90 || rotation == 270)) {
                CLog.i(TAG, "++++++++++++   mRotation = 180;++++++++++++++++");
                rotation = 180;
            }
        }
    }

    /**
     * Holds the controller weakly so the projection does not keep it alive. On stop it rebuilds
     * the encoder while capture is running and fewer than three restarts were used; otherwise it
     * marks capture stopped.
     */
    public static class MediaProjectionCallback extends MediaProjection.Callback {
        public final WeakReference<ScreenController> controllerRef;

        public MediaProjectionCallback(ScreenController controller) {
            this.controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void onStop() {
            try {
                CLog.i(TAG, " MediaProjectionCallback onStop");
                if (controllerRef.get() != null && controllerRef.get().isRunning() && controllerRef.get().restartCount < 3) {
                    CLog.i(TAG, "MediaProjectionCallback onStop restart encoder");
                    controllerRef.get().restartCount += 1;
                    controllerRef.get().resetEncoder();
                } else {
                    CLog.i(TAG, "isRunning = false");
                    controllerRef.get().running = false;
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
        }
    }


    /**
     * Bound to the main looper, so every message and every runnable posted to it runs on the main
     * thread; the controller is held weakly and messages are dropped once it is gone.
     */
    public static class MyHandler extends Handler {
        public WeakReference<ScreenController> controllerRef;

        public MyHandler(ScreenController controller) {
            super(Looper.getMainLooper());
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (controllerRef.get() == null) return;
            try {
                switch (msg.what) {
                    // Rebuild: capturing drops overlapping requests and encoderResetting marks the
                    // rebuild. yuv_i420 has no codec, so it goes straight to checkCaptureType.
                    // Otherwise the encoder is released first, and initCodec plus checkCaptureType
                    // run from the completion callback. A failed init clears both flags so later
                    // rebuilds are not blocked.
                    case MSG_RESET_ENCODER:
                        if (controllerRef.get().capturing.get()) {
                            CLog.i(TAG, " ----->> capture is creating ");
                            return;
                        }
                        controllerRef.get().capturing.set(true);
                        controllerRef.get().encoderResetting.set(true);
                        controllerRef.get().updateResolution();
                        if (controllerRef.get().isYuvI420()) {
                            controllerRef.get().checkCaptureType();
                        } else {
                            controllerRef.get().stopEncoder(new OnReleaseCompletionListener() {
                                @Override
                                public void onCompletion() {
                                    boolean init = controllerRef.get().initCodec();
                                    CLog.i(TAG, "encoder release onCompletion " + init);
                                    if (init) {
                                        controllerRef.get().checkCaptureType();
                                    } else {
                                        controllerRef.get().encoderResetting.set(false);
                                        controllerRef.get().capturing.set(false);
                                        CLog.i(TAG, "MSG_RESET_ENCODER error ");
                                    }
                                }
                            });
                        }
                        break;
                    // arg1 of -1 retries at most twice, switching to the non-GL path at 30 fps; a
                    // third error reports code 120105112 with the message in obj. Any other arg1
                    // only reports onStop(0).
                    case MSG_ENCODE_ERROR:
                        // 编码错误
                        if (msg.arg1 == -1) {
                            //免去编码错误多次reset
                            if (controllerRef.get().encodeErrorCount < 2) {
                                controllerRef.get().encodeErrorCount += 1;
                                controllerRef.get().useGlSurface = false;
                                controllerRef.get().frameRate = 30;
                                boolean init = controllerRef.get().initCodec();
                                CLog.i(TAG, "encoding error retry init codec status :  " + init);
                                if (init) {
                                    controllerRef.get().checkCaptureType();
                                } else {
                                    controllerRef.get().encoderResetting.set(false);
                                    controllerRef.get().capturing.set(false);
                                    CLog.i(TAG, "MSG_RESET_ENCODER error ");
                                }
                            } else {
                                controllerRef.get().notifyError(120105112, msg.obj.toString());
                            }
                        } else {
                            if (controllerRef.get().callbackListener != null) {
                                controllerRef.get().callbackListener.onStop(0);
                            }
                        }
                        break;
                    case MSG_RESTORE_BITRATE:
                        controllerRef.get().setBitRate(msg.arg1);
                        break;
                    case MSG_RESOLUTION:
                        controllerRef.get().notifyResolution();
                        break;
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
            }

        }
    }

    /**
     * yuv_i420 needs no codec and returns true. Otherwise a new CodecUtils is built each time. On
     * API 23 and later, unless disabled, the encoder is the codec's asynchronous
     * MediaCodec.Callback; below that, a VideoEncoder is started explicitly. RGB builds no
     * MediaEncoder and sets an RGBDataListener instead. The codec's returned frame rate replaces
     * frameRate.
     */
    public final boolean initCodec() {
        CLog.i(TAG, "initCodec start");
        try {
            if (isYuvI420()) {
                return true;
            }
            codecUtils = new CodecUtils();
            codecUtils.setVendorConfig(optBitrate);
            if (!TextUtils.equals(videoEncodeType, "RGB")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !disableCallbackEncoder) {
                    videoEncoder = new VideoCallbackEncoder(callbackListener, codecUtils, handler);
                    ((VideoCallbackEncoder) videoEncoder).setPendingSync(pictureInterval);
                    frameRate = codecUtils.initScreenCaptureCodec(width, height, bitRate, frameRate,
                            frameInterval, videoEncodeType, useGlSurface, (MediaCodec.Callback) videoEncoder);
                } else {
                    frameRate = codecUtils.initScreenCaptureCodec(width, height, bitRate, frameRate,
                            frameInterval, videoEncodeType, useGlSurface, null);
                    CLog.i(TAG, "++++++++++++++++++ " + (handler == null));
                    videoEncoder = new VideoEncoder(callbackListener, codecUtils, handler);
                    videoEncoder.start();
                }
            }
            CLog.i(TAG, "encode w and h " + width + " " + height);
            if (TextUtils.equals(videoEncodeType, "RGB")) {
                RGBDataListener listener = new RGBDataListener(width, height, callbackListener);
                codecUtils.setRgbListener(listener);

            }
            CLog.i(TAG, "initCodec end");
            return true;
        } catch (Exception e) {
            CLog.w(TAG, e);
            notifyError(120105113, CLog.getExceptionStr(e));
            return false;
        }
    }

    /**
     * Looks only at fields declared on the object's runtime class, not on its superclasses, and
     * sets the first field named mContext to null; no such field, or any failure, leaves the
     * object as it was.
     */
    public void clearContextField(Object object) {
        try {
            Field[] fields = object.getClass().getDeclaredFields();
            Field contextField = null;
            for (Field field : fields) {
                CLog.i(TAG, "name==" + field.getName());
                if (field.getName().equals("mContext")) {
                    contextField = field;
                    break;
                }
            }
            if (contextField != null) {
                CLog.i(TAG, "set contextField to null");
                contextField.setAccessible(true);
                contextField.set(object, null);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

    }

    @Override
    public void setAudioSwitch(int source, int type, boolean audioStereo, boolean reStart) {
        CLog.w(TAG, "setAudioSwitch: " + source + "type : " + type + reStart);
        // audioType and audioStereo are stored before the restart, but audioSource only after it.
        // So the ignore check inside startAudioEncoder compares against the previous source.
        audioType = type;
        this.audioStereo = audioStereo;
        if (reStart) {
            startAudioEncoder(source);
        }
        audioSource = source;
    }

    public void releaseAudioEncoder() {
        if (audioEncoder != null) {
            audioEncoder.stopEncoding();
            audioEncoder = null;
        }
    }

    public boolean verticalForceRatio;
    public boolean horizontalForceRatio;

    @Override
    public void setRotation(int rotation, boolean pictureReset) {
        this.rotation = rotation;
        this.pictureAdjust = pictureReset;
        adjustPictureRotation(false);
        fullScreen = true;
        if (isRunning()) {
            resetEncoder();
        }
    }

    @Override
    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }


    @Override
    public int getBitrate() {
        return bitRate;
    }

    @Override
    public void setFullScreenMode(boolean isFull) {
        this.fullScreen = isFull;
    }

    @Override
    public void setMirrorType(int type) {
        CaptureSizeUtils.setEncodeMode(type);
    }


    public ScreenCastDisplayListener displayListener;
    public DisplayManager displayManager;
    public String displayName;

    public boolean expansionScreen;
    public int savedRotation;


    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isSupportEncodeType(String encodeType) {
        return CodecUtils.supportsCodecType(encodeType);
    }

    @Override
    public String getMirrorMode() {
        return mirrorMode;
    }

    @Override
    public void setMirrorMode(String mirrorMode) {
        this.mirrorMode = mirrorMode;
        if (eglController != null) {
            eglController.setMirrorMode(mirrorMode);
        }

    }

    @Override
    public void setFrameCallbackListener(IScreenCaptureCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
        if (externalEncoder != null) {
            externalEncoder.setCallbackListener(callbackListener);
        }
    }

    @Override
    public String getResolution() {
        return width + "*" + height;
    }

    @Override
    public int getFps() {
        if (eglController != null) {
            return eglController.getFrameRate();
        }
        return frameRate;
    }

    @Override
    public void setDisplayDpi(int dpi) {
        displayDpi = dpi;
    }

    @Override
    public void resize() {
        CLog.i(TAG, "auto resize  " + resizeMode);
        if (resizeMode == 1) {
            resize(resizeMode);
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        if (eglController != null) {
            eglController.setFrameRate(frameRate);
        }
    }

    @Override
    public VirtualDisplay getVirtualDisplay() {
        return virtualDisplay;
    }

    public VirtualDisplay virtualDisplay;

    @Override
    public void setResolution(int width, int height, boolean force) {
        if (CaptureSizeUtils.getSinkSize()[0] == width && CaptureSizeUtils.getSinkSize()[1] == height) {
            return;
        }
        CaptureSizeUtils.setSinkSize(width, height, force);
        CLog.i(TAG, "setResolution width : " + width + "   height ： " + height);
    }

    @Override
    public void hideMirrorScreen(Bitmap bitmapLand, Bitmap bitmapPor) {
        this.mirrorBitmapLandscape = bitmapLand;
        this.mirrorBitmapPortrait = bitmapPor;
        savedCaptureMode = CaptureSizeUtils.isPortrait();
        if (eglController != null) {
            eglController.hideMirrorScreen(width > height ? mirrorBitmapLandscape : mirrorBitmapPortrait);
        }
    }

    @Override
    public void showMirrorScreen() {
        if (eglController != null) {
            //宽高发生了变化，需要重新编码
            updateResolution();
            if (CaptureSizeUtils.isPortrait() != savedCaptureMode) {
                resetEncoder();
            } else {
                eglController.showMirrorScreen();
            }
        }

    }

    @Override
    public void setExpansionScreenInfo(Activity presentationActivity, View rootView) {
        CLog.i(TAG, "setExpansionScreenInfo " + (presentationActivity == null));
        try {
            if (displayListener != null) {
                displayListener.quit(false);
            }
            if (displayListener != null) {
                displayListener.bindActivity(presentationActivity, rootView);
            }
            if (presentationActivity != null && rootView != null) {
                setCaptureSource(2);
                expansionScreen = true;
                if (displayManager != null && displayListener != null) {
                    displayManager.registerDisplayListener(displayListener, null);
                }
            } else {
                try {
                    expansionScreen = false;
                    if (displayManager != null) {
                        displayManager.unregisterDisplayListener(displayListener);
                    }
                } catch (Exception e) {
                    CLog.w(TAG, e);
                }

            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @Override
    public void switchExpansionScreen(boolean reset) {
        CLog.i(TAG, "switchExpansionScreen " + reset + " hash code " + hashCode());
        adjustPictureRotation(reset);
        if (expansionScreen && !reset) {
            setCaptureSource(1);
            callbackListener.onStop(1);
        } else {
            setCaptureSource(2);
        }
        expansionScreen = reset;

        if (!reset) {
            if (displayListener != null) {
                displayListener.quit(true);
                displayListener.dismissPresentation();
                displayListener.releaseScreen();
            }
        }
        if (isRunning()) {
            CLog.i(TAG, "switchExpansionScreen resetEncoder " + hashCode());
            resetEncoder();
        }

    }

    @Override
    public void resetEncoder() {
        CLog.i(TAG, "---- resetEncoder----");
        limitBitRate();
        if (expansionScreen && displayListener != null) {
            CLog.i(TAG, "---- screenCastDisplayListener release ----");
            displayListener.releaseScreen();
        }
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RESET_ENCODER);
        }
    }

    @Override
    public void pauseEncoder(boolean reset) {
        savedCaptureMode = CaptureSizeUtils.isPortrait();
        if (audioEncoder != null) {
            if (reset) {
                audioEncoder.pauseEncoding();
            }
        }
        CLog.i(TAG, "---- pauseEncoder----");
        if (eglController != null) {
            eglController.setPaused(true);
        } else if (videoEncoder != null) {
            videoEncoder.pause();
        }
    }

}
