/*
 * Walks the user through handing this phone's hotspot credentials to a nearby receiver over Google
 * Nearby Connections. Step one, after location permission, discovers endpoints under SERVICE_ID;
 * the first find starts connectThread, which waits DISCOVERY_TIMEOUT and then connects to the
 * single endpoint or offers a device list. Step two turns on tethering through TetherUtil, and on
 * Android O and later step three fetches the receiver's Wi-Fi list and takes a password.
 * Credentials go out as a marked, DELIMITER-joined text payload, and payloadCallback reacts to
 * SUCCESS, FAILED or a returned list.
 */
package com.ralsadex.tcast.connection.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.ConnectionInfo;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionResolution;
import com.google.android.gms.nearby.connection.ConnectionsStatusCodes;
import com.google.android.gms.nearby.connection.DiscoveredEndpointInfo;
import com.google.android.gms.nearby.connection.DiscoveryOptions;
import com.google.android.gms.nearby.connection.EndpointDiscoveryCallback;
import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadCallback;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;
import com.google.android.gms.nearby.connection.Strategy;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.util.FirebaseUtil;
import com.ralsadex.tcast.util.PermissionUtils;
import com.ralsadex.tcast.util.TetherUtil;
import com.ralsadex.tcast.middleware.tcast.utils.WiFiAP;
import com.ralsadex.tcast.view.HotspotWifiListFragmentDialog;
import com.ralsadex.tcast.view.TitleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also implements the Play services connection callbacks, whose three methods near the end do
 * nothing; all real work goes through the Nearby ConnectionsClient callbacks held in fields.
 */
