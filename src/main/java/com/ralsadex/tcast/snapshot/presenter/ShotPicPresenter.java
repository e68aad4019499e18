/*
 * Captures a screenshot from a connected TV and hands it to a view for display, saving and
 * sharing. A snapshot request first checks a stored support flag and the device version. It then
 * either asks the TCLShotPicProxy singleton for the picture, guarded by a 10-second timer, or
 * opens a raw socket to the device IP and reads a length-prefixed image. Worker threads, timer and
 * proxy callbacks only post message codes to a main-looper Handler, and handMessage turns each
 * code into a view update. mTvScreen, mSavePath and mCurrentShotUri are shared state: the capture
 * or album-save step fills them, and save, share and deleteShotFile later read them.
 */
package com.ralsadex.tcast.snapshot.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.ShareAppInfo;
import com.ralsadex.tcast.snapshot.model.ShotPicUtil;
import com.ralsadex.tcast.snapshot.contract.ShotPicContract;
import com.ralsadex.tcast.util.StringVerifyUtils;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLShotPicProxy;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Presenter half of ShotPicContract; the view is held from construction until onRelease, and view
 * calls made from handMessage run on the main looper.
 */
public class ShotPicPresenter implements ShotPicContract.IShotPicPresenter {
    private static final String TAG = ShotPicPresenter.class.getSimpleName();
    /**
     * Message codes dispatched by handMessage; the literals 29 and 30 are used as two further
     * codes for the network check and the snapshot start.
     */
    private static final int SHOW_IMG = 0;
    private static final int TIME_OUT = 1;
    private static final int DATA_ERR = 2;
    private static final int SHOW_PRB = 3;
    private static final int AUTO_SHARE = 4;
    private static final int SHOW_HTTP_IMG = 5;
    private static final int SAVE_HTTP_IMG = 6;
    private static final int TV_UNSUPPORT = 7;
    private static final int TV_STORAGE_FULL = 8;
    /**
     * Posted with a 100 ms delay to retry startConnectThread while an earlier connect thread is
     * still alive.
     */
    private static final int SHOT_START = 10;

    private ShotPicContract.IShotPicView mView;

    private Context mContext;
    /**
     * Written by the socket thread or by the SHOW_HTTP_IMG case, and read by the album-save thread
     * and the view.
     */
    private Bitmap mTvScreen;
    /**
     * Path of the newest shot file: a cache file on the socket path, an album file on the proxy
     * path. save() sets it to null, and deleteShotFile skips a null path, so a saved file is not
     * deleted later.
     */
    private String mSavePath = null;
    private String mDeviceIp;
    private DataOutputStream mDos;
    private DataInputStream mDdis;
    private Socket mSocket = null;
    private Thread mConnectThread = null;
    /**
     * Loaded lazily by share(), and loaded again while the list is empty.
     */
    private List<ShareAppInfo> mShareAppsList;
    /**
     * A file Uri on the socket path and before Android Q, a MediaStore Uri after a Q+ album
     * insert; share() resolves a file path from it.
     */
    private Uri mCurrentShotUri;
    /**
     * Set by message 30 from the device version; reSnapShot reuses the last value to pick the path
     * again.
     */
    private boolean mIsSupportLink = false;
    /**
     * Posts TIME_OUT after 10 s on the proxy path; onSuccess, onFail and both onUnSupport
     * callbacks cancel it.
     */
    private Timer mTimer;
    /**
     * True while saveMyBitmap's album write runs; save() calls made in that window set
     * mSaveRequested and run once the write finishes.
     */
    private boolean mAlbumSaving = false;
    private boolean mSaveRequested = false;

    public ShotPicPresenter(ShotPicContract.IShotPicView view) {
        mView = view;
        // The context is taken once here and used for preferences, strings, toasts and the network
        // check.
        mContext = view.getContext();
    }

