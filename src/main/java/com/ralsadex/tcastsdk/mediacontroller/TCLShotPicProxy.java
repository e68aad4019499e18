package com.ralsadex.tcastsdk.mediacontroller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.ShotPicCmd;
import com.ralsadex.tcastsdk.util.LogUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Screenshots of the connected TV (added to the device manager by MainService, so it follows the
 * TV's connection). shotPic asks the TV (225); its answer 225>>code>>url names the picture, which
 * is then fetched from the TV: code 0 picture ready, 1 failed, 2 not supported, 3 TV storage full.
 */
public class TCLShotPicProxy extends BaseProxy {

    private static final String TAG = "TCLShotPicProxy";
    private static final int SHOT_PIC = 225;

    private static volatile TCLShotPicProxy mInstance;

    private OnShotPicCallback mCallback;

    private final TCLDevice.IOnReceiveMsgListener mReceiveMsgListener = msg -> {
        if (msg == null || !(msg.equals(String.valueOf(SHOT_PIC)) || msg.startsWith(SHOT_PIC + ">>"))) {
            return;
        }
        OnShotPicCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        String[] data = msg.split(">>", -1);
        String code = data.length > 1 ? data[1].trim() : "";
        String url = data.length > 2 ? data[2] : "";
        switch (code) {
            case "0":
                callback.onGetPicUrl(url);
                new Thread(() -> callback.onSuccess(download(url)), "shot-pic").start();
                break;
            case "1":
                callback.onFail();
                break;
            case "2":
                callback.onUnSupport();
                break;
            case "3":
                callback.onRemoteStorageFull();
                break;
            default:
                try {
                    callback.onUnSupport(Integer.parseInt(code));
                } catch (NumberFormatException e) {
                    callback.onFail();
                }
                break;
        }
    };

    private TCLShotPicProxy() {
    }

    public static TCLShotPicProxy getInstance() {
        if (mInstance == null) {
            synchronized (TCLShotPicProxy.class) {
                if (mInstance == null) {
                    mInstance = new TCLShotPicProxy();
                }
            }
        }
        return mInstance;
    }

    public interface OnShotPicCallback {
        void onTvNotConnected();

        /** The TV answered with a code this phone does not know. */
        void onUnSupport(int code);

        void onRemoteStorageFull();

        void onGetPicUrl(String url);

        /** The picture as fetched from the TV; null when it could not be fetched or decoded. */
        void onSuccess(Bitmap bitmap);

        void onFail();

        void onUnSupport();
    }

    public void setOnShotPicCallback(OnShotPicCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onDeviceConnected(TCLDevice device) {
        super.onDeviceConnected(device);
        mDevice.registerOnReceiveMsgListener(mReceiveMsgListener);
    }

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
        device.unRegisterOnReceiveMsgListener(mReceiveMsgListener);
        super.onDeviceDisconnected(device);
    }

    public void shotPic() {
        TCLDevice device = mDevice;
        if (device == null || !device.isConnected()) {
            if (mCallback != null) {
                mCallback.onTvNotConnected();
            }
            return;
        }
        device.sendCommand(new ShotPicCmd());
    }

    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() >= 400) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "screenshot fetch failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
