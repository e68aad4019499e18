/*
 * Displays media from a connected TV on this screen, using a TextureView and an audio visualizer,
 * and sends remote-control keys back to the TV through a TvBackController built for the address
 * from SearchDeviceService. The controller reports connection progress, errors, disconnects and
 * orientation requests through the ControllerCallback methods. It also calls a ControllerListener
 * when the control panel or the audio-only switch should appear or disappear. Those listener calls
 * record their state in controlPanelShown and audioToggleShown, and updateOrientationLayout reads
 * both flags each time fullscreen changes, so portrait shows an inline control row and landscape
 * shows a floating expandable selector. Taps on either control surface go to the controller or to
 * RemoteKeyProxy, and an incoming call closes the screen.
 */
package com.ralsadex.tcast.tvback.tvshare;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.karumi.expandableselector.ExpandableSelector;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.view.TitleItem;
import com.ralsadex.tcast.view.ToggleView;
import com.ralsadex.tvbacksdk.view.DeviceControlView;
import com.ralsadex.tvbacksdk.view.visualizer.VisualizerView;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.ConnectLauncher;
import unnamed.ControllerCallback;
import unnamed.DebugLogger;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import unnamed.DeviceManager;
import unnamed.ExpandableItem;
import unnamed.ExpandableSelectorListener;
import unnamed.OnExpandableItemClickListener;
import unnamed.RemoteKeyProxy;
import unnamed.TvBackController;
import unnamed.ToastUtil;

public class TVShareActivityV2 extends BaseActivity implements View.OnClickListener, ControllerCallback {

    /**
     * Created lazily by onConnecting and reused on later reconnects; it is dismissed on connect,
     * on error and in onDestroy.
     */
    ProgressDialog progressDialog;
    /**
     * Built once, on the first disconnect, by showMessageDialog and reused afterwards;
     * onConnecting dismisses it so the progress dialog takes its place.
     */
    AlertDialog alertDialog;

    /**
     * Null before onCreate builds it and after onDestroy releases it; the click handlers and
     * listeners dereference it without a check.
     */
    private TvBackController shareController;
    private TitleItem titleItem;

    private FrameLayout shareControlLayout;
    private View audioOnlyContainer;
    private LinearLayout controlLayout;
    private ExpandableSelector controlSelector;
    private ToggleView audioOnlyToggle;
    private ImageView fullscreenButton;
    private ImageView unfullscreenButton;

