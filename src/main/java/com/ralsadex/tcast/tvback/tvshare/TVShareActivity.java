/*
 * An activity that shows a connected TV's picture on the phone and sends remote keys back to it.
 * On create it checks the device manager: if there is no connection it opens the connect screen
 * and closes; otherwise it builds a TVBackController for the discovered device IP and hands it the
 * video surface, visualizer, audio checkbox and device control view. The controller reports back
 * through ControlCallback and a panel interface, which set mShouldControl and
 * mShouldShowAudioOnly. setScreenMode reads those flags to switch between a portrait layout
 * (title, audio toggle, control bar, 16:9 video frame) and a landscape layout (full-window frame,
 * floating selector). An incoming ringing call closes the activity, and onDestroy stops call
 * listening and releases the controller.
 */
package com.ralsadex.tcast.tvback.tvshare;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.karumi.expandableselector.ExpandableItem;
import com.karumi.expandableselector.ExpandableSelector;
import com.karumi.expandableselector.ExpandableSelectorListener;
import com.karumi.expandableselector.OnExpandableItemClickListener;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.ToggleView;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tvbacksdk.callback.ControlCallback;
import com.ralsadex.tvbacksdk.control.TVBackController;
import com.ralsadex.tvbacksdk.view.DeviceControlView;
import com.ralsadex.tvbacksdk.view.TVBackControlLinearView;
import com.ralsadex.tvbacksdk.view.visualizer.VisualizerView;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ControlCallback so the controller can report connection progress, errors, disconnects
 * and full-screen changes to this activity.
 */
public class TVShareActivity extends BaseActivity implements ControlCallback {

    private TitleItem mTitleItem;
    private View mContainerAudioOnly;
    private TVBackController mController;
    /**
     * Created lazily in startConnect and reused for every later connection attempt; onDestroy
     * dismisses it if it is still showing.
     */
    ProgressDialog mProgressDialog;
    /**
     * Built once by showTipDialog and reused after that; startConnect and onDestroy dismiss it.
     */
    AlertDialog mAlertDialog;

    private ToggleView mToggleAudioOnly;
    private TVBackControlLinearView mControlLinearView;
    private ExpandableSelector mControlFloatView;
    private static final String TAG = "TVShareActivity";

    private boolean mIsLandscape;
    /**
     * Last panel state reported by the controller. setScreenMode reads it so a layout switch keeps
     * the control views as the controller last asked.
     */
    private boolean mShouldControl;
    private boolean mShouldShowAudioOnly;
    private FrameLayout mControlFrameLayout;

