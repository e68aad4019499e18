/*
 * Runs the contact-list screen and drives a staged startup. The presenter enters a stage through
 * onStageChanged, and the activity answers with a splash, a progress dialog or a prompt, then
 * reports back through presenter.onStageResult. Results that arrive on their own through
 * onStateChanged are cached in securityStatus, registerResult and configResult, so a step
 * completes whether the stage or its result comes first. After login and profile load, the nested
 * ContactListFragment renders sections, LAN devices and contacts, and sends help, remark and
 * delete clicks back to the activity and presenter. One reused InquireDialogFragment and one
 * ProgressDialogFragment are shared, and their tags decide what confirm, cancel and back-out do.
 */
package cn.synoto.client.peer.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.client.common.fragment.AlertDialogFragment;
import cn.synoto.client.common.fragment.InquireDialogFragment;
import cn.synoto.client.common.fragment.ProgressDialogFragment;
import cn.synoto.client.common.fragment.base.InquireDialogFragmentBase;
import cn.synoto.client.enterprise.activity.CustomServiceActivity;
import cn.synoto.client.peer.activity.ConnectActivity;
import cn.synoto.client.peer.activity.ContactListActivity;
import cn.synoto.client.peer.fragment.AboutDialogFragment;
import cn.synoto.client.peer.fragment.ActionDialogFragment;
import cn.synoto.client.peer.fragment.AddContactIdFragment;
import cn.synoto.client.peer.fragment.DataUseAlertDialogFragment;
import cn.synoto.client.peer.fragment.DownloadUpdateFragment;
import cn.synoto.client.peer.fragment.EditRemarkDialogFragment;
import cn.synoto.client.peer.fragment.HelpFragment;
import cn.synoto.client.peer.fragment.LoginFragment;
import cn.synoto.client.peer.fragment.RegistFragment;
import cn.synoto.client.peer.fragment.SendRequestDialogFragment;
import cn.synoto.client.peer.fragment.SettingsFragment;
import cn.synoto.client.peer.fragment.SettingsRemindDialogFragment;
import cn.synoto.client.peer.fragment.SettingsSuggestDialogFragment;
import cn.synoto.client.peer.fragment.SettingsUserInfoFragment;
import cn.synoto.client.peer.fragment.ShareDialogFragment;
import cn.synoto.client.peer.fragment.SplashFragment;
import cn.synoto.client.peer.fragment.SupportCheckDialogFragment;
import cn.synoto.client.peer.fragment.UserInfoFragment;
import cn.synoto.client.peer.fragment.base.ActionDialogFragmentBase;
import cn.synoto.client.peer.fragment.base.AddContactFragmentBase;
import cn.synoto.client.peer.fragment.base.AddContactIdFragmentBase;
import cn.synoto.client.peer.fragment.base.DataUseAlertDialogFragmentBase;
import cn.synoto.client.peer.fragment.base.DownloadUpdateFragmentBase;
import cn.synoto.client.peer.fragment.base.EditRemarkDialogFragmentBase;
import cn.synoto.client.peer.fragment.base.LoginFragmentBase;
import cn.synoto.client.peer.fragment.base.RegistFragmentBase;
import cn.synoto.client.peer.fragment.base.SettingsFragmentBase;
import cn.synoto.client.peer.fragment.base.SettingsUserInfoFragmentBase;
import cn.synoto.client.peer.fragment.base.SupportCheckDialogFragmentBase;
import cn.synoto.client.peer.fragment.base.UserInfoFragmentBase;
import cn.synoto.client.peer.mvp.presenter.ContactListAdapter.ContactListView;
import cn.synoto.client.peer.mvp.presenter.ContactListAdapter.ContactSection;
import cn.synoto.client.peer.mvp.presenter.ContactListPresenter;
import cn.synoto.client.peer.receiver.StartUpReceiver;
import cn.synoto.client.peer.util.ResultDispatcher;
import cn.synoto.client.peer.util.ServiceResultDispatcher;
import cn.synoto.client.peer.widget.ExpandableLayoutListView;
import cn.synoto.client.peer.widget.ExpandableLayoutListView.ExpandListener;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.DebugHelper;
import cn.synoto.sdk.DeviceInfoHelper;
import cn.synoto.sdk.SynotoManager;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.ResponseUtils;
import cn.synoto.sdk.common.client.entity.Profile;
import cn.synoto.sdk.common.client.model.ContactRequest;
import cn.synoto.sdk.common.client.mvp.model.VersionInfo;
import cn.synoto.sdk.common.client.util.ImageCache;
import cn.synoto.sdk.common.client.util.ImageListenerFactory;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.util.StatusBarHelper;
import cn.synoto.sdk.common.client.widget.CustomAlertDialog;
import cn.synoto.sdk.common.model.LanDeviceInfo;
import cn.synoto.sdk.common.util.ViewCacheCleaner;
import cn.synoto.sdk.peer.client.core.ConnectionHelper;
import cn.synoto.sdk.peer.client.core.ErrorMessages;
import cn.synoto.sdk.peer.client.mvp.model.ContactInfo;
import cn.synoto.sdk.peer.client.mvp.view.PeerEventListener;
import cn.synoto.sdk.peer.client.service.DownloadUpdateService;

