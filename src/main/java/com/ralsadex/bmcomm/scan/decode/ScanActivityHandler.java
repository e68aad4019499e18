package com.ralsadex.bmcomm.scan.decode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.ralsadex.bmcomm.base.BaseScanActivity;
import com.ralsadex.bmcomm.scan.camera.CameraManager;
import com.ralsadex.libaarwrapper.R;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * The scan page's handler on the main thread: starts the preview and the decode thread, asks the
 * camera for one frame at a time until a code is read, and hands the text to the page.
 */
public final class ScanActivityHandler extends Handler {
    private final BaseScanActivity activity;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private boolean decoding;

    /**
     * No formats means QR codes; hints and character set are added to the decoder's hints when
     * given.
     */
    public ScanActivityHandler(BaseScanActivity activity, Collection<BarcodeFormat> decodeFormats,
                               Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        Collection<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        formats.addAll(decodeFormats == null || decodeFormats.isEmpty() ? DecodeFormatManager.QR_CODE_FORMATS : decodeFormats);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new DecodeThread(activity, hints);
        decodeThread.start();
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.iot_restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.iot_decode_successed) {
            decoding = false;
            activity.handleDecode((String) message.obj);
        } else if (message.what == R.id.iot_decode_failed) {
            // Nothing read in this frame: the next one is decoded.
            decoding = true;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.iot_decoded);
        }
    }

    public void quitSynchronously() {
        decoding = false;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.iot_quit).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.iot_decode_successed);
        removeMessages(R.id.iot_decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (!decoding) {
            decoding = true;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.iot_decoded);
        }
    }
}