    @Override
    public void onInit() {
        // The network-unavailable view is reached through message 29, and showPrepareView below is
        // still called either way.
        if (!CommonUtil.checkNetworkInfo(mContext)) {
            // network unavailable
            mHandler.sendEmptyMessage(29);
        }
        mView.showPrepareView();
    }

    @Override
    public void onRelease() {
        // Teardown order: send "end" and close the socket in the background, delete an unsaved
        // shot, drop queued messages, then null mHandler. The threads and callbacks check mHandler
        // for null before posting, so nulling it stops later results.
        releaseSocketAndWriteEnd();
        deleteShotFile(mSavePath);
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Cancelling the timer keeps a pending TIME_OUT from firing after release.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        mView = null;
    }

    /**
     * Called only through InternalHandler, so each case runs on the main thread. The error cases
     * also close the socket.
     */
    public void handMessage(Message msg) {
        LogUtils.d(msg.what);
        switch (msg.what) {
            case SHOT_START:
                startConnectThread();
                break;
            case SHOW_PRB:
                mView.showProgressBar();
                break;
            case SHOW_IMG:
                mView.showScreenShots(mTvScreen);
                break;
            case TIME_OUT:
                mView.showTimeOutView();
                releaseSocket();
                break;
            case DATA_ERR:
                mView.showDataErrorView();
                releaseSocket();
                break;
            case TV_UNSUPPORT:
                mView.showTVUnsupportView();
                releaseSocket();
                break;
            case TV_STORAGE_FULL:
                mView.showTVStorageFullView();
                releaseSocket();
                break;
            case AUTO_SHARE:
                mView.showAutoShare();
                break;
            case SHOW_HTTP_IMG:
                // The bitmap from the proxy's onSuccess arrives in msg.obj. It becomes mTvScreen,
                // is shown, and SAVE_HTTP_IMG then queues the album write. The socket path saves
                // its own cache file and sends AUTO_SHARE instead.
                Bitmap bitmap = (Bitmap) msg.obj;
                if (mView != null) {
                    mTvScreen = bitmap;
                    mView.showScreenShots(mTvScreen);
                    mHandler.sendEmptyMessage(SAVE_HTTP_IMG);
                }
                break;
            case SAVE_HTTP_IMG:
                saveMyBitmap();
                break;
            case 29:
                // network unavailable
                mView.showNetworkUnavailable();
                break;
            case 30:
                // start snapshot
                boolean res = getSnapShotSupportInfo();
                if (!res) {
                    mView.showToast(mContext.getString(R.string.tcast_unsupportfunction));
                    return;
                }
                // A null version selects the socket path. Otherwise the version is parsed as an
                // integer and a value greater than 1 selects the proxy: "2" leads to
                // startHttpMethod, "1" to the socket path.
                String version = SearchDeviceService.getVerSion();
                if (version == null) {
                    mIsSupportLink = false;
                } else {
                    mIsSupportLink = (Integer.parseInt(SearchDeviceService.getVerSion()) > 1);
                }
                LogUtils.i("is support link? " + mIsSupportLink);
                if (mIsSupportLink) {
                    startHttpMethod();
                } else {
                    // The socket path needs the device IP; a null or empty IP stops with a
                    // no-connection toast.
                    mDeviceIp = SearchDeviceService.GetDeviceIP();
                    if (TextUtils.isEmpty(mDeviceIp)) {
                        mView.showToast(mContext.getString(R.string.tcast_no_connection));
                        return;
                    }
                    startConnectThread();
                }
                break;
        }
    }

    /**
     * A new connect thread starts only when none is alive. Otherwise the old one is interrupted
     * and SHOT_START calls this method again after 100 ms, repeating until the old thread ends.
     * Interrupt reaches the old thread during its 100 ms sleep, which it reports as TIME_OUT. A
     * blocking socket read does not respond to it, so the retries continue until the read returns
     * or times out.
     */
    private void startConnectThread() {
        mHandler.sendEmptyMessage(SHOW_PRB);
        if (mConnectThread == null || !mConnectThread.isAlive()) {
            mConnectThread = mConnectThread();
            mConnectThread.start();
        } else {
            // Dropping any queued SHOT_START keeps a single retry pending at a time.
            mHandler.removeMessages(SHOT_START);
            mConnectThread.interrupt();
            mHandler.sendEmptyMessageDelayed(SHOT_START, 100);
        }
    }

