/*
 * Turns RGBA images from an ImageReader into tightly packed byte arrays and hands them to the
 * capture callback. handleImage, called by the reader listener that CodecUtils sets up, takes the
 * newest image and logs the arrival rate about once a second. Unless paused, it converts the image
 * with convertImageToRgb and sends it with the stored width and height and the image timestamp.
 * The image is closed whether or not it was sent, so the reader can reuse its slot.
 */
package com.hpplay.component.screencapture.encode;

import android.media.Image;
import android.media.ImageReader;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;

public class RGBDataListener {
    public IScreenCaptureCallbackListener callback;
    public int frameCount = 0;
    public long lastLogTime = 0;
    public boolean isPause = false;
    public int width;
    public int height;

    public RGBDataListener( int width, int height, IScreenCaptureCallbackListener callback) {

        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public void handleImage(ImageReader reader) {
        Image image = reader.acquireLatestImage(); // 获取图像数据
        if (image != null) {
            frameCount++;
            // frameCount counts images since the last log, so each log line shows roughly images
            // per second.
            if (System.currentTimeMillis() - lastLogTime > 1000) {
                CLog.d("MyImageAvailableListener", " onImageAvailable " + frameCount);
                lastLogTime = System.currentTimeMillis();
                frameCount = 0;
            }
            try {
                if (!isPause) {
                    CLog.d("MyImageAvailableListener", " onImageAvailable send frame");
                    byte[] rgbData = convertImageToRgb(image); // 转换为RGB格式
                    if (callback != null) {
                        // Direct buffer positioned at 0, holding the whole converted frame.
                        ByteBuffer data = ByteBuffer.allocateDirect(rgbData.length);
                        data.put(rgbData);
                        data.position(0);
                        int alHpplayFunctionType = 255;
                        long nPTS = image.getTimestamp();
                        callback.onVideoDataCallback(data, width, height, alHpplayFunctionType, nPTS);
                    }
                }
            } catch (Exception e) {
                CLog.w("MyImageAvailableListener", e);
            }
            image.close(); // 关闭Image以释放资源
        }
    }

    /**
     * Copies plane 0 into width*height*4 bytes. When rows carry padding, each row is read at
     * rowStride and only the first width*4 bytes are kept: width 720 with rowStride 2944 keeps
     * 2880 bytes and drops 64. The last row may hold fewer than rowStride bytes, hence Math.min.
     */
    public final byte[] convertImageToRgb(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int rowStride = planes[0].getRowStride();
        byte[] data = new byte[width * height * 4];
        if (rowStride == width * 4) {
            buffer.get(data);
            return data;
        } else {
            // 如果rowStride != width * pixelstride  那么数据里面有一段padding的数据要掐掉
            ByteBuffer wrap = ByteBuffer.wrap(data);
            byte[] rowData = new byte[rowStride];
            for (int i = 0; i < height; ++i) {
                buffer.get(rowData, 0, Math.min(rowStride, buffer.remaining()));
                wrap.put(rowData, 0, width * 4);
            }
            return data;
        }
    }

}
