/*
 * Runs the customer-service queue screen: it starts and binds a queue service, shows the live
 * queue length, switches one visible panel between start, connecting/supporting and ended, and
 * writes every sent or received chat line to the chat-log content provider. Numeric codes from
 * host broadcasts, handled by HostCallbackReceiver, drive the shared queueState, connected flag
 * and timers, while dialog answers come back through onConfirmed and onCancelled keyed by tag.
 * Leaving the queue or finishing a session restarts a loader whose background request result
 * decides whether the listener is notified or the ended panel is shown. onCreate must set
 * appContext, onCreateView must find the views, and onActivityCreated must build the dialogs,
 * model, receiver and connection before any click, broadcast or service callback is handled.
 */
package cn.synoto.client.enterprise.fragment.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.AlertDialogFragment;
import cn.synoto.client.common.fragment.ChatInputFragment;
import cn.synoto.client.common.fragment.InquireDialogFragment;
import cn.synoto.client.common.fragment.base.InquireDialogFragmentBase;
import cn.synoto.client.enterprise.activity.CustomServiceActivity;
import cn.synoto.client.peer.activity.ContactListActivity;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.CareErrorListener;
import cn.synoto.sdk.CustomerServiceConnection;
import cn.synoto.sdk.CareListener;
import cn.synoto.sdk.QueueEventListener;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.connection.session.callback.ClientEvent;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.common.client.loader.CursorLoaderBase;
import cn.synoto.sdk.common.client.model.ChatLogProvider;
import cn.synoto.sdk.common.client.model.SessionModel;
import cn.synoto.sdk.common.client.util.DisplayUtil;
import cn.synoto.sdk.common.client.util.ImageCache;
import cn.synoto.sdk.common.client.util.ImageListenerFactory;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.util.SupportAlert;
import cn.synoto.sdk.common.client.widget.RccDialog;
import cn.synoto.sdk.enterprise.client.request.CustomServiceRequest;
import cn.synoto.sdk.enterprise.client.service.CSQueueService;

import com.adups.remote.utils.LogUtils;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.appspot.apprtc.HudFragment;

/**
 * The host, either the parent fragment or the activity, must implement SupportListener, or
 * onAttach throws. The other interfaces let this fragment receive chat input, dialog answers,
 * network changes and the agent-connected event.
 */