    /**
     * Closes the activity as soon as the phone starts ringing and ignores every other call state.
     * It is registered only after the controller has been created.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(TAG, "响铃:来电号码" + incomingNumber);
                    finish();
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TCLDeviceManager.getInstance().isConnected()) {
            ConnectActivity.startConnectActivity(this);
            finish();
        } else {
            try {
                // The constructor may reject the device IP with IllegalArgumentException. The
                // return stops the view setup, which would otherwise call methods on a null
                // controller.
                mController = new TVBackController(this, this, SearchDeviceService.GetDeviceIP());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                finish();
                return;
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Taken from the current configuration so the first setScreenMode call matches the
            // orientation the activity opened in.
            mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            setContentView(R.layout.activity_video_share);
            // Must run after setContentView, because it looks up views, and after the controller
            // is created, because it passes views into it. setScreenMode must follow because it
            // uses the fields that initViews sets.
            initViews();
            setScreenMode();
            TelephonyManager tm = (TelephonyManager)getSystemService(Service.TELEPHONY_SERVICE);
            // Call listening is registered only on this path. onDestroy unregisters it only when
            // mController is non-null, which matches this path.
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    /**
     * For portrait the frame is sized to 16:9 from the display width. For example, a 1080 px wide
     * display gives 1080 × 9 / 16 = 607.5, which integer division cuts to 607 px high.
     */
    private void setScreenMode() {
        if (mIsLandscape) {
            hideSystemUI();
            mTitleItem.setVisibility(View.GONE);
            mContainerAudioOnly.setVisibility(View.GONE);
            mToggleAudioOnly.setVisibility(View.GONE);
            mControlLinearView.setVisibility(View.GONE);
            // In landscape the floating selector replaces the linear bar, but only while the
            // controller has asked for controls.
            mControlFloatView.setVisibility(mShouldControl ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams params = mControlFrameLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            showSystemUI();
            mTitleItem.setVisibility(View.VISIBLE);
            mContainerAudioOnly.setVisibility(View.VISIBLE);
            mToggleAudioOnly.setVisibility(mShouldShowAudioOnly ? View.VISIBLE : View.GONE);
            mControlLinearView.setVisibility(mShouldControl ? View.VISIBLE : View.GONE);
            mControlFloatView.setVisibility(View.GONE);
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels;
            ViewGroup.LayoutParams params = mControlFrameLayout.getLayoutParams();
            params.width = width;
            params.height = width * 9 / 16;
        }
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // The null check on mController covers the early-exit paths in onCreate (no connection, or
        // a rejected IP). On those paths the call listener was never registered and there is
        // nothing to release.
        super.onDestroy();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mController != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
            mController.release();
            mController = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        // Uses the same page name as onPageStart in onResume, so the analytics page start and end
        // pair up.
        MobclickAgent.onPageEnd("Page_CastToPhone");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Page_CastToPhone");
        MobclickAgent.onResume(this);
    }

    private void initViews() {
        mTitleItem = (TitleItem) findViewById(com.ralsadex.common.R.id.title);
        mControlFrameLayout = (FrameLayout) findViewById(R.id.share_control);
        mContainerAudioOnly = findViewById(R.id.container_audio_only);
        mControlLinearView = (TVBackControlLinearView) findViewById(R.id.tvback_control_linearview);
        mControlFloatView = (ExpandableSelector) findViewById(R.id.tvback_control_floatview);
        VisualizerView visualizerView = (VisualizerView) findViewById(R.id.visualizerView);
        AppCompatCheckBox audioCb = (AppCompatCheckBox) findViewById(R.id.audio_only1);
        TextureView textureView = (TextureView) findViewById(R.id.sfv_video);
        DeviceControlView deviceControlView = (DeviceControlView) findViewById(R.id.device_control_view);

        mTitleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gives the views to the controller, which drives them from here on. setSurface hands over
        // the TextureView that the TV picture is drawn on.
        mController.setAudioSwitch(audioCb);
        mController.setDeviceControlView(deviceControlView);
        mController.setVisualizerView(visualizerView);
        mController.setSurface(textureView);
        mToggleAudioOnly = (ToggleView) findViewById(R.id.audio_only);
        mToggleAudioOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mController.switchOnlyAudio(isChecked);
            }
        });

        // The controller decides when the controls and the audio-only toggle appear. These
        // callbacks update the views now and store the flags that setScreenMode reads on the next
        // layout switch.
        mController.setControlPanelShowOrHideInterface(new TVBackController.ControlPanelShowOrHideInterface() {
            @Override
            public void showControlPanel() {
                Log.d("NQ", "showControlPanel");
                mControlLinearView.setVisibility(View.VISIBLE);
                // The floating selector only makes sense in landscape, so it stays hidden in
                // portrait even when controls are requested.
                mControlFloatView.setVisibility(mIsLandscape ? View.VISIBLE : View.GONE);
                mShouldControl = true;
            }

            @Override
            public void hideControlPanel() {
                Log.d("NQ", "hideControlPanel");
                mControlLinearView.setVisibility(View.GONE);
                mControlFloatView.setVisibility(View.GONE);
                mShouldControl = false;
            }

            @Override
            public void showAudioOnly() {
                mToggleAudioOnly.setVisibility(View.VISIBLE);
                mShouldShowAudioOnly = true;
            }

            @Override
            public void hideAudioOnly() {
                mShouldShowAudioOnly = false;
                mToggleAudioOnly.setVisibility(View.GONE);
            }
        });

        // key codes sent to the TV: 0 = home, 1 = menu, 2 = back
        mControlLinearView.setItemOnClickListener(new TVBackControlLinearView.ItemClickListener() {
            @Override
            public void onBackClick(View v) {
                Log.d("NQ", "onBackClick");
                mController.sendKey2Tv(2);
            }

            @Override
            public void onHomeClick(View v) {
                Log.d("NQ", "onHomeClick");
                mController.sendKey2Tv(0);
            }

            @Override
            public void onMenuClick(View v) {
                Log.d("NQ", "onMenuClick");
                mController.sendKey2Tv(1);
            }

            // Sets mIsLandscape directly rather than reading the configuration, so setScreenMode
            // applies the landscape layout right away.
            @Override
            public void onFullScreenClick(View v) {
                Log.d("NQ", "onFullClick");
                mIsLandscape = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setScreenMode();
            }
        });

        // The order of this list fixes the indices handled in the click listener below: 0
        // expand/collapse, 1 back to portrait, 2 menu, 3 home, 4 back.
        List<ExpandableItem> expandableItems = new ArrayList<>();
        expandableItems.add(new ExpandableItem(R.drawable.tvback_control_show));
        expandableItems.add(new ExpandableItem(R.drawable.tvback_control_mini_screen));
        expandableItems.add(new ExpandableItem(R.drawable.tvback_control_menu));
        expandableItems.add(new ExpandableItem(R.drawable.tvback_control_home));
        expandableItems.add(new ExpandableItem(R.drawable.tvback_control_back));
        mControlFloatView.showExpandableItems(expandableItems);
        // Swaps the first item's icon between the show and hide images as the selector opens and
        // closes.
        mControlFloatView.setExpandableSelectorListener(new ExpandableSelectorListener() {
            @Override
            public void onCollapse() {
                updateIconsFirstButtonResource(R.drawable.tvback_control_show);
            }

            @Override
            public void onCollapsed() {

            }

            @Override
            public void onExpanded() {

            }

            @Override
            public void onExpand() {
                updateIconsFirstButtonResource(R.drawable.tvback_control_hide);
            }
        });

        mControlFloatView.setOnExpandableItemClickListener(new OnExpandableItemClickListener() {
            @Override
            public void onExpandableItemClickListener(int index, View view) {
                // A click on index 0 collapses the selector only when it is expanded. No case in
                // the switch handles index 0, so nothing more happens for it here.
                if (index == 0 && mControlFloatView.isExpanded()) {
                    mControlFloatView.collapse();
                }
                switch (index) {
                    case 1:
                        Log.d("NQ", "1");
                        // Mirror of the full-screen button: clears the flag, requests portrait and
                        // redoes the layout.
                        mIsLandscape = false;
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        setScreenMode();
                        break;
                    case 2:
                        Log.d("NQ", "2");
                        // Indices 2, 3 and 4 send the same key codes as the menu, home and back
                        // buttons on the linear bar.
                        mController.sendKey2Tv(1);
                        break;
                    case 3:
                        Log.d("NQ", "3");
                        mController.sendKey2Tv(0);
                        break;
                    case 4:
                        Log.d("NQ", "4");
                        mController.sendKey2Tv(2);
                        break;
                }
            }
        });
    }

    /**
     * Replaces item 0 with a new ExpandableItem built from the given drawable, because only the
     * icon of that item changes.
     */
    private void updateIconsFirstButtonResource(int resourceId) {
        ExpandableItem arrowUpExpandableItem = new ExpandableItem(resourceId);
        mControlFloatView.updateExpandableItem(0, arrowUpExpandableItem);
    }

    /**
     * The error code and message are not used. Any error dismisses the progress dialog, if it is
     * showing, and closes the activity.
     */
    @Override
    public void onError(final int errorCode, String errorMessage) {
        if (!isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onDisconnected(String message) {
        Log.i(TAG, "onDisconnected: " + message);
        // Opens a dialog whose only button, or the back key, closes the activity.
        showTipDialog(getString(R.string.disconnect_tip), getString(R.string.disconnect));
    }

    @Override
    public void startConnect() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(getString(R.string.connect_start));
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void connectSuccess() {
        // Dismisses the progress dialog only if startConnect created it and it is still up, then
        // confirms the connection with a toast.
        if (!isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Toast.makeText(this, getString(R.string.connect_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * The URL and download callbacks from ControlCallback are accepted but do nothing in this
     * activity.
     */
    @Override
    public void receiveUrl(String url) {

    }

    @Override
    public void downloading(long currentSize, long totalSize) {

    }

    @Override
    public void downloaded(String savePath) {

    }


    @Override
    public void onScaleChange(boolean fullscreen, int orientation) {
        mIsLandscape = fullscreen;
        setRequestedOrientation(orientation);
        Log.d("NQ", String.valueOf(orientation));
        setScreenMode();
    }

    private void hideSystemUI() {
        // On KitKat and later, sticky immersive mode lets a swipe show the system bars for a
        // moment before they hide again. Older versions get only the plain fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void showSystemUI() {
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears the flags that hideSystemUI set and
        // brings the bars back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Does nothing while the activity is finishing. The dialog is built on the first call, and
     * later calls only change its title and message before showing it again.
     */
    private void showTipDialog(String title, String tip) {

        if (isFinishing()) {
            return;
        }
        if (mAlertDialog == null) {

            mAlertDialog = new AlertDialog.Builder(this)
                    .setNegativeButton(R.string.audio_share_off, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            mAlertDialog.dismiss();
                            finish();
                        }
                    })
                    .create();

            mAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Acts only on the first back-key event (repeat count 0), closing the dialog
                    // and the activity once per press. Returning false leaves the key to the
                    // default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        mAlertDialog.dismiss();
                        finish();
                    }
                    return false;
                }
            });
        }
        mAlertDialog.setTitle(title);
        // Touches outside the dialog do not close it, so only the button or the back key can end
        // it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setMessage(tip);
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog.show();
    }

}