    /**
     * True selects the landscape layout. onCreate seeds it from the current orientation, and the
     * two fullscreen buttons or onOrientationChanged change it, each followed by
     * updateOrientationLayout.
     */
    private boolean fullscreen;
    /**
     * Kept by the controller listener so that an orientation switch can reveal whichever control
     * surface matches the new mode.
     */
    private boolean controlPanelShown;
    /**
     * Read only by the portrait branch of updateOrientationLayout, because the landscape branch
     * always hides the toggle.
     */
    private boolean audioToggleShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a connected device the screen has nothing to show, so control passes to the
        // connect flow and no views are inflated on this path.
        if(!DeviceManager.getInstance().isConnected()) {
            ConnectLauncher.navigateToConnect(this, false);
            finish();
        } else {
            // A construction that throws closes the screen and returns before any view setup, so
            // initViews never runs with a null controller.
            try {
                shareController = new TvBackController(this, this, SearchDeviceService.GetDeviceIP());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                finish();
                return;
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Starting in landscape means starting in fullscreen mode.
            fullscreen = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            // Order matters: initViews needs shareController already built, and
            // updateOrientationLayout dereferences the view fields that initViews fills.
            setContentView(R.layout.activity_tv_share);
            initViews();
            updateOrientationLayout();
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // The listener is removed again in onDestroy with LISTEN_NONE.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * In landscape it hides the title, the audio-only area and the inline row, shows the floating
     * selector only while the panel is marked shown, and stretches the share view to its parent.
     * In portrait it restores the title and status-bar colour and sizes the share view to the
     * display width and the share_height dimension.
     */
    private void updateOrientationLayout() {
        if (fullscreen) {
            ActivityUtils.getActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            statusBarHelper.enterFullScreen();
            titleItem.setVisibility(View.GONE);
            audioOnlyContainer.setVisibility(View.GONE);
            audioOnlyToggle.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            controlSelector.setVisibility(controlPanelShown ? View.VISIBLE : View.GONE);
            fullscreenButton.setVisibility(View.GONE);
            unfullscreenButton.setVisibility(View.VISIBLE);

            // The existing params object is edited in place; no setLayoutParams call follows.
            ViewGroup.LayoutParams layoutParams = shareControlLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            ActivityUtils.getActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            statusBarHelper.exitFullScreen();
            statusBarHelper.setStatusBarColor(getResources().getColor(R.color.theme_bg), true);
            titleItem.setVisibility(View.VISIBLE);
            audioOnlyContainer.setVisibility(View.VISIBLE);
            audioOnlyToggle.setVisibility(audioToggleShown ? View.VISIBLE : View.GONE);
            controlLayout.setVisibility(controlPanelShown ? View.VISIBLE : View.GONE);
            controlSelector.setVisibility(View.GONE);
            unfullscreenButton.setVisibility(View.GONE);
            fullscreenButton.setVisibility(View.VISIBLE);

            // Example: with a display reporting widthPixels 1080, the share view becomes 1080
            // pixels wide and share_height pixels tall.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            ViewGroup.LayoutParams layoutParams = shareControlLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.share_height);
        }
    }

    @Override
    protected void onDestroy() {
        Log.i("TVShareActivity", "onDestroy: ");
        super.onDestroy();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (shareController != null) {
            shareController.release();
            shareController = null;
        }
    }

    @Override
    protected void onPause(){
        // Analytics page timing ends before super.onPause and starts before super.onResume, so
        // each resume is paired with one pause.
        MobclickAgent.onPageEnd("Page_CastToPhone");
        super.onPause();
        Log.i("TVShareActivity", "onPause: ");
    }

    @Override
    protected void onResume(){
        MobclickAgent.onPageStart("Page_CastToPhone");
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.op_back:
                DebugLogger.getLogger().info("op_back");
                shareController.sendRemoteKey(2);
                break;
            case R.id.op_home:
                DebugLogger.getLogger().info("op_home");
                shareController.sendRemoteKey(0);
                break;
            case R.id.op_menu:
                DebugLogger.getLogger().info("op_menu");
                shareController.sendRemoteKey(1);
                break;
            case R.id.op_mute:
                DebugLogger.getLogger().info("op_mute");
                RemoteKeyProxy.getInstance().sendCode23();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the views, hands the audio checkbox, device control view, visualizer and texture
     * view to the controller, and wires every click and controller listener.
     */
    private void initViews() {
        titleItem = (TitleItem)findViewById(com.ralsadex.common.R.id.title);
        shareControlLayout = (FrameLayout)findViewById(R.id.share_control);
        audioOnlyContainer = findViewById(R.id.container_audio_only);
        controlLayout = (LinearLayout)findViewById(R.id.tvback_control_linearview);
        controlSelector = (ExpandableSelector)findViewById(R.id.tvback_control_floatview);

        VisualizerView visualizerView = (VisualizerView)findViewById(R.id.visualizerView);
        AppCompatCheckBox audioOnlyCheckBox = (AppCompatCheckBox)findViewById(R.id.audio_only1);
        TextureView textureView = (TextureView)findViewById(R.id.sfv_video);
        DeviceControlView deviceControlView = (DeviceControlView)findViewById(R.id.device_control_view);

        titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareController.setAudioCheckBox(audioOnlyCheckBox);
        shareController.setDeviceControlView(deviceControlView);
        shareController.setVisualizer(visualizerView);
        shareController.setTextureView(textureView);

        fullscreenButton = (ImageView)findViewById(R.id.op_fullscreen);
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fullscreen button sets the flag and requests the orientation here, and
                // updateOrientationLayout then repeats the request through ActivityUtils.
                fullscreen = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                updateOrientationLayout();
            }
        });
        unfullscreenButton = (ImageView)findViewById(R.id.op_unfullscreen);
        unfullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreen = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                updateOrientationLayout();
            }
        });
        audioOnlyToggle = (ToggleView)findViewById(R.id.audio_only);
        // The checked state drives the controller's audio-only mode directly; the toggle's
        // visibility is managed separately by the listener below.
        audioOnlyToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareController.switchAudioOnly(isChecked);
            }
        });
        shareController.setListener(new TvBackController.ControllerListener() {
            @Override
            public void showControlPanel() {
                Log.d("NQ", "showControlPanel");
                // Only the surface for the current mode appears: the inline row in portrait and
                // the floating selector in fullscreen. The stored flag lets a later orientation
                // switch show the right one.
                controlLayout.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
                controlSelector.setVisibility(!fullscreen ? View.GONE : View.VISIBLE);
                controlPanelShown = true;
            }

            @Override
            public void hideControlPanel() {
                Log.d("NQ", "hideControlPanel");
                controlLayout.setVisibility(View.GONE);
                controlSelector.setVisibility(View.GONE);
                controlPanelShown = false;
            }

            @Override
            public void showAudioOnlySwitch() {
                audioOnlyToggle.setVisibility(View.VISIBLE);
                audioToggleShown = true;
            }

            @Override
            public void hideAudioOnlySwitch() {
                audioToggleShown = false;
                audioOnlyToggle.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.op_back).setOnClickListener(this);
        findViewById(R.id.op_home).setOnClickListener(this);
        findViewById(R.id.op_menu).setOnClickListener(this);
        findViewById(R.id.op_mute).setOnClickListener(this);

        // List order fixes the positions handled in the click listener below: 0 is the show/hide
        // icon, then 1 mute, 2 menu, 3 home and 4 back, matching the keys the inline buttons send.
        List<ExpandableItem> controlItems = new ArrayList<>();
        controlItems.add(new ExpandableItem(R.drawable.tvback_control_show));
        controlItems.add(new ExpandableItem(R.drawable.tvback_control_mute));
        controlItems.add(new ExpandableItem(R.drawable.tvback_control_menu));
        controlItems.add(new ExpandableItem(R.drawable.tvback_control_home));
        controlItems.add(new ExpandableItem(R.drawable.tvback_control_back));
        controlSelector.showExpandableItems(controlItems);
        controlSelector.setExpandableSelectorListener(new ExpandableSelectorListener() {
            // a and b swap item 0's icon between the show and hide drawables through
            // addSelectorIcon; c and d do nothing.
            @Override
            public void a() {
                addSelectorIcon(R.drawable.tvback_control_show);
            }

            @Override
            public void b() {
                addSelectorIcon(R.drawable.tvback_control_hide);
            }

            @Override
            public void c() {}

            @Override
            public void d() {}
        });
        controlSelector.setOnExpandableItemClickListener(new OnExpandableItemClickListener() {
            @Override
            public void onExpandableItemClickListener(int position, View v) {
                // Position 0 sends no key. A tap on it calls controlSelector.b() only when
                // controlSelector.d() returns true.
                if (position == 0 && controlSelector.d()) {
                    controlSelector.b();
                }
                switch (position) {
                    case 1:
                        Log.d("NQ", "1");
                        RemoteKeyProxy.getInstance().sendCode23();
                        break;
                    case 2:
                        Log.d("NQ", "2");
                        shareController.sendRemoteKey(1);
                        break;
                    case 3:
                        Log.d("NQ", "3");
                        shareController.sendRemoteKey(0);
                        break;
                    case 4:
                        Log.d("NQ", "4");
                        shareController.sendRemoteKey(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Replaces item 0 of the floating selector, the only slot whose icon changes.
     */
    private void addSelectorIcon(int idRes) {
        ExpandableItem controlItem = new ExpandableItem(idRes);
        controlSelector.updateExpandableItem(0, controlItem);
    }

    /**
     * Ringing finishes the activity, which leads to onDestroy and the controller release. Every
     * other call state passes through without effect.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i("TVShareActivity", "响铃:来电号码" + incomingNumber);
                    finish();
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    @Override
    public void onError(int errorCode, String percent) {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onDisconnected(String ip) {
        Log.i("TVShareActivity", "onDisconnected: " + ip);
        showMessageDialog(getString(R.string.disconnect_tip), getString(R.string.disconnect));
    }

    @Override
    public void onConnecting() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(R.string.connect_start));

        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onConnected() {
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        ToastUtil.showToast(getApplicationContext(), getString(R.string.connect_success));
    }

    @Override
    public void onOrientationChanged(boolean fullscreen, int orientation) {
        this.fullscreen = fullscreen;
        setRequestedOrientation(orientation);
        Log.d("NQ", String.valueOf(orientation));
        updateOrientationLayout();
    }

    /**
     * Only the first call builds the dialog, and later calls just update its title and message.
     * Its negative button and the back key both dismiss it and finish the activity, and touches
     * outside it do not cancel it.
     */
    private void showMessageDialog(String title, String message) {
        if (!isFinishing()) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog.Builder(TVShareActivityV2.this)
                        .setNegativeButton(R.string.audio_share_off,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        alertDialog.dismiss();
                                        finish();
                                    }
                                })
                        .create();
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only a back key event with a repeat count of 0 acts; held-key repeats
                        // are ignored.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            alertDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });
            }

            alertDialog.setTitle(title);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setMessage(message);
            if (!alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog.show();
        }
    }
}
