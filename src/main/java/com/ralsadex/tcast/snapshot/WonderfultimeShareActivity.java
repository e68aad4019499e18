/*
 * Fetches a screenshot from a TV device over a TCP socket, shows it with a watermark, saves it as
 * a PNG under external storage and offers it to other apps for sharing. On creation a message asks
 * the main-thread handler to look up the device IP and start a worker thread. The worker connects
 * to port 6554, sends a length-prefixed request, reads a width, a height and the image bytes,
 * scales and watermarks the bitmap, then posts messages back so the handler replaces the progress
 * bar with the image. Saving the file posts a delayed message that clicks the share button, which
 * builds the share-app list once. The refresh button repeats the cycle after deleting the previous
 * file, unless the user asked to keep it.
 */
package com.ralsadex.tcast.snapshot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.util.ToastUtil;
import com.ralsadex.tcast.view.TitleItem;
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

@Deprecated
public class WonderfultimeShareActivity extends BaseActivity {
    public static final String TAG = "WonderfultimeShareActivity";
    private static final String DOT_PNG = ".png";
    private static final String SHOT_IMG_TITLE = "/ShareImage";
    private static final String SHOT_DICTORY = "/MyScreenShotImages";

    /**
     * Raw decoded image as received from the device; mTvScreen holds the scaled and watermarked
     * copy that is displayed and saved.
     */
    private Bitmap mBitmap;
    private Bitmap mTvScreen;
    /**
     * A new socket is created for every capture, closed by ReleaseSocket when the capture ends, or
     * by a background thread in onDestroy.
     */
    private Socket mSocket = null;
    private DataOutputStream mDos;
    private DataInputStream mDdis;
    /**
     * startConnectThread starts a new worker only when this one is not alive, so captures do not
     * overlap.
     */
    private Thread connect_thread = null;
    /**
     * Dimensions reported by the device; they are used as the crop size of the decoded image and
     * as divisors for the display scale.
     */
    private int tvWidth, tvHeight;
    private Button flush_Button;
    protected GestureImageView view;
    private ProgressBar progressBar1;
    /**
     * Set only when message 30 is handled; while it is null or empty, the refresh button refuses
     * to start a capture.
     */
    private String mDeviceIp;
    /**
     * True only when the latest saveMyBitmap call returned true; it is reset to false before each
     * save, so a failed save blocks sharing.
     */
    private boolean successFlag = false;
    private ViewGroup layout;
    private View shareButton;
    /**
     * Absolute path of the latest PNG, assigned in saveMyBitmap before any bytes are written; read
     * by the share click and deleteShotFile.
     */
    private String savePath = null;
    private TitleItem title;
    private int number = 0;
    // 用于保存部分文件
    private boolean needSave = false;
    /**
     * Pressing it sets needSave and disables the button until deleteShotFile consumes the flag, so
     * one press keeps exactly the next file that would otherwise be deleted.
     */
    private Button save_btn;

    private Context mContext;
    private LinearLayout share_layout;
    private LinearLayout operate_layout;
    /**
     * File URI taken from savePath when the share panel opens; share items read it when they are
     * clicked, not when they are built.
     */
    private Uri currentShotUri;
    /**
     * Filled on the first addShareView call and then reused for the rest of the activity's life.
     */
    private List<ShareAppInfo> shareAppInfos;
    
    private Bitmap mBitmap1;
    private Bitmap mTvScreen1;
    private Socket mSocket1 = null;
    private DataOutputStream mDos1;
    private DataInputStream mDdis1;
    private int tvWidth1, tvHeight1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.setDebugMode(true);

        mContext = this;

        setContentView(R.layout.wonderfultime_share);

        // The handler runs on this same main looper, so message 30 is handled only after onCreate
        // returns, by which time the views below have been looked up.
        handle.sendEmptyMessage(30);
        IntentFilter filter = new IntentFilter();
        // 注册网络可用的广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册自定义广播
        filter.addAction("upgrade");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Unregistered in onDestroy; on connectivity changes the receiver only logs.
        registerReceiver(mBR, filter);

