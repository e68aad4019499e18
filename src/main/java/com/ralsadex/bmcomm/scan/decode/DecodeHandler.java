/*
 * Decodes barcodes from camera preview frames on the looper this handler is bound to, and reports
 * each outcome to the scan activity's handler. A decode message carries the frame bytes, with
 * width in arg1 and height in arg2; each one yields either a success message with the decoded text
 * or a failure message. A quit message stops the looper, and the running flag makes later messages
 * be dropped. The ZXing reader is set up once with the given hints and reset after every attempt.
 */
package com.ralsadex.bmcomm.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ralsadex.bmcomm.base.BaseScanActivity;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;

import java.util.Map;

final class DecodeHandler extends Handler {
    private static final String TAG = DecodeHandler.class.getSimpleName();
    private final BaseScanActivity activity;
    private final MultiFormatReader multiFormatReader;
    /**
     * Cleared only by the quit message; once false, handleMessage ignores everything, including
     * frames already queued.
     */
    private boolean running = true;

    DecodeHandler(BaseScanActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null || !running) {
            return;
        }
        if (message.what == R.id.iot_decoded) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.iot_quit) {
            running = false;
            // handleMessage runs on this handler's own looper thread, so myLooper() is the decode
            // loop and quitting it ends that thread's message processing.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;

        // The camera manager builds the luminance source; a null source skips decoding and goes
        // straight to the failure report.
        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(data, width, height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // A frame with no readable code throws; that is swallowed so the frame counts as
                // failed, and reset in finally clears reader state before the next frame.
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (Exception e) {
                // Ignore
            } finally {
                multiFormatReader.reset();
            }
        }

        Handler handler = activity.getHandler();
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            TLog.d(TAG, "Found barcode in " + (end - start) + " ms");
            // When the activity has no handler, no message is sent and the result is dropped.
            if (handler != null) {
                TLog.d(TAG, "Scan result is " + rawResult.getText());
                Message message = Message.obtain(handler, R.id.iot_decode_successed, rawResult.getText());
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, R.id.iot_decode_failed);
                message.sendToTarget();
            }
        }
    }

}
