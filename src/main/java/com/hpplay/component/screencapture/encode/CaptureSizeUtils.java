/*
 * Works out capture and encode dimensions for screen casting from two inputs: the local screen
 * size (read through ModuleLinker) and a receiver "sink" size. updateScreenRatio and setSinkSize
 * both write the shared static standardWidth/standardHeight through setStandardSize, so whichever
 * ran last sets the base that calculateRotationSize and recalculationSize start from. The static
 * ratio fields and maxSide/minSide must be filled by updateScreenRatio before the size methods are
 * called, or they use their initial defaults. recalculationSize is the entry point that picks
 * between a forced-ratio fit and the rotation-based path.
 */
package com.hpplay.component.screencapture.encode;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.modulelinker.api.ModuleLinker;

public class CaptureSizeUtils {
    /**
     * Receiver size as given to setSinkSize; stays 0 until it is called.
     */
    public static int sinkWidth = 0;
    public static int sinkHeight = 0;
    /**
     * Base encode size, kept to 1920x1080, 1280x720 or a smaller input size by setStandardSize.
     */
    public static int standardWidth = 1920;
    public static int standardHeight = 1080;
    public static int limitHeight = 1080;
    /**
     * Longer and shorter side of the local screen, set only by updateScreenRatio.
     */
    public static int maxSide, minSide;
    /**
     * When true, calculateRotationSize derives the size from the sink instead of the standard
     * size.
     */
    public static boolean isDirectly = false;
    /**
     * Aspect ratio as a width:height pair scaled against 16:9, for example 19.5:9 for a 2340x1080
     * screen.
     */
    public static float horizontalRatioWidth = 16;
    public static float horizontalRatioHeight = 9;
    public static float verticalRatioWidth = 16;
    public static float verticalRatioHeight = 9;
    /**
     * Mode 2 makes calculateRotationSize use the fixed 1080 height, as the RGB encode type does.
     */
    public static int encodeMode = 0;
    public static boolean forceRatio = false;

    /**
     * Reads the screen size and derives both ratio pairs; on any exception it only logs, leaving
     * earlier values in place.
     */
    public static void updateScreenRatio(boolean isHForceRatio, boolean isVForceRatio, Context context) {
        try {
            int[] dimens = (int[]) ModuleLinker.getInstance()
                    .callMethod("EF9BCB2ED01D523E8A05045BE0B51103", ModuleLinker.getInstance().getContext());
            // in magic-window modes, clamp the screen size to 1920x1080
            if(isMagicWindow(context)){
                // Only tall screens are clamped; a magic-window screen shorter than limitHeight
                // keeps its size.
                if(dimens[1] >= limitHeight){
                    dimens[0] = 1920;
                    dimens[1] = 1080;
                }
            }

            // Orientation is normalised so maxSide is always the longer side whichever way the
            // device is held.
            boolean isLandscape = dimens[0] > dimens[1];
            maxSide = isLandscape ? dimens[0] : dimens[1];
            minSide = isLandscape ? dimens[1] : dimens[0];
            // For 2340x1080 this sets the standard to 1920x1080, since the width is not below
            // 1920.
            setStandardSize(maxSide, minSide);
            // A forced ratio pins the pair to 16:9; otherwise each side is scaled by how far it
            // exceeds the standard.
            if (isHForceRatio) {
                horizontalRatioWidth = 16;
                horizontalRatioHeight = 9;
            } else {
                // Example: 2340/1920*16 = 19.5 and 1080/1080*9 = 9, giving 19.5:9.
                horizontalRatioWidth = (maxSide / (float) standardWidth) * 16;
                horizontalRatioHeight = (minSide / (float) standardHeight) * 9;
            }
            if (isVForceRatio) {
                verticalRatioWidth = 16;
                verticalRatioHeight = 9;
            } else {
                verticalRatioWidth = (maxSide / (float) standardWidth) * 16;
                verticalRatioHeight = (minSide / (float) standardHeight) * 9;
            }
            CLog.w("CaptureSizeUtils", "w=========" + dimens[0] + "h==========" + dimens[1] + "  verticalRatioWidth " + verticalRatioWidth + " verticalRatioHeight " +
                    verticalRatioHeight + " isVForceRatio " + isHForceRatio);
            CLog.w("CaptureSizeUtils", "   horizontal;RatioWidth " + verticalRatioWidth + "  horizontalRatioHeight " + verticalRatioHeight + " isVForceRatio " + isHForceRatio);
        } catch (Exception e) {
            CLog.w("CaptureSizeUtils", e);
        }
    }