public class HotspotSetupActivity extends BaseActivity
        implements ConnectionCallbacks, OnConnectionFailedListener {

  private static final String TAG = HotspotSetupActivity.class.getSimpleName();

  /**
   * Discovery only finds receivers that advertise under this exact service id, so it must match
   * the other side.
   */
  private static final String SERVICE_ID = "com.ixralor.main";
  private static final Strategy STRATEGY = Strategy.P2P_CLUSTER;
  private static final String CLIENT_NAME = "T-Cast-Android";
  /**
   * Milliseconds connectThread sleeps after the first endpoint is found, so that other nearby
   * endpoints can be collected before deciding between auto-connect and the device list.
   */
  private static final int DISCOVERY_TIMEOUT = 5000;
  /**
   * Message markers: outgoing payloads start with AP_CONFIG, REQUEST_WIFI_LIST or SELECTED, and
   * incoming ones are compared against SUCCESS, FAILED or a REQUEST_WIFI_LIST prefix.
   */
  private static final String AP_CONFIG = "#AP_CONFIG#";
  private static final String REQUEST_WIFI_LIST = "#REQUEST_WIFI_LIST#";
  private static final String SUCCESS = "SUCCESS";
  private static final String FAILED = "FAILED";
  /**
   * Separates fields inside one payload, e.g. "Home" and "secret12" are sent as
   * "#AP_CONFIG#Home#TCAST#secret12".
   */
  private static final String DELIMITER = "#TCAST#";
  private static final String SELECTED = "#SELECTED#";
  /**
   * Milliseconds waitingConnectResult waits for a SUCCESS or FAILED reply before treating the
   * setup as failed.
   */
  private static final int CONNECT_TIMEOUT = 15000;
  /**
   * VF_SETUP_* index the children of vfContainer; VF_STEP_* index the children of vfStep and are
   * reused as child indices of the inner flippers vfStepOne, vfStepTwo and vfFinish.
   */
  private static final int VF_SETUP_STEP = 0;
  private static final int VF_SETUP_FINISH = 1;
  private static final int VF_STEP_ONE = 0;
  private static final int VF_STEP_TWO = 1;
  private static final int VF_STEP_THREE = 2;

  private Context mContext;

  /**
   * Endpoint every outgoing payload is sent to; it follows the latest discovered endpoint until
   * selected is set, then stays fixed.
   */
  private String mEndpointId = "";

  private TitleItem titleItem;
  private ViewFlipper vfContainer;
  private ViewFlipper vfStep;
  private ImageView ivStep;
  private ViewFlipper vfStepOne;
  private ViewFlipper vfStepTwo;
  private Button btnContinue;
  private Button btnStepOne;
  private Button btnStepTwo;
  private ViewFlipper vfFinish;
  private Button btnFinish;
  private TextView tvSsid;
  private EditText etPassword;
  private HotspotWifiListFragmentDialog apDialog;
  private HotspotWifiListFragmentDialog deviceDialog;

  private Thread waitingConnectResultThread;
  private List<String> apList;
  /**
   * Endpoint id to advertised name for everything discovered; written from discovery callbacks and
   * read by connectRunnable on a worker thread, which is why puts, removes and the iteration lock
   * on the map itself.
   */
  private HashMap<String, String> endPointMap;
  /**
   * Set once a connect thread has been started, so further discoveries in the same run do not
   * start another; only startNearby clears it.
   */
  private boolean connected = false;
  /**
   * True once a target endpoint is fixed, either automatically with one endpoint or by the user's
   * pick; it stops onEndpointFound from overwriting mEndpointId and lets onConnectionResult
   * advance the UI.
   */
  private boolean selected = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_hotspot_setup);
    mContext = this;

    apList = new ArrayList<>();
    endPointMap = new HashMap<>();
    connected = false;
    selected = false;

    initView();
    initListener();
  }

  @Override
  protected void onDestroy() {
    // Stops discovery and drops endpoints, then interrupts both workers so that a sleeping thread
    // exits through its InterruptedException instead of later touching this destroyed activity's
    // views.
    Nearby.getConnectionsClient(this).stopDiscovery();
    Nearby.getConnectionsClient(this).stopAllEndpoints();
    connectThread.interrupt();
    if (waitingConnectResultThread != null) {
      waitingConnectResultThread.interrupt();
    }
    super.onDestroy();
  }

  private void initView() {
    titleItem = findViewById(R.id.titleItem);
    vfContainer = findViewById(R.id.vf_container);
    vfContainer.setInAnimation(this, R.anim.anim_fade_in);
    vfContainer.setOutAnimation(this, R.anim.anim_fade_out);
    vfStep = findViewById(R.id.vf_step);
    vfStep.setInAnimation(this, R.anim.anim_in_left_to_right);
    vfStep.setOutAnimation(this, R.anim.anim_out_left_to_right);

    ivStep = findViewById(R.id.iv_step);
    btnContinue = findViewById(R.id.bt_hotspot_connect);
    // The inner flippers and fields are reached through fixed child positions of vfStep and
    // vfContainer, so reordering children in the layout breaks these lookups.
    vfStepOne = vfStep.getChildAt(0).findViewById(R.id.vf_step_one);
    vfStepOne.setInAnimation(this, R.anim.anim_fade_in);
    vfStepOne.setOutAnimation(this, R.anim.anim_fade_out);
    btnStepOne = (Button) vfStepOne.getChildAt(0);
    vfStepTwo = vfStep.getChildAt(1).findViewById(R.id.vf_step_two);
    vfStepTwo.setInAnimation(this, R.anim.anim_fade_in);
    vfStepTwo.setOutAnimation(this, R.anim.anim_fade_out);
    btnStepTwo = (Button) vfStepTwo.getChildAt(0);
    tvSsid = vfStep.getChildAt(2).findViewById(R.id.tv_ssid);
    vfFinish = vfContainer.getChildAt(1).findViewById(R.id.vf_finish);
    vfFinish.setInAnimation(this, R.anim.anim_fade_in);
    vfFinish.setOutAnimation(this, R.anim.anim_fade_out);
    btnFinish = vfContainer.getChildAt(1).findViewById(R.id.bt_hotspot_finish);

    // Continue starts disabled; each step enables it only once its own condition is met.
    btnContinue.setEnabled(false);
    btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup_disable);
    etPassword = vfStep.getChildAt(2).findViewById(R.id.et_password);

    // Picking an SSID shows it in step three and notifies the receiver with the SELECTED marker on
    // the current endpoint.
    apDialog = new HotspotWifiListFragmentDialog(new HotspotWifiListFragmentDialog.OnItemListener() {
      @Override
      public void OnSelected(String ssid) {
        tvSsid.setText(ssid);
        Payload filePayload =
                Payload.fromBytes((SELECTED).getBytes());
        Nearby.getConnectionsClient(mContext).sendPayload(mEndpointId, filePayload);
        apDialog.dismiss();
      }
    }, 1);
    deviceDialog = new HotspotWifiListFragmentDialog(deviceListListener, 0);
  }

  private void initListener() {
    titleItem.setOnBackBtnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    btnContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // VF_SETUP_STEP equals 0, the index of the first step, so this branch handles leaving step
        // one.
        if (vfStep.getDisplayedChild() == VF_SETUP_STEP) {
          vfStep.showNext();
          ivStep.setImageResource(R.drawable.ic_hotspot_step_two);
          btnContinue.setEnabled(false);
          btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup_disable);
        }
        else if (vfStep.getDisplayedChild() == VF_STEP_TWO) {
          // From Android O a third step lets the user choose the network and type a password;
          // older versions skip straight to the finish screen and send the hotspot SSID and
          // password that TetherUtil.getApSSIDAndPwd returns for arguments 0 and 1.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vfStep.showNext();
            ivStep.setImageResource(R.drawable.ic_hotspot_step_three);
            btnContinue.setEnabled(false);
            btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup_disable);
            // Asks the receiver for its Wi-Fi list right away so the SSID field can be prefilled
            // when the reply arrives in payloadCallback.
            requestWifiList();
          } else {
            vfContainer.setDisplayedChild(VF_SETUP_FINISH);
            startSendApConfig(TetherUtil.getApSSIDAndPwd(mContext, 0),
                    TetherUtil.getApSSIDAndPwd(mContext, 1));
          }
        }
        else if (vfStep.getDisplayedChild() == VF_STEP_THREE) {
          vfContainer.setDisplayedChild(VF_SETUP_FINISH);
          startSendApConfig(tvSsid.getText().toString(), etPassword.getText().toString());
          // Only this path arms the reply timeout; it is interrupted by a SUCCESS or FAILED
          // payload, otherwise it resets the screen after CONNECT_TIMEOUT.
          waitingConnectResultThread = new Thread(waitingConnectResult);
          waitingConnectResultThread.start();
        }
      }
    });

    btnStepOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // If the permission is already held discovery starts now; otherwise
        // onRequestPermissionsResult starts it under request code 1001.
        if (PermissionUtils.requestPermission(HotspotSetupActivity.this,
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
            1001)) {
          startNearby();
        }
        FirebaseUtil.logEvent("CLICK_FIND_DEVICE_HOTSPOT_STEP1", "clicked");
      }
    });

    btnStepTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // Changing the hotspot needs the write-settings grant on Android M and later; the system
          // settings screen returns through onActivityResult with code 1002, which then calls
          // startTethering.
          if (!Settings.System.canWrite(mContext)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1002);
            Toast.makeText(mContext, R.string.hotspot_setup_permission_write_settings, Toast.LENGTH_SHORT).show();
          } else {
            startTethering();
          }
        } else {
          startTethering();
        }
        FirebaseUtil.logEvent("CLICK_ENABLE_HOTSPOT_STEP2", "clicked");
      }
    });

    etPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Continue is enabled only for passwords of at least 8 characters, e.g. 7 characters keep
        // it disabled and flag the field with an error.
        if (s.length() >= 8) {
          btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup);
          btnContinue.setEnabled(true);
        } else {
          btnContinue.setEnabled(false);
          btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup_disable);
          etPassword.setError("Too short");
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    btnFinish.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        FirebaseUtil.logEvent("CLICK_HOTSPOT_FINISH_BUTTON", "clicked");
        finish();
      }
    });

    tvSsid.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog opens with whatever list it already has and is refreshed when the newly
        // requested list comes back in payloadCallback.
        apDialog.show(getSupportFragmentManager(), "WifiListDialog");
        requestWifiList();
        FirebaseUtil.logEvent("CLICK_CHOOSE_HOTSPOT_PWD_STEP3", "clicked");
      }
    });
  }

  private void startNearby() {
    // Shows the searching state of step one and clears both flags, so a new discovery run can pick
    // a fresh endpoint and start a new connect thread.
    vfStepOne.setDisplayedChild(VF_STEP_TWO);
    connected = false;
    selected = false;
    // Stopping first makes a repeated tap restart discovery instead of overlapping a run already
    // in progress.
    Nearby.getConnectionsClient(this).stopDiscovery();
    DiscoveryOptions discoveryOptions =
            new DiscoveryOptions.Builder().setStrategy(STRATEGY).build();
    Nearby.getConnectionsClient(this)
            .startDiscovery(SERVICE_ID, endpointDiscoveryCallback, discoveryOptions)
            .addOnSuccessListener(
                    new OnSuccessListener<Void>() {
                      @Override
                      public void onSuccess(Void unusedResult) {

                      }
                    })
            .addOnFailureListener(
                    new OnFailureListener() {
                      @Override
                      public void onFailure(Exception e) {
                        LogUtils.d(TAG, "startDiscovery OnFailureListener");
                        // On failure the step-one flipper falls back to its first child so the
                        // user can tap again.
                        vfStepOne.setDisplayedChild(VF_STEP_ONE);
                      }
                    });
  }

  private void startTethering() {
    // Chooses the TetherUtil entry point by API level: O and later, exactly 7.1, or anything
    // older.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      TetherUtil.startTethering(mContext, true);
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
      TetherUtil.startTetheringOnNMR1(mContext);
    } else {
      TetherUtil.startTetheringPreNMR1(mContext, true);
    }

    // Continue is enabled and step two shows its done state right after the call, without checking
    // whether the hotspot actually came up.
    btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup);
    btnContinue.setEnabled(true);
    vfStepTwo.setDisplayedChild(VF_STEP_TWO);
  }

  private void startSendApConfig(String ssid, String password) {
    Payload filePayload =
            Payload.fromBytes((AP_CONFIG + ssid + DELIMITER + password).getBytes());
    Nearby.getConnectionsClient(mContext).sendPayload(mEndpointId, filePayload);
  }

  private void requestWifiList() {
    Payload filePayload = Payload.fromBytes((REQUEST_WIFI_LIST).getBytes());
    Nearby.getConnectionsClient(mContext).sendPayload(mEndpointId, filePayload);
  }

  private final PayloadCallback payloadCallback =
          new PayloadCallback() {
            @Override
            public void onPayloadReceived(String endpointId, Payload payload) {
              // Payloads are decoded as whole text messages; replies other than SUCCESS, FAILED or
              // a list prefix are ignored.
              String msg = new String(payload.asBytes());
              if (msg.equals(SUCCESS)) {
                if (waitingConnectResultThread != null) {
                  waitingConnectResultThread.interrupt();
                }
                // SUCCESS cancels the timeout thread and flips the finish screen to its done
                // state; discovery is no longer needed.
                vfFinish.setDisplayedChild(VF_SETUP_FINISH);
                Nearby.getConnectionsClient(mContext).stopDiscovery();
              } else if (msg.equals(FAILED)) {
                if (waitingConnectResultThread != null) {
                  waitingConnectResultThread.interrupt();
                }
                // FAILED cancels the timeout and returns to the setup steps with a hint to check
                // the password.
                vfContainer.setDisplayedChild(VF_SETUP_STEP);
                Toast.makeText(mContext, R.string.hotspot_setup_check_password, Toast.LENGTH_LONG).show();
              } else if (msg.startsWith(REQUEST_WIFI_LIST)) {
                // Every marker occurrence is removed and the rest split on DELIMITER, e.g.
                // "#REQUEST_WIFI_LIST#A#TCAST#B#TCAST#" gives ["A", "B"]; empty pieces, such as
                // one produced by a leading delimiter, are skipped.
                String wifiListText = msg.replace(REQUEST_WIFI_LIST, "");
                String[] wifiList = wifiListText.split(DELIMITER);
                apList.clear();
                for (String ssid : wifiList) {
                  if (!ssid.isEmpty()) {
                    apList.add(ssid);
                  }
                }
                // The first returned SSID is filled in only when the field is still empty, so a
                // user's earlier choice is kept.
                if (tvSsid.getText().toString().isEmpty() && apList.size() != 0) {
                  tvSsid.setText(apList.get(0));
                }

                if (apDialog == null) {
                  apDialog = new HotspotWifiListFragmentDialog(new HotspotWifiListFragmentDialog.OnItemListener() {
                    @Override
                    public void OnSelected(String ssid) {
                      tvSsid.setText(ssid);
                      Payload filePayload =
                              Payload.fromBytes((SELECTED).getBytes());
                      Nearby.getConnectionsClient(mContext).sendPayload(mEndpointId, filePayload);
                      apDialog.dismiss();
                    }
                  }, 1);
                }
                apDialog.setList(apList);
              }
            }

            @Override
            public void onPayloadTransferUpdate(
                    String endpointd, PayloadTransferUpdate update) {

            }
          };

  private final ConnectionLifecycleCallback connectionLifecycleCallback =
          new ConnectionLifecycleCallback() {
            @Override
            public void onConnectionInitiated(String endpointd, ConnectionInfo connectionInfo) {
              // Every incoming initiation is accepted automatically, and that connection's
              // payloads are routed to payloadCallback.
              Nearby.getConnectionsClient(mContext).acceptConnection(endpointd, payloadCallback);
            }

            @Override
            public void onConnectionResult(
                    String endpointd, ConnectionResolution connectionResolution) {
              switch (connectionResolution.getStatus().getStatusCode()) {
                case ConnectionsStatusCodes.STATUS_OK:
                  // With several endpoints all are requested at once, so the UI advances on
                  // success only after a target has been fixed.
                  if (selected) {
                    btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup);
                    btnContinue.setEnabled(true);
                    vfStepOne.setDisplayedChild(VF_STEP_THREE);
                  }
                  break;
                case ConnectionsStatusCodes.STATUS_ERROR:
                  // An error reverts step one only when a single endpoint is known; with several,
                  // one failed request leaves the device list usable.
                  if (endPointMap.size() == 1) {
                    vfStepOne.setDisplayedChild(VF_STEP_ONE);
                  }
                  break;
                default:
                  break;
              }
            }

            @Override
            public void onDisconnected(String endpointd) {

            }
          };

  private HotspotWifiListFragmentDialog.OnItemListener deviceListListener = new HotspotWifiListFragmentDialog.OnItemListener() {
    @Override
    public void OnSelected(String name) {
      // The endpoint id is looked up from the chosen name through CommonUtil.getKey; it becomes
      // the fixed target and every other requested endpoint is disconnected.
      String endpointd = CommonUtil.getKey(endPointMap, name);
      selected = true;
      mEndpointId = endpointd;
      for (Map.Entry<String, String> entry : endPointMap.entrySet()) {
        if (!entry.getKey().equals(endpointd)) {
          disconnectFromEndPoint(entry.getKey());
        }
      }
      deviceDialog.dismiss();
      btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup);
      btnContinue.setEnabled(true);
      vfStepOne.setDisplayedChild(VF_STEP_THREE);
    }
  };

  private final Runnable connectRunnable = new Runnable() {
    @Override
    public void run() {
      // Runs off the UI thread: it sleeps through the discovery window, then either requests all
      // found endpoints and shows a device picker on the UI thread, or connects straight to
      // mEndpointId.
      try {
        Thread.sleep(DISCOVERY_TIMEOUT);
        if (endPointMap.size() > 1) {
          ArrayAdapter<String> nearByDevicesAdapter =
                  new ArrayAdapter<>(mContext, android.R.layout.select_dialog_singlechoice);
          // Holding the map's lock keeps discovery callbacks from changing the map while it is
          // iterated and each endpoint requested.
          synchronized (endPointMap) {
            for (Map.Entry<String, String> entry : endPointMap.entrySet()) {
              nearByDevicesAdapter.add(entry.getValue());
              requestConnection(entry.getKey());
            }
          }

          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (deviceDialog == null) {
                deviceDialog = new HotspotWifiListFragmentDialog(deviceListListener, 0);
              }
              deviceDialog.setList(endPointMap);
              deviceDialog.show(getSupportFragmentManager(), "DeviceDialog");
            }
          });
        } else {
          // With one endpoint found it is selected automatically; if every endpoint was lost
          // meanwhile, the request still goes to the last id recorded in mEndpointId.
          selected = true;
          requestConnection(mEndpointId);
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  };

  /**
   * A Thread can be started only once, so onEndpointFound replaces this one with a new Thread
   * whenever it has already run.
   */
  private Thread connectThread = new Thread(connectRunnable);

  private void requestConnection(final String endpointd) {
    Nearby.getConnectionsClient(mContext)
            .requestConnection(CLIENT_NAME, endpointd, connectionLifecycleCallback)
            .addOnSuccessListener(
                    new OnSuccessListener<Void>() {
                      @Override
                      public void onSuccess(Void unusedResult) {

                      }
                    })
            .addOnFailureListener(
                    new OnFailureListener() {
                      @Override
                      public void onFailure(Exception e) {
                        LogUtils.d(TAG, "requestConnection OnFailureListener");
                        // A failure resets step one only for the fixed target; failures for the
                        // other endpoints of a multi-device request are ignored.
                        if (selected && endpointd.equals(mEndpointId)) {
                          vfStepOne.setDisplayedChild(VF_STEP_ONE);
                        }
                      }
                    });
  }

  private void disconnectFromEndPoint(String endpointId) {
    Nearby.getConnectionsClient(mContext).disconnectFromEndpoint(endpointId);
  }

  private Runnable waitingConnectResult = new Runnable() {
    @Override
    public void run() {
      try {
        // Interrupted when a SUCCESS or FAILED reply arrives or the activity is destroyed; if the
        // full wait passes, the setup screen returns with a check-password hint.
        Thread.sleep(CONNECT_TIMEOUT);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            vfContainer.setDisplayedChild(VF_SETUP_STEP);
            Toast.makeText(mContext, R.string.hotspot_setup_check_password, Toast.LENGTH_LONG).show();
          }
        });
      } catch (InterruptedException e) {
        // Restores the interrupt flag that InterruptedException cleared before the thread ends.
        Thread.currentThread().interrupt();
        e.printStackTrace();
      }
    }
  };

  private final EndpointDiscoveryCallback endpointDiscoveryCallback =
          new EndpointDiscoveryCallback() {
            @Override
            public void onEndpointFound(String endpointd, DiscoveredEndpointInfo discoveredEndpointInfo) {
              // Until a target is fixed, the most recently found endpoint becomes mEndpointId,
              // which the single-endpoint path of connectRunnable connects to.
              if (!selected) {
                mEndpointId = endpointd;
              }

              // A rediscovered endpoint is not added twice, and an open device dialog is refreshed
              // with the new map.
              if (!endPointMap.containsKey(endpointd)) {
                synchronized (endPointMap) {
                  endPointMap.put(endpointd, discoveredEndpointInfo.getEndpointName());
                }

                if (deviceDialog != null) {
                  deviceDialog.setList(endPointMap);
                }
              }
              LogUtils.d(TAG, "endpointName = " + discoveredEndpointInfo.getEndpointName());

              // Starts at most one connect thread per discovery run: the connected flag blocks
              // later finds and isAlive guards a thread still sleeping.
              if (!connectThread.isAlive() && !connected){
                connected = true;
                if (connectThread.getState() != Thread.State.NEW) {
                  connectThread = new Thread(connectRunnable);
                }
                connectThread.start();
              }
            }

            @Override
            public void onEndpointLost(String endpointd) {
              // Lost endpoints leave the map, which changes whether connectRunnable sees one or
              // several candidates when it wakes.
              synchronized (endPointMap) {
                endPointMap.remove(endpointd);
              }
            }
          };

  /**
   * Required by ConnectionCallbacks and OnConnectionFailedListener; these three callbacks take no
   * action.
   */
  @Override
  public void onConnected(Bundle bundle) {

  }

  @Override
  public void onConnectionSuspended(int i) {

  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }


  @Override
  public void onRequestPermissionsResult(int requestCode,
          String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 1001:
        // Location permission is needed for Nearby discovery; a grant starts it, otherwise
        // PermissionUtils.rejectPermission handles the refusal.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startNearby();
        } else {
          PermissionUtils.rejectPermission(this, requestCode);
        }
        break;

      default:
        break;
    }

    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode){
      case 1002:
        // The write-settings grant is checked again because the user may have returned from the
        // settings screen without granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(mContext)) {
          startTethering();
        }
        break;

      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back steps to the previous setup step unless on the first step or the finish screen, in
    // which case the activity closes.
    if (vfStep.getDisplayedChild() != VF_SETUP_STEP && vfContainer.getDisplayedChild() != VF_SETUP_FINISH) {
      // Reverse animations are set only for this backward move and restored right after, so
      // forward moves keep their left-to-right motion.
      vfStep.setInAnimation(this, R.anim.anim_in_right_to_left);
      vfStep.setOutAnimation(this, R.anim.anim_out_right_to_left);
      vfStep.showPrevious();
      // Returning to step two while the hotspot is off resets that step to its start and disables
      // Continue until tethering is turned on again.
      if (vfStep.getDisplayedChild() == VF_STEP_TWO && !WiFiAP.isWifiApOpen(this)) {
        vfStepTwo.setDisplayedChild(VF_STEP_ONE);
        btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup_disable);
        btnContinue.setEnabled(false);
      }
      vfStep.setInAnimation(this, R.anim.anim_in_left_to_right);
      vfStep.setOutAnimation(this, R.anim.anim_out_left_to_right);
      // In every other case the step reached was already completed, so Continue is enabled again.
      if (vfStep.getDisplayedChild() != VF_STEP_TWO || WiFiAP.isWifiApOpen(this)) {
        btnContinue.setBackgroundResource(R.drawable.bg_btn_hotspot_setup);
        btnContinue.setEnabled(true);
      }
    } else {
      finish();
    }
  }
}
