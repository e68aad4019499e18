/*
 * Captures a TV screen image in one of two ways and reports each outcome by posting ShotPicUtil
 * codes to the Handler given at construction. In the socket path, startConnectThread runs a worker
 * that connects to mDeviceIp, sends a framed "JSReq", reads back a length-prefixed image, writes
 * it to a file, decodes it into mTvScreen, and then posts SHOW_IMG and AUTO_SHARE. In the HTTP
 * path, startHttpMethod registers a callback with TCLShotPicProxy and arms a 10-second timer that
 * posts TIME_OUT unless a result callback cancels it first. mSavePath, mCurrentShotUri and
 * mTvScreen are written by worker threads and read back through the getters, and saveMyBitmap
 * stores mTvScreen again. onRelease closes the socket, deletes the last file and drops the
 * handler.
 */
package com.ralsadex.tcast.snapshot.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.util.ImageUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLShotPicProxy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

public class SnapShotModel {
    private final static String TAG = "SnapShotModel";
    /**
     * Must be set with setDeviceIp before startConnectThread, because the worker connects to this
     * host.
     */
    private String mDeviceIp;
    private Socket mSocket = null;
    private String mSavePath = null;
    private Context mContext;
    /**
     * onRelease sets this to null; the worker and callback paths check for null and drop late
     * results, but startConnectThread, startSnap and startHttpMethod use it directly, so they must
     * not be called after onRelease.
     */
    private Handler mHandler;
    private Thread mConnectThread = null;
    private Bitmap mTvScreen;
    private Uri mCurrentShotUri;
    private DataInputStream mDdis;
    private DataOutputStream mDos;
    private Timer mTimer;

    public String getDeviceIp() {
        return mDeviceIp;
    }

    public String getSavePath() {
        return mSavePath;
    }

    public void setDeviceIp(String mDeviceIp) {
        this.mDeviceIp = mDeviceIp;
    }

    public void setSavePath(String mSavePath) {
        this.mSavePath = mSavePath;
    }

    public void setTvScreen(Bitmap mTvScreen) {
        this.mTvScreen = mTvScreen;
    }

    public Bitmap getTvScreen() {
        return mTvScreen;
    }

    public SnapShotModel(Context context, Handler mHandler) {
        this.mContext = context;
        this.mHandler = mHandler;
    }

    /**
     * When an earlier worker is still alive, it is interrupted and SHOT_START is posted 100 ms
     * later instead of starting a second worker; removing any pending SHOT_START first keeps
     * repeated calls from queuing more than one.
     */
    public void startConnectThread() {
        mHandler.sendEmptyMessage(ShotPicUtil.SHOW_PRB);
        if (mConnectThread != null && mConnectThread.isAlive()) {
            mHandler.removeMessages(ShotPicUtil.SHOT_START);
            mConnectThread.interrupt();
            mHandler.sendEmptyMessageDelayed(ShotPicUtil.SHOT_START, 100);
        } else {
            mConnectThread = ConnectThread();
            mConnectThread.start();
        }
    }

