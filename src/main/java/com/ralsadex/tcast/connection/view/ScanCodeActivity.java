/*
 * Runs a camera scanning screen and acts as the view for a ScanCodeContract presenter. The
 * presenter is created and started in onCreate and stopped in onDestroy. It supplies the scan
 * callback and reports results back through onDeviceFound or one of the show methods. Each show
 * method opens a dialog and calls the scanner view again when that dialog closes. Zoom can be
 * driven three ways: dragging zoomSeekBar, tapping or long-pressing the zoom buttons, and a
 * two-finger pinch. All three keep the bar's 0 to 100 progress as the shared displayed level.
 */
package com.ralsadex.tcast.connection.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.mylhyl.zxing.scanner.ScannerView;
import com.ralsadex.tcast.DeviceInfo;
import com.ixralor.main.R;

import unnamed.PermissionUtils;
import unnamed.ScanCodeContract;
import unnamed.ScanCodePresenter;

public class ScanCodeActivity extends Activity implements ScanCodeContract.ScanCodeView {

    private ImageView backView;
    private ScannerView scannerView;
    private ScanCodeContract.ScanCodePresenter presenter;
    private View recognizingLayout;
    private ImageButton zoomOutButton;
    private ImageButton zoomInButton;
    /**
     * Set by the first long press on each button and never cleared afterwards. A tap checks it to
     * decide whether to end a repeat loop or take a single step.
     */
    private Thread zoomOutThread;
    private Thread zoomInThread;
    /**
     * Written on the main thread and read in the loop threads, hence volatile. One flag serves
     * both buttons, so ending one loop ends any loop that is running.
     */
    volatile boolean stopZoom = false;
    private Handler zoomHandler;

    /**
     * Divisor in the pinch ratio. It starts at 1.0 so the ratio is defined even if a move arrives
     * before any pointer-down has set it.
     */
    private float lastPinchDistance = 1.0f;
    /**
     * Counts touch events so that only every second event is processed.
     */
    int touchCount = 0;
    private SeekBar zoomSeekBar;
    /**
     * Stays -1 until initMaxZoom has a positive result.
     */
    private int maxZoom = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        recognizingLayout = findViewById(R.id.layout_recognizing);
        presenter = new ScanCodePresenter(this);
        // The presenter is started before its scan callback is handed to the scanner view a few
        // lines below.
        presenter.start();
        scannerView = (ScannerView) findViewById(R.id.scanner_view);
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        scannerView.b(0xFFE33737)
                .a(R.drawable.scan_line) // 设置扫描线
                .a(getString(R.string.scan_qr_tip_open_tv), true) // 设置提示语
                .c(0xFFFFFFFF);
        scannerView.a("QR_CODE");
        // The presenter's callback receives the scanner output. Results then come back through the
        // ScanCodeView methods below.
        scannerView.a(presenter.getScanCallback());

        Log.d("ScanCode", "onCreate: ScanCode");

        zoomSeekBar = (SeekBar) findViewById(R.id.zoom_seekBar);
        zoomSeekBar.setProgress(0);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. The buttons, the handler and the pinch code call
                // setProgress themselves, and this check stops those values being forwarded a
                // second time.
                if (fromUser) {
                    scannerView.getmCameraManager().b(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Created on the main thread with no Looper given, so handleMessage runs on the UI thread.
        // That lets the background loops change views only through messages: what 0 steps out and
        // what 1 steps in.
        zoomHandler = new Handler() {

            int currentProgress;

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Log.d("ScanCodeActivity", "handleMessage: zoomOut");
                        currentProgress = zoomSeekBar.getProgress();
                        if (currentProgress != 0) {
                            // Each step moves by 5 and clamps at 0. For example, 13 goes to 8,
                            // then 3, then 0, and further messages change nothing.
                            currentProgress = Math.max(0, currentProgress - 5);
                            scannerView.getmCameraManager().b(currentProgress);
                            zoomSeekBar.setProgress(currentProgress);
                        }
                        break;
                    case 1:
                        Log.d("ScanCodeActivity", "handleMessage: zoomIn");
                        currentProgress = zoomSeekBar.getProgress();
                        // Mirror of the step-out case, clamped at 100. For example, 97 goes to
                        // 100.
                        if (currentProgress != 100) {
                            currentProgress = Math.min(100, currentProgress + 5);
                            scannerView.getmCameraManager().b(currentProgress);
                            zoomSeekBar.setProgress(currentProgress);
                        }
                        break;
                }

            }
        };

