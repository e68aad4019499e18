/*
 * Base screen for QR scanning from the live camera or from a picked image; subclasses decide what
 * to do with a result (handleScanResult) and with an image that yields no code (scanImageFail).
 * loadData checks the camera permission and builds the light manager and main-thread handler. Each
 * onResume makes a new CameraManager and opens it once the SurfaceView's surface exists, either at
 * once or later from surfaceCreated. Camera decodes reach handleDecode, which filters the text
 * before passing it on. A picked image is decoded with ZXing on a worker thread, retried at
 * stepped sizes, and its outcome is posted back through MyHandler, which also releases the
 * one-at-a-time album scan lock.
 */
package com.ralsadex.bmcomm.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralsadex.bmcomm.databinding.ActivityQrcodeScanBinding;
import com.ralsadex.bmcomm.scan.camera.AmbientLightManager;
import com.ralsadex.bmcomm.scan.camera.CameraManager;
import com.ralsadex.bmcomm.scan.decode.DecodeFormatManager;
import com.ralsadex.bmcomm.scan.decode.ScanActivityHandler;
import com.ralsadex.bmcomm.ui.view.ScanBorderDrawable;
import com.ralsadex.bmdialog.comm.CommonDialog;
import com.ralsadex.bmdialog.comm.OnHorizontalButtonClickListener;
import com.ralsadex.libaarwrapper.R;
import com.ralsadex.liblog.TLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * @Description:二维码扫描
 */
public abstract class BaseScanActivity extends BaseActivity2<ActivityQrcodeScanBinding> implements SurfaceHolder.Callback, EasyPermissions.PermissionCallbacks {

    private final static String TAG = BaseScanActivity.class.getSimpleName();
    /**
     * Camera decode handler. onResume and onStop set it to null, and initCamera builds it only
     * after the driver opens, so it stays null when opening fails.
     */
    protected ScanActivityHandler handler;
    /**
     * True while the preview surface exists. It decides whether onResume opens the camera at once
     * or waits for surfaceCreated.
     */
    private boolean hasSurface = false;
    private AmbientLightManager ambientLightManager;
    /**
     * Replaced on every onResume; onStop closes the one from the current resume.
     */
    private CameraManager cameraManager;
    private static final int CAMERA_REQUEST_CODE = 3;
    private static final int CAMERA_REQUEST_NEVER_ASK_CODE = 4;
    /**
     * Message codes for album scan outcomes: obj carries the decoded text on success and the
     * picked Uri on failure.
     */
    private static final int PARSE_CODE_SUC = 300;
    private static final int PARSE_CODE_FAIL = 301;
    private static final int REQUEST_CODE = 100;
    /**
     * Size bookkeeping for album retries. Zero means no picture has been loaded yet, and MyHandler
     * resets both to zero after each album scan ends.
     */
    private int requestWidth = 0;
    private int requestHeight = 0;
    /**
     * Main-thread only. Album scans run one at a time; a pick made meanwhile waits here.
     */
    private boolean albumScanRunning = false;
    /**
     * Holds the latest pick made while a scan runs. A newer pick overwrites an older one, so at
     * most one waits.
     */
    private Uri pendingAlbumUri;
    /**
     * Created in init and dropped in onDestroy. While it is null, doScanningImage posts no
     * outcome.
     */
    private MyHandler myHandler;
    /**
     * Written by the ARouter injector from the intent's "from" extra; it is package-private so
     * that class can set it.
     */
    String from;