import com.adups.remote.utils.LogUtils;
import com.adups.synoto.datareportor.DataReporterHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactListActivityMVPBase extends FragmentActivity implements DialogInterface.OnCancelListener, InquireDialogFragmentBase.DialogActionListener,
    SettingsSuggestDialogFragment.OnSuggestListener, ActionDialogFragmentBase.ActionListener, AddContactIdFragmentBase.AddContactListener,
    DataUseAlertDialogFragmentBase.DataUseAlertListener, DownloadUpdateFragmentBase.UpdateStateListener,
    EditRemarkDialogFragmentBase.EditRemarkListener, LoginFragmentBase.LoginListener, RegistFragmentBase.NicknameSubmitListener, SettingsFragmentBase.SettingSelectListener,
    SettingsUserInfoFragmentBase.UserInfoListener, SupportCheckDialogFragmentBase.SupportCheckListener, UserInfoFragmentBase.UserInfoCallback, PeerEventListener {

    /**
     * Volley queue created in onCreate and stopped in onDestroy. ContactListFragment builds an
     * ImageLoader on it for every remote portrait, so it must exist before any contact row is
     * bound.
     */
    public RequestQueue requestQueue;
    /**
     * Created and started in onCreate, then destroyed and set to null in onDestroy. Nearly every
     * callback and the nested fragment call it without a null check, so they rely on running
     * between those two points.
     */
    protected ContactListPresenter presenter;
    /**
     * A single progress dialog reused for every wait message. The tag given to showProgress is
     * what onCancel reads to decide which pending operation to cancel, or whether to finish the
     * activity.
     */
    protected ProgressDialogFragment progressDialog;
    /**
     * One confirm dialog reused for every question. The tag passed to showWithArguments comes back
     * in onConfirmed and onCancelled to choose the action. For "make_friends", its arguments also
     * carry the requester.
     */
    protected InquireDialogFragment inquireDialog;
    /**
     * Created lazily by showRemarkDialog and reused afterwards.
     */
    private EditRemarkDialogFragment remarkDialog;
    protected StartUpReceiver startUpReceiver;
    /**
     * Looked up by tag before a new one is made, so an instance the FragmentManager restored is
     * reused rather than duplicated.
     */
    protected RegistFragment registFragment;
    protected LoginFragment loginFragment;
    /**
     * Built by ensureContactFragment. Its "profile" argument is the profile store that
     * openUserInfoSettings and onProfileChanged read and update. It is set to null on logout, so
     * code that reads it expects a logged-in state.
     */
    protected ContactListFragment contactListFragment;
    /**
     * sessionActive and profileLoaded must both be true before the list is shown or a deep link is
     * handled. Whichever of onActivate and onProfileLoaded arrives second does that work.
     */
    protected boolean sessionActive;
    protected boolean profileLoaded;
    /**
     * Last profile received in onProfileLoaded. onActivate and onVerifyResult pass it to
     * onProfileReady, and onLogout clears it.
     */
    protected Profile profile;
    /**
     * The contact that row actions and help dialogs act on. It is set by onExpanded and
     * showHelpRequestDialog, and read by the delete, remark and connect paths. onCreate starts it
     * as an empty ContactInfo so those reads are never null.
     */
    public ContactInfo selectedContact;
    protected ContactInfo tempContact;
    /**
     * Local capability bit mask from NetworkUtils.getCapabilities, read in onCreate and again
     * after screen capture is granted. The fragment and onConfirmed test its bits 1, 6 and 8 to
     * enable or choose help actions.
     */
    protected int capabilities;
    /**
     * Set to true in onCreate whenever a splash is needed. The splash timeout clears it to false
     * when the security result is not yet in; onStateChanged then sees false and removes the
     * splash itself.
     */
    private boolean splashDismissed;
    private ActionDialogFragment actionDialog;
    private AlertDialogFragment alertDialog;
    /**
     * Data Uri from the launching or newest intent. handleDeepLink consumes it and sets it to null
     * once it has acted on it.
     */
    private Uri intentUri;
    /**
     * Time the splash was shown. onStart uses it to reschedule only the remainder of the 2000 ms
     * splash timeout.
     */
    private long splashStartTime;
    /**
     * Stage last entered through onStageChanged. onStateChanged forwards a result at once only
     * when it belongs to this stage. onVersionCheckResult sets it to -1 after the startup update
     * check, so later checks take the settings path.
     */
    private int stage;
    /**
     * 0 until the security result arrives through onStateChanged category 1. A value of 2 means
     * fatal and shows the fatal error; any other non-zero value is reported as the stage 1 result.
     */
    private int securityStatus;
    public DebugHelper debugToggle;
    /**
     * -1 means no registration result has arrived yet. Otherwise onStageChanged stage 7 replays
     * the stored value instead of showing a progress dialog. onVerifyResult sets it to 0 on
     * success.
     */
    private int registerResult = -1;
    /**
     * -1 until the config result arrives. After that, entering stage 9 reports it at once instead
     * of waiting behind a progress dialog.
     */
    private int configResult = -1;
    /**
     * Account taken from a "requesthelp" deep link. It is held until the "deep_link_help" dialog
     * is confirmed, then cleared before use.
     */
    private String pendingHelpAccount;

    /**
     * Only message 1 is handled; it is the splash timeout. When it fires before the security check
     * has reported (securityStatus still 0), only the flag is cleared, and the later security result in
     * onStateChanged removes the splash instead.
     */
    private final Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    if (securityStatus != 0) {
                        ContactListActivityMVPBase.this.dismissSplash();
                    } else {
                        splashDismissed = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The "fatal_info_tag" tag matters: onDismissed finishes the activity when a dialog with that
     * tag closes, so this error always ends the screen.
     */
    private void showFatalError() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.showTitleMessage(getSupportFragmentManager(), "fatal_info_tag",
                getString(R.string.inquire_cert_err), getString(R.string.inquire_security_err));
    }

    /**
     * Sets the flag first so a later security result does not try a second removal. Uses
     * commitAllowingStateLoss because this can run from the handler after state has been saved.
     * Reports stage 0 with result 1, where onStageChanged reports 2 when no splash was shown.
     */
    private void dismissSplash(){
        splashDismissed = true;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
        if (fragment != null){
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        if (!isFinishing()) {
            presenter.onStageResult(0, 1);
        }
    }

    /**
     * Copies the current profile from the contact list's arguments into the settings dialog, under
     * the same keys that onUserInfoChanged reads back (including the spelling "protrait"). Nothing
     * opens when no contact list exists, such as after logout.
     */
    @Override
    public void openUserInfoSettings() {
        DataReporterHelper.reportAction("动作_用户信息_信息设置");
        if(contactListFragment !=null){
            Profile profile = (Profile) contactListFragment.getArguments().getSerializable("profile");
            SettingsUserInfoFragment dialog = new SettingsUserInfoFragment();
            Bundle args = new Bundle();
            args.putString("nickname", profile.getNickname());
            args.putString("protrait", profile.getPortrait());
            args.putInt("gender", profile.getGender());
            args.putInt("age", profile.getAge());
            dialog.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.content, dialog, "SettingsUserInfoFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @Override
    public void onSettingSelected(int type) {
        // The type codes come from the settings fragment: 0 help, 1 update check, 2 about, 3
        // feedback, 4 share, 5 reminders and 255 logout. Any other value does nothing.
        switch (type){
            case 0:
                DataReporterHelper.reportAction("动作_设置_帮助");
                getSupportFragmentManager().beginTransaction().add(R.id.content, new HelpFragment(), "HelpFragment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
                break;
            case 1:
                DataReporterHelper.reportAction("动作_设置_更新");
                // The check result comes back through onVersionCheckResult. Because stage is no
                // longer 8 by then, it goes to presenter.onUpdateChecked.
                presenter.checkUpdate();
                break;
            case 2: {
                DataReporterHelper.reportAction("动作_设置_关于");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // About is pushed under the back-stack name "AboutDialogFragment", unlike most
                // dialogs here, which push an unnamed entry.
                onConfigureTransaction(transaction);
                transaction.add(R.id.content, new AboutDialogFragment(), "AboutDialogFragment").
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack("AboutDialogFragment").
                        commitAllowingStateLoss();
                break;
            }
            case 3: {
                DataReporterHelper.reportAction("动作_设置_反馈");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                onConfigureTransaction(transaction);
                transaction.add(R.id.content, new SettingsSuggestDialogFragment(), SettingsSuggestDialogFragment.TAG).
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
                break;
            }
            case 4:{
                DataReporterHelper.reportAction("动作_设置_推荐");
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                onConfigureTransaction(transaction);
                transaction.add(R.id.content, new ShareDialogFragment(), ShareDialogFragment.TAG).
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
                break;
            }
            case 5:
                DataReporterHelper.reportAction("动作_设置_提醒");
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content, new SettingsRemindDialogFragment(), SettingsRemindDialogFragment.TAG)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .addToBackStack(null).commitAllowingStateLoss();
                break;
            case 255:
                DataReporterHelper.reportAction("动作_设置_登出");
                // Session state is cleared before presenter.logout runs. Code reached during the
                // logout then sees a logged-out activity, with no contact fragment to read a
                // profile from.
                profileLoaded = false;
                sessionActive = false;
                contactListFragment = null;
                presenter.logout();
                break;
            default:
                break;
        }
    }

    /**
     * category names the stage a result belongs to. Each result is stored first, so onStageChanged
     * can replay it if that stage is entered later. It is forwarded now only when the activity is
     * already in that stage. Example: a registration result of 0 arriving while stage is 1 goes
     * into registerResult and is reported when stage 7 begins.
     */
    @Override
    public void onStateChanged(int category, int prepared) {
        Log.i("ContactListMVPActivity", "onPrepares(" + DeviceInfoHelper.stageToString(category) + ", " + prepared + ") " +
                stage);
        switch (category) {
            case 1:
                securityStatus = prepared;
                // With a splash shown, the splash stays until both the 2000 ms timeout and the
                // security result have happened. A result arriving first finds splashDismissed
                // still true and does nothing, leaving removal to the timeout. A result arriving
                // after the timeout finds it false and removes the splash here.
                if (isSplashNeeded() && stage == 0) {
                    if (!splashDismissed){
                        dismissSplash();
                    }
                } else if (stage == 1) {
                    dismissDialog(progressDialog);
                    if (prepared == 2) {
                        showFatalError();
                    } else {
                        presenter.onStageResult(1, prepared);
                    }
                }
                break;
            case 7:
                registerResult = prepared;
                if (stage == 7) {
                    dismissDialog(progressDialog);
                    presenter.onStageResult(7, prepared);
                    // The stage result is reported even on failure. The toast adds the raw code
                    // after the message text, for example the message followed by " 1001".
                    if (!ResponseUtils.isSuccess(registerResult)) {
                        Toast.makeText(this, getString(ErrorMessages.getMessageResId(registerResult)) + " " + registerResult, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 9:
                configResult = prepared;
                if (stage == 9) {
                    // The dismissal is posted through handler, so it runs on the thread the
                    // handler was created on, the activity's own thread, whatever thread delivered
                    // this callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ContactListActivityMVPBase.this.dismissDialog(progressDialog);
                        }
                    });
                    presenter.onStageResult(9, prepared);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 is the answer to a request this user sent. Opcode -1 gives the rejection text, a
     * non-zero resultCode gives "updated", and otherwise "added". The name comes from param, which
     * may be a ContactInfo or a plain String. Type 2 expects a ContactInfo. A request is marked
     * handled only when a message was built, so other types stay pending.
     */
    @Override
    public void onFriendRequestResult(int requestType, int requestId, int opcode, int resultCode, Object param) {
        StatusBarHelper.clearNotification(this);
        String message = null;
        switch (requestType) {
            case 1:
                message = getString(
                    opcode == -1 ? R.string.err_add_friend_reject :
                        (resultCode != 0 ? R.string.msg_friend_updated : R.string.msg_friend_added),
                    param instanceof ContactInfo ? ((ContactInfo) param).getDisplayName() : (String) param);
                break;
            case 2:
                ContactInfo contact = (ContactInfo) param;
                message = getString(R.string.msg_had_not_receive_request, contact.getDisplayName());
                break;
            default:
                break;
        }
        if (message != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            presenter.markRequestHandled(requestType, requestId, true);
        }
    }

    @Override
    public void onVersionCheckResult(int result, VersionInfo versionInfo) {
        // Maps the check result to an action: 0 becomes 2, 1 becomes 0, and any other value
        // becomes 1. Example: result 0 with force set finishes the activity; with force not set
        // during stage 8, it reports onStageResult(8, 2, info).
        int action = 1;
        if (result == 0) {
            action = 2;
        } else if (result == 1) {
            action = 0;
        }
        if (action == 2 && versionInfo != null && versionInfo.force) {
            finish();
        } else if (stage == 8) {
            // Resetting stage to -1 means a later check started from settings, which also lands
            // here, goes to onUpdateChecked instead of completing stage 8 again.
            stage = -1;
            presenter.onStageResult(8, action, versionInfo);
        } else {
            presenter.onUpdateChecked(action, versionInfo);
        }
    }

    /**
     * mode 1 to 3 only chooses the analytics label; any other mode still sends the request. The
     * "progress_making" tag lets a back-out call cancelAddContact.
     */
    @Override
    public void onAddContact(int mode, String data) {
        if(mode == 1){
            DataReporterHelper.reportAction("动作_添加好友_添加","手机号");
        }else if(mode == 2){
            DataReporterHelper.reportAction("动作_添加好友_添加","帮帮号");
        }else if(mode == 3){
            DataReporterHelper.reportAction("动作_添加好友_添加","厂商号");
        }
        showProgress("progress_making", getString(R.string.progress_friend_request));
        presenter.addContact(data, mode);
    }

    /**
     * Gender and age default to -1 when absent. onProfileChanged treats -1, like an empty string,
     * as "leave unchanged", so only the fields the dialog supplied are applied.
     */
    @Override
    public void onUserInfoChanged(Bundle bundle) {
        showProgress("progress_updating", getString(R.string.updatingprofile));
        Profile newProfile = new Profile();
        newProfile.setNickname(bundle.getString("nickname"));
        newProfile.setPortrait(bundle.getString("protrait"));
        newProfile.setGender(bundle.getInt("gender", -1));
        newProfile.setAge(bundle.getInt("age", -1));
        presenter.updateProfile(newProfile);
    }

    /**
     * Only the "make_friends" type fills the bundle; any other type leaves it untouched. yes_title
     * and no_title are resource ids, not text. "requester" is the key that onConfirmed and
     * onCancelled read back.
     */
    protected void fillRequestBundle(Bundle args, String requestType, Object data) {
        if ("make_friends".equals(requestType)) {
            ContactInfo contactInfo = (ContactInfo) data;
            args.putString("title", getString(R.string.inquire_register_request_accept));
            args.putString("message", getString(R.string.msg_rcv_friend_request, contactInfo.getNickname()));
            args.putInt("yes_title", R.string.accept);
            args.putInt("no_title", R.string.reject);
            args.putString("icon_url", contactInfo.getPortraitUrl());
            args.putSerializable("requester", contactInfo);
        }
    }

    /**
     * A non-null fragment manager means the dialog is currently added. A null, never-shown or
     * already-removed dialog is skipped, so callers can dismiss without checking first.
     */
    protected void dismissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    /** Hook for subclasses to adjust a transaction before a dialog fragment is added. */
    protected void onConfigureTransaction(FragmentTransaction transaction) {
    }

    /**
     * Handles a LAN device asking to connect. Polling stops first. reqMode values 1, 66305, 65793,
     * 66049, 66561 and 66817 select run mode 0, and 2, 66306, 65794, 66050, 66562 and 66818 select
     * run mode 1; all of these copy the device's address, uid, name and type. Any other value
     * falls to mode 0 with none of those extras. Port and layer extras are added in every case,
     * and the result returns under request code 258.
     */
    @Override
    public void onDeviceConnectRequest(LanDeviceInfo device ,int reqMode) {
        LogUtils.debug("ContactListMVPActivity", "onRequestConnect(" + device.getDisplayName() + ", " + DeviceInfoHelper.modeToString(reqMode));
        presenter.stopPolling();

        SynotoManager synotoManager = SynotoManager.getInstance();
        new ConnectionHelper(this);

        Intent connectIntent = new Intent(getApplicationContext(), ConnectActivity.class);
        int connectMode;
        switch (reqMode) {
            case 1:
            case 66305:
                connectMode = 0;
                connectIntent.putExtra("session_id", device.getAddress());
                connectIntent.putExtra("uid", device.getUid());
                connectIntent.putExtra("opponent", device.getName());
                connectIntent.putExtra("target_device_type", device.getDeviceType());
                break;
            case 2:
            case 66306:
                connectMode = 1;
                connectIntent.putExtra("session_id", device.getAddress());
                connectIntent.putExtra("uid", device.getUid());
                connectIntent.putExtra("opponent", device.getName());
                connectIntent.putExtra("target_device_type", device.getDeviceType());
                break;
            case 65793:
            case 66049:
            case 66561:
            case 66817:
                connectMode = 0;
                connectIntent.putExtra("session_id", device.getAddress());
                connectIntent.putExtra("uid", device.getUid());
                connectIntent.putExtra("opponent", device.getName());
                connectIntent.putExtra("target_device_type", device.getDeviceType());
                break;
            case 65794:
            case 66050:
            case 66562:
            case 66818:
                connectMode = 1;
                connectIntent.putExtra("session_id", device.getAddress());
                connectIntent.putExtra("uid", device.getUid());
                connectIntent.putExtra("opponent", device.getName());
                connectIntent.putExtra("target_device_type", device.getDeviceType());
                break;
            default:
                connectMode = 0;
        }
        // The device type is read back from the intent, so the default branch, which set no type,
        // reads 0 and leaves voice and chat enabled. Type 1 disables both.
        if (connectIntent.getIntExtra("target_device_type", 0) == 1) {
            connectIntent.putExtra("disable_voip_", true);
            connectIntent.putExtra("disable_chat_", true);
        }
        connectIntent.putExtra("port_link", device.getLinkPort());
        connectIntent.putExtra("port_rtc", device.getRtcPort());
        connectIntent.putExtra("layer_type", device.getLayerType());
        synotoManager.setRunMode(connectMode);
        connectIntent.putExtra("accepted", true);
        connectIntent.putExtra("mode", reqMode);
        startActivityForResult(connectIntent, 258);
    }

    /**
     * A null newUser means the account still needs registering, so the registration fragment is
     * shown; it is reused by tag when one already exists. A non-null request signs in directly.
     */
    @Override
    public void onLoginSuccess(ContactRequest newUser) {
        if (newUser == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (registFragment == null) {
                registFragment = (RegistFragment) fragmentManager.findFragmentByTag("RegistFragment");
                if (registFragment == null) {
                    registFragment = new RegistFragment();
                }
            }
            fragmentManager.beginTransaction().add(R.id.content, registFragment, "RegistFragment").
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).commitAllowingStateLoss();
        } else {
            presenter.signIn(newUser);
        }
    }

    /**
     * On success, the settings fragment is popped and only the fields that were set are merged
     * into the profile held in the contact list's arguments; empty strings and -1 keep the old
     * value. Example: nickname "" with age 30 changes only the age. The merged profile is then
     * pushed to the user info child.
     */
    @Override
    public void onProfileChanged(Profile profile, int resultCode) {
        dismissDialog(progressDialog);
        if (ResponseUtils.isSuccess(resultCode)) {
            DataReporterHelper.reportEvent("事件_用户设置_修改_结果", "成功", null);
            getSupportFragmentManager().popBackStack();
            Profile freshProfile = (Profile) contactListFragment.getArguments().getSerializable("profile");
            if (!TextUtils.isEmpty(profile.getNickname())) {
                freshProfile.setNickname(profile.getNickname());
            }
            if (!TextUtils.isEmpty(profile.getPortrait())) {
                freshProfile.setPortrait(profile.getPortrait());
            }
            if (profile.getGender() != -1) {
                freshProfile.setGender(profile.getGender());
            }
            if (profile.getAge() != -1) {
                freshProfile.setAge(profile.getAge());
            }
            contactListFragment.getArguments().putSerializable("profile", freshProfile);
            contactListFragment.pushProfileToUserInfo();
        } else {
            DataReporterHelper.reportEvent("事件_用户设置_修改_结果", "失败", getString(ErrorMessages.getMessageResId(resultCode)));
            Toast.makeText(this, getString(ErrorMessages.getMessageResId(resultCode)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * activeCheck is false only while stage 8 is running, that is the startup check, and true when
     * the user asked for the check. The dialog goes on the back stack under its own name.
     */
    @Override
    public void showDownloadUpdate(VersionInfo info) {
        boolean activeCheck = stage != 8;
        Bundle args = new Bundle();
        args.putBoolean("Extra:ActiveCheck", activeCheck);
        args.putParcelable("Extra:VersionInfo", info);
        DownloadUpdateFragment dialog = new DownloadUpdateFragment();
        dialog.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.content, dialog,
            "DownloadUpdateFragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).
            addToBackStack("DownloadUpdateFragment").commitAllowingStateLoss();
    }

    /**
     * The shared inquire dialog is closed first so it can be reshown with the new request's
     * arguments. Sound and vibration play only when the general reminder switch is on, and each
     * also needs its own switch.
     */
    @Override
    public void showFriendRequestDialog(ContactInfo requester) {
        ensureInquireDialog();
        dismissDialog(inquireDialog);
        AppConfig config = AppConfig.getInstance(this);
        if (config.isRemindEnabled()) {
            if (config.isSoundRemindEnabled()) {
                StatusBarHelper.playRemindSound(this, 0);
            }
            if (config.isVibrateRemindEnabled()) {
                StatusBarHelper.vibrate(this, 0);
            }
        }
        Bundle args = new Bundle();
        fillRequestBundle(args, "make_friends", requester);
        inquireDialog.showWithArguments(getSupportFragmentManager(), "make_friends", args);
        StatusBarHelper.clearNotification(this);
    }

    /**
     * Works like onDeviceConnectRequest but for a known contact. A session id is added only for
     * 65794, 66050, 66562, 66818, 66049 and 66817. The last peer uid is saved for every matched
     * mode, and no port or layer extras are set. 65793 and 66561 fall to the default here, mode 0
     * with no extras. The result returns under 259.
     */
    @Override
    public void onConnectRequest(ContactInfo requester, String sessionId, int reqMode) {
        LogUtils.debug("ContactListMVPActivity", "onRequestConnect(" + requester.toString() + ", " + sessionId + ", " +
                DeviceInfoHelper.modeToString(reqMode));
        presenter.stopPolling();
        SynotoManager synotoManager = SynotoManager.getInstance();
        ConnectionHelper connectionHelper = new ConnectionHelper(this);
        Intent connectIntent = new Intent(getApplicationContext(), ConnectActivity.class);
        int connectMode;
        switch (reqMode) {
            case 1:
            case 66305:
                connectMode = 0;
                connectIntent.putExtra("uid", requester.getUid());
                connectIntent.putExtra("opponent", requester.getDisplayName());
                connectIntent.putExtra("portrait_url", requester.getPortraitUrl());
                connectIntent.putExtra("target_device_type", requester.getDeviceType());
                connectionHelper.saveLastPeer(requester.getUid());
                break;
            case 2:
            case 66306:
                connectMode = 1;
                connectIntent.putExtra("uid", requester.getUid());
                connectIntent.putExtra("opponent", requester.getDisplayName());
                connectIntent.putExtra("portrait_url", requester.getPortraitUrl());
                connectIntent.putExtra("target_device_type", requester.getDeviceType());
                connectionHelper.saveLastPeer(requester.getUid());
                break;
            case 65794:
            case 66050:
            case 66562:
            case 66818:
                connectMode = 1;
                connectIntent.putExtra("session_id", sessionId);
                connectIntent.putExtra("uid", requester.getUid());
                connectIntent.putExtra("opponent", requester.getDisplayName());
                connectIntent.putExtra("portrait_url", requester.getPortraitUrl());
                connectIntent.putExtra("target_device_type", requester.getDeviceType());
                connectionHelper.saveLastPeer(requester.getUid());
                break;
            case 66049:
            case 66817:
                connectMode = 0;
                connectIntent.putExtra("session_id", sessionId);
                connectIntent.putExtra("uid", requester.getUid());
                connectIntent.putExtra("opponent", requester.getDisplayName());
                connectIntent.putExtra("portrait_url", requester.getPortraitUrl());
                connectIntent.putExtra("target_device_type", requester.getDeviceType());
                connectionHelper.saveLastPeer(requester.getUid());
                break;
            default:
                connectMode = 0;
        }
        if (connectIntent.getIntExtra("target_device_type", 0) == 1) {
            connectIntent.putExtra("disable_voip_", true);
            connectIntent.putExtra("disable_chat_", true);
        }
        synotoManager.setRunMode(connectMode);
        connectIntent.putExtra("mode", reqMode);
        startActivityForResult(connectIntent, 259);
    }

    @Override
    public void onNicknameSubmitted(String nick) {
        // Relies on loginFragment having been set by showLoginFragment, since the nickname step is
        // reached only from the login flow.
        loginFragment.setTagAndLogin(nick);
    }

    /**
     * Both branches only report. On success, the list itself is not touched here.
     */
    @Override
    public void onDeleteFriendResult(String nickname, int resultCode) {
        dismissDialog(progressDialog);
        if (!ResponseUtils.isSuccess(resultCode)) {
            Toast.makeText(this, getString(ErrorMessages.getMessageResId(resultCode)), Toast.LENGTH_SHORT).show();
            DataReporterHelper.reportEvent("事件_好友列表_删除_结果", "失败", getString(ErrorMessages.getMessageResId(resultCode)));
        } else {
            DataReporterHelper.reportAction("事件_好友列表_删除_结果","成功");
        }
    }

    @Override
    public void onReceiptNumberResult(String lsn, int type, final int resultCode) {
        // Posted through handler so the dismissal runs on the activity's thread. The toast below
        // uses the resource-id overload of makeText.
        handler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog(progressDialog);
            }
        });
        if (!ResponseUtils.isSuccess(resultCode)){
            Toast.makeText(this, ErrorMessages.getMessageResId(resultCode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRemarkResult(String uid, ContactInfo info, int result) {
        dismissDialog(progressDialog);
        if (!ResponseUtils.isSuccess(result)) {
            Toast.makeText(this, getString(ErrorMessages.getMessageResId(result)), Toast.LENGTH_SHORT).show();
            DataReporterHelper.reportEvent("事件_好友列表_备注_结果", "失败", getString(ErrorMessages.getMessageResId(result)));
        } else {
            DataReporterHelper.reportAction("事件_好友列表_备注_结果", "成功");
        }
    }

    /**
     * The tag becomes the dialog's tag and later selects onCancel's branch. Because there is one
     * instance, a new call replaces whatever progress was showing.
     */
    protected void showProgress(String tag, String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
        }
        progressDialog.showWithMessage(getSupportFragmentManager(), tag, message);
    }

    @Override
    public void onSuggest(String content, String contact, String[] images) {
        showProgress("progress_submit_suggest", getString(R.string.progress_submit_suggest));
        presenter.submitSuggestion(content, contact, images);
    }

    @Override
    public void onSuggestionResult(String content, String contactKey, String[] images, int resultCode) {
        // On success, popping the back stack closes the feedback fragment that onSettingSelected
        // case 3 added.
        dismissDialog(progressDialog);
        if (ResponseUtils.isSuccess(resultCode)) {
            DataReporterHelper.reportEvent("事件_反馈_提交_结果", "成功", null);
            Toast.makeText(this, R.string.thanks_suggest, Toast.LENGTH_SHORT).show();
            getSupportFragmentManager().popBackStack();
        } else {
            DataReporterHelper.reportEvent("事件_反馈_提交_结果", "失败", getString(ErrorMessages.getMessageResId(resultCode)));
            Toast.makeText(this, getString(ErrorMessages.getMessageResId(resultCode)), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFriendOpResult(String uid, boolean add, int resultCode) {
        dismissDialog(progressDialog);
        if (!ResponseUtils.isSuccess(resultCode)) {
            Toast.makeText(this, getString(ErrorMessages.getMessageResId(resultCode)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A successful send only means the request is pending, so the waiting message is shown and the
     * add-contact fragment is popped.
     */
    @Override
    public void onAddContactResult(String uid, boolean add, int requestType, int resultCode) {
        dismissDialog(progressDialog);
        if (ResponseUtils.isSuccess(resultCode)){
            Toast.makeText(this, R.string.err_add_friend_waiting, Toast.LENGTH_LONG).show();
            getSupportFragmentManager().popBackStack();
        }else{
            Toast.makeText(this, ErrorMessages.getMessageResId(resultCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A reset call pops the whole back stack and adds no entry, so back cannot return to the
     * screen that was replaced. A normal call adds an entry. Nothing happens if the login fragment
     * is already added.
     */
    public  void showLoginFragment(boolean invokeByReset){
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (loginFragment == null) {
            loginFragment = (LoginFragment) fragmentManager.findFragmentByTag("LoginFragment");
            if (loginFragment == null) {
                loginFragment = new LoginFragment();
            }
        }
        if (!loginFragment.isAdded()){
            if (invokeByReset) {
                clearBackStack();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content, loginFragment, "LoginFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if(!invokeByReset) {
                transaction.addToBackStack(null);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Reached when the data-use alert is accepted, or directly from onStageChanged when the alert
     * need not be shown. Either way, stage 2 completes with result 1.
     */
    @Override
    public void onConfirm() {
        presenter.onStageResult(2, 1);
    }

    /**
     * Clears every piece of session state, then shows login as a reset, so the contact list and
     * any dialogs on the back stack are dropped.
     */
    @Override
    public void onLogout(int reason) {
        profileLoaded = false;
        sessionActive = false;
        contactListFragment = null;
        profile = null;
        showLoginFragment(true);
    }

    /**
     * type only chooses the analytics label. The presenter receives the vendor type from
     * BuildConfigProvider, not type. The "progress_spmaking" tag maps a back-out to
     * cancelAddAndHelp.
     */
    @Override
    public void onAddAndHelp(int type , String data) {
        if(type == 1){
            DataReporterHelper.reportAction("动作_添加好友_添加并帮助","手机号");
        }else if(type == 2){
            DataReporterHelper.reportAction("动作_添加好友_添加并帮助","帮帮号");
        }else if(type == 3){
            DataReporterHelper.reportAction("动作_添加好友_添加并帮助","厂商号");
        }
        showProgress("progress_spmaking", getString(R.string.progress_get_receipt_number));
        presenter.addContactAndHelp(data, BuildConfigProvider.getVendorType());
    }

    /**
     * Reads the same "remarks" and "target_uid" keys that showRemarkDialog stored. Only the remark
     * is set on the ContactInfo sent to the presenter.
     */
    @Override
    public void onRemarkSaved(Bundle args) {
        showProgress("progress_friend_remark", getString(R.string.updatingremarks));
        String saved = args.getString("remarks");
        String uid = args.getString("target_uid");
        ContactInfo info = new ContactInfo();
        info.setRemarks(saved);
        presenter.updateRemark(uid, info);
    }

    /**
     * The profile is always stored. The list appears now only if the session is already active;
     * otherwise onActivate shows it later from the stored profile.
     */
    @Override
    public void onProfileLoaded(Profile p) {
        profileLoaded = true;
        profile = p;
        if (sessionActive) {
            onProfileReady(profile);
            dismissDialog(progressDialog);
            handleDeepLink();
        }
    }

    /**
     * Sets selectedContact before showing the dialog, because confirming the "constomer" tag
     * connects to selectedContact in mode 2.
     */
    public void showHelpRequestDialog(ContactInfo info) {
        ensureInquireDialog();
        dismissDialog(inquireDialog);
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.title_help_me_dlg));
        args.putString("message", getString(R.string.msg_help_me_information_dlg));
        selectedContact = info;
        inquireDialog.showWithArguments(getSupportFragmentManager(), "constomer", args);
    }

    /**
     * args is also the dialog tag, so onConfirmed receives it back. "service_help" and "constomer"
     * get the customer-service text; every other tag gets the general network text. Unlike the
     * other show methods, this one does not dismiss a showing dialog first.
     */
    public void showConfirmDialog(String args){
        ensureInquireDialog();
        int messageId = R.string.network_confirm;
        if ("service_help".equals(args)) {
            messageId = R.string.cs_network_confirm;
        } else if ("constomer".equals(args)) {
            messageId = R.string.cs_network_confirm;
        } else if ("provide_help".equals(args)) {
            messageId = R.string.network_confirm;
        } else if ("ask_help".equals(args)) {
            messageId = R.string.network_confirm;
        }
        Bundle arguments = new Bundle();
        arguments.putString("title", getString(R.string.confirm));
        arguments.putString("message", getString(messageId));
        inquireDialog.showWithArguments(getSupportFragmentManager(), args, arguments);
    }

    public void showRemarkDialog(String remark, String uid) {
        if (remarkDialog == null) {
            remarkDialog = new EditRemarkDialogFragment();
        }
        Bundle args = new Bundle();
        args.putString("remarks", remark);
        args.putString("target_uid", uid);
        remarkDialog.showDialog(getSupportFragmentManager(), args);
    }

    @Override
    public void onCancelled() {
        finish();
    }

    @Override
    public void onStageChanged(int stage) {
        // stage is stored even when finishing, so results arriving afterwards compare against the
        // newest stage. Each case either completes at once through onStageResult or shows UI whose
        // callback completes it later.
        this.stage = stage;
        if (!this.isFinishing()) {
            switch (stage) {
                case 0:
                    if (isSplashNeeded()) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.content,
                                new SplashFragment(), SplashFragment.TAG).setTransition(FragmentTransaction.TRANSIT_NONE)
                                .commitAllowingStateLoss();
                        splashStartTime = System.currentTimeMillis();
                        // The 2000 ms timeout arrives as message 1. onStart reschedules it and
                        // onStop removes it.
                        handler.sendEmptyMessageDelayed(1, 2000L);
                    } else {
                        // Result 2 tells the presenter the splash was skipped; dismissSplash
                        // reports 1 after a shown splash.
                        presenter.onStageResult(0, 2);
                    }
                    break;
                case 1:
                    if (securityStatus != 0) {
                        if (securityStatus == 2) {
                            showFatalError();
                        } else {
                            presenter.onStageResult(1, securityStatus);
                        }
                    } else {
                        // The security result is not in yet. onStateChanged category 1 closes this
                        // dialog and reports the result when it arrives.
                        showProgress("progress_check_security", getString(R.string.checking_system));
                    }
                    break;
                case 2:
                    DataUseAlertDialogFragment fragment = new DataUseAlertDialogFragment();
                    // When the alert is not needed, onConfirm completes stage 2 directly;
                    // otherwise the dialog's listener does so.
                    if (fragment.shouldShowAlert(getApplicationContext())){
                        fragment.show(getSupportFragmentManager(), null);
                    }else{
                        onConfirm();
                    }
                    break;
                case 3:
                    Toast.makeText(this, getString(R.string.err_device_not_supported), Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 4:
                    // The grant or refusal returns through onActivityResult with request code 257.
                    requestScreenCapture();
                    break;
                case 5:
                    SupportCheckDialogFragment dialog = new SupportCheckDialogFragment();
                    if (SupportCheckDialogFragment.shouldShow(getApplicationContext())) {
                        dialog.show(getSupportFragmentManager(), null);
                    } else {
                        // Skipping the dialog is reported the same way as declining it, as stage 5
                        // with result 1.
                        onSupportDeclined();
                    }
                    break;
                case 7:
                    // A registration result that arrived earlier is replayed here. Otherwise,
                    // "progress_refresh_third" waits for onStateChanged category 7, and a back-out
                    // finishes the activity.
                    if (registerResult != -1) {
                        presenter.onStageResult(7, registerResult);
                        if (!ResponseUtils.isSuccess(registerResult)) {
                            Toast.makeText(this, getString(ErrorMessages.getMessageResId(registerResult)) + " " + registerResult, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        showProgress("progress_refresh_third", getString(R.string.registering));
                    }
                    break;
                case 8:
                    if (DownloadUpdateFragment.shouldShowUpdate(getApplicationContext())) {
                        showDownloadUpdate(DownloadUpdateService.loadLatestVersionInfo(this));
                    } else {
                        // With no update to show, 1 maps to action 0 in onVersionCheckResult, and
                        // stage 8 completes from there.
                        onVersionCheckResult(1, null);
                    }
                    break;
                case 9:
                    if (configResult != -1) {
                        presenter.onStageResult(9, configResult);
                    } else {
                        showProgress("progress_get_config", getString(R.string.progress_get_receipt_number));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks the session active, rebuilds the contact fragment's arguments with this profile, and
     * replaces the content with the list.
     */
    public void onProfileReady(Profile profile) {
        sessionActive = true;
        ensureContactFragment(profile);
        showContactList();
    }

    /**
     * The first chain chooses what a "no" or cancel does. "make_friends" rejects the request,
     * using the requester saved by fillRequestBundle. "perm_wrn" asks for screen capture again.
     * Other tags just close the dialog.
     */
    @Override
    public void onCancelled(String tag) {
        if (TextUtils.equals("make_friends", tag)) {
            DataReporterHelper.reportAction("动作_好友_拒绝");
            showProgress("progress_responding", getString(R.string.gloab_please_wait));
            Bundle args = inquireDialog.getArguments();
            ContactInfo info = (ContactInfo) args.getSerializable("requester");
            presenter.respondFriendRequest(info.getUid(), false, info);
        } else if(TextUtils.equals("restore", tag)){
            // the restore dialog is left as it is
        } else if (TextUtils.equals("perm_wrn", tag)) {
            dismissDialog(inquireDialog);
            requestScreenCapture();
        } else {
            dismissDialog(inquireDialog);
        }
        // Analytics for cancels are a separate chain. A "delete" cancel, for example, both closes
        // the dialog in the else branch above and reports here.
        if(TextUtils.equals("delete",tag)){
            DataReporterHelper.reportAction("动作_好友列表_删除_取消");
        }else if(TextUtils.equals("ask_help",tag)){
            DataReporterHelper.reportAction("动作_好友列表_求助_取消");
        }else if(TextUtils.equals("provide_help",tag)){
            DataReporterHelper.reportAction("动作_好友列表_帮助_取消");
        }
    }

    @Override
    public void onSupportDeclined() {
        presenter.onStageResult(5, 1);
    }

    /**
     * On success, registerResult becomes 0, so a later entry into stage 7 replays success, and the
     * list is shown with the stored profile.
     */
    @Override
    public void onVerifyResult(int result) {
        dismissDialog(progressDialog);
        if (ResponseUtils.isSuccess(result)) {
            registerResult = 0;
            onProfileReady(profile);
        } else {
            Toast.makeText(this, getString(ErrorMessages.getMessageResId(result)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fragment instance is kept, but a fresh argument bundle replaces the old one, so
     * "profile" always holds the profile passed in.
     */
    protected void ensureContactFragment(Profile profile) {
        if (contactListFragment == null) {
            contactListFragment = new ContactListFragment();
        }
        Bundle args = new Bundle();
        args.putSerializable("profile", profile);
        contactListFragment.setArguments(args);
    }

    /**
     * Dispatches the "yes" of the shared inquire dialog by tag. For "ask_help", local bit 8 picks
     * mode 66306 and otherwise mode 2. For "provide_help", the selected contact's bit 8 picks
     * 66305 and otherwise 1. These match the choices the fragment makes on Wi-Fi.
     */
    @Override
    public void onConfirmed(String tag) {
        if (TextUtils.equals("make_friends" , tag)) {
            DataReporterHelper.reportAction("动作_好友_同意");
            showProgress("progress_responding", getString(R.string.progress_friend_response));
            Bundle args = inquireDialog.getArguments();
            ContactInfo info = (ContactInfo) args.getSerializable("requester");
            presenter.respondFriendRequest(info.getUid(), true, info);
        } else if (TextUtils.equals("delete", tag)) {
            DataReporterHelper.reportAction("动作_好友列表_删除_确定");
            dismissDialog(actionDialog);
            showProgress("progress_deleting", getString(R.string.msg_deleting));
            // selectedContact is the row last expanded, set in onExpanded, so the delete applies
            // to that contact.
            presenter.deleteFriend(selectedContact.getUid());
        } else if (TextUtils.equals("perm_wrn", tag)) {
            dismissDialog(inquireDialog);
            // Continuing without screen capture completes stage 4 with result 2, where a grant
            // reports 1.
            presenter.onStageResult(4, 2);
        } else if(TextUtils.equals("restore", tag)) {
            // the restore dialog is left as it is
        } else if (TextUtils.equals("constomer", tag)) {
            presenter.connect(2, selectedContact);
        } else if (TextUtils.equals("ask_help",tag)) {
            if ((capabilities & 8) != 0) {
                DataReporterHelper.reportEvent("动作_好友列表_求助_确定", null, "查看本机");
                presenter.connect(66306, selectedContact);
            }else{
                DataReporterHelper.reportEvent("动作_好友列表_求助_确定", null, "控制本机");
                presenter.connect(2, selectedContact);
            }
        } else if (TextUtils.equals("provide_help",tag)) {
            if ((selectedContact.getCapabilities() & 8) != 0) {
                DataReporterHelper.reportEvent("动作_好友列表_帮助_确定", null, "查看对方");
                presenter.connect(66305, selectedContact);
            }else{
                DataReporterHelper.reportEvent("动作_好友列表_帮助_确定", null, "控制对方");
                presenter.connect(1, selectedContact);
            }
        }else if(TextUtils.equals("service_help",tag)){
            startActivity(new Intent(this, CustomServiceActivity.class));
        } else if (TextUtils.equals("deep_link_help", tag)) {
            dismissDialog(inquireDialog);
            // The account is cleared before use, so a second confirm cannot repeat the request.
            // Its numeric type is worked out from the account text by
            // AddContactFragmentBase.resultCode.
            String account = pendingHelpAccount;
            pendingHelpAccount = null;
            if (!TextUtils.isEmpty(account)) {
                onAddAndHelp(AddContactFragmentBase.resultCode(account), account);
            }
        }
    }

    /**
     * Posted through handler so the dialog is shown on the activity's thread. The
     * "progress_registing" tag makes a back-out call cancelRegister.
     */
    @Override
    public void onLoginStarted() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                showProgress("progress_registing", getString(R.string.registering));
            }
        });
    }

    @Override
    public void onEmptyEvent(int event) {
    }

    /**
     * Only the fatal error dialog ends the activity when dismissed; a "perm_wrn" dismissal does
     * nothing.
     */
    @Override
    public void onDismissed(String tag) {
        if ("perm_wrn".equals(tag)) {
            // the permission warning needs no further action here
        } else if(TextUtils.equals("fatal_info_tag", tag)){
            finish();
        }
    }

    @Override
    public void onLoginReset() {
        dismissDialog(progressDialog);
    }

    /**
     * When the offline alert is already on screen, its title and message are updated in place, so
     * a repeated error does not stack a second dialog.
     */
    @Override
    public void onOfflineAuthError(int result) {
        if (alertDialog == null) {
            alertDialog = new AlertDialogFragment();
        }
        String title = getString(R.string.auth_offline_title);
        String message = getString(R.string.auth_offline_message);
        CustomAlertDialog alert = alertDialog.getAlertDialog();
        if (alert != null && alert.isShowing()) {
            alert.setTitle(title);
            alert.updateMessage(message);
        } else {
            alertDialog.showTitleMessage(getSupportFragmentManager(), "info_tag",
                    title, message);
        }
    }

    /**
     * The "delete" tag makes onConfirmed delete selectedContact's uid, not a uid tied to the
     * nickname shown.
     */
    public void showDeleteConfirm(String nickname) {
        ensureInquireDialog();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.delete_confirm_title));
        args.putString("message", getString(R.string.contact_list_delete_confirm, nickname));
        inquireDialog.showWithArguments(getSupportFragmentManager(), "delete", args);
    }

    /**
     * The four action-dialog callbacks close the dialog and connect to selectedContact in modes 1,
     * 2, 66305 and 66306 respectively.
     */
    @Override
    public void onActiveConnect() {
        dismissDialog(actionDialog);
        presenter.connect(1, selectedContact);
    }

    @Override
    public void onPassiveConnect() {
        dismissDialog(actionDialog);
        presenter.connect(2, selectedContact);
    }

    @Override
    public void onViewConnect() {
        dismissDialog(actionDialog);
        presenter.connect(66305, selectedContact);
    }

    @Override
    public void onViewedConnect() {
        dismissDialog(actionDialog);
        presenter.connect(66306, selectedContact);
    }

    /**
     * Asks for confirmation rather than deleting; the deletion runs from onConfirmed with the
     * "delete" tag.
     */
    @Override
    public void onRemoveContact() {
        showDeleteConfirm(selectedContact.getNickname());

    }

    @Override
    public void onDialogDismissed() {
    }

    @Override
    public void onRemarkCancelled() {
    }

    /**
     * Logged in with a profile already loaded: the list and any deep link are shown now. Logged in
     * without one: "progress_activating" waits for onProfileLoaded, and a back-out finishes. Not
     * logged in: login is shown as a reset.
     */
    @Override
    public void onActivate() {
        if (ContactListPresenter.isLoggedIn(this)) {
            sessionActive = true;
            if (profileLoaded) {
                onProfileReady(profile);
                handleDeepLink();
            } else {
                showProgress("progress_activating", getString(R.string.registering));
            }
        } else {
            showLoginFragment(true);
        }
    }

    /**
     * onConfigureTransaction lets a subclass adjust the transaction before the
     * AddContactIdFragment is added under the tag "AddContactFragment".
     */
    protected void showAddContact() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        onConfigureTransaction(transaction);
        transaction.add(R.id.content, new AddContactIdFragment(), "AddContactFragment").
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null).
                commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int rc, Intent data) {
        LogUtils.debug("ContactListMVPActivity", "onActivityResult reqCode = " + requestCode + ", result " +
                rc + ", data = " + data);
        // 257 is the screen-capture request. A refusal shows "perm_wrn", whose confirm reports
        // stage 4 result 2 and whose cancel asks again. A grant passes the data to the presenter
        // and then re-reads capabilities. 258 and 259 are the two connect paths, and a cancelled
        // session refreshes the list. The remaining codes go to the dispatchers.
        switch (requestCode) {
            case 257:
                if (rc != Activity.RESULT_OK) {
                    ensureInquireDialog();
                    Bundle args = new Bundle();
                    args.putString("title", getString(android.R.string.dialog_alert_title));
                    args.putString("message", getString(R.string.mediaprojection_permission_alert));
                    inquireDialog.showWithArguments(getSupportFragmentManager(), "perm_wrn", args);
                } else {
                    presenter.onStageResult(4, 1, data);
                    capabilities = NetworkUtils.getCapabilities(this);
                }
                break;
            case 258:
            case 259:
                if (rc == RESULT_CANCELED) {
                    presenter.refresh();
                }
                break;
            case 10102:
            case 11101:
                ResultDispatcher.onActivityResult(requestCode, rc, data);
                break;
            case 32973:
                ServiceResultDispatcher.onActivityResult(requestCode, rc, data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, rc, data);
    }

    /**
     * Chooses by the progress dialog's tag. Tags for startup waits (config, activation, security,
     * "progress_refresh_third") finish the activity. Tags for user operations call the matching
     * presenter cancel. Any other tag does nothing.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        LogUtils.debug("ContactListMVPActivity", "onCancel " + progressDialog.getTag());
        if ("progress_get_config".equals(progressDialog.getTag())){
            finish();
        }else if ("progress_registing".equals(progressDialog.getTag())){
            presenter.cancelRegister();
        } else if ("progress_activating".equals(progressDialog.getTag())) {
            finish();
        } else if ("progress_updating".equals(progressDialog.getTag())) {
            presenter.cancelProfileUpdate();
        } else if ("progress_making".equals(progressDialog.getTag())) {
            presenter.cancelAddContact();
        } else if ("progress_responding".equals(progressDialog.getTag())) {
            presenter.cancelResponse();
        } else if ("progress_deleting".equals(progressDialog.getTag())) {
            presenter.cancelDelete();
        } else if ("progress_friend_remark".equals(progressDialog.getTag())) {
            presenter.cancelRemark();
        } else if ("progress_submit_suggest".equals(progressDialog.getTag())) {
            presenter.cancelSuggestion();
        }else if ("progress_spmaking".equals(progressDialog.getTag())){
            presenter.cancelAddAndHelp();
        } else if ("progress_check_security".equals(progressDialog.getTag())) {
            finish();
        }else if ("progress_refresh_third".equals(progressDialog.getTag())){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The back stack is cleared before the presenter starts, and presenter
        // must exist before isSplashNeeded, which asks it whether stage 0 has passed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        clearBackStack();
        startUpReceiver = StartUpReceiver.registerWithDefault(this, true, true);

        debugToggle = new DebugHelper(this);

        capabilities = NetworkUtils.getCapabilities(this);

        requestQueue = Volley.newRequestQueue(this);

        selectedContact = new ContactInfo();
        tempContact = new ContactInfo();

        intentUri = getIntent().getData();


        presenter = new ContactListPresenter(this, this);
        presenter.start();
        if (isSplashNeeded()){
            // Starts the flag at true so the splash timeout and the security result each apply
            // their half of the rule described on the handler.
            splashDismissed = true;
        }

        // In the debug build, a centred toast shows the debug-license text instead of the
        // background task below.
        if (BuildConfigProvider.isFunDebug()) {
            Toast toast = Toast.makeText(this, R.string.gloab_debug_license, Toast.LENGTH_LONG);
            TextView msgView = (TextView) toast.getView().findViewById(android.R.id.message);
            msgView.setGravity(Gravity.CENTER_HORIZONTAL);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    LogUtils.info("ContactListMVPActivity", "free() consuming " +
                        (System.currentTimeMillis() - start) + "ms for DataEye.initConfig()");
                }
            });
        }
    }

    /**
     * presenter is destroyed only after super.onDestroy. That call destroys the fragment views,
     * and ContactListFragment.onDestroyView calls activity.presenter.detachView, which needs the
     * presenter still set.
     */
    @Override
    protected void onDestroy() {
        LogUtils.debug("ContactListMVPActivity", "onDestroy ");
        StartUpReceiver.unregister(this, startUpReceiver);
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
        if (presenter != null){
            presenter.destroy();
            presenter = null;
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is passed to the debug helper first; normal key handling continues
        // regardless.
        debugToggle.onKeyUp(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the new Uri. onResume, which runs after a new intent is delivered, passes it
        // to handleDeepLink.
        intentUri = intent.getData();
    }

    @Override
    protected void onPause() {
        LogUtils.debug("ContactListMVPActivity", "onPause ");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debug("ContactListMVPActivity", "onResume");
        // The deep link is tried before refreshing; handleDeepLink does nothing until the session
        // is active and the profile is loaded.
        handleDeepLink();
        presenter.refresh();

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.debug("ContactListMVPActivity", "onStart ");
        Fragment splashFragment = getSupportFragmentManager().findFragmentByTag(SplashFragment.TAG);
        if (splashFragment != null && splashFragment.isAdded()){
            // Reschedules what is left of the 2000 ms splash. Example: shown at t, back at t+500,
            // so the timeout is due in 1500 ms; back after 3000 ms, so it fires at once.
            long delay = System.currentTimeMillis() - splashStartTime;
            if (delay > 2000L){
                delay = 0L;
            }else {
                delay = 2000L - delay;
            }
            handler.removeMessages(1);
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, delay);
        }
    }

    @Override
    protected void onStop() {
        LogUtils.debug("ContactListMVPActivity", "onStop ");
        // Removing message 1 keeps the splash timeout from firing while the screen is stopped;
        // onStart reschedules it.
        presenter.stopPolling();
        handler.removeMessages(1);
        super.onStop();
    }

    /**
     * popBackStack only queues a pop, so the entry count stays the same during the loop, and one
     * pop is queued per entry.
     */
    protected void clearBackStack(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++){
            fragmentManager.popBackStack();
        }
    }

    @Deprecated
    protected boolean isSplashNeeded() {
        // True until the presenter marks stage 0 as passed, so the splash belongs only to the
        // first pass through startup.
        return !presenter.isStagePassed(0);
    }

    protected void showContactList() {
        if (contactListFragment.isInLayout()) {
            LogUtils.info(this, "Exeption ContactListFragment into layout!");
        }else{
            // The back stack is cleared first, so dialogs pushed during login or startup do not
            // stay over the list.
            clearBackStack();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, contactListFragment, "ContactListFragment")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss();
        }

    }

    protected void requestScreenCapture() {
        // Requires API 21 or later. On older versions no intent is started and no 257 result
        // arrives. A failure to get or start the capture intent is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                MediaProjectionManager projectionManager = (MediaProjectionManager)
                        getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                Intent intent = projectionManager.createScreenCaptureIntent();
                startActivityForResult(intent, 257);
            } catch (Exception e) {
                Log.w("ContactListMVPActivity", "", e);
            }
        }
    }

    /**
     * Without a network, only a toast is shown. On mobile data the "service_help" confirm comes
     * first, and its confirm starts the same activity as the Wi-Fi path.
     */
    public void onCustomServiceClick(){
        if (!NetworkChecker.isNetworkAvailable(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
        } else if (NetworkChecker.isMobileNetwork(getApplicationContext())){
            showConfirmDialog("service_help");
        }else{
            startActivity(new Intent(this, CustomServiceActivity.class));
        }
    }

    protected void ensureInquireDialog() {
        if (inquireDialog == null) {
            inquireDialog = new InquireDialogFragment();
        }
    }

    protected void handleDeepLink(){
        if (intentUri != null && sessionActive && profileLoaded) {
            String opt = null;
            if (intentUri.isHierarchical()) {
                opt = intentUri.getHost();
            } else {
                opt = "requesthelp";
            }
            String data = null;
            if (intentUri.isHierarchical()) {
                data = intentUri.getQueryParameter("account");
            } else {
                data = intentUri.getEncodedSchemeSpecificPart();
            }
            if (!TextUtils.isEmpty(opt) && !TextUtils.isEmpty(data)) {
                if ("requesthelp".equals(opt)) {
                    pendingHelpAccount = data;
                    ensureInquireDialog();
                    dismissDialog(inquireDialog);
                    Bundle args = new Bundle();
                    args.putString("title", getString(R.string.title_help_me_dlg));
                    args.putString("message", getString(R.string.msg_help_me_information_dlg));
                    inquireDialog.showWithArguments(getSupportFragmentManager(), "deep_link_help", args);
                } else if ("makefriends".equals(opt)) {
                    onAddContact(AddContactFragmentBase.resultCode(data), data);
                }
                // the link is handled only once
                intentUri = null;
            }
        }
    }

    /**
     * List screen for sections, LAN devices and contacts. The presenter supplies the adapter
     * through applyAdapter and calls getView for each row. Row clicks and expansions update the
     * host's selectedContact and call its dialogs and presenter. The host must be a
     * ContactListActivity, because onAttach casts to it.
     */
    public static class ContactListFragment extends ListFragment implements View.OnClickListener, ContactListView,
            ExpandListener {
        /**
         * Set in onAttach and cleared in onDetach, so click handlers and binds rely on the
         * fragment being attached.
         */
        protected ContactListActivity activity;
        protected int dataMode;
        /**
         * Row type to layout id map (0 contact, 1 device), handed to the presenter in attachView.
         */
        protected SparseArray<Object> layoutTypes;
        protected UserInfoFragment userInfoFragment;
        protected View emptyView;
        private LinearLayout noFriendsLayout;
        private LinearLayout haveFriendsLayout;
        private ExpandableLayoutListView expandableList;

        /**
         * The item is stored as the row tag and as the help button's tag, so the click handler
         * reads the device it was bound with. Icons are level-list drawables: the device icon ends
         * at the device type's level, the online icon shows the layer type, and the action icons
         * are reset to 0. Port details appear only while the debug helper's port info is on.
         */
        private void bindDevice(int groupPosition, View v, LanDeviceInfo item) {
            v.setTag(item);
            ImageView deviceIcon = (ImageView) v.findViewById(android.R.id.icon);
            ImageView onlineIcon = (ImageView) v.findViewById(android.R.id.icon1);
            TextView nicknameText = (TextView) (v.findViewById(android.R.id.text1));
            TextView idText = (TextView) (v.findViewById(android.R.id.text2));
            deviceIcon.getDrawable().setLevel(0);
            onlineIcon.getDrawable().setLevel(item.getLayerType());
            nicknameText.setText(item.getName());
            idText.setText("");

            deviceIcon.getDrawable().setLevel(item.getDeviceType());
            ImageView askIcon = (ImageView) v.findViewById(R.id.iv_ask_help);
            askIcon.getDrawable().setLevel(0);

            ((ImageView) v.findViewById(R.id.iv_remark_friend)).getDrawable().setLevel(0);
            ((ImageView) v.findViewById(R.id.iv_delete_friend)).getDrawable().setLevel(0);
            View provideHelpButton = v.findViewById(R.id.text_provide_help);
            provideHelpButton.setTag(item);
            provideHelpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LanDeviceInfo target = (LanDeviceInfo) v.getTag();
                    int targetCapabilities = target.getCapabilities();
                    Map<String, String> key = new HashMap<String, String>();
                    key.put("type", "局域网");

                    // The local mask needs bit 1 to help at all. The target's bits 6 then decide
                    // control (mode 1), and otherwise bit 8 decides view-only (66305). With
                    // neither, the target cannot be helped. Example: target mask 8 connects in
                    // mode 66305.
                    if ((activity.capabilities & 1) == 0) {
                        DataReporterHelper.reportEvent("动作_好友列表_帮助_中止", key, null, "无权限");
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(R.string.local_not_supported), Toast.LENGTH_SHORT).show();
                    } else if ((targetCapabilities & 6) != 0) {
                        DataReporterHelper.reportEvent("动作_好友列表_帮助", key, null, "控制他人");
                        activity.presenter.connect(1, target);
                    } else if ((targetCapabilities & 8) != 0) {
                        DataReporterHelper.reportEvent("动作_好友列表_帮助", key, null, "查看他人");
                        activity.presenter.connect(66305,
                                target);
                    } else {
                        DataReporterHelper.reportEvent("动作_好友列表_帮助_中止", key, null, "对方无权限");
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(R.string.opponent_not_supported), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            if(activity.debugToggle.isPortInfoShown()) {
                View portView = v.findViewById(R.id.vg_port);
                if (portView != null) {
                    portView.setVisibility(View.VISIBLE);
                }
                TextView tv = (TextView) v.findViewById(R.id.tv_ip);
                if (tv != null) {
                    tv.setText("Ip：" + item.getAddress());
                }
                tv = (TextView) v.findViewById(R.id.tv_port_link);
                if (tv != null) {
                    tv.setText("Link：" + item.getLinkPort());
                }
                tv = (TextView) v.findViewById(R.id.tv_port_rtc);
                if (tv != null) {
                    tv.setText("Rtc ：" + item.getRtcPort());
                }
            } else {
                View portView = v.findViewById(R.id.vg_port);
                if (portView != null) {
                    portView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Missing views are skipped, so layouts without some buttons can share this binding.
         */
        private void bindClickable(View v, int id) {
            if (v != null) {
                View childView = v.findViewById(id);
                if (childView != null) {
                    childView.setOnClickListener(this);
                }
            }
        }

        /**
         * Shows the title for type 0 only when count is non-zero, and always for type 1. The empty
         * placeholder appears only for type 1 with count 0. Example: type 0 with count 0 hides the
         * title and shows no placeholder. In the debug build, a long press on a type 0 header
         * toggles port info and redraws the list.
         */
        private void bindSection(View v, ContactSection item) {
            TextView tv = (TextView) v.findViewById(R.id.tv_title);
            tv.setText(item.title);
            // && binds tighter than ||, so this reads (type 0 and count not 0) or type 1.
            boolean showTitle = item.type == 0 && item.count != 0 || item.type == 1;
            boolean empty = item.type == 1 && item.count == 0;
            v.findViewById(R.id.vg_title).setVisibility(showTitle ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.empty).setVisibility(empty ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.iv_loading).setVisibility(View.GONE);
            v.findViewById(R.id.divider0).setVisibility(showTitle ? View.VISIBLE : View.GONE);
            v.findViewById(R.id.divider1).setVisibility(showTitle ? View.VISIBLE : View.GONE);
            if (BuildConfigProvider.isFunDebug() && item.type == 0) {
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        activity.debugToggle.setPortInfoShown(!activity.debugToggle.isPortInfoShown());
                        ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
                        return true;
                    }
                });
            } else {
                v.setOnLongClickListener(null);
            }
            if(activity.debugToggle.isPortInfoShown() && item.type == 0) {
                AppConfig appConfig = AppConfig.getInstance(getActivity());
                View portView = v.findViewById(R.id.vg_port);
                if (portView != null) {
                    portView.setVisibility(View.VISIBLE);
                }
                TextView addressText = (TextView) v.findViewById(R.id.tv_ip);
                if (addressText != null) {
                    addressText.setText("Ip：" + appConfig.getLocalIp());
                }
                addressText = (TextView) v.findViewById(R.id.tv_port_link);
                if (addressText != null) {
                    addressText.setText("Link：" + appConfig.getLinkPort());
                }
                addressText = (TextView) v.findViewById(R.id.tv_port_rtc);
                if (addressText != null) {
                    addressText.setText("Rtc：" + appConfig.getRtcPort());
                }
            } else {
                View portView = v.findViewById(R.id.vg_port);
                if (portView != null) {
                    portView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * The button's original label is cached in the view's tag under its own id, so a recycled
         * row always restores it before any override. The ask icon turns on (level 1) when the
         * contact's mask has bit 1 and the local mask has bits 6 or 8; with only 8, the label
         * changes. The help icon turns on when local has bit 1 and the contact has 6 or 8.
         * Example: local 9 with contact 1 gives ask on and help off.
         */
        private void updateHelpButtons(View v, int capabilities) {
            ImageView askIcon = (ImageView) v.findViewById(R.id.iv_ask_help);
            ImageView helpIcon = (ImageView) v.findViewById(R.id.iv_provide_help);
            TextView askText = (TextView) v.findViewById(R.id.tv_ask_help);
            TextView helpText = (TextView) v.findViewById(R.id.tv_provide_help);
            int local = activity.capabilities;
            int desiredAskIconLevel = 0;
            if (askText.getTag(R.id.tv_ask_help) == null) {
                askText.setTag(R.id.tv_ask_help, askText.getText());
            }
            askText.setText((CharSequence) askText.getTag(R.id.tv_ask_help));
            if ((capabilities & 1) == 0) {
                desiredAskIconLevel = 0;
            } else {
                if ((local & 6) != 0) {
                    desiredAskIconLevel = 1;
                } else if ((local & 8) != 0) {
                    askText.setText(R.string.connect_viewed_shared);
                    desiredAskIconLevel = 1;
                }
            }
            Drawable askIconDrawable = askIcon.getDrawable();
            if (askIconDrawable.getLevel() != desiredAskIconLevel) {
                askIconDrawable.setLevel(desiredAskIconLevel);
            }
            int desiredHelpIconLevel = 0;
            CharSequence helpDefault = (CharSequence) helpText.getTag(R.id.tv_provide_help);
            if (helpDefault == null) {
                helpDefault = helpText.getText();
                helpText.setTag(R.id.tv_provide_help, helpDefault);
            }
            helpText.setText(helpDefault);
            if ((local & 1) != 0){
                if ((capabilities & 6) != 0) {
                    desiredHelpIconLevel = 1;
                } else if ((capabilities & 8) != 0) {
                    helpText.setText(R.string.connect_view);
                    desiredHelpIconLevel = 1;
                }
            }
            Drawable provideIconDrawable = helpIcon.getDrawable();
            if (provideIconDrawable.getLevel() != desiredHelpIconLevel){
                provideIconDrawable.setLevel(desiredHelpIconLevel);
            }
        }

        private void bindContact(View view, ContactInfo item) {
            bindContactView(view, item);
        }

        /**
         * convertView is reused as it is, so the adapter must pass a view inflated for the same
         * item type. An item of any other type returns convertView unchanged, which may be null.
         */
        @Override
        public View getView(int groupPosition, int childPosition, Object item, View convertView,
                            ViewGroup parent) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View result = convertView;
            if (item instanceof ContactSection) {
                if (result == null) {
                    result = inflater.inflate(R.layout.item_contact_list_pinner, parent, false);
                }
                bindSection(result, (ContactSection) item);
            } else if (item instanceof LanDeviceInfo) {
                if (result == null) {
                    result = inflater.inflate(R.layout.item_contact_device, parent, false);
                }
                bindDevice(groupPosition, result, (LanDeviceInfo) item);
            } else if (item instanceof ContactInfo) {
                if (result == null) {
                    result = inflater.inflate(R.layout.item_contact_list, parent, false);
                }
                bindContact(result, (ContactInfo) item);
            }
            return result;
        }

        @Override
        public void ignoreNextDataChange() {
            // Does nothing when the list is not an ExpandableLayoutListView, since expandableList
            // is set only for that class in onCreateView.
            if (expandableList != null) {
                expandableList.setIgnoreNextOnDataSetChanged(true);
            }
        }

        /**
         * VISIBLE means show the no-friends layout and hide the friends layout; any other value
         * does the reverse. Missing layouts are skipped.
         */
        protected void toggleEmptyLayouts(int visibility) {
            if (visibility != View.VISIBLE) {
                if (haveFriendsLayout != null) {
                    haveFriendsLayout.setVisibility(View.VISIBLE);
                }
                if (noFriendsLayout != null) {
                    noFriendsLayout.setVisibility(View.GONE);
                }
            } else {
                if (haveFriendsLayout != null) {
                    haveFriendsLayout.setVisibility(View.GONE);
                }
                if (noFriendsLayout != null) {
                    noFriendsLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * category is not used. emptyView follows state only outside offline mode. The final call
         * always sets the layouts from state, whatever the first call did: state 0 shows the
         * no-friends layout.
         */
        @Override
        public void onLoadingStateChanged(int category, int state) {
            if (emptyView != null && !ContactListPresenter.offlineMode) {
                if (state != 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                toggleEmptyLayouts(emptyView.getVisibility());
            }
            toggleEmptyLayouts(state != 0 ? View.GONE : View.VISIBLE);
        }

        public void makeVisible(View sub) {
            sub.setVisibility(View.VISIBLE);
        }

        /**
         * Expanding a contact row makes it the host's selectedContact, which the remark, delete
         * and help actions then use. For a device row, bit 1 is masked out, so its ask icon stays
         * off. Example: device mask 9 is passed as 8.
         */
        @Override
        public void onExpanded(View view, int groupPosition, long key) {
            if (view.getTag() instanceof ContactInfo) {
                activity.selectedContact = (ContactInfo) view.getTag();
                updateHelpButtons(view, activity.selectedContact.getCapabilities());

            } else if (view.getTag() instanceof LanDeviceInfo) {
                updateHelpButtons(view, ((LanDeviceInfo) view.getTag()).getCapabilities()
                        & ~1);
            }
        }

        /**
         * The uid is left-padded with zeros to at least six characters. Portrait source 1 is a
         * bundled resource, 2 is loaded through Volley at the small portrait size, and anything
         * else shows the default.
         */
        public void bindContactView(View v, ContactInfo contact) {
            v.setTag(contact);
            TextView friendIdView = (TextView) (v.findViewById(R.id.text_uid));
            TextView friendNicknameView = (TextView) (v.findViewById(R.id.text_display_nickname));
            TextView versionNumber = (TextView) (v.findViewById(R.id.text_version));
            TextView support = (TextView) (v.findViewById(R.id.text_support_available));
            TextView telephoneNumber = (TextView) (v.findViewById(R.id.text_telephone));
            ImageView portrait = (ImageView) (v.findViewById(R.id.image_portrait));
            ImageView deviceIcon = (ImageView) (v.findViewById(R.id.image_device));

            bindClickable(v, R.id.text_ask_help);
            bindClickable(v, R.id.text_provide_help);
            bindClickable(v, R.id.text_delete_friend);
            bindClickable(v, R.id.text_remark_friend);
            ImageView ivRemark = (ImageView) v.findViewById(R.id.iv_remark_friend);
            if (ivRemark != null){
                ivRemark.getDrawable().setLevel(1);
            }

            ImageView ivDelete = (ImageView) v.findViewById(R.id.iv_delete_friend);
            if (ivDelete != null){
                ivDelete.getDrawable().setLevel(1);
            }

            String spid = contact.getUid();
            String pad = "000000";
            // Example: uid "42" gives "00000042".substring(2) = "000042". A uid of seven or more
            // characters is shown whole.
            String spidWord = (pad + spid).substring(spid.length());
            friendIdView.setText(spidWord);
            friendNicknameView.setText(contact.getDisplayName());
            versionNumber.setText("" + contact.getVersion());
            support.setText("" + contact.getCapabilities());
            telephoneNumber.setText(contact.getTelephone());

            switch (contact.getDeviceType()) {
                case 1:
                    deviceIcon.setVisibility(View.VISIBLE);
                    break;
                default:
                    deviceIcon.setVisibility(View.GONE);
                    break;
            }
            if (portrait != null) {
                portrait.setImageBitmap(null);
                int densitiy = getResources().getDimensionPixelSize(R.dimen.protrait_small_size);
                switch (AppConfig.getPortraitSource(contact.getPortraitUrl())) {
                    case 1:
                        int id = AppConfig.getPortraitResource(getActivity(), contact.getPortraitUrl());
                        portrait.setImageResource(id);
                        break;
                    case 2:
                        ImageLoader.ImageListener listener;
                        // The R.id.triangle tag marks whether this ImageView has loaded a portrait
                        // before. The first load gets the first-load listener and every later bind
                        // gets the normal one. The URL is stored under R.id.img_portrait, the same
                        // id given to the listener factory.
                        if(portrait.getTag(R.id.triangle)==null) {
                            listener = ImageListenerFactory
                                .createFirstLoadListener(portrait, R.drawable.rc_portrait_default,
                                    R.drawable.rc_portrait_default, R.id.img_portrait, contact.getPortraitUrl());
                            portrait.setTag(R.id.triangle,"true");
                        }else {
                            listener = ImageListenerFactory
                                .createListener(portrait, R.drawable.rc_portrait_default,
                                    R.drawable.rc_portrait_default, R.id.img_portrait, contact.getPortraitUrl());
                        }
                        portrait.setTag(R.id.img_portrait, contact.getPortraitUrl());
                        ImageLoader imageLoader = new ImageLoader(activity.requestQueue, ImageCache.getInstance());
                        imageLoader.get(contact.getPortraitUrl(), listener, densitiy, densitiy, ImageView.ScaleType.FIT_XY);
                        break;
                    default:
                        portrait.setImageResource(R.drawable.rc_portrait_default);
                        break;
                }
            }
        }

        @Override
        public void applyAdapter(ListAdapter adapter) {
            setListAdapter(adapter);
        }

        /**
         * Adds one header per non-null contact, with the contact as the header's tag and list
         * data; onListItemClick reads that tag. A null or empty list adds nothing.
         */
        @Override
        public void addHeaderViews(List<ContactInfo> list) {
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    ContactInfo contactInfo = list.get(i);
                    if (contactInfo != null) {
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        View header = inflater.inflate(R.layout.fragment_contact_list_header, null);
                        View connectPassiveButton = header.findViewById(R.id.button_connect_passive);
                        if (connectPassiveButton != null) {
                            makeVisible(connectPassiveButton);
                        }
                        TextView expandHeaderNickname = (TextView)
                                (header.findViewById(R.id.text_display_nickname));
                        if (expandHeaderNickname != null) {
                            expandHeaderNickname.setText(contactInfo.getDisplayName());
                        }
                        header.setTag(contactInfo);
                        if (header.getVisibility() == View.VISIBLE) {
                            getListView().addHeaderView(header, contactInfo, true);
                        }
                    }
                }
            }
        }

        /**
         * Maps a clicked view id to an action code from 20 to 28. Any other id gives 0, which
         * onClick ignores.
         */
        protected int mapToolbarAction(int id) {
            int action = 0;
            if (id == R.id.btn_custom_service) {
                action = 20;
            } else if (id == R.id.toolbar_btn_add_contact) {
                action = 21;
            } else if (id == R.id.toolbar_btn_send_request) {
                action = 22;
            } else if (id == R.id.toolbar_btn_settings) {
                action = 23;
            } else if (id == R.id.text_ask_help) {
                action = 24;
            } else if (id == R.id.text_provide_help) {
                action = 25;
            } else if (id == R.id.text_remark_friend) {
                action = 26;
            } else if (id == R.id.text_delete_friend) {
                action = 27;
            } else if (id == R.id.text_tips) {
                action = 28;
            }
            return action;
        }

        /**
         * Copies nickname, vendor id and portrait from the "profile" argument to the user info
         * child. It does nothing when that child was not found in onViewCreated.
         */
        protected void pushProfileToUserInfo() {
            Profile profile = (Profile) getArguments().getSerializable("profile");
            if (userInfoFragment != null) {
                Bundle args = new Bundle();
                args.putString("nickname", profile.getNickname());
                args.putString("vendorid", profile.getVendorId());
                args.putString("protrait", profile.getPortrait());
                userInfoFragment.setProfile(args);
            }
        }

        @Override
        public void onCollapsed(View view, int groupPosition, long key) {
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Attaching here, after the host's presenter exists and the view is built, pairs with
            // detachView in onDestroyView.
            activity.presenter.attachView(this, dataMode, layoutTypes);
        }

        @Override
        public void onAttach(Activity activity1) {
            super.onAttach(activity1);
            // The SparseArray grows past its initial capacity of 1 when the second layout is put.
            layoutTypes = new SparseArray<Object>(1);
            layoutTypes.put(0, R.layout.item_contact_list);
            layoutTypes.put(1, R.layout.item_contact_device);
            activity = (ContactListActivity) activity1;
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_userinfo);
            // A user info child left from an earlier view is removed only when the host's back
            // stack is empty.
            if (fragment != null && getFragmentManager().getBackStackEntryCount() == 0) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }

        @Override
        public void onClick(View v) {
            int action = mapToolbarAction(v.getId());
            switch (action) {
                case 20:
                    activity.onCustomServiceClick();
                    break;
                case 21:
                    DataReporterHelper.reportAction("动作_主页_添加");
                    activity.showAddContact();
                    break;
                case 22: {
                    DataReporterHelper.reportAction("动作_主页_求助");
                    getFragmentManager().beginTransaction()
                            .add(R.id.content, new SendRequestDialogFragment(), SendRequestDialogFragment.TAG)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .addToBackStack(null).commitAllowingStateLoss();
                }
                break;
                case 23: {
                    DataReporterHelper.reportAction("动作_主页_设置");
                    getFragmentManager().beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .add(R.id.content, new SettingsFragment(), "SettingsFragment")
                            .addToBackStack(null).commitAllowingStateLoss();
                }
                break;
                // Asking for help first needs the contact's mask to have bit 1, then a local mask
                // with 6 or 8. Local bit 8 takes precedence and connects as 66306, otherwise 2.
                // With no network it stops with a toast, and on mobile data it asks first through
                // "ask_help", whose confirm makes the same choice in onConfirmed.
                case 24:
                    int desiredCapabilities = activity.capabilities;
                    if ((activity.selectedContact.getCapabilities() & 1) == 0) {
                        DataReporterHelper.reportEvent("动作_好友列表_求助_中止", null, "对方无权限");
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(R.string.opponent_not_supported), Toast.LENGTH_SHORT).show();
                    }else if ((desiredCapabilities & 6) != 0 || (desiredCapabilities & 8) != 0) {
                        if ((desiredCapabilities & 8) != 0) {
                            if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
                                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
                                DataReporterHelper.reportEvent("动作_好友列表_求助_中止", null, "无网络");
                            }else if(NetworkChecker.isMobileNetwork(activity.getApplicationContext())){
                                activity.showConfirmDialog("ask_help");
                            }else{
                                DataReporterHelper.reportAction("动作_好友列表_求助", "查看本机");
                                activity.presenter.connect(66306, activity.selectedContact);
                            }
                        } else {
                            if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
                                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
                                DataReporterHelper.reportEvent("动作_好友列表_求助_中止", null, "无网络");
                            } else if (NetworkChecker.isMobileNetwork(activity.getApplicationContext())) {
                                activity.showConfirmDialog("ask_help");
                            } else {
                                DataReporterHelper.reportAction("动作_好友列表_求助", "控制本机");
                                activity.presenter.connect(2, activity.selectedContact);
                            }
                        }
                    } else{
                        DataReporterHelper.reportEvent("动作_好友列表_求助_中止", null, "无权限");
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.local_not_supported), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Mirror of case 24 from the other side. Local bit 1 is required, and the
                // contact's bit 8 takes precedence for 66305, with its 6 bits giving mode 1.
                // Mobile data goes through the "provide_help" confirm.
                case 25:
                    int local = activity.capabilities;
                    int remote = activity.selectedContact.getCapabilities();
                    if ((local & 1) == 0) {
                        DataReporterHelper.reportEvent("动作_好友列表_帮助_中止", null, "无权限");
                        Toast.makeText(getActivity().getApplicationContext(),
                                getString(R.string.local_not_supported), Toast.LENGTH_SHORT).show();
                    } else if ((remote & 6) != 0 || (remote & 8) != 0) {
                        if ((remote & 8) != 0) {
                            if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
                                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
                                DataReporterHelper.reportEvent("动作_好友列表_帮助_中止", null, "无网络");
                            } else if (NetworkChecker.isMobileNetwork(activity.getApplicationContext())) {
                                activity.showConfirmDialog("provide_help");
                            } else {
                                DataReporterHelper.reportAction("动作_好友列表_帮助", "查看对方");
                                activity.presenter.connect(66305, activity.selectedContact);
                            }
                        } else {
                            if (!NetworkChecker.isNetworkAvailable(getActivity().getApplicationContext())) {
                                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.err_network_disable), Toast.LENGTH_SHORT).show();
                                DataReporterHelper.reportEvent("动作_好友列表_帮助_中止", null, "无网络");
                            }else if(NetworkChecker.isMobileNetwork(activity.getApplicationContext())){
                                activity.showConfirmDialog("provide_help");
                            }else{
                                DataReporterHelper.reportAction("动作_好友列表_帮助", "控制对方");
                                activity.presenter.connect(1, activity.selectedContact);
                            }
                        }
                    } else{
                        DataReporterHelper.reportEvent("动作_好友列表_帮助_中止", null, "对方无权限");
                        Toast.makeText(getActivity().getApplicationContext(), getString(R.string.opponent_not_supported), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 26:
                    // Both actions read the contact last expanded, stored in the host's
                    // selectedContact.
                    activity.showRemarkDialog(activity.selectedContact.getRemarks(), activity.selectedContact.getUid());
                    break;
                case 27:{
                    activity.showDeleteConfirm(activity.selectedContact.getDisplayName());
                }
                break;
                case 28: {
                    Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
                break;
                default:
                    break;
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_contact_list, container, false);
            emptyView = root.findViewById(R.id.empty);
            ListView content = (ListView) root.findViewById(android.R.id.list);
            if (content instanceof ExpandableLayoutListView) {
                expandableList = (ExpandableLayoutListView) content;
                expandableList.setOnExpandListener(this);
            }
            noFriendsLayout = (LinearLayout) root.findViewById(R.id.layout_no_friends);
            haveFriendsLayout = (LinearLayout) root.findViewById(R.id.layout_have_friends);
            bindClickable(root, R.id.toolbar_btn_add_contact);
            bindClickable(noFriendsLayout, R.id.toolbar_btn_add_contact);
            bindClickable(noFriendsLayout, R.id.toolbar_btn_send_request);
            bindClickable(haveFriendsLayout, R.id.toolbar_btn_add_contact);
            bindClickable(haveFriendsLayout, R.id.toolbar_btn_send_request);
            bindClickable(root, R.id.toolbar_btn_settings);
            bindClickable(root,R.id.btn_custom_service);

            View serviceView = root.findViewById(R.id.btn_custom_service);
            if (serviceView != null){
                // The custom service button shows only when the local mask has bits 6 or 8 and
                // AppConfig's feature check passes; otherwise it is hidden.
                if ((activity.capabilities & 6) == 0 && (activity.capabilities & 8) == 0){
                    serviceView.setVisibility(View.GONE);
                }else {
                    AppConfig config = AppConfig.getInstance(getActivity());
                    serviceView.setVisibility(config.isFeatureEnabled(View.GONE) ? View.VISIBLE : View.GONE);
                }

            }
            // The settings button doubles as the debug helper's trigger.
            activity.debugToggle.attachTrigger(root.findViewById(R.id.toolbar_btn_settings));
            return root;
        }

        @Override
        public void onDestroyView() {
            // The expand listener and adapter are cleared and the user info child removed before
            // the presenter detaches. The child is removed only while the host is neither
            // finishing nor destroyed.
            if (expandableList != null) {
                expandableList.setOnExpandListener(null);
                ViewCacheCleaner.clear(expandableList.getContext());
            }
            getListView().setAdapter(null);
            Fragment profileFragment = getChildFragmentManager().findFragmentById(R.id.fragment_userinfo);
            if (profileFragment != null && !activity.isFinishing() && !activity.isDestroyed()) {
                getChildFragmentManager().beginTransaction().remove(profileFragment).commitAllowingStateLoss();
            }
            activity.presenter.detachView();
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            activity = null;
            super.onDetach();
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
            // Header rows take the first getHeaderViewsCount() positions. A click on one opens the
            // help request dialog for the contact stored in that header's tag.
            if (position <= l.getHeaderViewsCount() - 1) {
                activity.showHelpRequestDialog((ContactInfo) v.getTag());
            }
        }

        @Override
        public void onPause() {
            // Ends the analytics event that onResume starts, so each visible period is reported as
            // a pair.
            DataReporterHelper.reportEventEnd("事件_好友列表_退出");
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            DataReporterHelper.reportEvent("事件_好友列表_进入");
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The user info child comes from the fragment's own layout, so it is read only once
            // the view exists, and the profile from the arguments is pushed straight away.
            userInfoFragment = (UserInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_userinfo);
            pushProfileToUserInfo();
        }
    }
}
