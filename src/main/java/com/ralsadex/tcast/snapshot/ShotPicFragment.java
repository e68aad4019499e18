/*
 * Takes a screenshot of a connected TV, shows it in a zoomable view, writes it as a PNG under
 * external storage and offers it to share targets. Message 30, queued in onCreate and repeated by
 * refreshTVPic, picks one of two paths. When the reported service version is above 1, the
 * shot-picture proxy is asked for a picture URL, which ImageLoader loads. Otherwise a worker
 * thread opens a socket to the device IP and reads a length-prefixed image. Worker threads and
 * callbacks report through one Handler by message code, sharing mTvScreen, savePath,
 * currentShotUri, successFlag and needSave; the previous file is deleted before each new shot
 * unless Save was pressed.
 */
package com.ralsadex.tcast.snapshot;

import com.ralsadex.tcast.snapshot.model.ShotPicUtil;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ImageLoaderUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.TCLShotPicProxy;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShotPicFragment extends Fragment {

    private static final String TAG = "ShotPicFragment";
    /**
     * Container that holds the single image view; the handler clears it and adds a fresh
     * GestureImageView for each result.
     */
    private ViewGroup layout;
    protected GestureImageView view;
    private View rootView;
    private ProgressBar progressBar;
    private Context mContext;
    private View shareButton;
    private LinearLayout share_layout;
    /**
     * Target address for the socket path, set only by message 30 when the link path is not chosen;
     * refreshTVPic refuses the socket path while it is null or empty.
     */
    private String mDeviceIp;
    /**
     * Created anew by each read thread and cleared by ReleaseSocket; onDestroy copies it before
     * handing it to another thread.
     */
    private Socket mSocket = null;
    /**
     * Latest screenshot bitmap, written by the read thread or the image loader callback and read
     * by the handler, saveMyBitmap and the share button.
     */
    private Bitmap mTvScreen;
    private DataOutputStream mDos;
    private DataInputStream mDdis;
    private ImageLoader imageLoader;
    /**
     * Last read thread started; startConnectThread checks it so two reads never run at once.
     */
    private Thread connect_thread = null;
    /**
     * File Uri of the current shot, set together with savePath and sent as EXTRA_STREAM when a
     * share target is clicked.
     */
    private Uri currentShotUri;
    private LinearLayout operate_layout;
    private Button save_btn;
    /**
     * True when the service version parses above 1; selects the HTTP proxy path over the raw
     * socket path.
     */
    private boolean isSupportLink = false;
    private List<ShareAppInfo> shareAppInfos;
    /**
     * Guards sharing: the share click refuses until a shot has been written to a file.
     */
    private boolean successFlag = false;
    private String savePath = null;
    /**
     * Set by the Save button so the next deleteShotFile keeps the file once instead of deleting
     * it.
     */
    private boolean needSave = false;
    /**
     * Ten-second watchdog for the HTTP path; every proxy callback except onSuccess cancels it.
     */
    private Timer mTimer;

    /**
     * Message codes for the handler below; 29 and 30 are used as literals further down.
     */
    private static final int SHOW_IMG = 0;
    private static final int TIME_OUT = 1;
    private static final int DATA_ERR = 2;
    private static final int SHOW_PRB = 3;
    private static final int AUTO_SHARE = 4;
    private static final int SHOW_HTTP_IMG = 5;
    private static final int SAVE_HTTP_IMG = 6;
    private static final int TV_UNSUPPORT = 7;
    private static final int SHOT_START = 10;

    /**
     * Runs on the looper of the thread that builds the fragment, so every view change made by the
     * worker thread and the callbacks happens there.
     */
    private Handler handle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Progress bar visibility doubles as the busy flag that refreshTVPic and the share
                // button check.
                case SHOW_PRB:
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case SHOW_IMG:
                    // BitmapFactory returns null for bytes it cannot decode, in which case nothing
                    // is shown and the progress bar stays visible.
                    if (mTvScreen != null) {
                        progressBar.setVisibility(View.GONE);
                        layout.removeAllViews();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(mContext);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageBitmap(mTvScreen);
                        layout.addView(view);
                    }
                    break;
                case TIME_OUT:
                    // Only acts while the progress bar is visible, so a timeout arriving after a
                    // result was shown adds no placeholder or toast, though the socket is still
                    // released.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(mContext);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageResource(R.drawable.default_image);
                        // Local lookup of the same container the layout field holds.
                        ViewGroup layout = (ViewGroup) rootView.findViewById(R.id.layout);
                        layout.addView(view);
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.timeout), Toast.LENGTH_SHORT).show();
                    }
                    ReleaseSocket();
                    break;
                case DATA_ERR:
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.loaderror), Toast.LENGTH_SHORT).show();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(mContext);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageResource(R.drawable.default_image);
                        ViewGroup layout = (ViewGroup) rootView.findViewById(R.id.layout);
                        layout.addView(view);
                    }
                    ReleaseSocket();
                    break;
                case TV_UNSUPPORT:
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(mContext.getApplicationContext(), mContext.getString(R.string.unsupportfunction), Toast.LENGTH_SHORT).show();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(mContext);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageResource(R.drawable.default_image);
                        ViewGroup layout = (ViewGroup) rootView.findViewById(R.id.layout);
                        layout.addView(view);
                    }
                    ReleaseSocket();
                    break;
                // The URL comes from onGetPicUrl; loading is asynchronous and reports back through
                // the listener below.
                case SHOW_HTTP_IMG:
                    String imageUri = (String) msg.obj;
                    // Final so the anonymous listener can reuse it when the load completes.
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    imageLoader.loadImage(imageUri, ImageLoaderUtil.snapShotOptions, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // A failed load is reported like a socket read error, as DATA_ERR.
                            handle.sendEmptyMessage(DATA_ERR);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                            mTvScreen = loadedImage;
                            progressBar.setVisibility(View.GONE);
                            view = new GestureImageView(mContext);
                            view.setLayoutParams(params);
                            view.setClickable(true);
                            view.setImageBitmap(loadedImage);
                            layout.removeAllViews();
                            layout.addView(view);
                            // Saving is queued as its own message, so the PNG is written after
                            // this callback has placed the image.
                            handle.sendEmptyMessage(SAVE_HTTP_IMG);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
                    break;
                case SAVE_HTTP_IMG:
                    // saveMyBitmap returns true in every path, so this marks the shot shareable
                    // once it runs.
                    successFlag = saveMyBitmap();
                    handle.sendEmptyMessage(AUTO_SHARE);
                    break;
                case AUTO_SHARE:
                    progressBar.setVisibility(View.GONE);
                    // performClick calls the listener even though the button is GONE, so the share
                    // row opens on its own after each shot.
                    shareButton.performClick();
                    break;
                case SHOT_START:
                    // Delayed retry posted by startConnectThread while an older read thread is
                    // still alive.
                    startConnectThread();
                    break;
                // Sent whenever checkNetworkInfo reports no network.
                case 29:
                    ShotPicUtil.CreateAlertDialog(mContext);
                    break;
                // First dispatch, queued from onCreate: checks the stored support flag, then
                // chooses the HTTP or socket path.
                case 30:
                    if (!getSnapShotSupportInfo(getActivity())) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.unsupportfunction));
                    } else {
                        boolean temp;
                        if (SearchDeviceService.getVerSion() == null) {
                            isSupportLink = false;
                        } else {
                            // For example a version of "2" selects the link path and "1" the
                            // socket path; a non-numeric string makes parseInt throw
                            // NumberFormatException out of handleMessage.
                            temp = Integer.parseInt(SearchDeviceService.getVerSion()) > 1;
                            isSupportLink = temp;
                        }
                        Log.i("fanhm9", "is support link? " + isSupportLink);
                        if (isSupportLink) {
                            startHttpMethod();
                        } else {
                            mDeviceIp = SearchDeviceService.GetDeviceIP();
                            if (mDeviceIp == null || mDeviceIp.equals("")) {
                                Toast.makeText(mContext.getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                            } else {
                                // The socket branch uses layout, so onCreateView must have run
                                // before this message is handled.
                                layout.removeAllViews();
                                startConnectThread();
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.shot_pic_fragment, null);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        layout = (ViewGroup) rootView.findViewById(R.id.layout);
        shareButton = rootView.findViewById(R.id.share_button);
        share_layout = (LinearLayout) rootView.findViewById(R.id.share_layout);
        operate_layout = (LinearLayout) rootView.findViewById(R.id.operate_layout);
        save_btn = (Button) rootView.findViewById(R.id.save_btn);
        // Hidden for good; it is only triggered through performClick by AUTO_SHARE.
        shareButton.setVisibility(View.GONE);
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the current file alive through the next deleteShotFile; the gallery update
                // is posted so it runs after this click returns.
                needSave = true;
                handle.post(new Runnable() {
                    @Override
                    public void run() {
                        ShotPicUtil.updateGallery(savePath, "image/*", mContext);
                    }
                });
                ToastUtil.showMessage(mContext.getApplicationContext(), mContext.getString(R.string.screenshot_saved_successful));
                // Re-enabled by deleteShotFile when the next shot replaces this one.
                save_btn.setEnabled(false);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtil.checkNetworkInfo(mContext)) {
                    handle.sendEmptyMessage(29);
                } else {
                    // Sharing needs both a bitmap and a file written by the save step.
                    if (mTvScreen == null || !successFlag) {
                        ToastUtil.showMessage(mContext.getApplicationContext(), mContext.getString(R.string.unsharefile));
                    } else {
                        // A visible progress bar means a shot is still in flight.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            ToastUtil.showMessage(mContext.getApplicationContext(), mContext.getString(R.string.app_manager_data_load_tps));
                        } else {
                            addShareView();
                        }
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Public entry for taking a new shot with the path that message 30 chose; it does nothing
     * beyond a toast while a shot is loading or the chosen path has no connection.
     */
    public void refreshTVPic() {
        if (!getSnapShotSupportInfo(getActivity())) {
            ToastUtil.showMessage(getActivity(), getString(R.string.unsupportfunction));
        } else {
            MobclickAgent.onEvent(mContext, "screenshot_click_sum");
            CommonUtil.BIReport_Event(mContext, "screenshot_click_sum");

            // The share and save row stays hidden until addShareView shows it for the new shot.
            operate_layout.setVisibility(View.INVISIBLE);
            if (!CommonUtil.checkNetworkInfo(mContext)) {
                handle.sendEmptyMessage(29);
            } else {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    ToastUtil.showMessage(mContext.getApplicationContext(), mContext.getString(R.string.app_manager_data_load_tps));
                } else {
                    if (isSupportLink) {
                        // The link path depends on the device manager reporting a live connection
                        // rather than on mDeviceIp.
                        if (TCLDeviceManager.getInstance().isConnected()) {
                            layout.removeAllViews();
                            if (shareButton.getVisibility() == View.VISIBLE) {
                                shareButton.setVisibility(View.GONE);
                            }
                            // Must run before the new shot, since taking it overwrites savePath
                            // and the old file could no longer be found.
                            deleteShotFile(savePath);
                            startHttpMethod();
                        } else {
                            ToastUtil.showMessage(mContext.getApplicationContext(), mContext.getString(R.string.no_connection));
                        }
                    } else {
                        if (mDeviceIp == null || mDeviceIp.equals("")) {
                            ToastUtil.showMessage(mContext.getApplicationContext(), mContext.getString(R.string.no_connection));
                        } else {
                            layout.removeAllViews();
                            if (shareButton.getVisibility() == View.VISIBLE) {
                                shareButton.setVisibility(View.GONE);
                            }
                            deleteShotFile(savePath);
                            startConnectThread();
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes mTvScreen to <external storage>/TCast/Images/TCast<current millis>.png, creating
     * folders as needed, and records the path and Uri for saving and sharing; runs on the handler
     * thread.
     */
    private boolean saveMyBitmap() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            String sdDirPath = sdDir.getAbsolutePath() + "/TCast";
            File rootFile = new File(sdDirPath);
            if (!rootFile.exists()) {
                rootFile.mkdir();
            }
            File dir = new File(sdDirPath + "/Images");
            if (!dir.isDirectory()) {
                dir.mkdirs();
            }
            File f = new File(dir, "/TCast" + System.currentTimeMillis() + ".png");
            // Path and Uri are recorded before writing, so they point at the new name even if the
            // stream cannot be opened.
            savePath = f.getAbsolutePath();
            currentShotUri = Uri.fromFile(f);
            FileOutputStream fOut = null;

            try {
                fOut = new FileOutputStream(f);
                // PNG is lossless, so the quality argument of 50 has no effect on the output.
                mTvScreen.compress(Bitmap.CompressFormat.PNG, 50, fOut);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (fOut != null) {
                try {
                    fOut.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true whether or not storage was mounted or the write succeeded.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setDebugMode(true);
        // Every later toast, dialog and file call uses this activity context.
        mContext = getActivity();
        imageLoader = ImageLoader.getInstance();
        if (!CommonUtil.checkNetworkInfo(mContext)) {
            // Both messages are queued here and handled later on the handler thread, not within
            // onCreate.
            handle.sendEmptyMessage(29);
        }
        handle.sendEmptyMessage(30);
    }

    /**
     * Fills the share row once: the app list is loaded lazily and items are added only while the
     * row is empty, so repeated calls do not duplicate them.
     */
    private void addShareView() {
        Log.i(TAG, "addShareView");
        if (shareAppInfos == null) {
            shareAppInfos = ShareAppInfo.getShareAppsInfo(mContext, "image/*");
        }
        final int childCount = share_layout.getChildCount();
        if (childCount <= 0) {
            for (ShareAppInfo appInfo : shareAppInfos) {
                final ShareAppItem item = new ShareAppItem(mContext, appInfo);
                item.setShareItemOnclickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent camera = new Intent(Intent.ACTION_SEND);
                        ShareAppInfo info = item.getAppInfo();
                        // Explicit component, so the send intent goes straight to the chosen app
                        // instead of a chooser.
                        camera.setComponent(new ComponentName(info.getPackageName(), info.getLauncherClassName()));
                        camera.setType("image/*");
                        camera.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        // Read at click time, so an item built for an earlier shot still sends the
                        // latest file.
                        camera.putExtra(Intent.EXTRA_STREAM, currentShotUri);
                        startActivity(camera);
                    }
                });

                share_layout.addView(item);
            }
        }
        // Shown on every call, including when the items already exist.
        operate_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        if (mSocket != null) {
            if (mSocket.isConnected()) {
                // Off the main thread, which may not write to sockets.
                final Socket socket = mSocket;
                // Captured into locals because ReleaseSocket may null mSocket while the thread
                // runs.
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
                        }
                    }
                }.start();
            }
        }
        super.onDestroy();
        // Removes the last shot unless the Save button asked to keep it.
        deleteShotFile(savePath);
    }

    /**
     * Frames a string as a 4-byte big-endian length then its bytes in the platform default
     * charset; for example "JSReq" goes out as the int 5 followed by 5 bytes.
     */
    public void writeMyUTF(DataOutputStream dos, String chars) throws Exception {
        byte[] strBytes = chars.getBytes();
        int byteLen = strBytes.length;
        dos.writeInt(byteLen);
        dos.flush();
        dos.write(strBytes, 0, byteLen);
    }

    /**
     * Shows the progress bar, then either starts a new read thread or, if one is still alive,
     * interrupts it and retries through SHOT_START after 100 ms.
     */
    private void startConnectThread() {
        handle.sendEmptyMessage(SHOW_PRB);

        if (connect_thread != null && connect_thread.isAlive()) {
            // Dropping pending retries keeps a single retry in the queue; the retry repeats every
            // 100 ms until the old thread has ended.
            handle.removeMessages(SHOT_START);
            connect_thread.interrupt();
            handle.sendEmptyMessageDelayed(SHOT_START, 100);
        } else {
            connect_thread = read_tv_thread();
            connect_thread.start();
        }
    }

    /**
     * Registers the proxy callbacks, asks for a shot, then arms a 10-second timer that posts
     * TIME_OUT unless a callback cancels it first.
     */
    private void startHttpMethod() {
        handle.sendEmptyMessage(SHOW_PRB);
        TCLShotPicProxy.getInstance().setOnShotPicCallback(new TCLShotPicProxy.OnShotPicCallback() {
            @Override
            public void onTvNotConnected() {
                // No TV connection and full remote storage both end in DATA_ERR through onFail.
                onFail();
            }

            @Override
            public void onUnSupport(int code) {
                onUnSupport();
            }

            @Override
            public void onRemoteStorageFull() {
                onFail();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // This screen shows the shot from its url (onGetPicUrl).
            }

            @Override
            public void onGetPicUrl(String url) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }

                // A null or empty url cancels the timer but posts nothing, so the progress bar
                // stays up.
                if (url != null && !url.equals("")) {
                    Message msg = handle.obtainMessage();
                    msg.what = SHOW_HTTP_IMG;
                    msg.obj = url;
                    handle.sendMessage(msg);
                }
            }

            @Override
            public void onFail() {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }

                handle.sendEmptyMessage(DATA_ERR);
            }

            @Override
            public void onUnSupport() {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }

                handle.sendEmptyMessage(TV_UNSUPPORT);
            }
        });
        TCLShotPicProxy.getInstance().shotPic();
        Log.i("fanhm9", "send cmd 225");

        // Cancels the previous watchdog so only one timeout is pending.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handle.sendEmptyMessage(TIME_OUT);
            }
        }, 10000);
    }

    /**
     * Builds the socket read thread: connect, send a "JSReq" frame, read three ints of which the
     * third is the image length, then read that many bytes, save them, decode them and post the
     * result.
     */
    private Thread read_tv_thread() {
        Thread thread = new Thread() {
            public void run() {
                try {
                    Log.v("zwh", "Socket go connect ...>>>" + mDeviceIp);
                    mSocket = new Socket();
                    // Reads block for at most 10 seconds and the connect for at most 5, after
                    // which IOException leads to TIME_OUT.
                    mSocket.setSoTimeout(10000);
                    mSocket.connect(new InetSocketAddress(mDeviceIp, 6554), 5000);
                    mDos = new DataOutputStream(mSocket.getOutputStream());
                    mDdis = new DataInputStream(mSocket.getInputStream());
                    // Sleep is the point where an interrupt from startConnectThread stops this
                    // thread before any request is sent.
                    Thread.sleep(100);
                } catch (IOException e) {
                    Log.v("zwh", "Socket timeout");
                    ReleaseSocket();
                    handle.sendEmptyMessage(TIME_OUT);
                    return;
                } catch (InterruptedException e) {
                    Log.v("zwh", "thread interrupt");
                    e.printStackTrace();
                    ReleaseSocket();
                    handle.sendEmptyMessage(TIME_OUT);
                    return;
                }

                Log.v("zwh", "Socket ready to read");
                try {
                    // With external storage not mounted no request is sent and the thread only
                    // releases the socket.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File sdDir = Environment.getExternalStorageDirectory();
                        String sdDirPath = sdDir.getAbsolutePath() + "/TCast";
                        File rootFile = new File(sdDirPath);
                        if (!rootFile.exists()) {
                            rootFile.mkdir();
                        }
                        File dir = new File(sdDirPath + "/Images");
                        if (!dir.isDirectory()) {
                            dir.mkdirs();
                        }
                        File f = new File(dir, "/TCast" + System.currentTimeMillis() + ".png");
                        savePath = f.getAbsolutePath();
                        currentShotUri = Uri.fromFile(f);
                        FileOutputStream fOut = new FileOutputStream(f);

                        writeMyUTF(mDos, "JSReq");
                        // The first two ints of the reply are read and ignored.
                        mDdis.readInt();
                        mDdis.readInt();
                        int iFileLength = mDdis.readInt(); // image byte length
                        // A negative length is turned into an IOException and reported as
                        // DATA_ERR.
                        if (iFileLength < 0) {
                            throw new IOException("invalid image length: " + iFileLength);
                        }
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];

                        int byteread = 0; // read length
                        int index = 0;
                        while (byteread < iFileLength) {
                            // Each read asks for at most the remaining byte count; for 20000 bytes
                            // full reads take 8192, 8192, then 3616.
                            index = mDdis.read(chunk, 0, Math.min(chunk.length, iFileLength - byteread));
                            // A stream ending before the full length throws EOFException, an
                            // IOException, so the read is reported as DATA_ERR.
                            if (index < 0) {
                                throw new EOFException();
                            }
                            buffer.write(chunk, 0, index);
                            byteread += index;
                        }
                        byte[] arry = buffer.toByteArray();
                        fOut.write(arry, 0, iFileLength);
                        mTvScreen = BitmapFactory.decodeByteArray(arry, 0,
                                arry.length);
                        // Removing first leaves at most one SHOW_IMG pending.
                        handle.removeMessages(SHOW_IMG);
                        handle.sendEmptyMessage(SHOW_IMG);
                        fOut.close();
                        // Set only after the file is closed, so sharing sees a complete file.
                        successFlag = true;
                        Message msg = handle.obtainMessage();
                        msg.what = AUTO_SHARE;
                        handle.sendMessage(msg);
                    }
                } catch (IOException e) {
                    ReleaseSocket();
                    handle.sendEmptyMessage(DATA_ERR);
                    // Returns early after releasing the socket itself; other exceptions fall
                    // through to the release below.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    handle.sendEmptyMessage(DATA_ERR);
                }
                ReleaseSocket();
            }
        };
        return thread;

    }

    /**
     * Closes only a connected socket and clears the field only when close succeeds; called from
     * the handler and the read thread.
     */
    public void ReleaseSocket() {
        if (mSocket != null) {
            if (mSocket.isConnected()) {
                try {
                    mSocket.close();
                    mSocket = null;
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Deletes the given shot file unless needSave is set, in which case the file is kept once, the
     * flag is reset and Save is enabled again; a null name does nothing.
     */
    private void deleteShotFile(String fileName) {
        if (fileName != null) {
            if (needSave) {
                needSave = false;
                save_btn.setEnabled(true);
                Log.i("fanhm6", "updategallery=" + fileName);
            } else {
                File screenShot = new File(fileName);

                Log.d("shenzy", "deleteFile file = " + screenShot.getAbsolutePath());

                if (screenShot.exists()) {
                    screenShot.delete();
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same TAG page name.
        MobclickAgent.onPageStart(TAG); //统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd(TAG);
        super.onPause();
    }

    /**
     * Reads the snapshot support flag from its own preferences file; a missing value counts as
     * supported because the default is true.
     */
    private boolean getSnapShotSupportInfo(Context context) {
        boolean isSupportVoice = true;
        SharedPreferences settings = context.getSharedPreferences("isSupportSnapShot", Context.MODE_PRIVATE);
        isSupportVoice = settings.getBoolean("isSupportSnapShot", true);
        Log.i(TAG, "getVoiceSupportInfo = " + isSupportVoice);
        return isSupportVoice;
    }
}