    /**
     * Builds the worker without starting it; the local variable shadows the mConnectThread field,
     * and only the caller stores it in the field.
     */
    private Thread ConnectThread() {
        Thread mConnectThread = new Thread() {
            @Override
            public void run() {
                try {

                    LogUtils.v(TAG, "Socket go connect ...>>>" + mDeviceIp);
                    mSocket = new Socket();
                    // A failed connect within 5 s raises an IOException that is reported as
                    // TIME_OUT, while a read that blocks past 10 s later throws a
                    // SocketTimeoutException, which is reported as DATA_ERR by the second catch.
                    mSocket.setSoTimeout(10000);
                    mSocket.connect(new InetSocketAddress(mDeviceIp, 6554), 5000);

                    mDos = new DataOutputStream(mSocket.getOutputStream());
                    mDdis = new DataInputStream(mSocket.getInputStream());
                    // An interrupt from startConnectThread that arrives before or during this
                    // sleep ends the worker here with TIME_OUT; after the sleep, the blocking
                    // socket reads do not react to interrupts.
                    Thread.sleep(100);

                } catch (IOException e) {
                    LogUtils.v(TAG, "Socket timeout");
                    releaseSocket();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(ShotPicUtil.TIME_OUT);
                    }
                    return;
                } catch (InterruptedException e) {
                    LogUtils.v(TAG, "thread interrupt");
                    e.printStackTrace();
                    releaseSocket();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(ShotPicUtil.TIME_OUT);
                    }
                    return;
                }
                LogUtils.v(TAG, "Socket ready to read");

                try {
                    // If external storage is not mounted, the request is never sent, no result
                    // message is posted, and the worker only releases the socket.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + ShotPicUtil.TMP_TCAST_DIR;
                        File TCast = new File(path);
                        if (!TCast.exists())
                            TCast.mkdir();
                        path += ShotPicUtil.SHOT_DICTORY;
                        File filedir = new File(path);
                        if (!filedir.isDirectory()) {
                            filedir.mkdirs();
                        }
                        // save bitmap to sd card

                        File shotFile = new File(filedir, ShotPicUtil.SHOT_IMG_TITLE + System.currentTimeMillis() + ShotPicUtil.DOT_PNG);
                        mSavePath = shotFile.getAbsolutePath();
                        // From Android N, a FileProvider with authority "<package>.provider" must
                        // be declared for this file path, otherwise getUriForFile throws and the
                        // generic catch posts DATA_ERR; older versions use a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", shotFile);
                            mCurrentShotUri = fileUri;
                        } else {
                            Uri fileUri = Uri.fromFile(shotFile);
                            mCurrentShotUri = fileUri;
                        }
                        FileOutputStream out = new FileOutputStream(shotFile);

                        // Request framing from writeMyUTF: "JSReq" goes out as writeInt(5)
                        // followed by its 5 bytes.
                        writeMyUTF(mDos, "JSReq");

                        // The reply is three big-endian ints (support flag, orientation, payload
                        // length) followed by exactly that many image bytes.
                        int isSupportSnapShot = mDdis.readInt();
                        int orientation = mDdis.readInt();
                        int jpgImgLen = mDdis.readInt();
                        // A negative length is rejected before any array is allocated; a length of
                        // 0 gives an empty file, and the decode returns a null mTvScreen.
                        if (jpgImgLen < 0) {
                            out.close();
                            throw new IOException("invalid image length: " + jpgImgLen);
                        }
                        byte[] data = new byte[jpgImgLen];
                        // readFully blocks until every byte has arrived, and throws an
                        // EOFException, reported as DATA_ERR, if the TV closes the stream early.
                        mDdis.readFully(data, 0, jpgImgLen);
                        out.write(data, 0, jpgImgLen);
                        mTvScreen = BitmapFactory.decodeByteArray(data, 0, jpgImgLen);
                        Log.d(TAG, "run: mTvScreen = " + mTvScreen);
                        Handler handler = mHandler;
                        if (handler != null) {
                            // Removing any pending SHOW_IMG first leaves only one copy of it in
                            // the queue.
                            handler.removeMessages(ShotPicUtil.SHOW_IMG);
                            handler.sendEmptyMessage(ShotPicUtil.SHOW_IMG);
                        }
                        out.close();
                        // AUTO_SHARE is posted only after the file stream is closed, so the
                        // handler receives it once the file is fully written.
                        if (handler != null) {
                            Message message = handler.obtainMessage();
                            message.what = ShotPicUtil.AUTO_SHARE;
                            handler.sendMessage(message);
                        }
                    }
                } catch (IOException e) {
                    releaseSocket();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(ShotPicUtil.DATA_ERR);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(ShotPicUtil.DATA_ERR);
                    }
                }

                releaseSocket();
            }
        };
        return mConnectThread;
    }

    /**
     * Closes the socket only if it connected, and clears the field only when close succeeds; a
     * socket that never connected keeps its reference.
     */
    public void releaseSocket() {
        if (mSocket != null && mSocket.isConnected()) {
            try {
                mSocket.close();
                mSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The socket and stream are copied into finals so the background thread works on this
     * connection even if the fields change; a failure while writing "end" is caught so the socket
     * is still closed.
     */
    public void releaseSocketAndWriteEnd() {
        if (mSocket != null && mSocket.isConnected()) {
            // Off the main thread, which may not write to sockets.
            final Socket socket = mSocket;
            final DataOutputStream dos = mDos;
            new Thread() {
                @Override
                public void run() {
                    try {
                        try {
                            if (dos != null)
                                writeMyUTF(dos, "end");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Writes a 4-byte big-endian length and then the string bytes in the platform default charset;
     * despite the name, this is not the DataOutputStream.writeUTF format, which uses a 2-byte
     * length.
     */
    public void writeMyUTF(DataOutputStream writer, String cmdStr) throws Exception {
        byte[] cmdBytes = cmdStr.getBytes();
        int length = cmdBytes.length;
        writer.writeInt(length);
        writer.flush();
        writer.write(cmdBytes, 0, length);
    }

    /**
     * Runs on a new thread and, whenever storage is mounted, picks a fresh file and overwrites
     * mSavePath and mCurrentShotUri; from Android Q, mTvScreen goes through
     * ImageUtils.saveImageToGallery instead, and that file is not written here.
     */
    public void saveMyBitmap() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = null;
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath() + ShotPicUtil.TMP_TCAST_DIR;
                    File TCast = new File(path);
                    if (!TCast.exists())
                        TCast.mkdir();
                    path += ShotPicUtil.SHOT_DICTORY;
                    File filedir = new File(path);
                    if (!filedir.isDirectory()) {
                        filedir.mkdirs();
                    }
                    File shotFile = new File(filedir, ShotPicUtil.SHOT_IMG_TITLE + System.currentTimeMillis() + ShotPicUtil.DOT_PNG);
                    mSavePath = shotFile.getAbsolutePath();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", shotFile);
                        mCurrentShotUri = fileUri;
                    } else {
                        Uri fileUri = Uri.fromFile(shotFile);
                        mCurrentShotUri = fileUri;
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ImageUtils.saveImageToGallery(mContext, mTvScreen, new ImageUtils.ISaveCallback() {
                            @Override
                            public void onSuccess(Uri uri) {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(ShotPicUtil.SAVE_BITMAP_SUCCESS);
                                }
                            }

                            @Override
                            public void fail() {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(ShotPicUtil.SAVE_BITMAP_FAILURE);
                                }
                            }
                        });
                    } else {
                        LogUtils.d(TAG, "mTvScreen = " + mTvScreen + " file = " + shotFile.getAbsolutePath());
                        FileOutputStream outputStream = null;
                        try {
                            outputStream = new FileOutputStream(shotFile);
                            // When mTvScreen is null, nothing is compressed and no result message
                            // is posted.
                            if (mTvScreen != null) {
                                // PNG is lossless, so the quality value 50 has no effect on the
                                // output.
                                mTvScreen.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(ShotPicUtil.SAVE_BITMAP_SUCCESS);
                                }
                            }
                        } catch (FileNotFoundException e) {
                            LogUtils.d(TAG, "e = " + e.toString());
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(ShotPicUtil.SAVE_BITMAP_FAILURE);
                            }
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.flush();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }
            }
        }).start();
    }

    public Uri getCurrentShotUri() {
        return mCurrentShotUri;
    }

    public void startSnap() {
        mHandler.sendEmptyMessage(ShotPicUtil.GET_IP_SUCCESS);
    }

    /**
     * A null path or a missing file is ignored.
     */
    public void deleteShotFile(String filePath) {
        if (filePath == null) return;
        File file = new File(filePath);
        LogUtils.d(TAG, "deleteFile file = " + file.getAbsolutePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Only onGetPicUrl, onFail and onUnSupport(int) cancel the timeout timer; the URL is passed to
     * the handler in msg.obj with SHOW_HTTP_IMG.
     */
    public void startHttpMethod() {
        mHandler.sendEmptyMessage(ShotPicUtil.SHOW_PRB);
        TCLShotPicProxy.getInstance().setOnShotPicCallback(new TCLShotPicProxy.OnShotPicCallback() {
            @Override
            public void onSuccess(Bitmap tvScreenBitmap) {

            }

            @Override
            public void onGetPicUrl(String url) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                // An empty URL still cancels the timer but posts nothing, so the handler receives
                // neither an image nor an error.
                if (!TextUtils.isEmpty(url) && mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = ShotPicUtil.SHOW_HTTP_IMG;
                    msg.obj = url;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFail() {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(ShotPicUtil.DATA_ERR);
                }
            }

            @Override
            public void onUnSupport() {

            }

            @Override
            public void onUnSupport(int code) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }

                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = ShotPicUtil.TV_UNSUPPORT;
                    // The code is boxed into an Integer in obj for the TV_UNSUPPORT handler.
                    message.obj = code;
                    mHandler.sendMessage(message);
                }

            }

            @Override
            public void onTvNotConnected() {

            }

            @Override
            public void onRemoteStorageFull() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(ShotPicUtil.TV_STORAGE_FULL);
                }
            }
        });
        TCLShotPicProxy.getInstance().shotPic();

        LogUtils.i(TAG, "send cmd 225");
        // Cancelling the earlier timer means a repeated call leaves only one pending timeout,
        // which fires 10 × 1000 = 10000 ms after this call.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(ShotPicUtil.TIME_OUT);
                }
            }
        }, 10 * 1000);
    }

    /**
     * Reads the flag from the private preferences file "isSupportSnapShot" and returns true when
     * the key has never been stored.
     */
    public boolean getSnapShotSupportInfo() {
        boolean isSupportSnapShot = true;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("isSupportSnapShot", Context.MODE_PRIVATE);
        isSupportSnapShot = sharedPreferences.getBoolean("isSupportSnapShot", true);
        return isSupportSnapShot;
    }

    /**
     * The order matters: the socket is released and the latest capture file deleted while state is
     * still available, then the handler is emptied and set to null so late results are dropped,
     * and the timer is cancelled last; the deleted file is whatever mSavePath points to, including
     * one written by saveMyBitmap.
     */
    public void onRelease() {
        releaseSocketAndWriteEnd();
        deleteShotFile(mSavePath);

        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler, including
            // those posted by other code.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }
}
