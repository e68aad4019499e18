package com.ralsadex.component.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralsadex.ff.component.qrcode.QRCodeApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The component framework: a stage creates and attaches a component, CA.of hands out that one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CATest {

    @Test
    public void stageAttachesTheComponentThatOfHandsOut() throws Exception {
        CA.getInstance().initOnAppCreateStage(false, QRCodeApi.class);
        QRCodeApi api = CA.of(QRCodeApi.class);
        assertSame(api, CA.of(QRCodeApi.class));
        assertEquals("com.ralsadex.ff.component.qrcode.QRCodeApiImpl", api.getClass().getName());

        Bitmap[] qr = new Bitmap[1];
        api.encodeQRCode("tcast://connect?ip=127.0.0.1", 240).subscribe(b -> qr[0] = b);
        long end = System.currentTimeMillis() + 5000;
        while (qr[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        int[] pixels = new int[240 * 240];
        qr[0].getPixels(pixels, 0, 240, 0, 0, 240, 240);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(240, 240, pixels)))).getText();
        assertEquals("tcast://connect?ip=127.0.0.1", text);
    }
}