    public BaseScanActivity() {
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return this.cameraManager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBinding() {
        // The binding's handler variable gets a ScanClickEvent, whose methods serve the light,
        // photo and back clicks.
        binding.setHandler(new ScanClickEvent());
        binding.imageView2.setImageDrawable(new ScanBorderDrawable(this));
    }

    @Override
    protected void initViewModel() {
        showSuccess();
    }

    @Override
    protected void loadData() {
        doCheckPermission();
        init();
    }

    protected void onResume() {
        // A destroyed or finishing activity skips the whole resume, including super.onResume, and
        // opens no camera.
        if (!isDestroyed() && !isFinishing()) {
            super.onResume();
            TLog.d(TAG, "onResume");
            this.cameraManager = new CameraManager(this.getApplicationContext());
            // ambientLightManager is built in init, so init must run before this line, or it
            // throws NullPointerException.
            this.ambientLightManager.start(this.cameraManager);
            // Clearing handler makes initCamera build a fresh ScanActivityHandler for the new
            // CameraManager.
            this.handler = null;
            this.startAnimation();
            SurfaceHolder surfaceHolder = this.binding.scanSurface.getHolder();
            TLog.d(TAG, "hasSurface = " + this.hasSurface);
            if (this.hasSurface) {
                this.initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
            }

        } else {
            TLog.d(TAG, "onResume, activity is destroyed");
        }
    }

    private void startAnimation() {
        this.binding.scanLine.setVisibility(View.VISIBLE);
        // An animation attached on an earlier resume is restarted, not rebuilt.
        Animation mCircleAnimation = this.binding.scanLine.getAnimation();
        if (mCircleAnimation == null) {
            // Moves the line from the parent's top (0) down the parent's full height (1.0) in 1500
            // ms at constant speed, then jumps back to the top and repeats.
            mCircleAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
            mCircleAnimation.setDuration(1500L);
            mCircleAnimation.setRepeatCount(Animation.INFINITE);
            mCircleAnimation.setRepeatMode(Animation.RESTART);
            mCircleAnimation.setInterpolator(new LinearInterpolator());
            this.binding.scanLine.setAnimation(mCircleAnimation);
        }

        mCircleAnimation.start();
    }

    protected void stopAnimation() {
        Animation anim = this.binding.scanLine.getAnimation();
        if (anim != null) {
            anim.cancel();
        }

        this.binding.scanLine.setVisibility(View.GONE);
    }

    protected void onStop() {
        // The decode loop is quit before closeDriver, so it stops using the camera before the
        // camera closes.
        if (this.handler != null) {
            this.handler.quitSynchronously();
            this.handler = null;
        }

        this.ambientLightManager.stop();
        this.cameraManager.closeDriver();
        SurfaceHolder surfaceHolder = this.binding.scanSurface.getHolder();
        // If the surface never arrived, the callback added in onResume is removed, so a late
        // surfaceCreated cannot open the camera after stop.
        if (!this.hasSurface) {
            surfaceHolder.removeCallback(this);
        }

        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
        Animation anim = this.binding.scanLine.getAnimation();
        if (anim != null) {
            anim.cancel();
        }
        // Removing PARSE_CODE_FAIL drops a failure still in the queue. A null myHandler also makes
        // later album outcomes go unposted.
        if (this.myHandler != null) {
            this.myHandler.removeMessages(PARSE_CODE_FAIL);
            this.myHandler = null;
        }

    }

    private void init() {
        TLog.d(TAG, "init");
        this.binding.tvLight.setSelected(false);
        this.ambientLightManager = new AmbientLightManager(this);
        // Starting false makes the first onResume register the surface callback.
        this.hasSurface = false;
        // The no-argument Handler binds to the looper of the thread running init, so album
        // outcomes and onAlbumScanFinished run there.
        this.myHandler = new MyHandler(this);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        TLog.i(TAG, "surfaceCreated: " + this.hasSurface);
        // A null holder is only logged here; initCamera then throws IllegalStateException for it.
        if (holder == null) {
            TLog.d(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }

        // The flag keeps a repeated surfaceCreated from opening the camera twice.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        TLog.i(TAG, "surfaceDestroyed: ");
        // Only the flag is cleared here; the camera is closed in onStop.
        this.hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        TLog.i(TAG, "surfaceChanged:");

    }

    public void handleDecode(String rawResult) {
        TLog.d(TAG, "handleDecode: " + rawResult);
        // A null result asks the decode handler to restart the preview instead.
        if (rawResult != null) {
            this.handleResult(rawResult);
        } else {
            this.restartPreview();
        }

    }

    private void handleResult(String rawResult) {
        // Empty text is ignored. Text that parses as a nonzero int is also dropped: "123" sets
        // check to 123 and returns. "abc" fails to parse, keeps check at 0 and reaches
        // handleScanResult, and so does "0".
        if (!"".equals(rawResult)) {
            int check = 0;

            try {
                check = Integer.parseInt(rawResult);
            } catch (Exception e) {
                e.printStackTrace();
            }

            TLog.d(TAG, "check->" + check);
            if (check != 0) {
                return;
            }

            TLog.i(TAG, "rawResult = " + rawResult);
            this.handleScanResult(rawResult);
        }
    }

    private void restartPreview() {
        if (this.handler != null) {
            // Does nothing when the camera never opened, since handler is then null.
            this.handler.sendEmptyMessage(R.id.iot_restart_preview);
        }

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        } else if (this.cameraManager.isOpen()) {
            TLog.d(TAG, "initCamera() while already open -- late SurfaceView callback?");
        } else {
            try {
                this.cameraManager.openDriver(surfaceHolder);
                // The handler is created only after openDriver succeeds, so a failed open leaves
                // handler null and the screen has no decode loop.
                if (this.handler == null) {
                    this.handler = new ScanActivityHandler(this, null, null, null, this.cameraManager);
                }

            } catch (IOException e) {
                TLog.d(TAG, "IOException initializing camera:" + e);
            } catch (RuntimeException e) {
                TLog.d(TAG, "Unexpected error initializing camera:" + e);
            }

        }
    }

    private void openAlbum() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Skips the launch when no app handles GET_CONTENT for images, which would otherwise throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivityForResult(intent, REQUEST_CODE);
        }

    }

    private void doScanningImage(Uri uri) {
        // On the first pass requestWidth is 0, so scanningImage stores the loaded bitmap's size.
        // Later passes step that size toward the band from 600 to 700.
        Result rawResult = this.scanningImage(uri, this.requestWidth, this.requestHeight);
        TLog.d(TAG, "result = " + (rawResult == null ? "result is null" : rawResult.toString()) + "requestWidth = " + this.requestWidth);
        if (this.myHandler != null) {
            Message msg;
            if (rawResult == null) {
                // Widths move by 50 until they land in 600..700, and then a failure is posted.
                // Example: a bitmap 500 wide fails, then passes run at 550 and 600; at 600 neither
                // branch applies, so PARSE_CODE_FAIL is sent after three decodes. A bitmap 650
                // wide fails after a single decode.
                if (this.requestWidth < 600) {
                    this.requestWidth += 50;
                    this.requestHeight += 50;
                    this.doScanningImage(uri);
                } else if (this.requestWidth > 700) {
                    this.requestWidth -= 50;
                    this.requestHeight -= 50;
                    this.doScanningImage(uri);
                } else {
                    msg = this.myHandler.obtainMessage();
                    msg.what = PARSE_CODE_FAIL;
                    msg.obj = uri;
                    this.myHandler.sendMessage(msg);
                }
            } else {
                // The decoded text goes to MyHandler, which runs handleResult on its own thread.
                msg = this.myHandler.obtainMessage();
                msg.what = PARSE_CODE_SUC;
                msg.obj = rawResult.getText();
                this.myHandler.sendMessage(msg);
            }
        }

    }

    private Result scanningImage(Uri uri, int requestedWidth, int requestedHeight) {
        // Glide's blocking get() cannot run on the main thread, which is why this runs on the scan
        // thread. Any load or decode exception returns null and counts as a failed pass.
        try {
            Bitmap scanBitmap;
            if (requestedWidth > 0 && requestedHeight > 0) {
                // Positive sizes still load the image at 650 by 650, so each retry repeats the
                // same load; the sizes only decide how many passes run.
                scanBitmap = Glide.with(this).asBitmap().load(uri).submit(650, 650).get();
                return this.decodeImage(scanBitmap);
            } else {
                scanBitmap = Glide.with(this).asBitmap().load(uri).submit(650, 650).get();
                if (scanBitmap != null) {
                    // The first pass records the loaded bitmap's size as the starting point for
                    // retries.
                    this.requestWidth = scanBitmap.getWidth();
                    this.requestHeight = scanBitmap.getHeight();
                    return this.decodeImage(scanBitmap);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, "scanningImage e " + e);
            e.printStackTrace();
            return null;
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Scales by the shorter side's ratio, rounded. Example: 4000 by 3000 with a 650 by 650
        // request gives round(3000/650) = round(4.62) = 5. An image within both limits keeps 1.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float)height / (float)reqHeight);
            } else {
                inSampleSize = Math.round((float)width / (float)reqWidth);
            }
        }

        TLog.i(TAG, "decode simple size: " + inSampleSize);
        return inSampleSize;
    }

    private Result decodeImage(Bitmap scanBitmap) {
        if (scanBitmap == null) {
            TLog.w(TAG, "decodeImage scanBitmap is null");
            return null;
        } else {
            // The hints limit ZXing to the QR formats, read byte content as UTF-8 and allow a
            // slower, more thorough search.
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.TRY_HARDER, true);
            int lWidth = scanBitmap.getWidth();
            int lHeight = scanBitmap.getHeight();
            // ARGB pixels are copied out for RGBLuminanceSource; a 650 by 650 bitmap needs 422,500
            // ints.
            int[] pixels = new int[lWidth * lHeight];
            scanBitmap.getPixels(pixels, 0, lWidth, 0, 0, lWidth, lHeight);
            RGBLuminanceSource source = new RGBLuminanceSource(lWidth, lHeight, pixels);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();

            try {
                // ZXing throws when it finds no code or cannot read one, and both cases return
                // null.
                return reader.decode(bitmap, hints);
            } catch (Exception e) {
                TLog.e(TAG, "decodeImage e " + e);
                e.printStackTrace();
                return null;
            }
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // A RESULT_OK pick is expected to carry data. A null Uri is only logged and is
                // still handed to startAlbumScan.
                final Uri fullPhotoUri = data.getData();
                TLog.i(TAG, "start decode uri: " + fullPhotoUri);
                if (fullPhotoUri == null) {
                    TLog.i(TAG, "fullPhotoUri null??");
                }

                this.startAlbumScan(fullPhotoUri);
            }
        }
    }

    private void startAlbumScan(final Uri uri) {
        // Runs on the main thread. While a scan runs, the new Uri replaces any pending one and the
        // method returns. Otherwise it takes the lock and starts a worker thread.
        if (this.albumScanRunning) {
            this.pendingAlbumUri = uri;
            return;
        }
        this.albumScanRunning = true;
        (new Thread("scanningImage") {
            public void run() {
                BaseScanActivity.this.doScanningImage(uri);
            }
        }).start();
    }

    private void onAlbumScanFinished() {
        // The lock is released before the queued Uri starts, so startAlbumScan takes the lock
        // again instead of queuing the Uri a second time.
        this.albumScanRunning = false;
        Uri next = this.pendingAlbumUri;
        this.pendingAlbumUri = null;
        if (next != null) {
            this.startAlbumScan(next);
        }
    }

    private void doCheckPermission() {
        // If the permission was permanently denied, it is requested with
        // CAMERA_REQUEST_NEVER_ASK_CODE. Otherwise a dialog offers the app's settings page.
        if (!EasyPermissions.hasPermissions(this, new String[]{"android.permission.CAMERA"})) {
            if (EasyPermissions.permissionPermanentlyDenied(this, "android.permission.CAMERA")) {
                EasyPermissions.requestPermissions((new PermissionRequest.Builder(this, CAMERA_REQUEST_NEVER_ASK_CODE, new String[]{"android.permission.CAMERA"})).setRationale(R.string.scan_str_permission_camera_tip).setNegativeButtonText("取消").setPositiveButtonText("去授权").build());
            } else {
                new CommonDialog.HorizontalButtonBuilder(this.getSupportFragmentManager())
                    .setContent("使用扫一扫功能需要获得您手机的相机权限")
                    .setLeftText("取消")
                    .setRightText("去授权")
                    .setClickListener(new OnHorizontalButtonClickListener<CommonDialog>() {
                        public void onClickRight(CommonDialog widget) {
                            // Opens the system details page for this app, addressed by its package
                            // name.
                            Intent goSettings = (new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")).setData(Uri.fromParts("package", BaseScanActivity.this.getPackageName(), null));
                            goSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseScanActivity.this.startActivity(goSettings);
                        }

                        public void onClickLeft(CommonDialog widget) {
                        }
                    })
                    .build()
                    .show();
            }
        }

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: ");
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // CAMERA_REQUEST_CODE closes the scanner. CAMERA_REQUEST_NEVER_ASK_CODE sends a user who
        // permanently denied the permission to the settings dialog.
        if (requestCode == CAMERA_REQUEST_CODE) {
            this.finish();
        } else if (requestCode == CAMERA_REQUEST_NEVER_ASK_CODE && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            (new AppSettingsDialog.Builder(this)).setTitle(this.getResources().getString(R.string.scan_str_permission_title)).setRationale(this.getResources().getString(R.string.scan_str_permission_camera_tip)).build().show();
        }

    }

    /**
     * Receives camera or album text that passed the filter in handleResult. For album scans it is
     * called on MyHandler's thread.
     */
    public abstract void handleScanResult(String result);

    /**
     * Called through MyHandler when the album retries end without a code.
     */
    public abstract void scanImageFail();

    public class ScanClickEvent {
        public ScanClickEvent() {
        }

        /**
         * Flips the selected state, swaps the label, then sets the torch to match. An unselected
         * button becomes selected and asks for the torch on.
         */
        public void onClickLight(View view) {
            if (BaseScanActivity.this.binding.tvLight.isSelected()) {
                BaseScanActivity.this.binding.tvLight.setSelected(false);
                BaseScanActivity.this.binding.tvLight.setText(R.string.scan_str_qrcode_btn_light);
            } else {
                BaseScanActivity.this.binding.tvLight.setSelected( true);
                BaseScanActivity.this.binding.tvLight.setText(R.string.scan_str_qrcode_btn_unlight);
            }

            BaseScanActivity.this.cameraManager.setTorch(BaseScanActivity.this.binding.tvLight.isSelected());
        }

        public void onClickPhoto(View view) {
            BaseScanActivity.this.openAlbum();
        }

        public void onClickBack(View view) {

            BaseScanActivity.this.finish();

        }
    }

    private final class MyHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding a finished activity. Once it is
         * cleared, messages do nothing.
         */
        WeakReference<BaseScanActivity> mScanActivityWeakReference;

        MyHandler(BaseScanActivity activity) {
            this.mScanActivityWeakReference = new WeakReference<>(activity);
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseScanActivity activity = this.mScanActivityWeakReference.get();
            if (activity != null) {
                switch(msg.what) {
                    case PARSE_CODE_SUC:
                        // Both outcomes zero the size counters, so the next pick starts from its
                        // own bitmap size, and then release the scan lock.
                        activity.handleResult((String) msg.obj);
                        BaseScanActivity.this.requestWidth = 0;
                        BaseScanActivity.this.requestHeight = 0;
                        activity.onAlbumScanFinished();
                        break;
                    case PARSE_CODE_FAIL:
                        activity.scanImageFail();
                        BaseScanActivity.this.requestWidth = 0;
                        BaseScanActivity.this.requestHeight = 0;
                        activity.onAlbumScanFinished();
                }

            }
        }
    }
}