        zoomOutButton = (ImageButton) findViewById(R.id.zoom_out);
        zoomInButton = (ImageButton) findViewById(R.id.zoom_in);
        zoomOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ScanCodeActivity", "onClick: zoomOut");
                int currentPercent;
                // A tap while a loop is running only sets stopZoom. Because the long-click
                // listener returns false, lifting the finger after a long press also delivers this
                // click, and that is what ends the repeat loop.
                if (zoomOutThread != null && !stopZoom) {
                    stopZoom = true;
                } else {
                    currentPercent = zoomSeekBar.getProgress();
                    // Snaps down to the next lower multiple of 20. For example, 73 becomes 60,
                    // exactly 80 also becomes 60, and anything from 0 to 20 becomes 0.
                    if (currentPercent <= 100 && currentPercent > 80) {
                        scannerView.getmCameraManager().b(80);
                        zoomSeekBar.setProgress(80);
                    } else if (currentPercent <= 80 && currentPercent > 60) {
                        scannerView.getmCameraManager().b(60);
                        zoomSeekBar.setProgress(60);
                    } else if (currentPercent <= 60 && currentPercent > 40) {
                        scannerView.getmCameraManager().b(40);
                        zoomSeekBar.setProgress(40);
                    } else if (currentPercent <= 40 && currentPercent > 20) {
                        scannerView.getmCameraManager().b(20);
                        zoomSeekBar.setProgress(20);
                    } else {
                        scannerView.getmCameraManager().b(0);
                        zoomSeekBar.setProgress(0);
                    }
                }

            }
        });

        zoomOutButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("ScanCodeActivity", "onLongClick: longClick!");
                // The flag is reset before a new thread starts, otherwise the loop would exit at
                // once. Each long press creates a new thread, and the field holds only the latest
                // one.
                stopZoom = false;
                zoomOutThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Sleeps 100 ms before every step, so steps run about ten times a second.
                        // Going from 0 to 100 in steps of 5 takes 20 steps, about 2 seconds.
                        while (!stopZoom) {
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Message message = new Message();
                            message.what = 0;
                            zoomHandler.sendMessage(message);
                        }
                    }
                });
                zoomOutThread.start();
                // Returning false lets the click follow on release, which stops the loop.
                return false;
            }
        });

        zoomInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ScanCodeActivity", "onClick: zoomIn");
                int currentPercent;
                if (zoomInThread != null && !stopZoom) {
                    stopZoom = true;
                } else {
                    currentPercent = zoomSeekBar.getProgress();
                    // Snaps up to the next higher multiple of 20. For example, 0 to 19 become 20,
                    // exactly 20 becomes 40, and 80 or more becomes 100.
                    if (currentPercent >= 0 && currentPercent < 20) {
                        scannerView.getmCameraManager().b(20);
                        zoomSeekBar.setProgress(20);
                        Log.d("ScanCodeActivity", "onClick: currentPercent = " + currentPercent);
                    } else if (currentPercent >= 20 && currentPercent < 40) {
                        scannerView.getmCameraManager().b(40);
                        zoomSeekBar.setProgress(40);
                        Log.d("ScanCodeActivity", "onClick: currentPercent = " + currentPercent);
                    } else if (currentPercent >= 40 && currentPercent < 60) {
                        scannerView.getmCameraManager().b(60);
                        zoomSeekBar.setProgress(60);
                    } else if (currentPercent >= 60 && currentPercent < 80) {
                        scannerView.getmCameraManager().b(80);
                        zoomSeekBar.setProgress(80);
                    } else {
                        scannerView.getmCameraManager().b(100);
                        zoomSeekBar.setProgress(100);
                    }
                }
            }
        });
        zoomInButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("ScanCodeActivity", "onLongClick: longClick!");
                stopZoom = false;
                zoomInThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (!stopZoom) {
                            try {
                                Thread.sleep(100);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Message message = new Message();
                            message.what = 1;
                            zoomHandler.sendMessage(message);
                        }
                    }
                });
                zoomInThread.start();
                return false;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {


        super.onResume();
        // The permission is checked on every resume. Without it the screen closes instead of
        // calling the scanner view.
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            scannerView.a();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Pairs with the call in onResume, so the scanner view gets matching calls each time the
        // screen is paused and resumed.
        scannerView.b();
    }

    @Override
    public void onDeviceFound(DeviceInfo device) {

        // Hands the decoded device to ConnectActivity. This screen is not finished here.
        ConnectActivity.startConnectActivity(this, device);
    }

    @Override
    public void showInvalidCode() {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.scan_qr_tip_scan_right_qr)
                .setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create();
        // The dismiss listener fires however the dialog closes, whether by button, back key or
        // outside touch, so every path leads to the same scanner view call. The other result
        // dialogs below follow the same pattern.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                scannerView.a(1000L);
            }
        });
        dialog.show();
    }

    @Override
    public void showNotSupportedCode() {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.unsupportfunction)
                .setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                scannerView.a(1000L);
            }
        });
        dialog.show();
    }

    @Override
    public void showWifiRequired() {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.scan_qr_tip_connect_the_same_wifi)
                .setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                scannerView.a(1000L);
            }
        });
        dialog.show();
    }

    @Override
    public void showMissingIp() {

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.scan_qr_tip_connect_the_same_wifi_V2)
                .setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                scannerView.a(1000L);
            }
        });
        dialog.show();
    }

    @Override
    public Context getContext() {

        // Returns the application context, not this activity. Callers that need the activity use
        // getActivity.
        return getApplicationContext();
    }

    @Override
    public Activity getActivity() {

        return this;
    }

    @Override
    public void showLoading(boolean visibility) {

        recognizingLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHotspotHint() {
        String message = getString(R.string.unSupport_scan_to_connect_device_in_ap_mode);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.init_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                })
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                scannerView.a(1000L);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Ends any running long-press repeat loop and drops its pending steps.
        stopZoom = true;
        zoomHandler.removeCallbacksAndMessages(null);
        // The presenter is stopped after the zoom loop and its queued messages are cleared.
        presenter.stop();
    }

    /**
     * Computed lazily and only once it is positive. If h() returns 0 or 1, the result is 0 and the
     * next call tries again.
     */
    private void initMaxZoom() {
        if (maxZoom <= 0) {
            maxZoom = scannerView.getmCameraManager().h() / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When j() returns null, pinch handling is skipped and the event goes straight to the
        // superclass.
        if (scannerView.getmCameraManager().j() == null) {
            return super.onTouchEvent(event);
        }

        touchCount++;
        // Only even-numbered events are handled, and the counter then resets. A pointer-down that
        // lands on an odd count is dropped, so lastPinchDistance keeps its value from the previous
        // gesture.
        if (touchCount == 2) {

            initMaxZoom();
            // 得到多点触屏的个数
            int pointerCount = event.getPointerCount();
            if (pointerCount != 1) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        lastPinchDistance = getFingerDistance(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newDist = getFingerDistance(event);
                        // Changes within 1 pixel either way are ignored.
                        if (newDist - lastPinchDistance > 1.0f) {
                            // Step size grows with the square root of the relative change. For
                            // example, a distance going from 200 to 250 gives 0.25, times 100 is
                            // 25, the root is 5, plus 1 makes 6.
                            int changeVal = (int) (Math.sqrt(Math.abs((newDist - lastPinchDistance) / lastPinchDistance) * 100) + 1);
                            Log.d("ScanCodeActivity", "onTouchEvent: changeVal = " + changeVal);
                            // Pinching out is skipped once the bar is at 100 or the step reaches
                            // maxZoom. Pinching in checks only the step size.
                            if (zoomSeekBar.getProgress() != 100 && changeVal < maxZoom) {
                                scannerView.getmCameraManager()
                                        .a(true, changeVal);
                            }

                        } else if (newDist - lastPinchDistance < -1.0f) {
                            int changeVal = (int) (Math.sqrt(Math.abs((newDist - lastPinchDistance) / lastPinchDistance) * 100) + 1);
                            Log.d("ScanCodeActivity", "onTouchEvent: changeVal = " + changeVal);
                            if (changeVal < maxZoom) {
                                scannerView.getmCameraManager()
                                        .a(false, changeVal);
                            }
                        }
                        int currentZoom = scannerView.getmCameraManager().i();
                        Log.d("ScanCodeActivity", "onTouchEvent: currentZoom = " + currentZoom);
                        if (maxZoom > 0) {
                            // Integer percentage of maxZoom. For example, currentZoom 15 with
                            // maxZoom 30 gives 50. Unlike the buttons, the result is not clamped
                            // to 100 here.
                            int currentProgress = currentZoom * 100 / maxZoom;
                            zoomSeekBar.setProgress(currentProgress);
                        }
                        // Each move is compared with the previous move, not with the gesture's
                        // start.
                        lastPinchDistance = newDist;
                        break;
                }
            }
            touchCount = 0;
        }
        return super.onTouchEvent(event);

    }

    /**
     * Straight-line distance between the first two pointers. It is only called when more than one
     * pointer is down.
     */
    private static float getFingerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



}
