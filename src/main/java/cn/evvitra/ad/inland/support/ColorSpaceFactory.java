package cn.evvitra.ad.inland.support;

import android.graphics.ColorSpace;

public abstract class ColorSpaceFactory {
    /**
     * Requires an Android version that provides android.graphics.ColorSpace.
     */
    public static ColorSpace.Rgb createRgbColorSpace(String str, float[] fArr, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, fArr, transferParameters);
    }
}