    public static int[] getSinkSize() {
        return new int[]{sinkWidth, sinkHeight};
    }

    public static boolean isForceRatio() {
        return forceRatio;
    }

    /**
     * Compares width and height of the same screen size source; returns false if the call or the
     * cast fails.
     */
    public static boolean isPortrait() {
        try {
            int[] dimens = (int[]) ModuleLinker.getInstance()
                    .callMethod("EF9BCB2ED01D523E8A05045BE0B51103", ModuleLinker.getInstance().getContext());
            return dimens[0] < dimens[1];
        } catch (Exception e) {
            CLog.w("CaptureSizeUtils", e);
        }
        return false;
    }

    /**
     * Besides storing the sink, this resets the standard size from it, overriding what
     * updateScreenRatio chose.
     */
    public static void setSinkSize(int width, int height, boolean mode) {
        sinkWidth = width;
        sinkHeight = height;
        isDirectly = mode;
        setStandardSize(width, height);
        CLog.w("CaptureSizeUtils", "sink size =========w " + sinkWidth + "h==========" + sinkHeight + "  directly " + mode);
    }

    public static void setEncodeMode(int mode) {
        encodeMode = mode;
    }

    public static int getEncodeMode() {
        return encodeMode;
    }

    /**
     * Examples: 1600x900 gives 1280x720, 1000x600 stays 1000x600, and 1920x1000 gives 1920x1080
     * because only one side needs to reach 1920 or 1080.
     */
    public static void setStandardSize(int width, int height) {
        if (width < 1920 && height < 1080) {
            if ((width >= 1280 || height >= 720)) {
                standardWidth = 1280;
                standardHeight = 720;
            } else {
                standardWidth = width;
                standardHeight = height;
            }
        } else {
            standardWidth = 1920;
            standardHeight = 1080;
        }
        CLog.i("CaptureSizeUtils", "standard size ==> " + standardWidth + "  " + standardHeight);
    }

    /**
     * Returns {width, height}; isRotation selects the landscape-style calculation that uses the
     * horizontal ratio.
     */
    public static int[] calculateRotationSize(boolean isRotation, String encodeType) {
        int w = standardWidth;
        int h = standardHeight;
        CLog.i("CaptureSizeUtils", "calculationRotationSize ==> " + isRotation + " encodeType " + encodeType);
        if (isDirectly) {
            if (isRotation) {
                // With rotation, a portrait or square sink leaves the standard size unchanged.
                if (sinkHeight < sinkWidth) {
                    int newWidth = sinkHeight;
                    // Example: sink height 1080 at ratio 19.5:9 gives 1080/19.5*9 = 498, rounded
                    // down to 496.
                    int newHeight = (int) (sinkHeight / horizontalRatioWidth * horizontalRatioHeight) / 16 * 16;
                    w = newWidth;
                    h = newHeight;
                }
            } else {
                int newWidth = sinkHeight > sinkWidth ? sinkWidth : sinkHeight;
                int newHeight = sinkHeight > sinkWidth ? sinkHeight : sinkWidth;
                w = newWidth;
                h = newHeight;
            }
            // in direct mode the result is reported height first
            int width = h;
            int height = w;
            CLog.i("CaptureSizeUtils isDirectly  rls", " in run  w " + width + " h  " + height);
            return new int[]{width, height};
        }
        if (isRotation) {
            boolean isGPU = TextUtils.equals(encodeType, "RGB");
            // The RGB encode type or encodeMode 2 skips the screen-size cap and uses 1080 as the
            // height.
            boolean isCalcHorizontal = isGPU || encodeMode == 2;
            int intNewHeight;
            // A screen shorter than the standard is used as is, rounded down to a multiple of 16,
            // so 1000 becomes 992.
            if (!isCalcHorizontal && minSide < standardHeight) {
                intNewHeight = (minSide / 16) * 16;
            } else {
                intNewHeight = !isCalcHorizontal ? standardHeight : 1080;
            }
            // Width follows the horizontal ratio; at 19.5:9 a height of 1080 yields 496.
            int newWidth = (int) (intNewHeight / horizontalRatioWidth * horizontalRatioHeight) / 16 * 16;
            w = newWidth;
            h = intNewHeight;
        } else {
            int intNewWidth;
            // A sink wider or taller than the standard falls back to the standard size.
            if (sinkWidth > standardWidth) {
                intNewWidth = standardWidth;
                int newHeight = standardHeight;
                w = intNewWidth;
                h = newHeight;
            } else {
                if (sinkHeight > standardHeight) {
                    intNewWidth = standardWidth;
                    int newHeight = standardHeight;
                    w = intNewWidth;
                    h = newHeight;
                } else {
                    // Sizes other than exact 1920x1080 or 1280x720 are rounded down to multiples
                    // of 16, so 1000x600 becomes 992x592.
                    if (!(sinkHeight == 1080 && sinkWidth == 1920) && !(sinkHeight == 720 && sinkWidth == 1280)) {
                        intNewWidth = (int) (sinkWidth / 16f) * 16;
                        int newHeight = (int) (sinkHeight / 16f) * 16;
                        w = intNewWidth;
                        h = newHeight;
                    } else {
                        intNewWidth = sinkWidth;
                        int newHeight = sinkHeight;
                        w = intNewWidth;
                        h = newHeight;
                    }
                }
            }
        }
        int width = w;
        int height = h;
        CLog.i("CaptureSizeUtils rls", " in run  w " + width + " h  " + height);
        return new int[]{w, h};
    }

