/*
 * Renders a string as a QR code bitmap in chosen on and off colors, optionally with a logo drawn
 * scaled at the centre. createQRCodeBitmap sets error correction level H and the margin as hints,
 * encodes the content through the nested CustomCodeWriter into a BitMatrix, copies that matrix
 * into an ARGB pixel array and then passes the bitmap to addLogo. CustomCodeWriter enlarges the
 * module grid by the largest whole-number factor that fits the requested size, so the result is
 * square and can be smaller than requested. Encoding failures reported as WriterException come
 * back as null.
 */
package com.ralsadex.bmcomm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.HashMap;
import java.util.Map;

public class QrcodeUtil {

    /**
     * 创建二维码bitmap
     *
     * @param content 二维码内容字符串
     * @param width   二维码宽
     * @param height  二维码高
     * @param margin  留白
     * @param colorOn 二维码颜色
     * @param colorOff 二维码底色
     * @param logo    logo图
     * @param ratio   logo占比
     * @return 二维码bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, int margin, @ColorInt int colorOn, @ColorInt int colorOff, @Nullable Bitmap logo, @FloatRange(from = 0.0f, to = 1.0f) float ratio) {

        // TextUtils.isEmpty is true for both null and "", so such content returns null here
        // instead of reaching the writer, which throws IllegalArgumentException on empty contents.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Zero still passes this check. The writer then falls back to the code's own size with a
        // scale of 1.
        if (width < 0 || height < 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            HashMap<EncodeHintType, String> hints = new HashMap<>();

            // 纠错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, "H");
            // 边框距 默认4
            String marginStr = String.valueOf(margin);
            // String.valueOf of an int is never empty, so the margin hint is always set, including
            // when margin is 0.
            if (!TextUtils.isEmpty(marginStr)) {
                hints.put(EncodeHintType.MARGIN, marginStr);
            }

            CustomCodeWriter writer = new CustomCodeWriter();

            /** 2.将配置参数传入到CustomCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // The size here comes from the writer's whole-number scaling, not directly from width
            // and height. For example, a 21-module code with margin 2 is 25 units wide: a 300x300
            // request gives a scale of 12 and a 300x300 matrix, while a 310x310 request also gives
            // 300x300.
            int rawWidth = matrix.getWidth();
            int rawHeight = matrix.getHeight();

            //count a length about need to how many colors
            int length = rawWidth * rawHeight;

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[length];

            // Pixels are stored row-major at index i*rawWidth+j. matrix.get takes (x, y), so j is
            // the column and i is the row.
            for (int i = 0; i < rawHeight; i++) {
                for (int j = 0; j < rawWidth; j++) {
                    if (matrix.get(j, i)) {
                        //bitmap qrcode on and off colors
                        pixels[i * rawWidth + j] = colorOn;
                    } else {
                        pixels[i * rawWidth + j] = colorOff;
                    }
                }
            }


            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
            // The stride equals rawWidth so that each row of the array lines up with one bitmap
            // row.
            bitmap.setPixels(pixels, 0, rawWidth, 0, 0, rawWidth, rawHeight);
            if (logo != null) {
                return addLogo(bitmap, logo, ratio);
            }
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }


    /**
     *  为二维码添加logo图
     *
     * @param qrBitmap  二维码图片
     * @param logo      logo图
     * @param ratio     logo图占整个图片的比例
     * @return          返回添加好logo的二维码图片
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo, float ratio) {
        if (qrBitmap == null) {
            return null;
        }

        if (logo == null) {
            return qrBitmap;
        }

        // A ratio outside 0..1 becomes 0.2. A ratio of exactly 0 is kept, and it scales the logo
        // down to nothing.
        if (ratio < 0) {
            ratio = 0.2f; //设置logo占比默认为0.2
        } else if (ratio > 1) {
            ratio = 0.2f; //设置logo占比超过整张二维码,默认为0.2
        }

        //原图尺寸
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();

        //logo图尺寸
        int logoBitmapWidth = logo.getWidth();
        int logoBitmapHeight = logo.getHeight();

        // Drawing into a new bitmap leaves the QR bitmap passed in unchanged.
        Bitmap blankBitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blankBitmap);
        canvas.drawBitmap(qrBitmap, 0, 0, null);

        // 改变logo大小
        float sx = ((float) qrBitmapWidth * ratio) / (float) logoBitmapWidth;
        float sy = ((float) qrBitmapHeight * ratio) / (float) logoBitmapHeight;

        int px = qrBitmapWidth >> 1;
        int py = qrBitmapHeight >> 1;

        // The scale pivots on the centre, and the logo is then drawn centred in unscaled
        // coordinates. In the example above it is drawn at (100,125)-(200,175), which the scale
        // maps to (120,120)-(180,180): a centred 60x60 square.
        canvas.scale(sx, sy, px, py);

        int left = px - (logoBitmapWidth >> 1);
        int top = py - (logoBitmapHeight >> 1);
        canvas.drawBitmap(logo, left, top, null);
        // The caller's logo bitmap is recycled here, so the caller must not use it after this
        // call.
        logo.recycle();
        return blankBitmap;
    }



    /**
     * Variant of a QR Writer that lays modules out inside the quiet zone at an integer scale.
     */
    public static class CustomCodeWriter implements Writer {

        /**
         * default white margin size
         */
        private static final int QUIET_ZONE_SIZE = 4;


        @Override
        public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
            return encode(contents, format, width, height, null);
        }

        /**
         * Scales each QR module to an integer-sized block inside a quiet zone of marginSize
         * modules on every side.
         */
        @Override
        public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {

            if (contents.isEmpty()) {
                throw new IllegalArgumentException("Found empty contents");
            }

            if (format != BarcodeFormat.QR_CODE) {
                throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
            }

            // Zero is accepted, and renderResult then uses the code's own size.
            if (width < 0 || height < 0) {
                throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
            }

            // With no ERROR_CORRECTION hint the level is L. A hint must be an exact enum name (L,
            // M, Q or H), or valueOf throws IllegalArgumentException.
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            int marginSize = QUIET_ZONE_SIZE;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    // The hint's text must parse as an int, or parseInt throws
                    // NumberFormatException.
                    marginSize = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
            }

            QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
            return renderResult(code, width, height, marginSize);
        }

        private BitMatrix renderResult(QRCode code, int width, int height, int marginSize) {
            ByteMatrix input = code.getMatrix();
            if (input == null) {
                throw new IllegalStateException();
            }
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();

            // The quiet zone is added on both sides, hence the doubling.
            int qrWidth = inputWidth + (marginSize << 1);
            int qrHeight = inputHeight + (marginSize << 1);
            // Raising the output to at least the code's own size keeps the scale below at 1 or
            // more.
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);

            // Integer division rounds down, and taking the smaller of the two axes keeps the
            // blocks square.
            int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            // For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
            // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132.

            int leftPadding = marginSize * multiple;
            int topPadding = marginSize * multiple;

            // QR module grids are square, so qrWidth equals qrHeight and the output is a square of
            // that side. Leftover space from the requested size is dropped rather than padded.
            BitMatrix output = new BitMatrix(qrWidth * multiple, qrWidth * multiple);

            // Each dark module becomes a multiple-by-multiple block, offset by the scaled quiet
            // zone.
            for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
                // Write the contents of this row of the barcode
                for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
                    if (input.get(inputX, inputY) == 1) {
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }
                }
            }

            return output;
        }
    }
}