        title = (TitleItem)findViewById(com.ralsadex.common.R.id.title);
        title.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WonderfultimeShareActivity.this.finish();
            }
        });

        progressBar1 = (ProgressBar)findViewById(R.id.progressBar1);
        shareButton = findViewById(R.id.share_button);
        shareButton.setVisibility(View.GONE);
        flush_Button = (Button)findViewById(R.id.flush_button);

        Log.v("deviceIp", "deviceIp>>>>>>>>>>>>>" + mDeviceIp);

        layout = (ViewGroup)findViewById(R.id.layout);

        // A failed check only shows the dialog; the capture already queued by message 30 still
        // runs.
        if (!checkNetworkInfo()) {
            handle.sendEmptyMessage(29);
        }

        share_layout = (LinearLayout) findViewById(R.id.share_layout);
        operate_layout = (LinearLayout) findViewById(R.id.operate_layout);

        save_btn = (Button) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                needSave = true;
                save_btn.setText(R.string.saved);
                save_btn.setEnabled(false);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing needs Wi-Fi, a displayed screenshot and a successful save; while the
                // progress bar is visible a save or capture is still running, so the user only
                // gets a wait message.
                if (!checkNetworkInfo()) {
                    handle.sendEmptyMessage(29);
                } else if (mTvScreen != null && successFlag) {
                    if (progressBar1.getVisibility() == View.VISIBLE) {
                        ToastUtil.showMessage(getApplicationContext(), getString(R.string.app_manager_data_load_tps));
                    } else {
                        // savePath is non-null here because successFlag is only set true after
                        // saveMyBitmap has assigned it.
                        File f = new File(savePath);
                        if (f.exists()) {
                            currentShotUri = Uri.fromFile(f);
                            addShareView();
                        } else {
                            ToastUtil.showMessage(getApplicationContext(), getString(R.string.unsharefile));
                        }
                    }
                } else {
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.unsharefile));
                }
            }
        });
        flush_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "screenshot_click_sum");
                CommonUtil.BIReport_Event(mContext, "screenshot_click_sum");
                // Hides the share panel from the previous screenshot before any check, so it stays
                // hidden even if the refresh is refused.
                operate_layout.setVisibility(View.GONE);
                if (!checkNetworkInfo()) {
                    handle.sendEmptyMessage(29);
                } else if (progressBar1.getVisibility() == View.VISIBLE) {
                    ToastUtil.showMessage(getApplicationContext(), getString(R.string.app_manager_data_load_tps));
                } else {
                    if (mDeviceIp != null && !mDeviceIp.equals("")) {
                        layout.removeAllViews();
                        if (shareButton.getVisibility() == View.VISIBLE)
                            shareButton.setVisibility(View.GONE);
                        // Runs before the new capture replaces savePath, so the old file is either
                        // removed or, if the user pressed save, kept and the save button
                        // re-enabled.
                        deleteShotFile(savePath);
                        startConnectThread();
                    } else {
                        ToastUtil.showMessage(getApplicationContext(), getString(R.string.no_connection));
                    }
                }
            }
        });
    }

    private void addShareView() {
        if (shareAppInfos == null) {
            shareAppInfos = ShareAppInfo.getShareAppsInfo(mContext, "image/*");
        }
        // 分享功能选项
        if (share_layout.getChildCount() <= 0) {
            for (ShareAppInfo appInfo : shareAppInfos) {
                final ShareAppItem item = new ShareAppItem(mContext, appInfo);
                item.setShareItemOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        ShareAppInfo appInfo = item.getAppInfo();
                        // The explicit component makes the chosen app receive the intent directly,
                        // without a system chooser.
                        intent.setComponent(new ComponentName(appInfo.getPackageName(), appInfo.getLauncherClassName()));
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                        // currentShotUri is read at click time, so an item built for an earlier
                        // screenshot still sends the latest file.
                        intent.putExtra(Intent.EXTRA_STREAM, currentShotUri);
                        startActivity(intent);
                    }
                });
                share_layout.addView(item);
            }
        }
        operate_layout.setVisibility(View.VISIBLE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and the event is still passed to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Sockets that are still connected get an "end" command before closing; writing happens on
        // a separate thread, as the existing comment on writeEndAndClose explains.
        if (mSocket != null && mSocket.isConnected()) {
            writeEndAndClose(mSocket, mDos);
        }
        
        if (mSocket1 != null && mSocket1.isConnected()) {
            writeEndAndClose(mSocket1, mDos1);
        }

        if (mBR != null) {
            unregisterReceiver(mBR);
        }

        super.onDestroy();
        // Runs last, so the current screenshot file is deleted on exit unless the user pressed
        // save for it.
        deleteShotFile(savePath);
    }

    /** Sends "end" and closes the socket off the main thread, which may not write to sockets. */
    private void writeEndAndClose(final Socket socket, final DataOutputStream dos) {
        new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        if (dos != null) {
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

    /**
     * Frames a command as a 4-byte big-endian length followed by the string's bytes in the
     * platform default charset; "JSReq" goes out as length 5 and then its 5 bytes.
     */
    public void writeMyUTF(DataOutputStream dos, String str) throws Exception {
        byte[] bArray = str.getBytes();
        int sendLen = bArray.length;
        dos.writeInt(sendLen);
        // The length prefix is flushed before the body is written, so the device sees the two
        // parts separately.
        dos.flush();
        dos.write(bArray, 0, sendLen);
    }

    /**
     * Shows the progress bar and then either starts a fresh worker or, if one is still alive,
     * interrupts it and retries in 100 ms through message 10. It repeats until the old thread has
     * ended, and removeMessages keeps at most one retry pending.
     */
    private void startConnectThread() {
        handle.sendEmptyMessage(3);
        if (connect_thread != null && connect_thread.isAlive()) {
            handle.removeMessages(10);
            connect_thread.interrupt();
            handle.sendEmptyMessageDelayed(10, 100);
        } else {
            connect_thread = read_tv_thread();
            connect_thread.start();
        }
    }

    /**
     * Builds, but does not start, the capture worker. The protocol is: send "JSReq", then read the
     * width int, the height int, the byte-count int and that many image bytes.
     */
    private Thread read_tv_thread() {

        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    Log.v("zwh", "Socket go connect ...>>>" + mDeviceIp);
                    mSocket = new Socket();
                    // Reads time out after 10 s and the connect after 5 s; a stalled read throws
                    // an IOException, which the second try block turns into message 2.
                    mSocket.setSoTimeout(10000);
                    mSocket.connect(new InetSocketAddress(mDeviceIp, 6554), 5000);
                    mDos = new DataOutputStream(mSocket.getOutputStream());
                    mDdis = new DataInputStream(mSocket.getInputStream());
                    Thread.sleep(100);
                } catch (IOException e) {
                    Log.v("zwh", "Socket timeout");
                    ReleaseSocket();
                    handle.sendEmptyMessage(1);
                    return;
                } catch (InterruptedException e) {
                    Log.v("zwh", "thread interrupt");
                    e.printStackTrace();
                    ReleaseSocket();
                    handle.sendEmptyMessage(1);
                    return;
                }
                Log.v("zwh", "Socket ready to read");
                try {
                    writeMyUTF(mDos, "JSReq");
                    // Zeroed first so the values from a previous capture are not kept if readInt
                    // throws.
                    tvWidth = tvHeight = 0;
                    tvWidth = mDdis.readInt();
                    tvHeight = mDdis.readInt();
                    Log.v("zwh", "tvWidth: " + tvWidth + " tvHeight: " + tvHeight);
                    int size = mDdis.readInt();
                    // Reads exactly size bytes before decoding; a stream that ends early throws
                    // EOFException, which is handled as a read failure.
                    byte[] data = readImageData(mDdis, size);
                    Log.v("zwh", "Read pic finish " + size);
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (mBitmap != null) {
                        Log.v("zwh", "mTvScreen>>height:" + mBitmap.getHeight());
                    }
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    Matrix matrix = new Matrix();
                    // The horizontal factor uses display height over TV width and the vertical
                    // factor uses display width over TV height. On a 1080×1920 display, a
                    // 1920×1080 TV frame gives 1920/1920 = 1.0 and 1080/1080 = 1.0, and a
                    // 3840×2160 frame gives 0.5 for both.
                    float scaleWidth = (float)dm.heightPixels / (float)tvWidth;
                    float scaleHeight = (float)dm.widthPixels / (float)tvHeight;
                    matrix.postScale(scaleWidth, scaleHeight);

                    Log.v("zwh", "scaleWidth>>" + scaleWidth);

                    // Crops tvWidth×tvHeight from the decoded image while scaling it. If the image
                    // is smaller than the reported size, createBitmap throws, and the generic
                    // catch below posts message 2.
                    mTvScreen = Bitmap.createBitmap(mBitmap, 0, 0, tvWidth, tvHeight, matrix, true);
                    if (mTvScreen == null) {
                        Log.v("zwh", "mTvScreen>>null");
                    }
                    Log.v("zwh", "mTvScreen>>width:" + mTvScreen.getWidth());
                    Bitmap resourcer = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.watermark);
                    // Replaces the scaled bitmap with a watermarked copy; if the watermark
                    // resource fails to decode, the scaled bitmap is kept as is.
                    mTvScreen = createBitmap(mTvScreen, resourcer);

                    // Drops any display request still queued from an earlier capture, so the
                    // handler shows only the newest image.
                    handle.removeMessages(0);
                    handle.sendEmptyMessage(0);

                    try {
                        // The image is shown before the file is written; a successful save also
                        // queues message 4, which opens the share panel.
                        successFlag = false;
                        successFlag = saveMyBitmap(SHOT_IMG_TITLE, mTvScreen);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    ReleaseSocket();
                    handle.sendEmptyMessage(2);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    handle.sendEmptyMessage(2);
                }
                ReleaseSocket();
            }

        };
        return t;
    }
    
    private Thread read_tv_thread1(final String savefileName, final String getImageCommand) {
        Thread t1 = new Thread() {
            @Override
            public void run() {
                try {
                    Log.v("zwh", "Socket1 go connect ...");
                    mSocket1 = new Socket();
                    mSocket1.setSoTimeout(10000);
                    mSocket1.connect(new InetSocketAddress(mDeviceIp, 6554), 5000);
                    mDos1 = new DataOutputStream(mSocket1.getOutputStream());
                    mDdis1 = new DataInputStream(mSocket1.getInputStream());
                    Thread.sleep(100);
                } catch (IOException e) {
                    Log.v("zwh", "Socket timeout");
                    ReleaseSocket1();
                    handle.sendEmptyMessage(7);
                    return;
                } catch (InterruptedException e) {
                    Log.v("zwh", "thread interrupt");
                    e.printStackTrace();
                    ReleaseSocket1();
                    handle.sendEmptyMessage(7);
                    return;
                }
                Log.v("zwh", "Socket1 ready to read");
                try {
                    writeMyUTF(mDos1, getImageCommand);
                    tvWidth1 = tvHeight1 = 0;
                    tvWidth1 = mDdis1.readInt();
                    tvHeight1 = mDdis1.readInt();
                    Log.v("zwh", "tvWidth1: " + tvWidth1 + " tvHeight1: " + tvHeight1);
                    int size = mDdis1.readInt();
                    byte[] data = readImageData(mDdis1, size);
                    Log.v("zwh", "Read pic finish " + size);
                    mBitmap1 = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (mBitmap1 != null) {
                        Log.v("zwh", "mTvScreen1>>height:" + mBitmap1.getHeight());
                    }
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    Matrix matrix = new Matrix();
                    float scaleWidth = (float)dm.heightPixels / (float)tvWidth1;
                    float scaleHeight = (float)dm.widthPixels / (float)tvHeight1;
                    matrix.postScale(scaleWidth, scaleHeight);

                    Log.v("zwh", "scaleWidth1>>" + scaleWidth);

                    mTvScreen1 = Bitmap.createBitmap(mBitmap1, 0, 0, tvWidth1, tvHeight1, matrix, true);
                    if (mTvScreen1 == null) {
                        Log.v("zwh", "mTvScreen1>>null");
                    }
                    Log.v("zwh", "mTvScreen1>>width1:" + mTvScreen1.getWidth());
                    Bitmap resourcer = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                            R.drawable.watermark);
                    mTvScreen1 = createBitmap(mTvScreen1, resourcer);

                    saveMyBitmap(savefileName, mTvScreen1);
                } catch (IOException e) {
                    ReleaseSocket1();
                    handle.sendEmptyMessage(8);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    handle.sendEmptyMessage(8);
                }
                ReleaseSocket1();
                
                if (getImageCommand.equals("JSReq2")) {
                    
                }
            }

        };
        return t1;
    }

    /**
     * Created on the main thread with no looper argument, so every case runs on the UI thread and
     * may touch views.
     */
    private Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Replaces whatever the container held with a zoomable view of the watermarked
                    // screenshot.
                    if (null != mTvScreen) {
                        progressBar1.setVisibility(View.GONE);

                        layout.removeAllViews();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(WonderfultimeShareActivity.this);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageBitmap(mTvScreen);
                        layout.addView(view);
                    }
                    Log.v("zwh", "Show TV pic>>> " + savePath + "number>>" + number);
                    break;
                case 1:
                    // The placeholder and toast are shown only while the progress bar is visible,
                    // so a second failure message does not add another placeholder.
                    if (progressBar1.getVisibility() == View.VISIBLE) {
                        progressBar1.setVisibility(View.GONE);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(WonderfultimeShareActivity.this);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageResource(R.drawable.default_image);
                        ViewGroup layout = (ViewGroup)findViewById(R.id.layout);
                        layout.addView(view);
                        Toast.makeText(getApplicationContext(), getString(R.string.timeout), Toast.LENGTH_SHORT).show();
                    }
                    ReleaseSocket();
                    break;
                case 2:
                    // Same guard as case 1; it shows a load-error toast and the default image
                    // instead of the timeout text.
                    if (progressBar1.getVisibility() == View.VISIBLE) {
                        progressBar1.setVisibility(View.GONE);

                        Toast.makeText(getApplicationContext(), getString(R.string.loaderror), Toast.LENGTH_SHORT).show();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        view = new GestureImageView(WonderfultimeShareActivity.this);
                        view.setLayoutParams(params);
                        view.setClickable(true);
                        view.setImageResource(R.drawable.default_image);
                        ViewGroup layout = (ViewGroup)findViewById(R.id.layout);
                        layout.addView(view);
                    }
                    ReleaseSocket();
                    break;
                case 3:
                    // Sent by startConnectThread and by saveMyBitmap, so the bar is visible during
                    // both the network read and the file write.
                    if (progressBar1.getVisibility() == View.GONE) {
                        progressBar1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    progressBar1.setVisibility(View.GONE);
                    // Runs the share button's listener as if the user had tapped it, which opens
                    // the share panel when the saved file exists.
                    shareButton.performClick();
                    break;
                case 7:
                    Toast.makeText(getApplicationContext(), "Socket 1>> Request for timing out", Toast.LENGTH_SHORT).show();
                    ReleaseSocket1();
                    break;
                case 8:
                    Toast.makeText(getApplicationContext(), "Socket 1>> Error for loading data ", Toast.LENGTH_SHORT)
                            .show();
                    ReleaseSocket1();
                    break;
                case 10:
                    // Retry path from startConnectThread while the old worker is still alive.
                    startConnectThread();
                    break;
                case 29:
                    Dialog dialog = new AlertDialog.Builder(WonderfultimeShareActivity.this)
                            .setTitle(getString(R.string.update_tip))
                            .setMessage(getString(R.string.No_WIFI))
                            .setPositiveButton(getString(R.string.init_confirm),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dlg, int sumthin) {
                                            // The positive button opens the system Wi-Fi settings,
                                            // and either button dismisses the dialog.
                                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                            startActivity(intent);
                                            dlg.dismiss();
                                        }
                                    })
                            .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dlg, int sumthin) {
                                    dlg.dismiss();
                                }
                            }).create();
                    dialog.show();
                    break;

                case 30:
                    // Device lookup happens here, on the main thread, after onCreate; without an
                    // address only a toast is shown and no capture starts.
                    mDeviceIp = SearchDeviceService.GetDeviceIP();
                    if (mDeviceIp == null || mDeviceIp.equals("")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT)
                                .show();
                        break;
                    }
                    layout.removeAllViews();
                    startConnectThread();
                    break;
            }
        }
    };

    /**
     * Reads exactly size bytes, 8 KiB at a time, into a growing buffer. Size 0 returns an empty
     * array and a negative size throws. For size 20000, with full reads, the loop reads 8192, 8192
     * and then 3616 bytes.
     */
    private static byte[] readImageData(DataInputStream in, int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid image size: " + size);
        }
        // The initial capacity is capped at 64 KiB, so a large announced size does not allocate
        // memory before any data has arrived.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 64 * 1024));
        byte[] buffer = new byte[8192];
        int remaining = size;
        while (remaining > 0) {
            // Never asks for more than is left, so bytes after the image stay unread in the
            // stream.
            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Closes only a socket that has connected; close errors are ignored, and the field keeps its
     * reference.
     */
    public void ReleaseSocket() {
        if (mSocket != null && mSocket.isConnected()) {
            try {
                mSocket.close();
            } catch (IOException e) {
            }
        }
    }
    
    public void ReleaseSocket1() {
        if (mSocket1 != null && mSocket1.isConnected()) {
            try {
                mSocket1.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Draws src onto a new ARGB_8888 bitmap of the same size and stamps the watermark near the
     * lower right. A null src gives null, and a null watermark returns src itself, not a copy.
     */
    private Bitmap createBitmap(Bitmap src, Bitmap watermark) {
        if (src == null) {
            return null;
        }
        if (null == watermark) {
            return src;
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int watermarkW = watermark.getWidth();
        int watermarkH = watermark.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, null);
        Matrix matrix = new Matrix();
        // A horizontal skew of -0.5 about the frame centre slants the watermark; then the
        // translation moves it to 0.85 of the width and 0.764 of the height, which for a 1920×1080
        // frame is (1632, 825.12).
        matrix.setSkew(-(float)0.5, 0, (float)w / 2, (float)h / 2);
        matrix.postTranslate(((float)4.25 * (float)w / 5), ((float)3.82 * (float)h / 5));
        Paint paint = new Paint();
        paint.setAlpha(255);
        cv.drawBitmap(watermark, matrix, paint);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newb;
    }

    /***
     * 保存图片
     * 
     * @throws IOException
     */
    public boolean saveMyBitmap(String bitName, Bitmap mBitmap) throws IOException {
        // Writes the bitmap as a PNG in MyScreenShotImages under external storage, records its
        // path in savePath and returns whether compression succeeded. It runs on the worker thread
        // and talks to the UI only through handler messages.
        handle.sendEmptyMessage(3);
        boolean success = false;
        File file;
        File sdCard = Environment.getExternalStorageDirectory();
        File saveFileName = new File(sdCard.getAbsolutePath() + SHOT_DICTORY);
        if (!saveFileName.isDirectory()) {
            saveFileName.mkdirs();
        }
        // By Android convention, a .nomedia file keeps the media scanner from listing this
        // folder's images in galleries.
        File noMediafile = new File(saveFileName, ".nomedia");
        if (!noMediafile.exists()) {
            noMediafile.createNewFile();
        }
        // The name is the given prefix plus the current time in milliseconds plus .png; the
        // prefix's leading slash still puts the file inside the folder.
        file = new File(saveFileName, bitName + System.currentTimeMillis() + DOT_PNG);
        if (file.exists()) {
            Log.v("zwh", file.getAbsolutePath());
        }
        // Assigned before the write, so savePath points at the new file even when compression
        // fails.
        savePath = file.getAbsolutePath();
        file.createNewFile();
        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // PNG is lossless, so Android ignores the quality value of 50 for this format.
        if (mBitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut)) {
            Log.v("zwh", "compress image success!");
            success = true;
        }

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

        if (success) {
            Message msg = handle.obtainMessage();
            msg.what = 4;
            // The one-second delay lets the image display first; message 4 then hides the bar and
            // opens the share panel.
            handle.sendMessageDelayed(msg, 1000);
        }
        return success;
    }

    /**
     * Deletes the screenshot file unless the user pressed save. In that case it keeps the file
     * once, clears the flag and re-enables the save button; a null name does nothing.
     */
    private void deleteShotFile(String fileName) {
        if (fileName != null) {
            if (needSave) {
                needSave = false;
                save_btn.setText(R.string.save);
                save_btn.setEnabled(true);
            } else {
                File file = new File(fileName);
                Log.d("shenzy", "deleteFile file = " + file.getAbsolutePath());
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Created with the activity, so the null check in onDestroy always passes.
     */
    private netBroadcastReceiver mBR = new netBroadcastReceiver();

    /**
     * 监听网络状态变化的广播
     */
    private class netBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 认为是网络处于可用状态
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Logs when the broadcast reports a connected network; it does not restart a
                // capture.
                NetworkInfo ni = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni.isConnected()) {
                    Log.v("Test", "Network connected,restart the ControlPoint");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    };

    @Override
    protected void onPause() {
        super.onPause();
    };

    /**
     * Returns true only when Wi-Fi is connected, so mobile data or other networks count as no
     * network and lead to the Wi-Fi dialog.
     */
    public boolean checkNetworkInfo() {
        ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // wifi
        NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

        // 仅在wifi已连接时返回true
        if (wifi == NetworkInfo.State.CONNECTED) {
            WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            return true;
        } else {

            return false;
        }
    }
}
