/*
 * Runs one remote-support session screen: onActivityCreated clears the peer settings, registers
 * HostCallbackReceiver and starts the RTC service on a background thread through connectTask, and
 * the receiver then moves the screen between waiting, supporting, paused and ended states
 * according to an integer action code. Outgoing chat, question answers and yes/no replies are
 * logged to the chat-log content provider and sent through the RTC service with "[?]" or "[?r]"
 * suffixes, and incoming chat has those suffixes stripped before it is logged as a peer row. The
 * fields supporting, connected and serviceState are shared by the receiver, the lifecycle
 * callbacks and the back-key listener, and serviceState decides what the back key does. onDestroy
 * calls releaseService, which unregisters the receiver and stops the RTC service.
 */
package cn.synoto.client.enterprise.fragment.base;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.AlertDialogFragment;
import cn.synoto.client.common.fragment.ChatInputFragment;
import cn.synoto.client.common.fragment.InquireDialogFragment;
import cn.synoto.client.common.fragment.base.InquireDialogFragmentBase;
import cn.synoto.client.common.fragment.base.ProgressDialogFragmentBase;
import cn.synoto.client.peer.activity.ContactListActivity;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.DeviceInfoHelper;
import cn.synoto.sdk.RemoteSdk;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.common.client.model.MediaMonitor;
import cn.synoto.sdk.common.client.service.BaseService;
import cn.synoto.sdk.common.client.service.PCService;
import cn.synoto.sdk.common.client.util.DisplayUtil;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.widget.RccDialog;

import com.adups.remote.utils.LogUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.appspot.apprtc.HudFragment;

/**
 * Screen fragment that handles clicks, chat input, dialog confirm/cancel events, progress-dialog
 * dismissal and network changes itself; subclasses can change behaviour through the protected
 * hooks shouldShowHud, confirmFinish, finishSupport and the show* state methods.
 */
