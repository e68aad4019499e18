/*
 * Shows a live camera preview on a SurfaceView and hands one focused preview frame to a listener
 * on request. When the surface is created, the surface callback opens the camera, attaches it to
 * this view, rotates the display 90 degrees, starts the preview and requests a first frame. When
 * the surface is destroyed, the callback releases the camera and clears the field.
 * `requestPreviewFrame` runs autofocus and then registers a one-shot callback, so each call yields
 * at most one frame. That frame goes to the listener together with the current preview size, and
 * is dropped if no listener is set.
 */
package com.ralsadex.tcast.connection.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览View，对焦后回调一帧预览数据
 */

public class CameraPreview extends SurfaceView{
    /**
     * Null before the surface exists and again after it is destroyed; `requestPreviewFrame` does
     * nothing while it is null.
     */
    private Camera camera;
    private OnPreviewFrameListener previewCallback;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupSurfaceCallback();
    }

    private void setupSurfaceCallback() {
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // `Camera.open()` opens the first back-facing camera and returns null if there is
                // none, which is why the next check is needed.
                if (camera == null) {
                    camera = Camera.open();
                }

                if (camera != null) {
                    try {
                        camera.setPreviewDisplay(getHolder());
                        // Rotates only the on-screen preview for portrait display; the byte data
                        // passed to the listener keeps the sensor orientation.
                        camera.setDisplayOrientation(90);
                        camera.startPreview();

                        requestPreviewFrame();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null) {
                    camera.release();
                    // Clearing the field lets the next `surfaceCreated` open a fresh camera and
                    // makes later frame requests no-ops.
                    camera = null;
                }
            }
        });
    }

    public void requestPreviewFrame() {
        if (camera != null) {

            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // Registered whether or not focusing succeeded, so a frame is still delivered
                    // after a failed focus; one-shot means only the next preview frame is
                    // reported.
                    CameraPreview.this.camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                        @Override
                        public void onPreviewFrame(byte[] data, Camera camera) {
                            if (previewCallback != null) {
                                // The size is read when the frame arrives, so width and height
                                // match the parameters that produced this data.
                                Camera.Size size = camera.getParameters().getPreviewSize();
                                previewCallback.onFrame(data, size.width, size.height);
                            }
                        }
                    });
                }
            });

        }
    }

    public void setOnPreviewCallback(OnPreviewFrameListener listener) {
        this.previewCallback = listener;
    }

    public interface OnPreviewFrameListener {
        void onFrame(byte[] data, int width, int height);
    }
}