public class CustomServiceQueueFragmentBase extends Fragment implements View.OnClickListener, ChatInputFragment
        .ChatInputListener,InquireDialogFragmentBase.DialogActionListener, NetworkChecker.NetworkMonitorCallback, ClientEvent,
        DialogInterface.OnCancelListener {
    private static final String TAG = "CustomServiceQueueFragment";

    /**
     * The same id is used by restartLoader, destroyLoader, onCreateLoader and onQueueResult, so it
     * must stay the same in all four.
     */
    private static final int LOADER_CUSTOM_SERVICE_QUEUE = 19;

    /**
     * Rows from saveOwnLog and saveOtherLog are all inserted into this table's content URI.
     */
    private static final ChatLogProvider.ChatLogTable chatLogType = ChatLogProvider.ChatLogTable.CHAT_LOG;
    /**
     * A trailing "[?]" marks an incoming line as a question. For example "Ready?[?]" is logged as
     * "Ready?" with log type 1.
     */
    private static final Pattern plainTagPattern = Pattern.compile("\\[\\?\\]$");
    /**
     * A trailing "[?r]" marks a yes/no reply, the form sent by onConfirmed and onCancelled for the
     * question dialog.
     */
    private static final Pattern readTagPattern = Pattern.compile("\\[\\?r\\]$");
    /**
     * Matches either tag anywhere in the text. Outgoing text is stripped with it so typed text
     * cannot end with a tag that the receiving side would read as a question or a reply.
     */
    private static final Pattern anyTagPattern = Pattern.compile("(\\[\\?\\]|\\[\\?r\\])");

    private TextView queueLengthView;
    private TextView workTimeView;
    private View hudContainer;

    private Button finishButton;
    private Button hotLineButton;
    private Button exitQueueButton;

    private ImageView avatarView;
    private FrameLayout headLayout;
    private TextView tipView;
    private ImageView queueImageOne;
    private ImageView queueImageTwo;
    private ImageView queueImageThree;
    private View hotLineLayout;
    /**
     * Hidden at the start of playQueueAnimation and shown again only when the hot-line fade ends.
     */
    private View queueLayout;
    private View actionBarView;
    private ImageView csAvatarView;
    private TextView csNameView;

    /**
     * Lives inside optionLayout. showLoading reloads loadingAnimation on every call, and
     * hideLoading clears it.
     */
    private ImageView loadingView;
    private Animation loadingAnimation;

    /**
     * startTime is set in onQueueStarted and endTime in endSupport. showSessionTimes displays both
     * on the ended panel.
     */
    private long startTime;
    private long endTime;

    /**
     * Protected so subclasses can reach the back button, which this class wires to finish the
     * activity.
     */
    protected ImageButton backButton;
    private ViewGroup optionLayout;
    private ViewGroup startLayout;
    /**
     * Parent of the start, option and over panels. Its tag holds the id of the child last made
     * visible, which showOnlyView reads and updates.
     */
    private ViewGroup allLayout;
    private ViewGroup overLayout;

    private Button overButton;
    /**
     * Created only in fun-debug builds when the layout has a HUD container, and null otherwise. It
     * is handed to careConnection on queue event 0.
     */
    private HudFragment hudFragment;

    /**
     * Set when the bind completes and cleared on disconnect or release, so it is null until
     * bindQueueService has connected.
     */
    private CSQueueService queueService;
    /**
     * Keeps unbindService from being called twice or when nothing is bound.
     */
    private boolean serviceBound;
    /**
     * The application context is used for services, the receiver, notifications and the content
     * resolver. It is set in onCreate, before the other lifecycle methods use it.
     */
    private Context appContext;
    /**
     * Obtained in onActivityCreated from SynotoManager and cast to CustomerServiceConnection.
     * Sending, notifications, disconnects and session start all go through it.
     */
    public CustomerServiceConnection careConnection;
    /**
     * Question text held until onResume shows it while pendingShowQuestion is true. It is then
     * reset to the empty string.
     */
    private String pendingMessage;
    /**
     * 1 means Wi-Fi and -1 means any other network. It starts at 0, so the first onNetworkChanged
     * call always counts as a change.
     */
    private int networkState;

    private QueueLoaderCallbacks loaderCallbacks;
    private LoaderManager loaderManager;
    // check leaving when connected or not
    private int exitMode;
    /**
     * Each dialog fragment is created once in onActivityCreated and reused. Every show method
     * first returns if its dialog is already showing.
     */
    private InquireDialogFragment exitQueueDialog;
    private InquireDialogFragment reconnectDialog;
    private InquireDialogFragment rereconnectDialog;
    private InquireDialogFragment finishDialog;

    private AlertDialogFragment lowSpeedDialog;
    private InquireDialogFragment surveyDialog;
    private InquireDialogFragment questionDialog;
    private InquireDialogFragment networkDialog;

    /**
     * Registered in onActivityCreated and unregistered and nulled in releaseResources.
     */
    private HostCallbackReceiver callbackReceiver = null;
    /**
     * Starts true, so the first slow reading from code 2 already raises the low-speed alert.
     */
    private boolean lastHighSpeed = true;
    /**
     * Created in onActivityCreated. restartQueue calls finish on it, and broadcast code 14 stores
     * the peak throughput in it.
     */
    private SessionModel queueModel = null;

    /**
     * Started in onActivityCreated. It reports Wi-Fi changes to onNetworkChanged.
     */
    private NetworkChecker networkMonitor;
    /**
     * Both configs come from the same AppConfig.getInstance(appContext) call. This one supplies
     * own and peer identity for log rows.
     */
    private AppConfig userSettings;
    private AppConfig accountStore;

    /**
     * Set true once the queue service reports ready or a queue length. While true, onStart hides
     * the host floating icon and onStop shows it. It is cleared when the session ends or the queue
     * is left.
     */
    private boolean showIcons;

    // -1 idle, 0 queueing, 1 connecting, 2 supporting, 3 ended
    private int queueState = -1;
    /**
     * Shown when queueing starts, and also shown in place of 0 or -1 from the service.
     */
    private int defaultQueueLength = 1;
    /**
     * When true, onResume shows pendingMessage as a question and clears the flag.
     */
    private boolean pendingShowQuestion = false;
    /**
     * endSupport shows the survey only while this is true.
     */
    private boolean surveyEnabled = false;

    /**
     * Called through notifyListener when the finish button is pressed, when back is pressed after
     * a session ended, or when leaving the queue succeeds or returns error code 4.
     */
    public interface SupportListener {
        public void onSupportRequested();
    }

    /** The host of the room page, which asks it to leave. */
    public interface QueueListener {
        void onExitRequested();
    }

    /**
     * These tags name the dialogs in the fragment manager and are passed back to onConfirmed and
     * onCancelled, which route on them. The reconnect, rereconnect, finish and exit_queue dialogs
     * use inline literals instead.
     */
    private final String lowSpeedTag = "alert_low_speed";
    private final String surveyTag = "survey";
    private final String questionTag = "question";
    private final String networkTag = "network";

    private SupportListener supportListener;

    /**
     * Installed on the service in onServiceConnected and removed in unbindQueueService.
     */
    CSQueueService.QueueListener queueCallback = new CSQueueService.QueueListener() {
        @Override
        public void onReady() {
            // Sends the local account id through careConnection as soon as the service is ready,
            // and turns on the floating-icon handling.
            careConnection.sendMessage(localUserId);
            showIcons = true;
        }

        @Override
        public void onQueueInfo(int length) {
            showIcons = true;
            // Lengths are shown only while the fragment is resumed and still queueing. Other
            // reports are dropped, not cached. For example, a report of 0 shows
            // defaultQueueLength, which is 1.
            if (resumed && queueState == 0) {
                if (length == 0 || length == -1) {
                    length = defaultQueueLength;
                }
                showQueueLength(length);
            }
        }

        @Override
        public void onAgentStart(String nickname, String uid) {
            showAgentAvatar(nickname, uid);
        }

        @Override
        public void onBye() {
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder b) {
            // The cast works only because the service returns its own LocalBinder, which means it
            // is bound in the same process.
            CSQueueService.LocalBinder binder = (CSQueueService.LocalBinder) b;
            queueService = binder.getService();
            queueService.setListener(queueCallback);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the references are dropped here. The listener stays set on the service object.
            queueService = null;
            serviceBound = false;
        }
    };
    private boolean connected;
    private String localUserId;

    /**
     * Reuses the activity's Volley queue when the host is CustomServiceActivity. Otherwise it
     * creates a new queue on every call.
     */
    protected RequestQueue getRequestQueue() {
        return getActivity() instanceof CustomServiceActivity ? ((CustomServiceActivity) getActivity())
                .requestQueue : Volley.newRequestQueue(getActivity());
    }

    private void handleEvent(int callbackEvent, String chatMessage) {

    }

    /**
     * Unlike the other dialogs, this one is shown through getFragmentManager rather than the child
     * fragment manager.
     */
    private void showSurveyDialog() {

        Dialog dialog = surveyDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.inquire_survey_title));
        args.putString("message", getString(R.string.inquire_survey_msg));
        surveyDialog.showWithArguments(getFragmentManager(), surveyTag, args);
    }

    /**
     * Added through the child manager with commitAllowingStateLoss, so it can be raised from a
     * network callback after state is saved. Confirming opens the wireless settings and finishing
     * the activity, and cancelling only finishes it.
     */
    private void showNetworkDialog() {

        Dialog dialog = networkDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.cs_inquire_reconnect_title));
        args.putString("message", getString(R.string.cs_no_network));
        args.putInt("yes_title", R.string.cs_check_network);
        networkDialog.setArguments(args);
        getChildFragmentManager().beginTransaction().add(networkDialog, networkTag).commitAllowingStateLoss();
    }

    /**
     * Formats the count into HTML text for the view and posts the same count as a notification.
     * For example, a length of 3 fills both the cs_queue_length and cs_queue_length_notify strings
     * with 3.
     */
    private void showQueueLength(int queueLength) {
        queueLengthView.setText(Html.fromHtml(String.format(getString(R.string
                .cs_queue_length), queueLength)));

        String notifyTip = getString(R.string.cs_queue_length_notify, queueLength);
        this.careConnection.showNotification(R.string.app_name, buildNotification(notifyTip));
    }

    private void showAgentAvatar(String cs_nickname, String cs_uri) {
        csNameView.setText(cs_nickname);
        // 1: bundled drawable, 2/3: image uri
        switch (AppConfig.getAvatarType(cs_uri)) {
            case 1:
                int res = AppConfig.getAvatarResource(getActivity(), cs_uri);
                csAvatarView.setImageResource(res);
                break;
            case 2:
            case 3:
                Resources resources = getResources();
                // Volley decodes the remote avatar into an avatarSize square, and the listener
                // shows the default portrait while loading and on error.
                int avatarSize = resources.getDimensionPixelSize(R.dimen.service_protrait_size);
                ImageLoader.ImageListener listener;
                listener = ImageListenerFactory.getImageListener(csAvatarView, R.drawable.rce_portrait_default, R.drawable
                        .rce_portrait_default);
                // A new ImageLoader is made per call, but all of them share the ImageCache
                // singleton, so a repeated URL can come from the cache.
                ImageLoader loader = new ImageLoader(getRequestQueue(), ImageCache.getInstance());
                loader.get(cs_uri, listener, avatarSize, avatarSize, ImageView.ScaleType.FIT_XY);
                break;
            default:
                // Any other avatar type falls back to the default portrait.
                csAvatarView.setImageResource(R.drawable.rce_portrait_default);
                break;
        }

    }

    /**
     * Removes any tag from the typed text, logs it as an own plain line (type 0) and sends it
     * untagged. For example, "hi[?]" is sent and logged as "hi".
     */
    @Override
    public void sendMessage(String message) {
        message = anyTagPattern.matcher(message).replaceAll("");
        saveOwnLog(0, message);
        sendChatMessage(message);
    }

    /**
     * Log types come from the callers: 0 for plain chat, 1 for a question and 2 for a yes/no
     * reply. is_own is 1, and uid and nickname come from userSettings.
     */
    private void saveOwnLog(int type, String chatMessage) {
        ContentValues values = new ContentValues();
        values.put("datetime", NetworkUtils.getDateTime());
        values.put("uid", userSettings.getUid());
        values.put("is_own", 1);
        values.put("nickname", userSettings.getNickname());
        values.put("log_type", type);
        values.put("log", chatMessage);

        appContext.getContentResolver().insert(chatLogType.contentUri, values);
    }

    /**
     * Marks the close as user-initiated before disconnecting, and only if careConnection is
     * connected. It then finishes queueModel and restarts the loader last, so onQueueResult
     * handles the server result after the session is torn down.
     */
    public void restartQueue(boolean exit) {
        if (careConnection.isConnected()) {
            this.careConnection.setClosedByUser(true);
            this.careConnection.disconnect();
        }
        queueModel.finish(exit, 0);
        loaderManager.restartLoader(LOADER_CUSTOM_SERVICE_QUEUE, null, loaderCallbacks);
    }

    /**
     * Acts only when the network flips between Wi-Fi and non-Wi-Fi, and ignores callbacks once the
     * activity is gone. For example, moving from Wi-Fi to mobile while still queueing changes
     * state from 1 to -1 and shows the network dialog.
     */
    @Override
    public void onNetworkChanged(boolean isConnected, boolean previousConnection, boolean isWifi) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        int state = isWifi ? 1 : -1;
        if (networkState != state) {
            if (!isWifi && !connected) {
                showNetworkDialog();
            }
            networkState = state;
        }
    }

    /**
     * startQueue(true) skips the animation and the binding, because both were already done on the
     * first start.
     */
    public void retryConnection() {
        queueState = -1;
        showStartControls();
        startQueue(true);
    }

    /**
     * Strips any typed tag, logs the text as type 1, then appends "[?]", the same tag this
     * fragment's receiver reads as a question.
     */
    @Override
    public void sendAnswer(String answer) {
        answer = anyTagPattern.matcher(answer).replaceAll("");
        saveOwnLog(1, answer);
        sendChatMessage(String.format("%s[?]", answer));
    }

    private void sendChatMessage(String message) {
        this.careConnection.sendChatMessage(message);
    }

    /**
     * The ended panel, times and toast appear only if onQueueStarted had set connected. connected
     * is cleared either way. closeByCustomer picks which message to show, and both are formatted
     * with the current network name.
     */
    private void endSupport(boolean closeByCustomer) {
        endTime = System.currentTimeMillis();
        if (surveyEnabled) {
            showSurveyDialog();
        }
        if (connected) {
            queueState = 3;
            dismissDialog(finishDialog);
            hideLoading();
            showSessionTimes();
            stopQueueFrames();
            String networkName = NetworkChecker.getNetworkName(networkMonitor.getNetworkType());
            int messageId = closeByCustomer ? R.string.msg_end_support : R.string.msg_end_support_by_target;
            Toast.makeText(appContext.getApplicationContext(), getString(messageId, networkName), Toast
                    .LENGTH_LONG).show();
        }
        connected = false;
    }

    /**
     * Does nothing if the service never connected. Otherwise it shuts the service down, stops it,
     * and unbinds it with its listener cleared.
     */
    private void stopQueueService() {
        if (queueService != null) {
            queueService.shutdown();
            Intent intent = new Intent(appContext, CSQueueService.class);
            appContext.stopService(intent);
            unbindQueueService();
        }
    }

    /**
     * Shown through the child manager after flushing pending transactions on the parent manager.
     */
    private void showQuestion(String questionText) {
        RccDialog dialog = questionDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            // the previous question is answered with "no" before the new one is shown
            onCancelled(questionTag);
            // The open dialog's text is replaced in place instead of stacking a second question
            // dialog.
            dialog.updateMessage(questionText);
        } else {
            getFragmentManager().executePendingTransactions();
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.inquire_chat_message));
            args.putString("message", questionText);
            args.putString("yes_title", getString(R.string.yes));
            args.putString("no_title", getString(R.string.no));
            questionDialog.showWithArguments(getChildFragmentManager(), questionTag, args);
        }
    }

    /**
     * The first start from the hot-line button (retry false) disables that button, plays the
     * transition and binds the service. Every start sends the "queue" command, shows the default
     * length and resets the connection state to 0.
     */
    private void startQueue(boolean retry) {
        queueState = 0;
        if (!retry) {
            hotLineButton.setClickable(false);
            playQueueAnimation();
            bindQueueService();
        }
        Intent intent = new Intent(appContext, CSQueueService.class);
        intent.putExtra("cmd", "queue");
        appContext.startService(intent);
        showQueueLength(defaultQueueLength);

        this.careConnection.setState(0);
    }

    /**
     * Tapping the notification launches ContactListActivity as a launcher-style main intent in a
     * new task. Request code 0 and flags 0 make repeated calls with this same intent get the same
     * PendingIntent, and auto-cancel removes the notification once it is tapped.
     */
    private Notification buildNotification(String ticker) {
        String title = getString(R.string.app_name);
        Intent intent = new Intent(appContext.getApplicationContext(), ContactListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext.getApplicationContext(), 0,
                intent, 0);
        return new Notification.Builder(appContext).setSmallIcon(R.drawable
                .rc_ic_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.rc_ic_notification))
                .setTicker(ticker).setContentTitle(title)
                .setContentText(ticker).setContentIntent(pendingIntent)
                .setAutoCancel(true).build();
    }

    /**
     * Mirrors saveOwnLog for incoming lines, with is_own 0 and the peer uid and nickname.
     */
    private void saveOtherLog(int type, String chatMessage) {
        ContentValues values = new ContentValues();
        values.put("datetime", NetworkUtils.getDateTime());
        values.put("uid", userSettings
                .getPeerUid());
        values.put("is_own", 0);
        values.put("nickname", userSettings
                .getPeerNickname());
        values.put("log_type", type);
        values.put("log", chatMessage);

        appContext.getContentResolver().insert(chatLogType.contentUri, values);
    }

    /**
     * Runs from onDestroy and from the third disconnect broadcast. Android throws
     * IllegalArgumentException for a receiver that is not registered, and catching it lets
     * careConnection and the queue service still be released.
     */
    private void releaseResources() {
        LogUtils.debug(TAG, "release");
        loaderManager.destroyLoader(LOADER_CUSTOM_SERVICE_QUEUE);
        try {
            appContext.unregisterReceiver(callbackReceiver);
            callbackReceiver = null;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        careConnection.release();
        stopQueueService();
        queueService = null;
    }

    /**
     * Only a dialog that has actually created its Dialog is dismissed. Allowing state loss lets
     * broadcasts and loader results dismiss it after onSaveInstanceState.
     */
    protected void dismissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.getDialog() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * While no view has been recorded (tag null or -1), every other child is hidden. After that,
     * only the recorded child is hidden, which assumes child ids are unique. For example, the
     * first call with startLayout hides all other panels, and a later call with optionLayout shows
     * it and hides only startLayout. A view without an id records View.NO_ID (-1), so the next
     * call sweeps all children again.
     */
    protected void showOnlyView(View view) {

        Integer lastVisibleViewId = (Integer) allLayout.getTag();

        if (view != null) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            allLayout.setTag(view.getId());
        }

        if (lastVisibleViewId == null || lastVisibleViewId == -1) {
            final int count = allLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = allLayout.getChildAt(i);
                if (childView != view && childView.getVisibility() != View.GONE) {
                    childView.setVisibility(View.GONE);
                }
            }
        } else {
            View lastVisibleView = allLayout.findViewById(lastVisibleViewId);
            if (lastVisibleView != view && lastVisibleView.getVisibility() != View.GONE) {
                lastVisibleView.setVisibility(View.GONE);
            }
        }
    }

    private void showStartControls() {
        showOnlyView(startLayout);
    }

    /**
     * The over button is made INVISIBLE rather than GONE, so it keeps its space until
     * showSupporting reveals it.
     */
    private void showConnecting() {
        showOnlyView(optionLayout);
        ((TextView) optionLayout.findViewById(android.R.id.message)).setText(R.string.cs_connecting);
        overButton.setVisibility(View.INVISIBLE);
        this.careConnection.showNotification(R.string.app_name, buildNotification(getString(R.string
                .cs_connecting)));
    }

    /**
     * Sets the panel to "supporting" with a finish button, plays the support alert, updates the
     * notification and brings the host activity to the front.
     */
    private void showSupporting() {
        showOnlyView(optionLayout);
        ((TextView) optionLayout.findViewById(android.R.id.message)).setText(R.string.cs_supporting);
        overButton.setVisibility(View.VISIBLE);
        overButton.setText(R.string.cs_finish);
        SupportAlert.play(appContext);
        this.careConnection.showNotification(R.string.app_name, buildNotification(getString(R.string
                .cs_supporting)));

        SynotoManager.getInstance().moveActivityToFront(getActivity());
    }

    /**
     * Positive answers are routed by dialog tag. "finish" sets exitMode 1, so the loader result
     * calls endSupport(true). A question answered yes is logged as type 2 and sent with the "[?r]"
     * reply tag.
     */
    @Override
    public void onConfirmed(String tag) {
        if (TextUtils.equals(tag, "reconnect")) {
            retryConnection();
        } else if (TextUtils.equals(tag, "rereconnect")) {
            getActivity().finish();
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } else if (TextUtils.equals(tag, "exit_queue")) {
            exitQueue();
        } else if (TextUtils.equals(tag, "finish")) {
            exitMode = 1;
            showLoading();
            restartQueue(true);
        } else if (TextUtils.equals(tag, questionTag)) {
            String tip = getString(R.string.yes);
            saveOwnLog(2, tip);
            String message = String.format("%s[?r]", tip);
            sendChatMessage(message);
        } else if (TextUtils.equals(tag, networkTag)) {
            getActivity().finish();
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    @Override
    public void onDismissed(String tag) {

    }

    /**
     * Switches to the over panel. Start and end times use the device's time format, which follows
     * its 12- or 24-hour setting.
     */
    private void showSessionTimes() {

        showOnlyView(overLayout);

        DateFormat format = android.text.format.DateFormat.getTimeFormat(appContext);
        TextView tvTimeOfStart = (TextView) overLayout.findViewById(R.id.tv_time_of_start);
        TextView tvTimeOfEnd = (TextView) overLayout.findViewById(R.id.tv_time_of_end);
        tvTimeOfStart.setText(format.format(new Date(startTime)));
        tvTimeOfEnd.setText(format.format(new Date(endTime)));
    }

    /**
     * Declining either reconnect dialog leaves the queue through restartQueue(true). A declined
     * question is logged and sent as a "no" reply, and declining the network dialog finishes the
     * activity.
     */
    @Override
    public void onCancelled(String tag) {
        if (TextUtils.equals(tag, "reconnect")) {
            restartQueue(true);
        } else if (TextUtils.equals(tag, "rereconnect")) {
            restartQueue(true);
        } else if (TextUtils.equals(tag, questionTag)) {
            String tip = getString(R.string.no);
            saveOwnLog(2, tip);
            String message = String.format("%s[?r]", tip);
            sendChatMessage(message);
        } else if (TextUtils.equals(tag, networkTag)) {
            getActivity().finish();
        }
    }

    /**
     * Runs on broadcast code 3. Setting connected is what later lets endSupport show the ended
     * panel. The exit-queue dialog is dismissed because queueing is over.
     */
    private void onQueueStarted() {
        connected = true;
        startTime = System.currentTimeMillis();

        queueState = 1;
        dismissDialog(exitQueueDialog);
        showConnecting();
    }

    /**
     * Posted to the UI thread because it changes views and dialogs.
     */
    @Override
    public void onAgentConnected() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                queueState = 2;
                dismissDialog(finishDialog);
                showSupporting();
            }
        });
    }

    private void notifyListener() {
        supportListener.onSupportRequested();
    }

    /**
     * Stays visible until endSupport calls hideLoading.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation = AnimationUtils.loadAnimation(appContext, R.anim.rce_loading);
        loadingView.startAnimation(loadingAnimation);
    }

    private void hideLoading() {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. queueService is filled later, in
     * onServiceConnected, not when this returns.
     */
    private void bindQueueService() {
        Intent intent = new Intent(appContext, CSQueueService.class);
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The listener is detached before unbinding, so the service stops calling queueCallback.
     */
    private void unbindQueueService() {
        if (serviceBound) {
            if (queueService != null) {
                queueService.setListener(null);
            }
            appContext.unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Over 3 s, the avatar rises 176 dp and fades in from half opacity, the head rises 52 dp, and
     * the tip and action bar fade out. Over 1.5 s, the hot-line block fades out, then swaps for
     * the queue block. Each translation ends at start plus the offset. For example, an avatar
     * starting at 0 on a 2x screen ends at -352 px.
     */
    private void playQueueAnimation() {
        queueLayout.setVisibility(View.GONE);
        float avatarTranslationY = avatarView.getTranslationY();
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(avatarView, "translationY", avatarTranslationY,
                DisplayUtil.dpToPx(appContext, -176f),
                avatarTranslationY + DisplayUtil.dpToPx(appContext, -176f));
        translationAnimator.setDuration(3000);
        translationAnimator.start();
        ObjectAnimator animator = ObjectAnimator.ofFloat(avatarView, "alpha", 0.5f, 1.0f, 1.0f);
        animator.setDuration(3000);
        animator.start();
        float headTranslationY = headLayout.getTranslationY();
        ObjectAnimator headAnimator = ObjectAnimator.ofFloat(headLayout, "translationY", headTranslationY,
                DisplayUtil.dpToPx(appContext, -52f), headTranslationY + DisplayUtil.dpToPx(appContext, -52f));
        headAnimator.setDuration(3000);
        headAnimator.start();
        ObjectAnimator tipAlphaAnimator = ObjectAnimator.ofFloat(tipView, "alpha", 1f, 0f, 0f);
        tipAlphaAnimator.setDuration(3000);
        tipAlphaAnimator.start();
        ObjectAnimator actionBarAlphaAnimator = ObjectAnimator.ofFloat(actionBarView, "alpha", 1f, 0f, 0f);
        actionBarAlphaAnimator.setDuration(3000);
        actionBarAlphaAnimator.start();
        ObjectAnimator hotLineAnimator = ObjectAnimator.ofFloat(hotLineLayout, "alpha", 1f, 0f, 0f);
        hotLineAnimator.setDuration(1500);
        hotLineAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                queueLayout.setVisibility(View.VISIBLE);
                hotLineLayout.setVisibility(View.GONE);
                ObjectAnimator queueAnimator = ObjectAnimator.ofFloat(queueLayout, "alpha", 0f, 1f, 1f);
                queueAnimator.setDuration(1500);
                queueAnimator.start();
                queueImageOne.setImageResource(R.drawable.rce_queueing1);
                // Each queue image starts its frame animation only when the drawable really is an
                // AnimationDrawable.
                if (queueImageOne.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) queueImageOne.getDrawable()).start();
                }
                queueImageTwo.setImageResource(R.drawable.rce_queueing2);
                if (queueImageTwo.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) queueImageTwo.getDrawable()).start();
                }
                queueImageThree.setImageResource(R.drawable.rce_queueing3);
                if (queueImageThree.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) queueImageThree.getDrawable()).start();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hotLineAnimator.start();

    }

    /**
     * Only frame animations already set by playQueueAnimation are stopped. Plain drawables are
     * skipped.
     */
    private void stopQueueFrames() {
        if (queueImageOne.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) queueImageOne.getDrawable()).stop();
        }
        if (queueImageTwo.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) queueImageTwo.getDrawable()).stop();
        }
        if (queueImageThree.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) queueImageThree.getDrawable()).stop();
        }
    }

    /**
     * Raised on the first disconnect broadcast and not cancelable. Yes retries the connection, and
     * no leaves through restartQueue.
     */
    private void showReconnectDialog() {
        Dialog dialog = reconnectDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.cs_inquire_reconnect_title));
        args.putString("message", getString(R.string.cs_inquire_reconnect_msg));
        reconnectDialog.setArguments(args);
        getChildFragmentManager().beginTransaction().add(reconnectDialog, "reconnect").commitAllowingStateLoss();
    }

    /**
     * Raised on the second disconnect broadcast. Yes closes the screen and opens the wireless
     * settings, and no leaves the queue.
     */
    private void showRereconnectDialog() {
        Dialog dialog = rereconnectDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.cs_inquire_reconnect_title));
        args.putString("message", getString(R.string.cs_inquire_rereconnect_msg));
        rereconnectDialog.setArguments(args);
        getChildFragmentManager().beginTransaction().add(rereconnectDialog, "rereconnect").commitAllowingStateLoss();
    }

    /**
     * Reached from the over button, or from back while connecting or supporting. Confirming starts
     * the finish flow with exitMode 1.
     */
    private void showFinishDialog() {
        Dialog dialog = finishDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.cs_inquire_finish_title));
        args.putString("message", getString(R.string.cs_inquire_finish_msg));
        finishDialog.showWithArguments(getChildFragmentManager(), "finish", args);
    }

    /**
     * Reached from the exit button, or from back while queueing. Confirming calls exitQueue.
     */
    private void showExitQueueDialog() {
        Dialog dialog = exitQueueDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.cs_exit_queue_title));
        args.putString("message", getString(R.string.cs_exit_queue_msg));
        exitQueueDialog.showWithArguments(getChildFragmentManager(), "exit_queue", args);
    }

    /**
     * Shown from broadcast code 2 when the link drops from high to low speed.
     */
    private void showLowSpeedDialog() {
        Dialog dialog = this.lowSpeedDialog.getAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.alert_low_speed_connection_title));
        args.putString("message", getString(R.string.alert_low_speed_connection_msg));
        this.lowSpeedDialog.showWithArguments(getChildFragmentManager(), lowSpeedTag, args);
    }

    /**
     * Sends the "exit" command to the service and sets exitMode 0, so a successful loader result
     * notifies the listener. In state 1 it also disconnects and finishes queueModel through
     * restartQueue. For example, in state 0 only the loader is restarted.
     */
    public void exitQueue() {
        Intent intent = new Intent(appContext, CSQueueService.class);
        intent.putExtra("cmd", "exit");
        appContext.startService(intent);
        exitMode = 0;
        if (queueState != 1) {
            loaderManager.restartLoader(LOADER_CUSTOM_SERVICE_QUEUE, null, loaderCallbacks);
        } else {
            restartQueue(true);
        }
    }

    /**
     * A disabled hot-line button cannot start the queue, and the view shows the given work-time
     * text instead of the service notice.
     */
    public void showWorkTime(String workTime) {
        hotLineButton.setEnabled(false);
        workTimeView.setText(workTime);
    }

    /**
     * Needs onCreateView to have run, because it writes the service notice into workTimeView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debug(TAG, "onActivityCreated");
        SynotoManager.getInstance().setRunMode(2);
        userSettings = AppConfig.getInstance(appContext);
        accountStore = AppConfig.getInstance(appContext);
        localUserId = accountStore.getAccountId();
        AppConfig.getInstance(appContext).setAccountId(localUserId);
        networkMonitor = new NetworkChecker(appContext);
        networkMonitor.start();
        networkMonitor.setCallback(this);

        // The own uid and the peer fields stay blank here, and saveOwnLog and saveOtherLog read
        // them when writing log rows.
        userSettings.setUid("");
        userSettings.setPeerUid("");
        userSettings.setPeerNickname("");
        userSettings.setPeerType(-1);

        reconnectDialog = new InquireDialogFragment();
        reconnectDialog.setCancelable(false);
        rereconnectDialog = new InquireDialogFragment();
        rereconnectDialog.setCancelable(false);
        lowSpeedDialog = new AlertDialogFragment();
        questionDialog = new InquireDialogFragment();
        surveyDialog = new InquireDialogFragment();
        finishDialog = new InquireDialogFragment();
        exitQueueDialog = new InquireDialogFragment();
        networkDialog = new InquireDialogFragment();
        networkDialog.setCancelable(false);
        queueModel = new SessionModel(appContext.getApplicationContext(),
                localUserId, true, true);
        userSettings.setChatEnabled(false);
        workTimeView.setText(Html.fromHtml(accountStore.getServiceNotice()));
        callbackReceiver = new HostCallbackReceiver();
        // Host callbacks arrive as broadcasts with this action, and their codes are handled by
        // HostCallbackReceiver.
        appContext.registerReceiver(callbackReceiver, new IntentFilter(BuildConfigProvider
                .getACTION_HOST_CALLBACK()));
        loaderCallbacks = new QueueLoaderCallbacks();
        // No loader runs until exitQueue or restartQueue calls restartLoader.
        loaderManager = getLoaderManager();

        // The cast throws ClassCastException if SynotoManager returns any other connection type.
        // The listeners are set right away, so queue event 0 can wire the HUD and this
        // ClientEvent.
        this.careConnection = (CustomerServiceConnection) SynotoManager.getInstance().getCareConnection(2);
        this.careConnection.setListeners(queueEventListener, careListener, careErrorListener);
    }

    /**
     * A parent fragment implementing SupportListener wins over the activity. If neither implements
     * it, attaching fails.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.debug(TAG, "onAttach");
        if (getParentFragment() instanceof SupportListener) {
            supportListener = (SupportListener) getParentFragment();
        } else if (activity instanceof SupportListener) {
            supportListener = (SupportListener) activity;
        } else {
            throw new ClassCastException("listener failed");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Routes clicks by view id. The finish button notifies the listener, and the hot-line button
     * is the only entry into a first queue start.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish) {
            notifyListener();
        } else if (id == R.id.actionbar_btn_back) {
            getActivity().finish();
        } else if (id == R.id.btn_over) {
            showFinishDialog();
        } else if (id == R.id.btn_hot_line) {
            startQueue(false);
        } else if (id == R.id.btn_exit_queue) {
            showExitQueueDialog();
        }
    }

    /**
     * appContext is set here, before onCreateView and onActivityCreated use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug(TAG, "onCreate");
        appContext = getActivity().getApplicationContext();
    }


    /**
     * overButton and loadingView are looked up inside optionLayout, not the whole root view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_custom_service_queue, container, false);
        LogUtils.debug(TAG, "onCreateView");

        backButton = (ImageButton) rootView.findViewById(R.id.actionbar_btn_back);
        backButton.setOnClickListener(this);
        optionLayout = (ViewGroup) rootView.findViewById(R.id.option_connected);
        startLayout = (ViewGroup) rootView.findViewById(R.id.start_ctrl);
        overLayout = (ViewGroup) rootView.findViewById(R.id.over_ctrl);
        allLayout = (ViewGroup) rootView.findViewById(R.id.all);

        queueLengthView = (TextView) rootView.findViewById(R.id.tv_queue_length);
        workTimeView = (TextView) rootView.findViewById(R.id.tv_time_of_work);

        hudContainer = rootView.findViewById(R.id.hud_fragment_container);
        finishButton = (Button) rootView.findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);

        overButton = (Button) optionLayout.findViewById(R.id.btn_over);
        overButton.setOnClickListener(this);

        hotLineButton = (Button) rootView.findViewById(R.id.btn_hot_line);
        hotLineButton.setOnClickListener(this);

        exitQueueButton = (Button) rootView.findViewById(R.id.btn_exit_queue);
        exitQueueButton.setOnClickListener(this);
        // The HUD fragment is added only in fun-debug builds and only when the layout has its
        // container.
        if (BuildConfigProvider.isFunDebug()) {
            if (hudContainer != null) {
                hudFragment = new HudFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.hud_fragment_container, hudFragment);
                fragmentTransaction.commit();
            }
        } else {
            hudFragment = null;
        }

        // This first showStartControls call runs while allLayout has no tag yet, so it hides every
        // other panel.
        queueState = -1;
        showStartControls();
        avatarView = (ImageView) rootView.findViewById(R.id.img_avatar);
        headLayout = (FrameLayout) rootView.findViewById(R.id.layout_head);
        tipView = (TextView) rootView.findViewById(R.id.txt_tip);
        queueImageOne = (ImageView) rootView.findViewById(R.id.img_queue1);
        queueImageTwo = (ImageView) rootView.findViewById(R.id.img_queue2);
        queueImageThree = (ImageView) rootView.findViewById(R.id.img_queue3);
        hotLineLayout = rootView.findViewById(R.id.layout_hot_line);
        queueLayout = rootView.findViewById(R.id.layout_queue);
        actionBarView = rootView.findViewById(R.id.action_bar);
        csAvatarView = (ImageView) rootView.findViewById(R.id.img_cs_avatar);
        csNameView = (TextView) rootView.findViewById(R.id.tv_cs_name);
        loadingView = (ImageView) optionLayout.findViewById(R.id.iv_loading);
        return rootView;
    }

    /**
     * Teardown happens before super.onDestroy. Any error while removing the HUD fragment is
     * swallowed, so it cannot block destruction.
     */
    @Override
    public void onDestroy() {
        LogUtils.debug(TAG, "onDestroy");
        releaseResources();
        if (BuildConfigProvider.isFunDebug()) {
            try {
                if (hudFragment != null) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.remove(hudFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception ex) {

            }
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debug(TAG, "onDetach");
    }

    /**
     * Set in onResume and cleared in onPause. onQueueInfo checks it before touching views.
     */
    private boolean resumed = false;

    @Override
    public void onPause() {
        LogUtils.debug(TAG, "onPause");
        resumed = false;
        super.onPause();
    }

    /**
     * Shows any pending question, then makes the root view focusable and focused so it receives
     * key events for the back handler.
     */
    @Override
    public void onResume() {
        LogUtils.debug(TAG, "onResume");
        super.onResume();
        resumed = true;
        if (pendingShowQuestion) {
            pendingShowQuestion = false;
            showQuestion(pendingMessage);
            pendingMessage = "";
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a released back key is consumed. Back exits the queue while queueing,
                // finishes the session while connecting or supporting, notifies the listener once
                // ended, and otherwise closes the activity.
                boolean handled = true;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (queueState == 0) {
                                showExitQueueDialog();
                            } else if (queueState == 1 || queueState == 2) {
                                showFinishDialog();
                            } else if (queueState == 3) {
                                notifyListener();
                            } else {
                                getActivity().finish();
                            }
                            break;
                        default:
                            handled = false;
                            break;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.debug(TAG, "onSaveInstanceState");
    }

    /**
     * The host floating icon is hidden while this screen is visible, but only after showIcons has
     * been set.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug(TAG, "onStart isConnected:" + connected + "   isShowIcons:" + showIcons);
        if (showIcons) {
            SynotoManager.getInstance().hideHostFloatingIcon();
        }
    }

    @Override
    public void onStop() {
        if (showIcons) {
            SynotoManager.getInstance().showHostFloatingIcon();
        }
        LogUtils.debug(TAG, "onStop " + connected);
        super.onStop();
    }

    /**
     * Dispatches on the "service_callback" code. eventCount counts disconnect codes 5 and 19 until
     * code 18 resets it: the first shows the reconnect dialog, the second the rereconnect dialog,
     * and any later one releases everything. Code 3 starts the session and code 4 ends it from the
     * other side. Codes 13, 4 and 15 bring the activity to the front.
     */
    private class HostCallbackReceiver extends BroadcastReceiver {
        private int eventCount;

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (this) {

                int configCode = intent.getIntExtra("service_callback", 0);
                boolean needToFront = false;
                switch (configCode) {
                    case 5:
                    case 19:
                        eventCount++;
                        if (eventCount == 1) {
                            showReconnectDialog();
                        } else if (eventCount == 2) {
                            showRereconnectDialog();
                        } else {
                            releaseResources();
                        }
                        break;
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 16:
                    case 17:
                        break;
                    case 15:
                        needToFront = true;
                        break;
                    case 3:
                        onQueueStarted();
                        // The UI moves to connecting before the session is started on
                        // careConnection.
                        careConnection.startSession();
                        break;
                    case 4:
                        SynotoManager.getInstance().hideHostFloatingIcon();
                        SynotoManager.getInstance().stopRtcService();
                        stopQueueService();
                        showIcons = false;
                        // closeByCustomer is false here because the end came from the other side.
                        endSupport(false);
                        needToFront = true;
                        break;
                    case 13:
                        String chatMessage = intent.getStringExtra("chat_message");
                        // For example, "Ready?[?]" becomes "Ready?" and is logged as type 1. An
                        // ending "[?r]" is logged as type 2, and untagged text as type 0.
                        if (plainTagPattern.matcher(chatMessage).find()) {
                            chatMessage = plainTagPattern.matcher(chatMessage).replaceAll("");
                            needToFront = true;
                            saveOtherLog(1, chatMessage);
                            handleEvent(2, chatMessage);
                        } else if (readTagPattern.matcher(chatMessage).find()) {
                            chatMessage = readTagPattern.matcher(chatMessage).replaceAll("");
                            needToFront = true;
                            saveOtherLog(2, chatMessage);
                            handleEvent(3, chatMessage);
                        } else {
                            saveOtherLog(0, chatMessage);
                            handleEvent(1, chatMessage);
                            needToFront = true;
                        }
                        break;
                    case 14:
                        float maxSpeed = intent.getFloatExtra("throughput_max", 0f);
                        queueModel.maxThroughput = maxSpeed;
                        break;
                    case 2:
                        boolean highSpeed = NetworkChecker.isHighSpeed(appContext.getApplicationContext());
                        if (NetworkChecker.isNetworkAvailable(context)) {
                            // The alert fires only on the transition. For example, with true then
                            // false it shows, but with false then false it does not.
                            if (lastHighSpeed && !highSpeed) {
                                showLowSpeedDialog();
                            }
                        } else {
                            // With no network at all, the connection is dropped and marked as
                            // closed by the user.
                            careConnection.setClosedByUser(true);
                            careConnection.disconnect();
                        }
                        lastHighSpeed = highSpeed;
                        break;
                    case 18:
                        eventCount = 0;
                        break;
                    default:
                        LogUtils.debug(this, "HostCallbackReceiver not dealed:", configCode);
                        break;
                }
                if (needToFront) {
                    SynotoManager.moveActivityToFront(getActivity());
                }
            }
        }
    }

    CareListener careListener = new CareListener() {};

    CareErrorListener careErrorListener = new CareErrorListener() {};

    /**
     * Event 0 hands the HUD fragment and this fragment, as the ClientEvent for onAgentConnected,
     * to careConnection. The listed events are ignored, and any others are logged.
     */
    QueueEventListener queueEventListener = new QueueEventListener() {
        @Override
        public void onEvent(int event) {

            switch (event) {
                case 0:
                    careConnection.setHudFragment(hudFragment);
                    careConnection.setClientEvent(CustomServiceQueueFragmentBase.this);
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                    break;
                default:
                    LogUtils.debug(TAG, "warn: no deal eventId");
                    break;
            }
        }
    };


    private class QueueLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        /**
         * On success, it shows the service notice and stops the floating icon, RTC and queue
         * service. Then exitMode 0 stops the frames and notifies the listener, and exitMode 1
         * shows the ended panel. On failure, error code 4 notifies the listener, error code 1
         * shows the notice, and other codes are ignored.
         */
        public void onQueueResult(Loader<Integer> loader, Integer result) {
            switch (loader.getId()) {
                case LOADER_CUSTOM_SERVICE_QUEUE:
                    String defaultMessage = accountStore.getServiceNotice();
                    if (ResponseUtils.isSuccess(result)) {
                        Toast.makeText(appContext.getApplicationContext(), defaultMessage, Toast.LENGTH_SHORT)
                                .show();
                        SynotoManager.getInstance().hideHostFloatingIcon();
                        SynotoManager.getInstance().stopRtcService();
                        stopQueueService();
                        showIcons = false;
                        if (exitMode == 0) {
                            stopQueueFrames();
                            notifyListener();
                        } else if (exitMode == 1) {
                            endSupport(true);
                        }
                    } else {
                        int errno = ResponseUtils.getErrorCode(result);
                        if (errno == 4) {
                            showIcons = false;
                            notifyListener();
                        } else if (errno == 1) {
                            Toast.makeText(appContext.getApplicationContext(), defaultMessage, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public Loader<Integer> onCreateLoader(int id, Bundle args) {
            Loader<Integer> loader = null;
            switch (id) {
                case LOADER_CUSTOM_SERVICE_QUEUE:
                    loader = new QueueLengthLoader(appContext);
                    break;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // The loader delivers an Integer, the result code that onQueueResult reads.
            onQueueResult(loader, (Integer) data);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }

    }

    /**
     * loadInBackground runs on the loader's worker thread, so the blocking
     * CustomServiceRequest.execute call stays off the UI thread, and its Integer is delivered to
     * onLoadFinished.
     */
    private static class QueueLengthLoader extends CursorLoaderBase {
        public QueueLengthLoader(Context context) {
            super(context);
        }

        public Integer fetchQueueLength() {
            return new CustomServiceRequest(getContext()).execute();
        }

        @Override
        public Object loadInBackground() {
            return fetchQueueLength();
        }
    }
}