public class CustomServiceFragmentBase extends Fragment
        implements
        View.OnClickListener,
        ChatInputFragment.ChatInputListener,
        InquireDialogFragmentBase.DialogActionListener,
        ProgressDialogFragmentBase.DismissInterceptor,
        NetworkChecker.NetworkMonitorCallback {

    /**
     * Shows the current room name; it is set in onActivityCreated and refreshed when the receiver
     * reconnects.
     */
    private TextView roomEditText;
    protected ImageButton backButton;
    protected ViewGroup connectedOptions;

    private View hudContainer;
    private View beforeConnectView;
    private Button hotLineButton;
    protected Button overButton;
    private View overCtrlView;
    private Button finishButton;
    private ViewGroup allContainer;

    /**
     * Set by startSupport and read by showTimeRange together with endTime, which endSupport sets.
     */
    protected long startTime;
    protected long endTime;

    private String roomName;
    protected RemoteSdk remoteSdk;
    /**
     * Taken from the parent fragment or from the activity in onAttach; finishSupport and the retry
     * limit call its onExitRequested.
     */
    private CustomServiceQueueFragmentBase.QueueListener queueListener;
    private Toast resumeToast;
    private Toast exceptionToast;
    private InquireDialogFragment questionDialog;
    /**
     * Question text that onResume shows when pendingPrompt is set; it is cleared to "" once shown.
     */
    private String pendingMessage;
    private InquireDialogFragment surveyDialog;
    private InquireDialogFragment finishDialog;
    private AlertDialogFragment lowSpeedDialog;
    /**
     * True from startSupport until endSupport or a reconnect callback; it decides whether back
     * moves the task away or finishes, and whether a lost network reruns connectTask.
     */
    private boolean supporting;
    /**
     * Set only after connectTask has started the service and cleared in endSupport; onStart and
     * onStop toggle the host floating icon only while it is true.
     */
    private boolean connected;
    private HudFragment hudFragment;
    private BaseService rtcService;

    /**
     * Back-key mode: 0 on creation and after callback 5, 1 once supporting starts or resumes, 2
     * after a supported session has ended.
     */
    private int serviceState;
    private boolean resumed = false;
    private boolean pendingPrompt = false;

    /**
     * Provider table whose content URI receives every chat-log insert and the delete-all in
     * initFragments.
     */
    private static final ChatLogProvider.ChatLogTable chatLogContract = ChatLogProvider.ChatLogTable.CHAT_LOG;
    // chat markers: "[?]" ends a question, "[?r]" ends a reply to a question
    private static final Pattern endQuestionPattern = Pattern.compile("\\[\\?\\]$");
    /**
     * Anchored at the end like endQuestionPattern, so only a trailing "[?r]" marks an incoming
     * reply.
     */
    private static final Pattern endReplyPattern = Pattern.compile("\\[\\?r\\]$");
    /**
     * Unanchored, so replaceAll strips every marker anywhere in outgoing text, e.g. "a[?]b[?r]"
     * becomes "ab".
     */
    private static final Pattern markerPattern = Pattern.compile("(\\[\\?\\]|\\[\\?r\\])");
    private final String surveyTag = "survey";
    private final String lowSpeedTag = "alert_low_speed";
    private final String questionTag = "question";

    /**
     * Application context taken in onCreate; receivers, toasts and provider calls use it instead
     * of the activity.
     */
    private Context appContext;
    /**
     * Session settings set in onActivityCreated; both log-insert methods read uid and nickname
     * from it, so they need that call to have run.
     */
    private AppConfig clientSession;
    /**
     * Last network state seen by onNetworkChanged: 0 at first, then 1 for connected or -1 for not
     * connected.
     */
    private int lastMicState;
    /**
     * Built in onActivityCreated and run again through AsyncTask on network recovery and on
     * callbacks 5 and 19.
     */
    private Runnable connectTask;
    private HostCallbackReceiver hostCallbackReceiver = null;

    /**
     * Writes one chat-log row marked as the user's own (is_own 1) with the session uid and
     * nickname; logType is 0 for plain chat, 1 for answers from sendAnswer and 2 for yes/no
     * replies.
     */
    private void insertOwnLog(int logType, String msg) {
        ContentValues insertValues = new ContentValues();
        insertValues.put("datetime", NetworkUtils.getDateTime());
        insertValues.put("uid", clientSession.getUid());
        insertValues.put("is_own", 1);
        insertValues.put("nickname", clientSession.getNickname());
        insertValues.put("log_type", logType);
        insertValues.put("log", msg);
        appContext.getContentResolver().insert(chatLogContract.contentUri, insertValues);
    }

    /**
     * With a live service it drops the foreground notification, detaches this fragment as
     * callback, keeps the service alive and resets the media monitor to 0; with no service it
     * releases the receiver and network callback instead.
     */
    private void stopSupport(boolean isLocal) {
        if (rtcService != null) {
            rtcService.stopForeground(true);
            rtcService.setCallback(null);
            rtcService.setKeepAlive(true);
            mediaMonitor.updateState(isLocal, 0);
        } else {
            releaseService();
        }
    }

    /**
     * Mirror of insertOwnLog for incoming chat: uses the peer uid and nickname and is_own 0; only
     * the receiver's chat callback calls it.
     */
    private void insertPeerLog(int logType, String msg) {
        ContentValues insertValues = new ContentValues();
        insertValues.put("datetime", NetworkUtils.getDateTime());
        insertValues.put("uid", clientSession.getPeerUid());
        insertValues.put("is_own", 0);
        insertValues.put("nickname", clientSession.getPeerNickname());
        insertValues.put("log_type", logType);
        insertValues.put("log", msg);
        appContext.getContentResolver().insert(chatLogContract.contentUri, insertValues);
    }

    /**
     * If a question dialog is already showing, onCancelled first sends a "no" reply for the old
     * question, and then the open dialog shows the new text; otherwise a new dialog is shown
     * through the child fragment manager under questionTag.
     */
    private void showChatQuestion(String message) {
        RccDialog sync = questionDialog.getAlertDialog();
        if (sync != null && sync.isShowing()) {
            onCancelled(questionTag);
            sync.updateMessage(message);
        } else {
            // Flushes transactions queued on the parent fragment manager before the dialog is
            // shown.
            getFragmentManager().executePendingTransactions();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.inquire_chat_message));
            args.putString("message", message);
            args.putString("yes_title", getString(R.string.yes));
            args.putString("no_title", getString(R.string.no));
            questionDialog.showWithArguments(getChildFragmentManager(), questionTag, args);
        }
    }

    /**
     * Starts a new thread for each message; the null check runs on that thread because
     * releaseService may have cleared rtcService before the thread runs.
     */
    private void sendToService(final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (rtcService != null) {
                    rtcService.sendMessage(message);
                }
            }
        }).start();
    }

    private void recordLog(int chatType, String msg) {}

    /**
     * Tapping the notification launches ContactListActivity as a launcher entry in a new task, and
     * the notification cancels itself when tapped; showSupportingState and showPausedState pass it
     * to startForeground.
     */
    private Notification buildNotification(String msg) {
        String title = getString(R.string.app_name);
        Intent launchIntent = new Intent(appContext.getApplicationContext(), ContactListActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pi = PendingIntent.getActivity(appContext.getApplicationContext(), 0, launchIntent, 0);
        return new Notification.Builder(appContext)
                .setSmallIcon(R.drawable.rc_ic_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.rc_ic_notification))
                .setTicker(msg).setContentTitle(title).setContentText(msg)
                .setContentIntent(pi).setAutoCancel(true).build();
    }

    private ImageView circleImage;
    private ImageView phoneImage;
    private View hotLineLayout;

    /**
     * Intro animation: the circle shrinks from 3x to 1x over 800 ms while rising 96 dp over 1000
     * ms; when the rise ends, at 1000 ms, the hot-line layout fades in and the phone fades in
     * while sliding 85 dp right, all finishing at 1600 ms.
     */
    private void startAnimations() {
        ObjectAnimator circleScaleX = ObjectAnimator.ofFloat(circleImage, "scaleX", 3F, 1F)
                .setDuration(800);
        ObjectAnimator circleScaleY = ObjectAnimator.ofFloat(circleImage, "scaleY", 3F, 1F)
                .setDuration(800);
        // Offsets are added to the current translation, so the circle and phone move relative to
        // where the layout put them.
        float translateY = circleImage.getTranslationY();
        ObjectAnimator circleRise = ObjectAnimator.ofFloat(circleImage, "translationY",
                translateY, translateY + DisplayUtil.dpToPx(appContext, -96F))
                .setDuration(1000);

        ObjectAnimator phoneFadeIn = ObjectAnimator.ofFloat(phoneImage, "alpha", 0.0F, 1.0F)
                .setDuration(600);
        float translateX = phoneImage.getTranslationX();
        ObjectAnimator phoneSlide = ObjectAnimator.ofFloat(phoneImage, "translationX",
                translateX, translateX + DisplayUtil.dpToPx(appContext, 85F))
                .setDuration(600);

        ObjectAnimator hotLineFadeIn = ObjectAnimator.ofFloat(hotLineLayout, "alpha", 0.0F, 1.0F)
                .setDuration(600);
        AnimatorSet set = new AnimatorSet();

        // Chaining scaleY with both scaleX and the rise puts all three in one group; the later
        // after() calls key off the rise, the longest of the three.
        set.play(circleScaleX).with(circleScaleY);
        set.play(circleScaleY).with(circleRise);

        set.play(hotLineFadeIn).after(circleRise);
        set.play(phoneFadeIn).after(circleRise);
        set.play(phoneSlide).with(phoneFadeIn);
        set.start();
    }

    /**
     * Detaches the network callback, unregisters the receiver at most once thanks to the null
     * reset (a second unregisterReceiver would throw), stops the RTC service and forgets it;
     * connectionChecker must already exist, so this needs onActivityCreated to have run.
     */
    private void releaseService() {
        connectionChecker.setCallback(null);
        if (hostCallbackReceiver != null) {
            appContext.unregisterReceiver(hostCallbackReceiver);
            hostCallbackReceiver = null;
        }
        SynotoManager.getInstance().stopRtcService();
        rtcService = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debug("CustomServiceFragmentBase", "onActivityCreated");
        final SynotoManager manager = SynotoManager.getInstance();
        manager.setRunMode(2);
        remoteSdk = new RemoteSdk(appContext);
        clientSession = AppConfig.getInstance(appContext);
        // The room name comes from the user's uid, is shown in the text view and is saved back
        // into the session settings.
        this.roomName = AppConfig.getRoomName(clientSession.getUid());
        this.roomEditText.setText(this.roomName);
        AppConfig.getInstance(appContext).setRoomName(this.roomName);

        resumeToast = Toast.makeText(appContext, R.string.cs_resume, Toast.LENGTH_SHORT);
        exceptionToast = Toast.makeText(appContext, R.string.cs_exception, Toast.LENGTH_SHORT);
        connectionChecker = new NetworkChecker(appContext);
        connectionChecker.setCallback(this);
        connectionChecker.start();
        // reset peer client params
        clientSession.setTargetId("");
        clientSession.setTargetName("");
        clientSession.setTargetToken("");
        clientSession.setTargetType(-1);
        mediaMonitor = new MediaMonitor(appContext.getApplicationContext(), roomName, true, true);
        clientSession.setAutoConnect(false);
        hostCallbackReceiver = new HostCallbackReceiver();
        appContext.registerReceiver(hostCallbackReceiver, new IntentFilter(BuildConfigProvider.getACTION_HOST_CALLBACK()));
        // Runs on an AsyncTask background thread: it gets the service, resets a PCService to state
        // 0, hands over hudFragment (null outside debug mode), starts it with the room name and
        // only then marks connected.
        connectTask = new Runnable() {
            @Override
            public void run() {
                rtcService = manager.getRtcService(true);
                if (rtcService instanceof PCService) {
                    ((PCService) rtcService).setState(0);
                }
                rtcService.setHudFragment(hudFragment);
                rtcService.start();
                rtcService.setRoomName(roomName);
                connected = true;
            }
        };
        AsyncTask.execute(connectTask);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.debug("CustomServiceFragmentBase", "onAttach");
        if (this.getParentFragment() instanceof CustomServiceQueueFragmentBase.QueueListener) {
            this.queueListener = (CustomServiceQueueFragmentBase.QueueListener) getParentFragment();
        } else if (activity instanceof CustomServiceQueueFragmentBase.QueueListener) {
            this.queueListener = (CustomServiceQueueFragmentBase.QueueListener) activity;
        } else {
            throw new ClassCastException("listener failed");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish) {
            finishSupport();
        } else if (id == R.id.actionbar_btn_back) {
            if (supporting) {
                getActivity().moveTaskToBack(true);
            } else {
                getActivity().finish();
            }
        } else if (id == R.id.btn_over) {
            showFinishDialog();
        } else if (id == R.id.btn_hot_line) {
            // On Android M and later a missing CALL_PHONE permission is requested with code 10 and
            // the call is placed in onRequestPermissionsResult; on older versions the call starts
            // at once.
            if (ActivityCompat.checkSelfPermission(appContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10);
                } else {
                    startActivity(new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + getString(R.string.customer_hot_line))));
                }
            } else {
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getString(R.string.customer_hot_line))));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + getString(R.string.customer_hot_line))));
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.customer_hot_line))));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_service, container, false);
        LogUtils.debug("CustomServiceFragmentBase", "onCreateView");
        backButton = (ImageButton) view.findViewById(R.id.actionbar_btn_back);
        backButton.setOnClickListener(this);
        roomEditText = (TextView) view.findViewById(R.id.room_edittext);
        connectedOptions = (ViewGroup) view.findViewById(R.id.option_connected);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View ab = view.findViewById(R.id.action_bar);
            if (ab != null) {
                ab.setElevation(0);
            }
        }
        hudContainer = view.findViewById(R.id.hud_fragment_container);
        beforeConnectView = view.findViewById(R.id.before_connect);
        hotLineButton = (Button) view.findViewById(R.id.btn_hot_line);
        hotLineButton.setOnClickListener(this);
        overButton = (Button) connectedOptions.findViewById(R.id.btn_over);
        overButton.setOnClickListener(this);
        finishButton = (Button) view.findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
        overCtrlView = view.findViewById(R.id.over_ctrl);
        allContainer = (ViewGroup) view.findViewById(R.id.all);
        circleImage = (ImageView) view.findViewById(R.id.img_circle);
        phoneImage = (ImageView) view.findViewById(R.id.img_phone);
        hotLineLayout = view.findViewById(R.id.layout_hotline);
        serviceState = 0;
        initFragments();
        if (shouldShowHud())
            startAnimations();
        return view;
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("CustomServiceFragmentBase", "onDestroy");
        releaseService();
        if (BuildConfigProvider.isFunDebug()) {
            try {
                if (this.hudFragment != null) {
                    FragmentTransaction removeTX = getFragmentManager().beginTransaction();
                    removeTX.remove(hudFragment);
                    removeTX.commitAllowingStateLoss();
                }
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogUtils.debug("CustomServiceFragmentBase", "onPause");
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtils.debug("CustomServiceFragmentBase", "onResume");
        resumed = true;
        super.onResume();
        if (pendingPrompt) {
            pendingPrompt = false;
            showChatQuestion(pendingMessage);
            pendingMessage = "";
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release only and consumes back in every state: 0 stops support and
                // finishes, 1 asks for confirmation, 2 exits through the queue listener, and any
                // other value finishes.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (serviceState == 0) {
                            stopSupport(true);
                            getActivity().finish();
                            return true;
                        } else if (serviceState == 1) {
                            confirmFinish();
                            return true;
                        } else if (serviceState == 2) {
                            finishSupport();
                            return true;
                        } else {
                            getActivity().finish();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        LogUtils.debug("CustomServiceFragmentBase", "onSaveInstanceState");
    }

    @Override
    public void onStart() {
        super.onStart();
        if (connected)
            SynotoManager.getInstance().hideHostFloatingIcon();
    }

    @Override
    public void onStop() {
        if (connected)
            SynotoManager.getInstance().showHostFloatingIcon();
        LogUtils.debug("CustomServiceFragmentBase", "onStop " + supporting);
        super.onStop();
    }

    /**
     * In debug mode the HUD fragment is added once into its container; then every chat-log row is
     * deleted, and new dialog fragments replace any earlier ones.
     */
    private void initFragments() {
        if (BuildConfigProvider.isFunDebug()) {// debug mode
            if (hudFragment == null) {
                hudFragment = new HudFragment();
                FragmentTransaction fragmentTX = getFragmentManager().beginTransaction();
                fragmentTX.add(R.id.hud_fragment_container, hudFragment);
                fragmentTX.commit();
            }
        } else {
            hudFragment = null;
        }
        // clear old data
        appContext.getContentResolver().delete(chatLogContract.contentUri, null, null);
        surveyDialog = new InquireDialogFragment();
        finishDialog = new InquireDialogFragment();
        lowSpeedDialog = new AlertDialogFragment();
        questionDialog = new InquireDialogFragment();
        hideConnectedOptions();
    }

    @Override
    public void onNetworkChanged(boolean isOk, boolean isWifi, boolean isConnected) {
        if (!getActivity().isFinishing()) {
            int state = isConnected ? 1 : -1;
            if (lastMicState == state)
                return;
            if (isConnected && !supporting && connectTask != null) {
                AsyncTask.execute(connectTask);
            }
            lastMicState = state;
        }
    }

    /**
     * The visibility check keeps the fade-out from replaying when the options are already hidden;
     * showConnectedOptions uses the same check for its fade-in.
     */
    private void hideConnectedOptions() {
        if (connectedOptions.getVisibility() == View.VISIBLE) {
            connectedOptions.setVisibility(View.GONE);
            Animation hideAnim = AnimationUtils.loadAnimation(appContext, android.R.anim.fade_out);
            connectedOptions.startAnimation(hideAnim);
        }
    }

    private void showConnectedOptions() {
        if (connectedOptions.getVisibility() != View.VISIBLE) {
            connectedOptions.setVisibility(View.VISIBLE);
            Animation showAnim = AnimationUtils.loadAnimation(appContext, android.R.anim.fade_in);
            connectedOptions.startAnimation(showAnim);
        }
        // After the fade-in, showOnlyView makes beforeConnectView the tracked visible child of
        // allContainer.
        showOnlyView(beforeConnectView);
    }

    /**
     * Shown only when not already showing, and through the parent fragment manager, unlike the
     * finish and low-speed dialogs, which use the child manager.
     */
    private void showSurveyDialog() {
        Dialog d = surveyDialog.getAlertDialog();
        if (d == null || !d.isShowing()) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.inquire_survey_title));
            args.putString("message", getString(R.string.inquire_survey_msg));
            surveyDialog.showWithArguments(getFragmentManager(), surveyTag, args);
        }
    }

    private void showFinishDialog() {
        Dialog d = finishDialog.getAlertDialog();
        if (d == null || !d.isShowing()) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.cs_inquire_finish_title));
            args.putString("message", getString(R.string.cs_inquire_finish_msg));
            finishDialog.showWithArguments(getChildFragmentManager(), "finish", args);
        }
    }

    private void showLowSpeedAlert() {
        Dialog d = lowSpeedDialog.getAlertDialog();
        if (d == null || !d.isShowing()) {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.alert_low_speed_connection_title));
            args.putString("message", getString(R.string.alert_low_speed_connection_msg));
            lowSpeedDialog.showWithArguments(getChildFragmentManager(), "alert_low_speed", args);
        }
    }

    /**
     * Skips fragments that have no live dialog; allowing state loss lets it run from broadcast
     * callbacks after the state is saved.
     */
    protected void dismissDialog(DialogFragment fragment) {
        if (fragment != null && fragment.getDialog() != null)
            fragment.dismissAllowingStateLoss();
    }

    /**
     * The allContainer tag holds the id of the child shown last. It is read before being
     * overwritten, so only that child is hidden; with no tag (first call) every other child is
     * hidden. E.g. the first call with connectedOptions hides all other children, and a later call
     * with overCtrlView hides only connectedOptions.
     */
    protected void showOnlyView(View visibleView) {
        Integer curView = (Integer) allContainer.getTag();
        if (visibleView != null) {
            if (visibleView.getVisibility() != View.VISIBLE) {
                visibleView.setVisibility(View.VISIBLE);
            }
            allContainer.setTag(visibleView.getId());
        }
        if (curView != null && curView != -1) {
            // The stored id must belong to a view inside allContainer, so only ids of its own
            // children should be passed in.
            View currentView = allContainer.findViewById(curView);
            if (currentView != visibleView && currentView.getVisibility() != View.GONE) {
                currentView.setVisibility(View.GONE);
            }
        } else {
            int count = allContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = allContainer.getChildAt(i);
                if (view != visibleView && view.getVisibility() != View.GONE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void sendMessage(String text) {
        String log = markerPattern.matcher(text).replaceAll("");
        insertOwnLog(0, log);
        sendToService(log);
    }


    private boolean hasStarted;
    private boolean showSurvey;

    /**
     * Always clears connected and stamps endTime; the ended view, the state-2 back behaviour and
     * the duration toast happen only if a session was supporting. isTrigger picks the message:
     * callback 10 passes true and callback 4 passes false.
     */
    protected void endSupport(boolean isTrigger) {
        connected = false;
        endTime = System.currentTimeMillis();
        if (showSurvey) {
            showSurveyDialog();
        }
        if (supporting) {
            serviceState = 2;
            dismissDialog(finishDialog);
            showTimeRange();
            final String duration = NetworkChecker.formatDuration(
                    connectionChecker.getDuration());
            Toast.makeText(appContext.getApplicationContext(),
                    getString(isTrigger ? R.string.msg_end_support : R.string.msg_end_support_by_target,
                            duration), Toast.LENGTH_LONG).show();
        }
        supporting = false;
    }

    /**
     * Hook for subclasses; returning false skips the intro animation in onCreateView.
     */
    protected boolean shouldShowHud() {
        return true;
    }

    /**
     * Back-key action in state 1; by default it opens the same finish confirmation as the over
     * button.
     */
    protected void confirmFinish() {
        showFinishDialog();
    }

    @Override
    public void sendAnswer(String message) {
        String log = markerPattern.matcher(message).replaceAll("");
        insertOwnLog(1, log);
        sendToService(String.format("%s" + "[?]", log));
    }

    /**
     * Requires onAttach to have found a queue listener.
     */
    protected void finishSupport() {
        queueListener.onExitRequested();
    }

    @Override
    public void onCancelled(String dialogTag) {
        if (TextUtils.equals(dialogTag, "finish")) {
        } else if (TextUtils.equals(dialogTag, questionTag)) {
            String log = getString(R.string.no);
            insertOwnLog(2, log);
            sendToService(String.format("%s" + "[?r]", log));
        }
    }

    /**
     * Calls startForeground on rtcService, so it must only run after connectTask has obtained the
     * service; the message text view is the android.R.id.message child of connectedOptions.
     */
    protected void showSupportingState() {
        showOnlyView(connectedOptions);
        ((TextView) connectedOptions.findViewById(android.R.id.message))
                .setText(R.string.cs_supporting);
        overButton.setVisibility(View.VISIBLE);
        overButton.setText(R.string.cs_finish);
        rtcService.startForeground(R.string.app_name, buildNotification(getString(R.string.cs_supporting)));
    }

    @Override
    public void onConfirmed(String dialogTag) {
        if (TextUtils.equals(dialogTag, "finish")) {
            stopSupport(true);
        } else if (TextUtils.equals(dialogTag, questionTag)) {
            String log = getString(R.string.yes);
            insertOwnLog(2, log);
            sendToService(String.format("%s" + "[?r]", log));
        }
    }

    /**
     * Same layout and foreground-notification steps as showSupportingState, but with the paused
     * text; it also needs a non-null rtcService.
     */
    protected void showPausedState() {
        ((TextView) connectedOptions.findViewById(android.R.id.message))
                .setText(R.string.cs_paused);
        showOnlyView(connectedOptions);
        overButton.setVisibility(View.VISIBLE);
        overButton.setText(R.string.cs_finish);
        rtcService.startForeground(R.string.app_name, buildNotification(getString(R.string.cs_paused)));
    }

    @Override
    public void onDismissed(String dialogTag) {
    }

    /**
     * Formats both timestamps with the device's time format (12 or 24 hour) and then shows
     * overCtrlView alone; it relies on startSupport and endSupport having set the two times.
     */
    protected void showTimeRange() {
        java.text.DateFormat format = android.text.format.DateFormat.getTimeFormat(appContext);
        TextView startTV = (TextView) overCtrlView.findViewById(R.id.tv_time_of_start);
        TextView endTV = (TextView) overCtrlView.findViewById(R.id.tv_time_of_end);
        startTV.setText(format.format(new Date(startTime)));
        endTV.setText(format.format(new Date(endTime)));

        showOnlyView(overCtrlView);
    }

    @Override
    public boolean canDismiss(String dialogTag) {
        showFinishDialog();
        return false;
    }

    /**
     * Reached from callback 3; it records the start time used later in showTimeRange and sets
     * back-key state 1 before the supporting view and notification are shown.
     */
    protected void startSupport() {
        supporting = true;
        hasStarted = true;
        startTime = System.currentTimeMillis();
        serviceState = 1;
        showSupportingState();
    }

    /**
     * Result of the last fast-connection check in callback 2; the low-speed alert fires only when
     * the previous check was fast, e.g. fast, slow, slow alerts once.
     */
    private boolean networkOk = true;
    /**
     * Created in onActivityCreated; stopSupport resets its state and callback 14 stores the
     * reported maximum throughput in it.
     */
    private MediaMonitor mediaMonitor = null;
    private NetworkChecker connectionChecker;

    /**
     * Handles the integer "service_callback" extra (default 0, which falls to the default branch)
     * under a lock on the receiver; cases that set needToBack bring the activity to the front
     * after the switch.
     */
    private class HostCallbackReceiver extends BroadcastReceiver {
        /**
         * Counts reconnects from callbacks 5 and 19; callback 18 resets it to 0.
         */
        private int retryCount;

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (this) {
                boolean needToBack = false;
                int action = intent.getIntExtra("service_callback", 0);
                LogUtils.debug("CustomServiceFragmentBase", "HostCallbackReceiver:", DeviceInfoHelper.describeCallback(action));
                switch (action) {
                    case 2: {
                        boolean fast = NetworkChecker.isFastConnection(appContext.getApplicationContext());
                        if (NetworkChecker.isNetworkConnected(context)) {
                            // With a network present, the alert shows only on a change from fast
                            // to slow; with no network the service is detached and kept alive
                            // instead.
                            if (networkOk && !fast) {
                                showLowSpeedAlert();
                            }
                        } else if (rtcService != null) {
                            rtcService.setCallback(null);
                            rtcService.setKeepAlive(true);
                        }
                        networkOk = fast;
                        break;
                    }
                    // Starts supporting, moves a PCService to state 1 and sends this task to the
                    // back.
                    case 3:
                        startSupport();
                        if (rtcService instanceof PCService) {
                            ((PCService) rtcService).setState(1);
                        }
                        getActivity().moveTaskToBack(true);
                        break;
                    // Stops the service and ends the session with isTrigger false, after turning
                    // off PCService sending and resetting its state.
                    case 4:
                        SynotoManager.getInstance().hideHostFloatingIcon();
                        if (rtcService instanceof PCService) {
                            ((PCService) rtcService).setSendingEnabled(false);
                            ((PCService) rtcService).setState(0);
                        }
                        SynotoManager.getInstance().stopRtcService();
                        endSupport(false);
                        needToBack = true;
                        break;
                    case 5:
                        serviceState = 0;
                        hideConnectedOptions();
                        if (supporting) {
                            exceptionToast.show();
                        }
                        // falls through to reconnect
                    case 19:
                        // Each reconnect clears supporting, gets a fresh room name and reruns
                        // connectTask. E.g. the 10th retry shows a toast with the count, and the
                        // 20th calls onExitRequested instead of reconnecting.
                        retryCount++;
                        if (rtcService instanceof PCService) {
                            ((PCService) rtcService).setState(0);
                        }
                        SynotoManager.getInstance().hideHostFloatingIcon();
                        roomName = AppConfig.getRoomName(clientSession.getUid());
                        supporting = false;
                        roomEditText.setText(roomName);
                        if (retryCount % 10 == 0 && retryCount != 0)
                            Toast.makeText(context, "重连次数为 " + retryCount, Toast.LENGTH_SHORT).show();
                        // give up after 20 reconnect attempts
                        if (retryCount >= 20) {
                            queueListener.onExitRequested();
                        } else {
                            AsyncTask.execute(connectTask);
                        }
                        needToBack = true;
                        break;
                    // These action codes are received but change nothing.
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                        break;
                    // Like case 4, but endSupport gets true, and the activity comes to the front
                    // only if a service was ever obtained, since only releaseService clears
                    // rtcService.
                    case 10:
                        SynotoManager.getInstance().hideHostFloatingIcon();
                        if (rtcService instanceof PCService) {
                            ((PCService) rtcService).setSendingEnabled(false);
                            ((PCService) rtcService).setState(0);
                        }
                        SynotoManager.getInstance().stopRtcService();
                        needToBack = rtcService == null ? false : true;
                        endSupport(true);
                        break;
                    case 13:
                        // A trailing "[?]" logs a peer question as type 1, a trailing "[?r]" logs
                        // a reply as type 2, and anything else is type 0; e.g. "Ready?[?]" is
                        // logged as "Ready?".
                        String message = intent.getStringExtra("chat_message");
                        if (endQuestionPattern.matcher(message).find()) {
                            String quest = endQuestionPattern.matcher(message).replaceAll("");
                            insertPeerLog(1, quest);
                            recordLog(2, quest);
                            needToBack = true;
                        } else if (endReplyPattern.matcher(message).find()) {
                            String reply = endReplyPattern.matcher(message).replaceAll("");
                            insertPeerLog(2, reply);
                            recordLog(3, reply);
                            needToBack = true;
                        } else {
                            insertPeerLog(0, message);
                            recordLog(1, message);
                            needToBack = true;
                        }
                        break;
                    case 14:
                        mediaMonitor.throughputMax = intent.getFloatExtra("throughput_max", 0);
                        break;
                    case 15:
                        needToBack = true;
                        break;
                    // Cancels a pending resume toast, moves a PCService to state 2 and shows the
                    // paused view.
                    case 16:
                        resumeToast.cancel();
                        if (rtcService instanceof PCService) {
                            ((PCService) rtcService).setState(2);
                        }
                        showPausedState();
                        needToBack = true;
                        break;
                    // Resumes from pause: PCService and serviceState go back to 1, the task moves
                    // behind and the resume toast shows.
                    case 17:
                        if (rtcService instanceof PCService) {
                            ((PCService) rtcService).setState(1);
                        }
                        serviceState = 1;
                        showSupportingState();
                        getActivity().moveTaskToBack(true);
                        resumeToast.show();
                        break;
                    // Shows the connected options, resets the retry counter and cancels any
                    // exception toast.
                    case 18:
                        showConnectedOptions();
                        retryCount = 0;
                        exceptionToast.cancel();
                        break;
                    default:
                        LogUtils.debug(this, "HostCallbackReceiver not dealed:", action);
                        break;
                }
                if (needToBack)
                    SynotoManager.moveActivityToFront(getActivity());
            }

        }

    }

}
