/*
 * Builds a "more" menu whose entries are shown or hidden by a list of enabled function ids, and
 * runs a screen-mirroring toggle through HpplayLinkControl. The id list comes from the
 * FunctionGroup argument, falls back to four default ids, and is replaced whenever a registered
 * config observer delivers a new group; setVisibility and handleTVState then combine it with TV
 * connection state and capability checks. Turning the toggle on discovers cast services, matches
 * the one whose IP equals the connected TCL device, and starts mirroring after a 2-second delay.
 * Any failure queues a delayed runnable that shows an error toast and turns the toggle off.
 * Receivers and observers are paired across onCreate/onDestroy and onResume/onPause.
 */
package com.ralsadex.tcast.more;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import cn.synoto.client.peer.activity.ContactListActivity;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.MirrorStateCallback;
import com.hpplay.link.HpplayLinkControl;
import com.ralsadex.tcast.connection.view.ConnectActivity;
import com.ralsadex.tcast.home.contract.HomeContract;
import com.ralsadex.tcast.middleware.tcast.utils.Function;
import com.ralsadex.tcast.home.model.FunctionGroup;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.snapshot.view.ShotPicActivity;
import com.ralsadex.tcast.tvback.tvshare.TVShareActivityV2;
import com.ralsadex.tcast.tvback.videoshare.view.ShortVideoActivity;
import com.ralsadex.tcast.util.CommonUtil;
import com.ralsadex.tcast.view.CommonDialog;
import com.ralsadex.tcast.view.MainMenuView;
import com.ralsadex.tcast.view.MainToggleView;
import com.ralsadex.tcast.view.MenuView;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MoreFragment";
    private Context mContext;

    private MainMenuView screen_shot;
    private MainMenuView shortvideo;
    private MainMenuView service_center;
    private MainMenuView synoto;
    private MainMenuView cast_to_phone;

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; both mirror runnables are queued here and removed in onDestroy.
     */
    private Handler mHandler = new Handler();
    private BroadcastReceiver receiver;
    private MainToggleView mirrorBtn;
    private HpplayLinkControl mHpplayLinkControl;
    /**
     * One instance of each runnable is reused so that removeCallbacks can cancel the pending run
     * before it is posted again.
     */
    private CloseMirrorRunnable mCloseMirrorRunnable;
    private CastMirrorRunnable mCastMirrorRunnable;
    private TCLDeviceManager mDeviceManager;
    private BaseDeviceObserver mDeviceObserver;
    /**
     * Passed as the app key to initHpplayLink the first time initHpplaySdk runs.
     */
    private static final String mKey = "YOUR_HPPLAY_APP_KEY";
    private HomeWatcherReceiver mHomeKeyReceiver;
    /**
     * Set in onCreate to true only above KITKAT (API 19); setVisibility hides the mirror toggle
     * whenever it is false.
     */
    private boolean isSupportLebo;
    private static final String FUNCTION_GROUP = "FunctionGroup";
    private HomeContract.View.ConfigObservable mConfigObservable;
    private HomeContract.View.ConfigObserver mConfigObserver;
    /**
     * Holds the enabled function entries; only the presence of an id matters to getSwitchById, so
     * a duplicate entry changes nothing.
     */
    private List<Function> moreConfigLists = new ArrayList<>();
    /**
     * Index order is fixed by setVisibility: 0 screen_shot, 1 shortvideo, 2 cast_to_phone, 3
     * mirrorBtn, 4 synoto, 5 service_center.
     */
    private String[] moreArgs = {"101","102","103","104","105","106"};

    /**
     * A null config is allowed: onCreateView then uses getDefaultConfig.
     */
    public static MoreFragment newInstance(FunctionGroup config) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putParcelable(FUNCTION_GROUP, config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Listens for the "TCLDevConnect" action only between registerConnectReceiver in onResume
        // and unregisterReceiver in onPause.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("TCLDevConnect".equals(action)) {
                }
            }
        };

        // Uses the activity context captured above; onDestroy unregisters with the same mContext.
        registerHomeKeyReceiver(mContext);
        mCloseMirrorRunnable = new CloseMirrorRunnable();
        mCastMirrorRunnable = new CastMirrorRunnable();

        mDeviceManager = TCLDeviceManager.getInstance();
        // On TV disconnect, an active mirror session is ended: discovery stops and the cast device
        // is disconnected. mHpplayLinkControl is null until onCreateView calls initHpplaySdk,
        // hence the null check.
        mDeviceObserver = new BaseDeviceObserver() {

            @Override
            public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {

                if (mHpplayLinkControl != null && mHpplayLinkControl.getMirrorState()) {
                    mHpplayLinkControl.castServiceStopDiscovery();
                    HpplayLinkControl.getInstance().castDisconnectDevice();
                }
            }

        };

        mDeviceManager.register(mDeviceObserver);

        isSupportLebo = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing both pending runnables keeps a delayed close or cast from running after the
        // fragment is destroyed.
        mDeviceManager.unRegister(mDeviceObserver);
        mHandler.removeCallbacks(mCloseMirrorRunnable);
        mHandler.removeCallbacks(mCastMirrorRunnable);
        unregisterHomeKeyReceiver(mContext);
        if (mConfigObservable != null && mConfigObserver != null) {
            mConfigObservable.unregister(mConfigObserver);
        }
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("Page_More");
        super.onPause();
        // Paired with registerConnectReceiver in onResume; Android throws IllegalArgumentException
        // when a receiver that is not registered is unregistered.
        mContext.unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance; without them getArguments returns null.
        // Example: a group whose list is empty falls to getDefaultConfig, so ids 105 and 106 are
        // absent and synoto and service_center are hidden.
        FunctionGroup functionGroup = getArguments().getParcelable(FUNCTION_GROUP);
        if (functionGroup != null) {
            List<Function> list = functionGroup.getFunctionList();
            if (list != null && list.size() > 0) {
                // addAll appends without clearing, so a second onCreateView on the same instance
                // repeats entries, which getSwitchById tolerates.
                moreConfigLists.addAll(list);
            } else {
                moreConfigLists.addAll(getDefaultConfig());
            }
        } else {
            moreConfigLists.addAll(getDefaultConfig());
        }
        View view = inflater.inflate(R.layout.fragment_more, null);
        screen_shot = (MainMenuView) view.findViewById(R.id.screen_shot);
        shortvideo = (MainMenuView) view.findViewById(R.id.shortvideo);
        cast_to_phone = (MainMenuView) view.findViewById(R.id.cast_to_phone);
        service_center = (MainMenuView) view.findViewById(R.id.service_center);
        MenuView tv_rename = (MenuView) view.findViewById(R.id.tv_rename);
        MainMenuView settings = (MainMenuView) view.findViewById(R.id.settings);
        synoto = (MainMenuView) view.findViewById(R.id.synoto);
        settings.setOnClickListener(this);
        screen_shot.setOnClickListener(this);
        shortvideo.setOnClickListener(this);
        cast_to_phone.setOnClickListener(this);
        service_center.setOnClickListener(this);
        synoto.setOnClickListener(this);
        tv_rename.setOnClickListener(this);

        mirrorBtn = (MainToggleView) view.findViewById(R.id.mirror_btn);
        // Must come before getMirrorState, because it assigns mHpplayLinkControl.
        initHpplaySdk();
        boolean state = mHpplayLinkControl.getMirrorState();
        // Called before the listener is attached, so restoring the current state here reports
        // nothing to analytics.
        mirrorBtn.setChecked(state);
        mirrorBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                // Stays empty when mirroring was already on, and is sent as the result of the open
                // event in that case.
                String check = "";
                if (isChecked) {
                    boolean state = mHpplayLinkControl.getMirrorState();
                    Log.i(TAG, "state=" + state);
                    if (!state) {
                        boolean isConnected = TCLDeviceManager.getInstance().isConnected();
                        if (isConnected) {
                            startMirror();
                            check = "ok";
                            Log.i(TAG, "11111111111111state=");
                        } else {
                            // With no TV connected, the connect screen opens and setMirrorState
                            // posts the real mirror state back to the toggle, so it falls back to
                            // off.
                            ConnectActivity.startConnectActivity(getActivity());
                            check = "fail";
                            Log.i(TAG, "22222222222state=");
                            setMirrorState();
                        }
                    }
                    CommonUtil.BIReport_Event(getActivity(), "mirror_cast",
                            "clickCheckBoxOpen", check);
                } else {
                    Log.i(TAG, "33333333333333state=");
                    // Unchecking always stops discovery, but disconnects the cast device only when
                    // a mirror session is active.
                    mHpplayLinkControl.castServiceStopDiscovery();
                    if (mHpplayLinkControl.getMirrorState()) {
                        Log.i(TAG, "44444444444state=");
                        HpplayLinkControl.getInstance().castDisconnectDevice();
                    }

                    CommonUtil
                            .BIReport_Event(getActivity(), "mirror_cast",
                                    "clickCheckBoxClose", check); // 记录镜像关闭事件
                }
            }
        });
        // 镜像说明按钮
        mirrorBtn.setOnSubClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.BIReport_Event(getActivity(), "mirror_cast",
                        "clickHelp", "");
                showMirrorDescription();
            }
        });
        // 镜像整体布局点击
        mirrorBtn.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("tcast", "layout-onclick---BI-report");
                CommonUtil.BIReport_Event(getActivity(), "mirror_cast",
                        "clickSpace", "");

            }
        });

        // Only works if setConfigObservable ran before view creation. A previous observer is
        // unregistered first so a recreated view never leaves two observers on the same
        // observable.
        if (mConfigObservable != null) {
            if (mConfigObserver != null) {
                mConfigObservable.unregister(mConfigObserver);
            }
            // A null config is ignored; a config with an empty or null list resets to the defaults
            // before visibility is recomputed.
            mConfigObserver = new HomeContract.View.BaseConfigObserver() {
                @Override
                public void updateChest(FunctionGroup config) {
                    if (config != null) {
                        List<Function> list = config.getFunctionList();
                        if (list != null && list.size() > 0) {
                            moreConfigLists.clear();
                            moreConfigLists.addAll(list);
                        } else {
                            moreConfigLists.clear();
                            moreConfigLists.addAll(getDefaultConfig());
                        }
                        setVisibility();
                    }
                }
            };
            mConfigObservable.register(mConfigObserver);
        }
        // The secondary click area of the synoto item opens its help dialog, while a normal click
        // goes to onClick.
        synoto.setOnSubClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSynotoHelp();
            }
        });

        // Applies the config list gathered above to every menu entry once the views are bound.
        setVisibility();
        return view;
    }

    /**
     * Takes the first four ids, 101 to 104, so by default screen_shot, shortvideo, cast_to_phone
     * and mirrorBtn can appear, while synoto and service_center cannot.
     */
    private List<Function> getDefaultConfig() {
        List<Function> list = new ArrayList<Function>();
        for (int i = 0; i < 4; i++) {
            Function temp = new Function();
            temp.setFunctionId(moreArgs[i]);
            list.add(temp);
        }
        return list;
    }

    /**
     * Minimum sizes are in pixels and apply to the inflated content view before it is placed in
     * the dialog.
     */
    private void showSynotoHelp() {
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_synoto_help, null);
        dialogView.setMinimumHeight(500);
        dialogView.setMinimumWidth(100);
        CommonDialog dialog = builder.setContentView(dialogView).create();
        dialog.show();
    }

    /**
     * Each entry needs its id from moreArgs to be enabled; some also need a connected TV and a
     * capability. Example: id 102 enabled and a TV connected that supports short video, but with a
     * last client type containing "838P", still hides shortvideo. service_center is hidden for
     * client types containing "TSB", and synoto and screen_shot depend on their ids alone.
     */
    public void setVisibility() {
        if (getSwitchById(moreArgs[0])) {
            screen_shot.setVisibility(View.VISIBLE);
        } else {
            screen_shot.setVisibility(View.GONE);
        }

        if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportSmallVideo()
                && !SearchDeviceService.getLastConnectClientType(getActivity()).contains("838C")
                && !SearchDeviceService.getLastConnectClientType(getActivity()).contains("838P")
                && getSwitchById(moreArgs[1])) {
            shortvideo.setVisibility(View.VISIBLE);
        } else {
            shortvideo.setVisibility(View.GONE);
        }

        if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportTVBack() && getSwitchById(moreArgs[2])) {
            cast_to_phone.setVisibility(View.VISIBLE);
        } else {
            cast_to_phone.setVisibility(View.GONE);
        }
        if (isSupportLebo && getSwitchById(moreArgs[3])) {
            mirrorBtn.setVisibility(View.VISIBLE);
        } else {
            mirrorBtn.setVisibility(View.GONE);
        }
        if (!getSwitchById(moreArgs[4])) {
            synoto.setVisibility(View.GONE);
        } else {
            synoto.setVisibility(View.VISIBLE);
        }
        if (TCLDeviceManager.getInstance().isConnected() && !SearchDeviceService.getLastConnectClientType(getActivity()).contains("TSB") && getSwitchById(moreArgs[5])) {
            service_center.setVisibility(View.VISIBLE);
        } else {
            service_center.setVisibility(View.GONE);
        }

    }

    /**
     * Linear scan returning on the first match, otherwise false; an entry whose getFunctionId is
     * null throws NullPointerException here.
     */
    public boolean getSwitchById(String id) {
        boolean result = false;
        for (Function info : moreConfigLists) {
            if (info.getFunctionId().equals(id)) {
                return true;
            }
        }

        return result;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("Page_More");
        super.onResume();
        // Registration happens on every resume and is undone on every pause.
        registerConnectReceiver();
        // The TV connection can change while the fragment is not in front, so the
        // connection-dependent entries are recomputed on resume.
        handleTVState();
        Log.i(TAG, "onResume");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            handleTVState();
        }
    }

    /**
     * Recomputes only cast_to_phone and shortvideo, using the same conditions as setVisibility;
     * the other four entries keep their last state.
     */
    private void handleTVState() {
        if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportTVBack() && getSwitchById(moreArgs[2])) {
            cast_to_phone.setVisibility(View.VISIBLE);
        } else {
            cast_to_phone.setVisibility(View.GONE);
        }

        if (TCLDeviceManager.getInstance().isConnected() && SearchDeviceService.isSupportSmallVideo() && getSwitchById(moreArgs[1])
                && !SearchDeviceService.getLastConnectClientType(getActivity()).contains("838C")
                && !SearchDeviceService.getLastConnectClientType(getActivity()).contains("838P")) {
            shortvideo.setVisibility(View.VISIBLE);
        } else {
            shortvideo.setVisibility(View.GONE);
        }
    }

    /**
     * Posted through mHandler so SDK callbacks can call it, and the toggle is set on the handler's
     * looper to whatever getMirrorState reports at run time.
     */
    private void setMirrorState() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mirrorBtn.setChecked(mHpplayLinkControl.getMirrorState());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on ids not listed here, including the settings and rename views registered in
        // onCreateView, fall into default.
        switch (v.getId()) {
            case R.id.screen_shot:
                Intent intent = new Intent(getActivity(), ShotPicActivity.class);
                startActivity(intent);
                MobclickAgent.onEvent(getActivity(), "screenshot_click_sum");
                report_Button_Click(R.string.bi_screen_shot);
                break;
            case R.id.shortvideo:
                Intent shortVideoIntent = new Intent(getActivity(), ShortVideoActivity.class);
                startActivity(shortVideoIntent);
                MobclickAgent.onEvent(getActivity(), "Treasure_record_click");
                report_Button_Click(R.string.bi_short_video);
                break;
            case R.id.cast_to_phone:
                Log.i("tcast","onClick--cast_to_phone-");
                startActivity(new Intent(getActivity(), TVShareActivityV2.class));
                MobclickAgent.onEvent(getActivity(), "cast_to_phone");
                report_Button_Click(R.string.bi_cast);
                break;
            case R.id.synoto:
                // Any exception while starting the contact list is shown as a toast with its
                // message; analytics below are recorded either way.
                try {
                    Intent contactListIntent = new Intent(getActivity().getApplicationContext(), ContactListActivity.class);
                    startActivity(contactListIntent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                MobclickAgent.onEvent(getActivity(), "Treasure_remote_click");
                report_Button_Click(R.string.bi_remote_care);
                break;
            case R.id.service_center:
                MobclickAgent.onEvent(getActivity(), "TFans_click_sum");
                // Reuses the intent local declared under the screen_shot case, because all cases
                // of a switch share one scope.
                intent = new Intent(getActivity(), ServiceCenter.class);
                startActivity(intent);
                report_Button_Click(R.string.bi_fans);
                break;
            default:
                break;
        }
    }

    /**
     * Reports a label built from the page title and the button name joined by a dash; with titles
     * "More" and "Screenshot" it sends "More-Screenshot".
     */
    private void report_Button_Click(int ResID) {
        CommonUtil
                .BIReport_Button_Click(getResources().getString(R.string.title_more) + "-" + getResources().getString(ResID), "");
    }

    private void registerConnectReceiver() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("TCLDevConnect");
        mContext.registerReceiver(receiver, intentfilter);
    }

    /**
     * Drives screen_shot from a stored flag instead of the function config.
     */
    private void updateMenuList() {
        if (!getSnapShotSupportInfo()) {
            screen_shot.setVisibility(View.GONE);
        } else {
            screen_shot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取是否支持截屏
     */
    private boolean getSnapShotSupportInfo() {
        // The preferences file and the key share the name "isSupportSnapShot"; a missing key reads
        // as true.
        SharedPreferences preferences = mContext.getSharedPreferences(
                "isSupportSnapShot", Activity.MODE_PRIVATE);
        //默认为true
        boolean SnapShotSupport = preferences.getBoolean("isSupportSnapShot", true);
        Log.i(TAG, "getVoiceSupportInfo = " + SnapShotSupport);
        return SnapShotSupport;
    }

    /**
     * HpplayLinkControl is a singleton; initialization runs only on the first call for this
     * fragment, later calls do nothing.
     */
    private void initHpplaySdk() {
        if (mHpplayLinkControl == null) {
            mHpplayLinkControl = HpplayLinkControl.getInstance();
            mHpplayLinkControl.initHpplayLink(getActivity(), mKey);
        }
    }

    /**
     * Discovery answers through callbacks: none found or no IP match queue a close with an error,
     * and a match queues the mirror start after 2000 ms.
     */
    private void startMirror() {
        Log.i(TAG, "\u2014\u2014onclick mirror\u2014\u2014");
        mHpplayLinkControl
                .castServiceDiscovery(getActivity(), new CastDeviceServiceCallback() {

                    @Override
                    public void onNoneCastDeviceService() {
                        Log.i(TAG, "\u2014\u2014onNoneCastDeviceService\u2014\u2014");
                        closeMirrorBtn(R.string.unsupportfunction);
                    }

                    @Override
                    public void onCastDeviceServiceAvailable(List<CastDeviceInfo> mirrorDeviceLists) {
                        Log.i(TAG, "\u2014\u2014onCastDeviceServiceAvailable\u2014\u2014" + mirrorDeviceLists.size());
                        // Execution continues after an empty list; if a device is connected, the
                        // loop finds nothing and calls closeMirrorBtn again, but because
                        // closeMirrorBtn cancels the pending close first, only one toast is shown.
                        if (mirrorDeviceLists.size() == 0) {
                            closeMirrorBtn(R.string.unsupportfunction);
                        }
                        TCLDeviceInfo deviceinfo = TCLDeviceManager.getInstance()
                                .getCurrentDeviceInfo();
                        // With no current TCL device nothing is queued, so the toggle stays on
                        // with no mirror started.
                        if (deviceinfo != null) {
                            String curIp = deviceinfo.getIp();
                            CastDeviceInfo curMirrorDev = null;
                            for (CastDeviceInfo mirrorDev : mirrorDeviceLists) {
                                // Matches the mirror service to the connected TV by comparing IP
                                // strings exactly.
                                if (curIp.equals(mirrorDev.getDeviceIp())) {
                                    curMirrorDev = mirrorDev;
                                    break;
                                }
                            }
                            if (curMirrorDev != null) {
                                Log.i(TAG, "curMirDev=" + curMirrorDev.getDeviceIp());
                                // Cancels any queued close so an earlier failure cannot turn the
                                // toggle off during a new attempt, and cancels a queued cast so
                                // only the latest device is used.
                                mHandler.removeCallbacks(mCloseMirrorRunnable);
                                mHandler.removeCallbacks(mCastMirrorRunnable);
                                mCastMirrorRunnable.setMirrorDevice(curMirrorDev);
                                mHandler.postDelayed(mCastMirrorRunnable, 2000);
                            } else {
                                closeMirrorBtn(R.string.unsupportfunction);
                            }
                        }

                    }
                });
    }

    /**
     * Debounces errors: each call restarts a 3000 ms timer and replaces the message, so two
     * failures 1 s apart give one toast, with the second message, 3 s after the second failure.
     */
    private void closeMirrorBtn(int errid) {
        mHandler.removeCallbacks(mCloseMirrorRunnable);
        mCloseMirrorRunnable.setErrType(errid);
        mHandler.postDelayed(mCloseMirrorRunnable, 3000);
    }

    /**
     * The message defaults to unsupportfunction until setErrType changes it; the same instance is
     * reused for every failure.
     */
    class CloseMirrorRunnable implements Runnable {
        int errType = R.string.unsupportfunction;

        public void setErrType(int errid) {
            errType = errid;
        }

        @Override
        public void run() {
            // When the fragment is detached there is no activity, so the toast and toggle update
            // are skipped, but discovery is still stopped.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), errType, Toast.LENGTH_LONG).show();
                mirrorBtn.setChecked(false);
            }
            mHpplayLinkControl.castServiceStopDiscovery();
        }
    }

    /**
     * The device must be set before the runnable is posted; with no device, run does nothing.
     */
    class CastMirrorRunnable implements Runnable {
        CastDeviceInfo mirrorDevice = null;

        public void setMirrorDevice(CastDeviceInfo dev) {
            mirrorDevice = dev;
        }

        @Override
        public void run() {
            if (mirrorDevice != null) {
                // Failure and disconnection queue a close with their own messages, while a
                // successful connection syncs the toggle from getMirrorState.
                mHpplayLinkControl.castStartMirror(getActivity(),
                        new MirrorStateCallback() {

                            @Override
                            public void onMirrorStarting() {
                                Log.i(TAG, "\u2014\u2014onMirrorStarting\u2014\u2014");
                            }

                            @Override
                            public void onMirrorFailed() {
                                Log.i(TAG, "\u2014\u2014onMirrorFailed\u2014\u2014");
                                closeMirrorBtn(R.string.mirror_failed);
                            }

                            @Override
                            public void onMirrorDisconnected() {
                                Log.i(TAG, "\u2014\u2014onMirrorDisconnected\u2014\u2014");
                                closeMirrorBtn(R.string.mirror_disconnected);
                            }

                            @Override
                            public void onMirrorConnected() {
                                Log.i(TAG, "\u2014\u2014onMirrorConnected\u2014\u2014");
                                setMirrorState();

                            }
                        },
                        mirrorDevice,
                        null);
            }
        }
    }

    /**
     * Every activity result is passed on to castStartMirrorResult without filtering by
     * requestCode, so the SDK decides which results are its own.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "\u2014\u2014morefragment onActivieyResult\u2014\u2014");
        super.onActivityResult(requestCode, resultCode, data);
        HpplayLinkControl.getInstance().castStartMirrorResult(requestCode, resultCode, data);
    }

    private void registerHomeKeyReceiver(Context context) {
        Log.i(TAG, "registerHomeKeyReceiver");
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs are dismissed, for example
        // when the home key is pressed; the receiver gets a handler on the main looper.
        mHomeKeyReceiver = new HomeWatcherReceiver(context,
                new Handler(Looper.getMainLooper()));
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private void unregisterHomeKeyReceiver(Context context) {
        Log.i(TAG, "unregisterHomeKeyReceiver");
        // Guards against unregistering when registerHomeKeyReceiver never ran.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
        }
    }

    /**
     * Built like showSynotoHelp, but with the mirror help layout; opened from the toggle's
     * secondary click area.
     */
    private void showMirrorDescription() {
        final CommonDialog.Builder builder = new CommonDialog.Builder(
                getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_mirror_help, null);
        view.setMinimumHeight(500);
        view.setMinimumWidth(100);
        CommonDialog dialog = builder.setContentView(view).create();
        dialog.show();
    }

    /**
     * Takes effect only if called before onCreateView, which is where the observer is created and
     * registered on this observable.
     */
    public void setConfigObservable(HomeContract.View.ConfigObservable observable) {
        mConfigObservable = observable;
    }
}
