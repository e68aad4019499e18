// Stand-in for the zxingscanner library's ScannerView (com.mylhyl.zxing.scanner, not served; the app
// calls its obfuscated members a/b/c). There is no camera here: the view scans nothing. A run that
// shows the camera a code gives its text in the setting scanner_code; the view hands it on to the
// listener, as a decoded QR code, once scanning starts (a()) or restarts (a(long)).
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public class ScannerView extends FrameLayout {
    private final CameraManager cameraManager = new CameraManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScannerCompletionListener listener;
    private boolean scanning;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Laser colour. */
    public ScannerView b(int color) {
        return this;
    }

    /** Laser line drawable. */
    public ScannerView a(int drawable) {
        return this;
    }

    /** Hint text. */
    public ScannerView a(String text, boolean below) {
        return this;
    }

    /** Frame corner colour. */
    public ScannerView c(int color) {
        return this;
    }

    /** The code formats to read. */
    public void a(String format) {
    }

    public void a(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /** Starts scanning. */
    public void a() {
        scanning = true;
        handOn();
    }

    /** Stops scanning. */
    public void b() {
        scanning = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Scans again after a delay. */
    public void a(long delayMs) {
        scanning = true;
        handler.postDelayed(this::handOn, delayMs);
    }

    public CameraManager getmCameraManager() {
        return cameraManager;
    }

    private void handOn() {
        String code = System.getProperty("scanner_code");
        if (!scanning || code == null || listener == null) {
            return;
        }
        scanning = false;
        Result result = new Result(code, null, null, BarcodeFormat.QR_CODE);
        listener.onScanCompleted(result, ResultParser.parseResult(result), null);
    }

    /** The scanner's camera: none here, so it has no zoom range. */
    public static class CameraManager {
        private int zoom;

        /** Sets the zoom, 0 to 100. */
        public void b(int percent) {
            zoom = percent;
        }

        /** Zooms in or out by a step. */
        public void a(boolean in, int step) {
            zoom = Math.max(0, Math.min(h(), zoom + (in ? step : -step)));
        }

        /** The camera's maximum zoom. */
        public int h() {
            return 0;
        }

        /** The current zoom. */
        public int i() {
            return zoom;
        }

        /** The open camera: none. */
        public Object j() {
            return null;
        }
    }
}
