/*
 * Thin static wrapper that builds an Android RGB color space from a name, an RGB-to-XYZ matrix and
 * transfer-function parameters.
 */
package cn.evvitra.ad.inland.support;

import android.graphics.ColorSpace;

public abstract class ColorSpaceFactory {
    public static ColorSpace.Rgb createRgbColorSpace(String name, float[] toXYZ, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, toXYZ, transferParameters);
    }
}
