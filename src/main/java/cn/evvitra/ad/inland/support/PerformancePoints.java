/*
 * Builds a MediaCodecInfo.VideoCapabilities.PerformancePoint from width, height and frame rate,
 * passing all three straight to the platform constructor.
 */
package cn.evvitra.ad.inland.support;

import android.media.MediaCodecInfo;

public abstract class PerformancePoints {
  public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
  }
}