    /**
     * Returns {width, height}; if an exception is thrown it returns the standard size.
     */
    public static int[] recalculationSize(boolean isHForceRatio, boolean isVForceRatio, String encodeType) {
        int w = standardWidth;
        int h = standardHeight;
        try {
            // Either forced flag takes the fit path, which uses only the vertical ratio pair.
            if (isHForceRatio || isVForceRatio) {
                if (isDirectly) {
                    w = sinkWidth;
                    h = sinkHeight;
                } else {
                    // Fits the vertical ratio inside the standard box; example: 1920x1080 at 16:9
                    // gives height 1080 rounded down to 1072, which fits, so 1920x1072.
                    if (maxSide > standardWidth || minSide > standardHeight) {
                        //fit
                        int newHeight = (int) (verticalRatioHeight / verticalRatioWidth * w) / 16;
                        newHeight = newHeight * 16;
                        // If the height would overflow the box, the width is shrunk from the full
                        // height instead.
                        if (newHeight > h) {
                            w = (int) (verticalRatioWidth / verticalRatioHeight * h) / 16 * 16;
                        } else {
                            h = newHeight;
                        }
                    }
                }
                int width = w;
                int height = h;
                CLog.i("CaptureSizeUtils recalculationSize", " in run  w " + width + " h  " + height);
                return new int[]{w, h};
            } else {
                // Without a forced ratio, a portrait screen takes the rotation branch.
                return calculateRotationSize(isPortrait(), encodeType);
            }
        } catch (Exception e) {
            CLog.w("CaptureSizeUtils", e);
        }
        return new int[]{w, h};
    }

    public static void setForceRatio(boolean isForceRatio) {
        forceRatio = isForceRatio;
    }

    // detects magic-window / multi-window modes and a specific car head unit
    public static boolean isMagicWindow(Context context){
        try {

            // Multi-window modes are found by searching the text form of the resource
            // configuration for known marker strings.
            String configs = context.getResources().getConfiguration().toString();
            if(configs.contains("hw-magic-windows")||configs.contains("miui-magic-windows")
                    ||configs.contains("hwMultiwindow-magic"))
                return true;
            // Also matches one device by comparing its lowercased model plus brand to a fixed
            // string.
            if (TextUtils.equals((Build.MODEL + Build.BRAND).toLowerCase().trim(),"DiLink5.0 For BYD AUTOBYD-AUTO".toLowerCase().trim()))
                return true;
        }catch (Exception e){

            CLog.w("CaptureSizeUtils",e);
        }
        return false;
    }

}
