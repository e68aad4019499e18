package com.ralsadex.tcast.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralsadex.ff.component.qrcode.core.QRCodeView;
import com.ralsadex.tcast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The older app's scanner: the camera reads a code and the screen answers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCastQRCodeActivityTest {

    @Test
    public void aScanAfterTheScreenTurnsIsStillAnswered() throws Exception {
        com.ralsadex.ff.component.utils.common.Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TCastQRCodeActivity> controller = Robolectric.buildActivity(TCastQRCodeActivity.class).setup();
        // The user turns the phone: the screen is created again.
        controller.recreate();
        TCastQRCodeActivity page = controller.get();

        // The camera sees a code whose text is no TV code and no link.
        Camera camera = openPreview(page);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode("hello", BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[y * size.width + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the scan is answered with the wrong-code tip", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(page.getString(R.string.scan_qr_tip_scan_right_qr),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** The window system creates the scanner's preview surface; returns the camera that previews on it. */
    private static Camera openPreview(TCastQRCodeActivity page) throws Exception {
        QRCodeView scanner = page.findViewById(R.id.zxing_view);
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Field field = QRCodeView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        assertTrue(shadowOf(camera).isPreviewing());
        return camera;
    }
}