    /**
     * Shows progress, registers a fresh callback on the proxy singleton, requests the picture, and
     * arms a 10-second timeout. The callbacks only post message codes, so view work stays in
     * handMessage.
     */
    private void startHttpMethod() {
        mHandler.sendEmptyMessage(SHOW_PRB);
        TCLShotPicProxy.getInstance().setOnShotPicCallback(new TCLShotPicProxy.OnShotPicCallback() {
            @Override
            public void onTvNotConnected() {

            }

            @Override
            public void onUnSupport(int cmd) {
                // The timer is cancelled first, so a TIME_OUT cannot follow the unsupported view.
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(TV_UNSUPPORT);
                }
            }

            @Override
            public void onRemoteStorageFull() {
                // This callback does not touch mTimer.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(TV_STORAGE_FULL);
                }
            }

            @Override
            public void onGetPicUrl(String url) {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                // A null bitmap from the proxy is reported as DATA_ERR.
                if (bitmap != null) {
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = SHOW_HTTP_IMG;
                        message.obj = bitmap;
                        mHandler.sendMessage(message);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(DATA_ERR);
                    }
                }
            }

            @Override
            public void onFail() {
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(DATA_ERR);
                }
            }

            @Override
            public void onUnSupport() {
                if (null != mTimer) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(TV_UNSUPPORT);
                }
            }
        });
        TCLShotPicProxy.getInstance().shotPic();
        LogUtils.i("send cmd 225");
        // Repeated snapshot requests replace the earlier timer, so only the newest request can
        // time out.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != mHandler)
                    mHandler.sendEmptyMessage(TIME_OUT);
            }
        }, 10000);
    }

    /**
     * Builds an unstarted thread that works in two phases. The connect phase maps every failure to
     * TIME_OUT. The transfer phase maps every failure to DATA_ERR, and its finally block closes
     * the file and the socket.
     */
    private Thread mConnectThread() {
        return new Thread() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    LogUtils.v("Socket go connect ...>>>" + mDeviceIp);
                    mSocket = new Socket();
                    // After 10 s without data, a blocking read throws SocketTimeoutException, an
                    // IOException, which lands in the DATA_ERR branch below; connect itself waits
                    // at most 5 s.
                    mSocket.setSoTimeout(10000);
                    mSocket.connect(new InetSocketAddress(mDeviceIp, 6554), 5000);
                    mDos = new DataOutputStream(mSocket.getOutputStream());
                    mDdis = new DataInputStream(mSocket.getInputStream());
                    // During this pause, an interrupt from startConnectThread raises
                    // InterruptedException and the thread ends with TIME_OUT.
                    Thread.sleep(100);
                } catch (IOException e) {
                    LogUtils.v("Socket timeout");
                    releaseSocket();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(TIME_OUT);
                    }
                    return;
                } catch (InterruptedException e) {
                    LogUtils.v("thread interrupt");
                    e.printStackTrace();
                    releaseSocket();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(TIME_OUT);
                    }
                    return;
                }
                LogUtils.v("Socket ready to read");
                try {
                    // If external storage is not mounted, nothing is requested and no result
                    // message is sent; the finally block still closes the socket.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String savePath = Utils.getApp().getExternalCacheDir().getAbsolutePath() + "/" + "TCast";
                        File file = new File(savePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        File imageParent = new File(savePath + "/Images");
                        if (!imageParent.isDirectory()) {
                            imageParent.mkdirs();
                        }
                        File imageSave = new File(imageParent, "/" + "TCast" + System.currentTimeMillis() + ".png");
                        // Path and Uri are set before any data arrives, so they point at the new
                        // file even when the transfer then fails.
                        mSavePath = imageSave.getAbsolutePath();
                        mCurrentShotUri = Uri.fromFile(imageSave);
                        fos = new FileOutputStream(imageSave);
                        // Protocol: "JSReq" goes out framed by writeMyUTF. The reply is a 4-byte
                        // big-endian length followed by that many image bytes.
                        writeMyUTF(mDos, "JSReq");
                        int capturedataLength = mDdis.readInt();
                        // A negative length becomes an IOException and DATA_ERR. A zero length
                        // writes an empty file, and decodeByteArray returns null for it.
                        if (capturedataLength < 0) {
                            throw new IOException("Invalid image length: " + capturedataLength);
                        }
                        ByteArrayOutputStream received = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        int num = 0;
                        // Reads in chunks of at most 8192 bytes, never past the declared length.
                        // For example, a length of 20000 with full reads takes 8192, 8192 and then
                        // 3616 bytes. A short read simply loops, and end of stream (-1) raises
                        // EOFException.
                        while (num < capturedataLength) {
                            int read = mDdis.read(chunk, 0, Math.min(chunk.length, capturedataLength - num));
                            if (read < 0) {
                                throw new EOFException();
                            }
                            received.write(chunk, 0, read);
                            num += read;
                        }
                        byte[] buffer = received.toByteArray();
                        fos.write(buffer, 0, buffer.length);
                        mTvScreen = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                        // Removing any queued SHOW_IMG first leaves one pending display;
                        // AUTO_SHARE is queued right after it.
                        mHandler.removeMessages(SHOW_IMG);
                        mHandler.sendEmptyMessage(SHOW_IMG);
                        Message message = mHandler.obtainMessage();
                        message.what = AUTO_SHARE;
                        mHandler.sendMessage(message);
                    }
                } catch (IOException e) {
                    releaseSocket();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(DATA_ERR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler handler = mHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(DATA_ERR);
                    }
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Runs on every exit of the transfer phase, so the socket is closed after
                    // success too.
                    releaseSocket();
                }
            }
        };
    }

    /**
     * 释放Socket资源
     */
    public void releaseSocket() {
        // Called from the connect thread and from handMessage. It acts only while the socket
        // reports connected, and mSocket is set to null only when close succeeds.
        if (null != mSocket && mSocket.isConnected()) {
            try {
                mSocket.close();
                mSocket = null;
            } catch (IOException e) {
            }
        }
    }

    /**
     * 释放Socket资源
     */
    private void releaseSocketAndWriteEnd() {
        if (null != mSocket && mSocket.isConnected()) {
            // Off the main thread, which may not write to sockets.
            final Socket socket = mSocket;
            // Copies are taken so the background thread keeps working on this socket and stream,
            // whatever later happens to the fields.
            final DataOutputStream dos = mDos;
            new Thread() {
                @Override
                public void run() {
                    try {
                        try {
                            if (dos != null) {
                                // A failure to send "end" is only logged; the socket is still
                                // closed.
                                writeMyUTF(dos, "end");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        socket.close();
                    } catch (IOException e) {
                    }
                }
            }.start();
        }
    }

    /**
     * Frames a command as a 4-byte big-endian length followed by its UTF-8 bytes: "JSReq" is sent
     * as length 5 plus 5 bytes, and "end" as length 3 plus 3 bytes. The framing differs from
     * DataOutputStream.writeUTF, which uses a 2-byte length.
     */
    public void writeMyUTF(DataOutputStream dos, String cmd) throws Exception {
        byte[] sendbyte = cmd.getBytes(StandardCharsets.UTF_8);
        int xbytearrlen = sendbyte.length;
        dos.writeInt(xbytearrlen);
        dos.flush();
        dos.write(sendbyte, 0, xbytearrlen);
    }

    public void saveMyBitmap() {
        // Set on the calling thread before the worker starts, so a save() arriving during the
        // write is deferred rather than run on stale mSavePath.
        mAlbumSaving = true;
        new Thread(new Runnable() {
            public void run() {
                // Android Q and later write through MediaStore; earlier versions write a file
                // directly. Nothing is written while mTvScreen is null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (null != mTvScreen)
                        saveBitmapToAlbumAfterQ(Utils.getApp(), mTvScreen);
                } else {
                    if (null != mTvScreen)
                        saveBitmapToAlbumBeforeQ();
                }
                // A local copy of the handler is taken because onRelease may null the field
                // meanwhile; after release no deferred save runs.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mAlbumSaving = false;
                            // A deferred save runs once, on the main thread, and only while a view
                            // is still attached.
                            if (mSaveRequested && mView != null) {
                                mSaveRequested = false;
                                save();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Writes mTvScreen as a timestamped PNG under DCIM/TCast/Images and points mSavePath and
     * mCurrentShotUri at it. PNG is lossless, so the quality value 50 has no effect.
     */
    private void saveBitmapToAlbumBeforeQ() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + "TCast";
            File file = new File(savePath);
            if (!file.exists()) {
                file.mkdir();
            }
            File appDir = new File(savePath + "/Images");
            if (!appDir.isDirectory()) {
                appDir.mkdirs();
            }
            File saveFile = new File(appDir, "/" + "TCast" + System.currentTimeMillis() + ".png");
            mSavePath = saveFile.getAbsolutePath();
            mCurrentShotUri = Uri.fromFile(saveFile);
            LogUtils.d(TAG, "saveBitmapToAlbumBeforeQ mSavePath: " + mSavePath);
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(saveFile);
                mTvScreen.compress(Bitmap.CompressFormat.PNG, 50, outStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outStream != null) {
                        outStream.flush();
                    }
                    if (outStream != null) {
                        outStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inserts a pending MediaStore row, streams the PNG into it, then sets IS_PENDING to 0 to
     * publish it. Returns false if the insert yields no Uri, and deletes the row if writing fails.
     */
    private boolean saveBitmapToAlbumAfterQ(Context context, Bitmap bitmap) {
        Uri external;
        // Uses the external images collection when storage is mounted and the internal one
        // otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            external = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        ContentValues contentValues = getImageContentValues();
        Uri insert = context.getContentResolver().insert(external, contentValues);
        if (insert == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            LogUtils.d(TAG, "start saveBitmapToAlbumAfterQ");
            outputStream = context.getContentResolver().openOutputStream(insert);
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            context.getContentResolver().update(insert, contentValues, null, null);
            // The shared Uri and path change only after a successful write, so save() and share()
            // refer to the published row.
            mCurrentShotUri = insert;
            mSavePath = getImagePath(mCurrentShotUri);
            return true;
        } catch (Exception e) {
            context.getContentResolver().delete(insert, null, null);
            e.printStackTrace();
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the DATA column of the first row, or null when the cursor is null or empty, the
     * column is absent, or reading it throws; the cursor is closed in each of these cases.
     */
    private String getImagePath(Uri uri) {
        Cursor cur = Utils.getApp().getContentResolver().query(uri, null,
                null, null, null);
        String imagePath = null;
        if (cur != null) {
            if (cur.moveToFirst()) {
                try {
                    int index = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index >= 0) {
                        imagePath = cur.getString(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cur.close();
        }
        LogUtils.d(TAG, "getImagePath: " + imagePath);
        return imagePath;
    }

    /**
     * Uses the same DCIM/TCast/Images folder as the pre-Q path. IS_PENDING 1 marks the row as
     * unfinished until saveBitmapToAlbumAfterQ clears it.
     */
    private ContentValues getImageContentValues() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "TCast" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + "/TCast/Images");
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
        return values;
    }

    /**
     * Reads the key "isSupportSnapShot" from the preference file of the same name; a missing key
     * counts as supported.
     */
    private boolean getSnapShotSupportInfo() {
        SharedPreferences preferences = mContext.getSharedPreferences("isSupportSnapShot", Context.MODE_PRIVATE);
        boolean isSupport = preferences.getBoolean("isSupportSnapShot", true);
        LogUtils.d("getVoiceSupportInfo = " + isSupport);
        return isSupport;
    }

    /**
     * Instance initializers run before the constructor body, so the handler exists before onInit.
     * It is bound to the main looper whatever thread creates the presenter.
     */
    private Handler mHandler = new InternalHandler(this, Looper.getMainLooper());

    /**
     * Holds the presenter weakly so that pending messages do not keep it alive.
     */
    private static class InternalHandler extends Handler {
        private final WeakReference<ShotPicPresenter> mPresenter;

        public InternalHandler(ShotPicPresenter presenter, Looper mainLooper) {
            super(mainLooper);
            mPresenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the presenter has been garbage-collected are dropped.
            if (mPresenter == null || mPresenter.get() == null) {
                return;
            }
            ShotPicPresenter presenter = mPresenter.get();
            if (presenter != null) {
                presenter.handMessage(msg);
            }
        }
    }

    @Override
    public void save() {
        if (mAlbumSaving) {
            mSaveRequested = true;
            return;
        }
        if (mSavePath != null) {
            ShotPicUtil.updateGallery(mSavePath, "image/*", mContext);
            mView.showToast(mContext.getString(R.string.tcast_screenshot_saved_successful));
            mSavePath = null;
        }
    }

    @Override
    public void reSnapShot() {
        boolean res = getSnapShotSupportInfo();
        if (!res) {
            mView.showToast(mContext.getString(R.string.tcast_unsupportfunction));
            return;
        }
        MobclickAgent.onEvent(mContext, "screenshot_click_sum");
        if (!CommonUtil.checkNetworkInfo(mContext)) {
            // network unavailable
            mHandler.sendEmptyMessage(29);
        } else {
            if (mIsSupportLink) {
                if (TCLDeviceManager.getInstance().isConnected()) {
                    deleteShotFile(mSavePath);
                    startHttpMethod();
                    return;
                }
                mView.showToast(mContext.getString(R.string.tcast_no_connection));
            } else {
                if (!TextUtils.isEmpty(mDeviceIp)) {
                    deleteShotFile(mSavePath);
                    startConnectThread();
                } else {
                    mView.showToast(mContext.getString(R.string.tcast_no_connection));
                }
            }
        }
    }

    @Override
    public void share() {
        if (mShareAppsList == null || mShareAppsList.isEmpty()) {
            mShareAppsList = ShareAppInfo.getShareAppsInfo(mContext, "image/*");
        }
        if (mCurrentShotUri == null) {
            return;
        }
        String imagePath;
        // On Q+ the path comes from a MediaStore query; earlier versions take it straight from the
        // file Uri. A null path shows a retry toast instead of the share view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imagePath = getImagePath(mCurrentShotUri);
        } else {
            imagePath = mCurrentShotUri.getPath();
            LogUtils.d(TAG, "imagePath: " + imagePath);
        }
        if (imagePath != null) {
            imagePath = StringVerifyUtils.verifyNonNullString(imagePath);
            File file = new File(imagePath);
            mView.showSocialShareView(file);
        } else {
            ToastUtils.showShort(Utils.getApp().getString(R.string.tcast_msg_failed_to_obtain_image_and_try_again));
        }
    }

    @Override
    public void startSnap() {
        // start snapshot
        mHandler.sendEmptyMessage(30);
    }

    private void deleteShotFile(String shotFilePath) {
        // A null path or a missing file is skipped; the result of delete is not checked.
        if (shotFilePath == null) {
            return;
        }
        File shotFile = new File(shotFilePath);
        LogUtils.d("deleteFile file = " + shotFile.getAbsolutePath());
        if (shotFile.exists()) {
            shotFile.delete();
        }
    }
}
