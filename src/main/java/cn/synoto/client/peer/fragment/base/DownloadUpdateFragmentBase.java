/*
 * Drives an in-app update flow for the host app or an agent package: check, prompt, optional store
 * or web redirect, download through a bound DownloadUpdateService, then install silently or
 * through the system installer. User input (dialogs, buttons, back key) and service callbacks
 * become numbered events sent to a StateMachine built from stateTable, one row per state and one
 * action per event. Some actions run the next service call or show the next dialog. Others store
 * shared data under numeric keys. Each terminal path saves a result code and VersionInfo, pops the
 * fragment from the back stack and reports them to the hosting UpdateStateListener.
 */
package cn.synoto.client.peer.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.synoto.client.R;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.DeviceInfoHelper;
import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.common.client.util.NetworkUtils;
import cn.synoto.sdk.common.client.util.NetworkChecker;
import cn.synoto.sdk.common.client.mvp.StateAction;
import cn.synoto.sdk.common.client.mvp.StateMachine;
import cn.synoto.sdk.common.client.mvp.model.VersionInfo;
import cn.synoto.sdk.common.client.service.DownloadService;
import cn.synoto.sdk.common.client.service.ServiceCallback;
import cn.synoto.sdk.common.client.widget.CustomDialog;
import cn.synoto.sdk.common.client.widget.LoadingDialog;
import cn.synoto.sdk.common.client.widget.dialog.builder.DialogBuilder;
import cn.synoto.sdk.peer.client.helper.PeerClientHelper;
import cn.synoto.sdk.peer.client.service.DownloadUpdateService;

import com.adups.remote.utils.LogUtil;

import java.util.List;

/**
 * Acts as its own listener for dialog buttons, dialog cancel and back keys, view clicks and the
 * service connection, so each handler tells sources apart by comparing the dialog or view it
 * receives.
 */
public class DownloadUpdateFragmentBase extends Fragment implements
		DialogInterface.OnCancelListener, DialogInterface.OnClickListener,
		DialogInterface.OnKeyListener, ServiceConnection, View.OnClickListener {

	/**
	 * Also used as the back-stack name popped in popUpdateFragment and as the state machine's log
	 * tag.
	 */
	private static final String TAG = "DownloadUpdateFragment";

	/**
	 * Debug lines are written only when the build reports the debug function as on; info lines are
	 * always written.
	 */
	static void logDebug(String msg) {
		if (BuildConfigProvider.isFunDebug())
			LogUtil.debug(TAG, msg);
	}

	static void logInfo(String msg) {
		LogUtil.info(TAG, msg);
	}

	/**
	 * Request codes for startActivityForResult; onActivityResult treats both visit codes alike and
	 * ends the flow as finished.
	 */
	protected static final int REQ_INSTALL = 1;
	protected static final int REQ_VISIT_OFFICIAL = 3;
	protected static final int REQ_VISIT_STORE = 4;

	private View contentView;
	private TextView appNameText;
	private ImageView appIconView;
	private TextView appSizeText;
	private Button installButton;
	private ViewGroup tabsContainer;
	private View progressView;
	private ImageView progressCircle;
	private TextView progressText;
	private TextView progressSubText;
	private View downStateView;
	private Button retryButton;
	private TextView downStateText;
	private ImageView downStateIcon;
	private Animation rotateAnimation;
	private Toast toast;
	/**
	 * True when the arguments asked for a user-started check; it enables the "checking" and "up to
	 * date" toasts.
	 */
	private boolean activeCheck;
	/**
	 * Set once the positive button of the detail dialog is pressed; it decides whether a finished
	 * optional download installs at once and whether a failed background install falls back to the
	 * system installer.
	 */
	private boolean userConfirmed;
	/**
	 * Passed to updateService.start: 1 after the user accepts cellular data, 2 when starting from
	 * the detail dialog on a non-mobile network.
	 */
	private int downloadType;
	/**
	 * Version found by onSuccess while waiting for the user, replayed with the event in key 0 when
	 * the service reconnects.
	 */
	private Object pendingVersionInfo;
	/**
	 * Set before the fragment is popped or destroyed; every service callback checks it so late
	 * callbacks don't touch views or the state machine.
	 */
	private boolean destroyed;
	/**
	 * Holds what bindService returned, so unbindService is called only after a successful bind and
	 * at most once.
	 */
	private boolean serviceBound;

	private UpdateStateListener listener;
	/**
	 * Read by popUpdateFragment; written only through saveResult, which updates both fields
	 * together under the fragment's lock.
	 */
	private int resultCode;
	private VersionInfo resultInfo;

	/**
	 * Both overloads reuse the one Toast made in onCreate, so a new message replaces the text of
	 * one still on screen; the caller must call show() on the returned toast.
	 */
	private Toast showToast(int resId, int duration) {
		toast.setText(resId);
		toast.setDuration(duration);
		return toast;
	}

	private Toast showToast(String message, int duration) {
		toast.setText(message);
		toast.setDuration(duration);
		return toast;
	}

	/**
	 * Builds the "installed" toast text, adding a reopen hint when the installed package is the
	 * agent package.
	 */
	private String getInstalledMessage(PackageInfo archiveInfo) {
		String packageName = archiveInfo != null ? archiveInfo.packageName
				: null;
		// With no package name the generic message is returned, unless the empty name also
		// compares equal to the agent package name, when the agent app name and the reopen hint
		// are used.
		if (TextUtils.isEmpty(packageName)) {
			String msg = "应用已安装。";
			return TextUtils.equals(packageName,
					NetworkUtils.getAgentPackageName(getActivity())) ? NetworkUtils
					.getAgentAppName(getAppContext())
					+ "已安装，请重新打开应用以生效。" : msg;
		} else {
			// Stays the generic label if the package can't be found, so the message is still built
			// after the exception is printed.
			CharSequence appName = "应用";
			try {
				PackageManager pm = getPackageManager();
				appName = pm.getApplicationLabel(pm.getApplicationInfo(
						packageName, 0));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			StringBuilder message = new StringBuilder();
			message.append(appName);
			message.append("已安装");
			if (packageName.equals(NetworkUtils
					.getAgentPackageName(getAppContext())))
				message.append("，请重新打开应用以生效");
			message.append("。");
			return message.toString();
		}
	}

	/**
	 * Results may be saved from service callbacks as well as UI handlers, so the code and info are
	 * set as one pair.
	 */
	private void saveResult(int resultCode, VersionInfo resultInfo) {
		synchronized (this) {
			this.resultCode = resultCode;
			this.resultInfo = resultInfo;
		}
	}

	private void dismissDialog(Dialog dialog) {
		if (dialog == null || !dialog.isShowing())
			return;
		dialog.dismiss();
	}

	/**
	 * Notification refreshes use the progress dialog's context while that dialog exists, else the
	 * application context.
	 */
	private Context getNotificationContext() {
		return progressDialog != null ? progressDialog.getContext() : getAppContext();
	}

	private void unbindFromService(ServiceConnection conn) {
		getAppContext().unbindService(conn);
	}

	private CustomDialog detailDialog;
	private CustomDialog cellularDialog;
	private CustomDialog extraDialog;
	private LoadingDialog progressDialog;
	private View.OnClickListener clickListener = null;

	/**
	 * Decides from the saved latest VersionInfo and AppConfig whether an update prompt should be
	 * shown; it can write the current build code into AppConfig.
	 */
	public static boolean shouldShowUpdate(Context context) {
		VersionInfo info = DownloadUpdateService.loadLatestVersionInfo(context);
		AppConfig config = AppConfig.getInstance(context);
		// The stored update version is compared as a string with the current build code, e.g.
		// "120" against build 120 counts as the same version.
		if (!config.getUpdateVersion().equals("" + BuildConfigProvider.getBuildVersionCode())) {
			// First call after a build change with nothing saved: the current build code is
			// stamped and true returned, so a later call with still no info reaches the final
			// false. An agent update the app can install with system permission, or an ignored
			// version, gives false.
			if (info == null) {
				config.setUpdateVersion("" + BuildConfigProvider.getBuildVersionCode());
				return true;
			} else if (info.updateType == 1
					&& DownloadUpdateService.hasSystemPermission(context)
					|| VersionInfo.isVersionIgnored(context, info)) {
				return false;
			}
		}
		// Otherwise a saved, non-ignored version that is not a silent agent install shows the
		// prompt if its APK is already valid, the device is on mobile data, or the prompt is not
		// disabled in settings.
		if (info != null
				&& !(info.updateType == 1 && DownloadUpdateService
						.hasSystemPermission(context))
				&& !VersionInfo.isVersionIgnored(context, info)) {
			return DownloadUpdateService.isApkValid(context, info)
					|| NetworkChecker.isMobileConnected(context.getApplicationContext())
					|| !config.isUpdatePromptDisabled();
		}
		return false;
	}

	private boolean bindToService(Intent service, ServiceConnection conn,
			int flags) {
		return getAppContext().bindService(service, conn, flags);
	}

	private Context getAppContext() {
		return getActivity().getApplicationContext();
	}

	private String[] resolveMarketActivities(String[] pkgNames) {
		// Array length follows the input; a null input gives an empty array and no loop.
		String[] clzNames = new String[pkgNames != null ? pkgNames.length : 0];
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setData(Uri.parse("market://details"));
		List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
				intent, 0);
		int appCount = apps != null ? apps.size() : 0;
		int length = pkgNames != null ? pkgNames.length : 0;
		for (int i = 0; i < length; i++) {
			// Entries that are "self", "store", this app's package or a URL of type 1 are left as
			// they are, with a null class, because handleDetailClick handles them without an
			// explicit activity.
			if (!TextUtils.equals("self", pkgNames[i])
					&& !TextUtils.equals("store", pkgNames[i])
					&& !getOwnPackageName().equals(pkgNames[i])
					&& VersionInfo.getUrlType(pkgNames[i]) != 1) {
				for (int j = 0; j < appCount; j++) {
					ResolveInfo info = apps.get(j);
					if (info.activityInfo.packageName.equals(pkgNames[i]))
						clzNames[i] = info.activityInfo.name;
				}
				// A market package with no matching activity is set to null in the caller's array,
				// so handleDetailClick skips it through its isEmpty check; e.g. a market not
				// installed drops out, and the loop tries the next source.
				if (clzNames[i] == null)
					pkgNames[i] = null;
			}
		}
		return clzNames;
	}

	private String getOwnPackageName() {
		return getAppContext().getPackageName();
	}

	/**
	 * Loads the label from the parsed archive; when that label equals the agent package name it is
	 * replaced by the agent app name, or the bundled agent_app_name string if that is empty.
	 */
	private CharSequence getAppLabel(PackageInfo archiveInfo) {
		CharSequence label = archiveInfo.applicationInfo
				.loadLabel(getPackageManager());
		if (NetworkUtils.getAgentPackageName(getAppContext()).equals(label.toString())) {
			label = NetworkUtils.getAgentAppName(getAppContext());
			if (TextUtils.isEmpty(label)) {
				label = getString(R.string.agent_app_name);
			}
		}
		return label;
	}

	private PackageManager getPackageManager() {
		return getAppContext().getPackageManager();
	}

	/**
	 * Shows only the progress tab, which also restarts the spinner.
	 */
	public void showProgress() {
		showState(R.id.vg_progress);
	}

	/**
	 * Shows one child of tabsContainer, chosen by view id, and hides the rest; id 0 hides the
	 * whole content view and stops the spinner.
	 */
	public void showState(int checkedId) {
		if (checkedId == 0) {
			if (contentView.getVisibility() == View.VISIBLE)
				contentView.setVisibility(View.INVISIBLE);
			rotateAnimation.cancel();
		} else {
			if (contentView.getVisibility() != View.VISIBLE)
				contentView.setVisibility(View.VISIBLE);
		}
		// Only visibility changes are acted on, so the rotation is started when the progress tab
		// turns visible and cancelled when it is hidden, not on every call.
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			View tab = tabsContainer.getChildAt(i);
			if (tab.getId() == checkedId) {
				if (tab.getVisibility() != View.VISIBLE) {
					tab.setVisibility(View.VISIBLE);
					if (tab == progressView)
						rotateAnimation.start();
				}
			} else if (tab.getVisibility() == View.VISIBLE) {
				tab.setVisibility(View.INVISIBLE);
				if (tab == progressView)
					rotateAnimation.cancel();
			}
		}
	}

	/**
	 * Shows the download-state tab with an icon, a text and the retry handler; paused and failed
	 * callbacks pass this fragment as that handler.
	 */
	public void showDownState(@DrawableRes int iconResId,
			String descriptionText, View.OnClickListener listener) {
		showState(R.id.vg_down_state);
		retryButton.setOnClickListener(listener);
		downStateIcon.setImageResource(iconResId);
		downStateText.setText(descriptionText);
	}

	/**
	 * Builds the detail dialog once and reuses it; each call refreshes its title-independent parts
	 * from the given version. The title is set only on first build.
	 */
	public void showDetailDialog(VersionInfo versionInfo) {
		logDebug("showDetailDialog " + versionInfo);
		if (detailDialog == null) {
			DialogBuilder builder = new DialogBuilder(
					getActivity(), R.style.RccAlertDialogTheme);
			builder.setTitle(getDialogTitle(versionInfo));
			builder.setPositiveButton(R.string.update_download, this, false);
			builder.setNegativeButton(R.string.rcc_cancel, this);
			// The checkbox is built with an empty label only for optional updates; forced ones get
			// none.
			if (versionInfo.force)
				builder.setCheckBox(false, null, null);
			else
				builder.setCheckBox(false, "", null);
			builder.setMovementMethod(LinkMovementMethod.getInstance());
			builder.setOnKeyListener(this);
			detailDialog = builder.create();
			// A cancel (a touch outside an optional update's dialog) acts as its cancel button.
			detailDialog.setOnCancelListener(d -> onClick(d, DialogInterface.BUTTON_NEGATIVE));
		}
		Button okButton = detailDialog.findButton(DialogInterface.BUTTON_POSITIVE);
		Button cancelButton = detailDialog
				.findButton(DialogInterface.BUTTON_NEGATIVE);
		cancelButton.setText(R.string.rcc_cancel);
		// Forced updates hide the checkbox and the cancel button and below are made
		// non-cancelable, so the user can only proceed.
		if (versionInfo.force) {
			detailDialog.setViewVisibility(android.R.id.checkbox, View.GONE);
			detailDialog.setViewVisibility(DialogInterface.BUTTON_NEGATIVE, View.GONE);
		} else {
			detailDialog.setViewVisibility(android.R.id.checkbox, View.VISIBLE);
			detailDialog.setViewVisibility(DialogInterface.BUTTON_NEGATIVE, View.VISIBLE);
		}
		// The checkbox mirrors the stored ignore flag, so reopening the dialog shows whether this
		// version was skipped before.
		detailDialog.setChecked(VersionInfo.isVersionIgnored(getActivity(), versionInfo));
		detailDialog.setCancelable(!versionInfo.force);
		detailDialog.setMessageText(Html.fromHtml(versionInfo.content));
		// The positive label says install now when the APK for this version is already valid, else
		// download; handleDetailClick makes the same check.
		okButton.setText(DownloadUpdateService.isApkValid(getActivity(), versionInfo) ? R.string.update_install_now
				: R.string.update_download);
		// The cellular and progress dialogs are dismissed around showing this one so only one
		// dialog is on screen.
		if (cellularDialog != null)
			cellularDialog.dismiss();
		if (!detailDialog.isShowing())
			detailDialog.show();
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * Dismisses only dialogs that exist and are showing; the extra dialog is not touched.
	 */
	protected void dismissAllDialogs() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		if (cellularDialog != null && cellularDialog.isShowing())
			cellularDialog.dismiss();
		if (detailDialog != null && detailDialog.isShowing())
			detailDialog.dismiss();
	}

	/**
	 * Type 1 titles the dialog for checking and 3 for downloading; other types keep the
	 * please-wait title. Type 5 shows the in-page progress tab with an installing line and returns
	 * before the dialog is shown.
	 */
	public void showProgressDialog(int type) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getActivity(), R.style.RccProgressDialogTheme);
			progressDialog.setOnCancelListener(this);
		}
		String title = getString(R.string.gloab_please_wait);
		switch (type) {
		case 1:
			title = getString(R.string.checking_update);
			break;
		case 3:
			title = getString(R.string.update_downloading);
			break;
		// Reads the parsed archive from data key 5, which the install actions put there by
		// entering the installing state with it.
		case 5:
			PackageInfo archInfo = (PackageInfo) presenter.getData(5);
			showProgress();
			setProgressText("");
			progressSubText.setText(getString(R.string.update_installing,
					getAppLabel(archInfo)));
			return;
		}
		// The dialog is created once with this fragment as its cancel listener, so cancelling it
		// sends the cancel event through onCancel.
		progressDialog.setLoadingText(title);
		if (!progressDialog.isShowing())
			progressDialog.show();
	}

	/**
	 * Built once; the cancelable flag comes from the version passed on that first call. Showing it
	 * dismisses the detail dialog.
	 */
	public void showCellularDialog(VersionInfo versionInfo) {
		if (cellularDialog == null) {
			DialogBuilder builder = new DialogBuilder(
					getActivity(), R.style.RccAlertDialogTheme);
			builder.setTitleResource(R.string.update_cellular_title);
			builder.setPositiveButton(R.string.continue_, this, false);
			builder.setNegativeButton(R.string.rcc_cancel, this);
			builder.setMovementMethod(LinkMovementMethod.getInstance());
			builder.setMessage((CharSequence) getString(R.string.update_cellular_content));
			builder.setOnKeyListener(this);
			cellularDialog = builder.create();
			cellularDialog.setOnCancelListener(d -> onClick(d, DialogInterface.BUTTON_NEGATIVE));
			cellularDialog.setCancelable(!versionInfo.force);
		}
		if (detailDialog != null)
			detailDialog.dismiss();
		if (!cellularDialog.isShowing())
			cellularDialog.show();
	}

	/**
	 * Ends the flow when no update exists. The code -1 is the same value as Activity.RESULT_OK, so
	 * the listener tells this case apart by the null info.
	 */
	public void onNoUpdateFound() {
		logDebug("onNotFoundUpdate");
		dismissAllDialogs();
		if (activeCheck)
			showToast(R.string.up_to_date, Toast.LENGTH_SHORT).show();
		saveResult(-1, null);
		popUpdateFragment();
	}

	/**
	 * Handles the detail dialog buttons. The version is read from data key 2, the data stored with
	 * the inquiry state.
	 */
	protected void handleDetailClick(int which) {
		VersionInfo version = (VersionInfo) presenter.getData(2);
		if (which == DialogInterface.BUTTON_POSITIVE) {
			userConfirmed = true;
			// Source names come from the channel, and resolveMarketActivities may null out entries
			// in the same array for markets it can't find.
			String[] packages = VersionInfo.getSourcePackages(version.channel);
			String[] classes = resolveMarketActivities(packages);
			String declaredClosedSource = VersionInfo
					.getTargetPackage(version.channel);
			// A target of "self" means this app's own package in the market link.
			if ("self".equals(declaredClosedSource))
				declaredClosedSource = getOwnPackageName();
			// Stays true unless a browser or market activity was started; then the flow waits for
			// onActivityResult instead of downloading.
			boolean noClosedSourceDownloadedInMarket = true;
			int marketCount = packages != null ? packages.length : 0;
			for (int i = 0; i < marketCount; i++) {
				if (TextUtils.isEmpty(packages[i]))
					continue;
				// Sources are tried in order and the first that launches wins. A URL opens in a
				// browser; "store" opens any market for the target package. A failed launch moves
				// on to the next source.
				if (VersionInfo.getUrlType(packages[i]) == 1) {
					try {
						Intent intent = new Intent("android.intent.action.VIEW",
								Uri.parse(packages[i]));
						startActivityForResult(intent, REQ_VISIT_OFFICIAL);
						noClosedSourceDownloadedInMarket = false;
					} catch (ActivityNotFoundException ex) {
						logInfo(ex.getMessage());
						continue;
					}
					break;
				}
				if ("store".equals(packages[i])) {
					try {
						Intent intent = new Intent("android.intent.action.VIEW",
								Uri.parse("market://details?id="
										+ declaredClosedSource));
						startActivityForResult(intent, REQ_VISIT_STORE);
						noClosedSourceDownloadedInMarket = false;
					} catch (ActivityNotFoundException ex) {
						logInfo(ex.getMessage());
						continue;
					}
					break;
				}
				// This app's own package or "self" ends the search with nothing launched, which
				// leads to the in-app install or download below.
				if (TextUtils.equals(packages[i], getOwnPackageName())) {
					break;
				}
				if ("self".equals(packages[i])) {
					break;
				}
				// Any other entry opens that market's resolved activity with the details link;
				// e.g. sources ["marketA","self"] with marketA missing give a null entry, are
				// skipped, then "self" stops the loop and the app downloads itself.
				try {
					String detailUrl = "market://details?id="
							+ declaredClosedSource;
					Intent intent = new Intent();
					intent.setClassName(packages[i], classes[i]);
					intent.setData(Uri.parse(detailUrl));
					startActivityForResult(intent, REQ_VISIT_STORE);
					noClosedSourceDownloadedInMarket = false;
					break;
				} catch (ActivityNotFoundException ex) {
					logInfo(ex.getMessage());
				}
			}
			// In-app path order: a valid APK is installed (event 5); on mobile data the cellular
			// dialog asks first; with no network a toast is shown and the dialog stays open;
			// otherwise the download starts (event 2) with type 2.
			if (noClosedSourceDownloadedInMarket) {
				if (DownloadUpdateService.isApkValid(getActivity(), version)) {
					detailDialog.dismiss();
					presenter.sendEvent(5, version);
				} else if (NetworkChecker.isMobileConnected(getAppContext())) {
					detailDialog.dismiss();
					showCellularDialog(version);
				} else if (!NetworkChecker.isNetworkAvailable(getAppContext())) {
					showToast(R.string.err_network_disable, Toast.LENGTH_SHORT).show();
				} else {
					// Stamps the current build code, the same value shouldShowUpdate compares
					// against.
					AppConfig.getInstance(getAppContext()).setUpdateVersion(
							String.valueOf(BuildConfigProvider.getBuildVersionCode()));
					downloadType = 2;
					detailDialog.dismiss();
					presenter.sendEvent(2, version);
				}
			}
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			// For forced updates the dialog stays open after cancel.
			if (!version.force)
				detailDialog.dismiss();
			// A checked box stores the ignore flag; an unchecked box clears a flag saved before.
			// The cancel event 4 is sent in both cases.
			if (detailDialog.isChecked())
				VersionInfo.ignoreVersion(getActivity(), version);
			else if (VersionInfo.isVersionIgnored(getActivity(), version))
				VersionInfo.clearIgnored(getActivity(), version);
			presenter.sendEvent(4, version);
		}
	}

	/**
	 * Saves RESULT_OK with the given info and ends the flow.
	 */
	public void onUpdateFinished(VersionInfo updateInfo) {
		logDebug("onFinishUpdate " + updateInfo);
		saveResult(Activity.RESULT_OK, updateInfo);
		popUpdateFragment();
	}

	public void setProgressText(String text) {
		progressText.setText(text);
	}

	/**
	 * Handles the cellular dialog: confirm starts the download as type 1 once a network is
	 * present, cancel sends event 4 with the inquiry data.
	 */
	protected void handleCellularClick(int which) {
		VersionInfo version = (VersionInfo) presenter.getData(2);
		if (which == DialogInterface.BUTTON_POSITIVE) {
			if (!NetworkChecker.isNetworkAvailable(getAppContext()))
				showToast(R.string.err_network_disable, Toast.LENGTH_SHORT).show();
			else {
				AppConfig.getInstance(getAppContext()).setUpdateVersion(
						String.valueOf(BuildConfigProvider.getBuildVersionCode()));
				downloadType = 1;
				cellularDialog.dismiss();
				presenter.sendEvent(2, version);
			}
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			cellularDialog.dismiss();
			presenter.sendEvent(4, version);
		}
	}

	/**
	 * Saves RESULT_CANCELED with the given info, closes dialogs and ends the flow.
	 */
	public void onUpdateCancelled(VersionInfo updateInfo) {
		logDebug("onCancelUpdate " + updateInfo);
		dismissAllDialogs();
		saveResult(Activity.RESULT_CANCELED, updateInfo);
		popUpdateFragment();
	}

	/**
	 * The version's remark wins; otherwise update type 0 uses the inquiry title and 1 the agent
	 * name with its fallback. Any other type with no remark gives null.
	 */
	protected String getDialogTitle(VersionInfo versionInfo) {
		String title = null;
		if (!TextUtils.isEmpty(versionInfo.remark)) {
			title = versionInfo.remark;
		} else {
			switch (versionInfo.updateType) {
			case 0:
				title = getString(R.string.update_inquiry_title);
				break;
			case 1:
				title = NetworkUtils.getAgentAppName(getAppContext());
				if (TextUtils.isEmpty(title)) {
					title = getString(R.string.agent_app_name);
				}
				break;
			}
		}
		return title;
	}

	/**
	 * Click hook for extraDialog; it does nothing in this class.
	 */
	protected void handleExtraClick(int which) {
	}

	/**
	 * After the system installer returns, the result is judged by whether the archive's package,
	 * version code and name are now installed, so a non-OK result code is turned into OK when the
	 * install happened.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logDebug("onActivityResult " + requestCode + ", " + resultCode + ", "
				+ data);
		switch (requestCode) {
		case REQ_INSTALL:
			VersionInfo versionInfo;
			PackageInfo archiveInfo = (PackageInfo) presenter.getData(5);
			versionInfo = (VersionInfo) presenter.getData(10);
			logDebug("REQ_INSTALL , " + requestCode + ", " + resultCode + ", "
					+ versionInfo);
			// Data key 5 holds the parsed archive and key 10 the version, both put there when the
			// installing state was entered.
			if (archiveInfo != null) {
				String packageName = archiveInfo.packageName;
				int versionCode = archiveInfo.versionCode;
				String versionName = archiveInfo.versionName;
				if (VersionInfo.isInstalled(getAppContext(), packageName,
						versionCode, versionName))
					resultCode = Activity.RESULT_OK;
			}
			if (resultCode == Activity.RESULT_OK) {
				VersionInfo.recordVersion(getActivity(), versionInfo);
				showToast(getInstalledMessage(archiveInfo), Toast.LENGTH_LONG).show();
				onUpdateFinished(versionInfo);
			} else {
				// A failed or cancelled install sends event 4 in the installing state, which
				// reaches the "Cancel install" action.
				presenter.sendEvent(4, versionInfo);
			}
			break;
		// Leaving for a browser or market counts as finishing with the inquiry version.
		case REQ_VISIT_OFFICIAL:
		case REQ_VISIT_STORE:
			onUpdateFinished((VersionInfo) presenter.getData(2));
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The listener comes from the parent fragment first, then the activity; the host must
	 * implement UpdateStateListener or attaching throws.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getParentFragment() instanceof UpdateStateListener) {
			listener = (UpdateStateListener) getParentFragment();
		} else if (getActivity() instanceof UpdateStateListener) {
			listener = (UpdateStateListener) getActivity();
		} else {
			throw new ClassCastException("listener faild");
		}
	}

	/**
	 * Sends the cancel event with the data stored under the current state's number; the action bar
	 * back button calls it with a null dialog.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		logDebug("onCancel " + dialog);
		presenter.sendEvent(4,
				presenter.getData(presenter.getCurrentState()));
	}

	/**
	 * Routes dialog buttons by identity; keys and outside-touch cancels reach here as negative
	 * clicks too.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog == detailDialog) {
			handleDetailClick(which);
		} else if (dialog == cellularDialog) {
			handleCellularClick(which);
		} else if (dialog == extraDialog) {
			handleExtraClick(which);
		}
	}

	/**
	 * Back cancels the flow, Install sends event 5 with the inquiry version, and Retry works only
	 * while a network is present.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.actionbar_btn_back) {
			onCancel(null);
		} else if (v.getId() == R.id.btn_install) {
			presenter.sendEvent(5, presenter.getData(2));
		} else if (v.getId() == R.id.btn_retry
				&& NetworkChecker.isNetworkAvailable(getAppContext())) {
			// Retry resumes with the version stored for the downloading state; its tag holds the
			// pause reason set in onPaused.
			VersionInfo version = (VersionInfo) presenter.getData(3);
			if (v.getTag() != null) {
				switch (((Integer) v.getTag()).intValue()) {
				// Reason 2 was a cellular pause, so retrying counts as accepting mobile data.
				case 2:
					downloadType = 1;
					break;
				// After a no-network pause on a connection now mobile, the cellular prompt is
				// shown first unless mobile data was already accepted or the service reports a
				// ready status. The tag is kept, so the next tap checks again.
				case 3:
					if (downloadType != 1
							&& NetworkChecker.isMobileConnected(getAppContext())
							&& !DownloadUpdateService.isReadyStatus(version.updateType)) {
						showDownState(R.drawable.rc_img_update_cellular,
								getString(R.string.update_cellular_content), this);
						return;
					}
					break;
				}
				// The tag is cleared before resuming.
				v.setTag(null);
			}
			showProgress();
			// The progress text's tag holds the percent before the last change, so resuming shows
			// that value, e.g. tag 42 shows "42%"; no tag shows "0%".
			int progress = progressText.getTag() == null ? 0
					: (Integer) progressText.getTag();
			setProgressText((int) ((progress / 100F) * 100) + "%");
			try {
				updateService.start(downloadType, version);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requires an arguments bundle; "Extra:VersionInfo" is optional and "Extra:ActiveCheck"
	 * defaults to false.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logInfo("onCreate");
		destroyed = false;
		toast = Toast.makeText(getActivity(), R.string.check_update,
				Toast.LENGTH_SHORT);
		// The overridden names only map state and event numbers to log labels; they don't change
		// behaviour.
		presenter = new StateMachine(stateTable, TAG) {
			@Override
			protected String getStateName(int state) {
				String name;
				switch (state) {
				case 0:
					name = "P_ILINK_";
					break;
				case 1:
					name = "P_ICHECK";
					break;
				case 2:
					name = "P_INQUIR";
					break;
				case 3:
					name = "P_IDOWNL";
					break;
				case 4:
					name = "P_PAUSED";
					break;
				case 5:
					name = "P_IINSTA";
					break;
				default:
					name = "UNKNOW*" + state;
					break;
				}
				return name;
			}

			@Override
			protected String getEventName(int event, Object data) {
				String name;
				switch (event) {
				case 0:
					name = "E_CHECK_";
					break;
				case 1:
					name = "E_FOUND_";
					break;
				case 2:
					name = "E_STARTD";
					break;
				case 3:
					name = "E_PROGRE";
					break;
				case 4:
					name = "E_CANCEL";
					break;
				case 5:
					name = "E_INSTAL";
					break;
				default:
					name = "UNKNOW*" + event;
					break;
				}
				return name;
			}
		};
		Bundle extra = getArguments();
		VersionInfo version = extra.getParcelable("Extra:VersionInfo");
		activeCheck = extra.getBoolean("Extra:ActiveCheck", false);
		// Starts in the linking state with data 0; onServiceConnected later reads key 0 as the
		// event to send, and 0 is eventCheck.
		presenter.enterStateWithData(0, 0);
		// With no version the checking dialog is shown and the check waits for the service. With a
		// version, the found event enters inquiry at once and shows the detail dialog.
		if (version == null) {
			showProgressDialog(1);
		}
		else
			presenter.sendEvent(1, version);
		bindUpdateService();
		if (activeCheck) {
			showToast(R.string.check_update, Toast.LENGTH_SHORT).show();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, Bundle savedInstanceState) {
		View holder = inflater.inflate(R.layout.fragment_update, container,
				false);
		((TextView) holder.findViewById(R.id.actionbar_title)).setText(R.string.check_update);
		holder.findViewById(R.id.actionbar_btn_back).setOnClickListener(this);

		contentView = holder.findViewById(android.R.id.content);
		appNameText = (TextView) holder.findViewById(R.id.tv_app_name);
		appIconView = (ImageView) holder.findViewById(R.id.iv_app_icon);
		appSizeText = (TextView) holder.findViewById(R.id.tv_app_size);
		installButton = (Button) holder.findViewById(R.id.btn_install);
		tabsContainer = (ViewGroup) holder.findViewById(android.R.id.tabs);
		progressView = holder.findViewById(R.id.vg_progress);
		progressCircle = (ImageView) holder.findViewById(R.id.iv_progress_circel);
		progressText = (TextView) holder.findViewById(R.id.tv_progress);
		progressSubText = (TextView) holder.findViewById(R.id.tv_progress_sub);
		downStateView = holder.findViewById(R.id.vg_down_state);
		retryButton = (Button) holder.findViewById(R.id.btn_retry);
		downStateText = (TextView) holder.findViewById(R.id.tv_down_state);
		downStateIcon = (ImageView) holder.findViewById(R.id.iv_down_state);
		installButton.setOnClickListener(this);

		// Turns the progress circle about its centre once per second, linear and endless;
		// showState starts or cancels it with the progress tab.
		rotateAnimation = new RotateAnimation(0, 360 - 1,
				Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		progressCircle.startAnimation(rotateAnimation);
		return holder;
	}

	/**
	 * Marks the fragment destroyed before releasing the service, so callbacks already queued are
	 * ignored.
	 */
	@Override
	public void onDestroy() {
		destroyed = true;
		dismissAllDialogs();
		releaseUpdateService();
		logDebug("onDestroy");
		super.onDestroy();
	}

	/**
	 * Sets destroyed first, then pops every back-stack entry down to and including the one named
	 * TAG. Only then is the saved result passed to the listener.
	 */
	private void popUpdateFragment() {
		destroyed = true;
		getFragmentManager().popBackStack(TAG,
				FragmentManager.POP_BACK_STACK_INCLUSIVE);
		if (listener != null) {
			listener.onVersionCheckResult(resultCode, resultInfo);
		}
	}

	private boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	/**
	 * The back key is consumed on both down and up so the dialog does not cancel on its own; on up
	 * it acts as a negative click for that dialog.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP)
				onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			return true;
		}
		return false;
	}

	/**
	 * Once connected, the callback is registered and the helper marked bound. The event stored in
	 * key 0 is then sent with pendingVersionInfo: normally eventCheck and null, or eventFound with
	 * the held version after onSuccess.
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		updateService = DownloadService.Stub.asInterface(service);
		try {
			updateService.registerCallback(callback);
			PeerClientHelper.getInstance(getAppContext()).setUpdateServiceBound(true);
			logInfo("ServiceConnected and Callback is registered");
			presenter.sendEvent(
					(Integer) presenter.getData(0),
					pendingVersionInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops the service reference so bindUpdateService can bind again; the callback is
	 * unregistered first while the reference exists.
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		logInfo("onServiceDisconnected");
		if (updateService != null) {
			try {
				updateService.unregisterCallback(callback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		updateService = null;
	}

	/**
	 * Skips binding while a service interface is already held; the connection arrives later in
	 * onServiceConnected.
	 */
	private void bindUpdateService() {
		if (updateService == null) {
			Intent intent = new Intent(getAppContext(),
					DownloadUpdateService.class);
			serviceBound = bindToService(intent, this,
					Context.BIND_AUTO_CREATE);
			logInfo("bindDUService Result = " + serviceBound);
		} else {
			logInfo("bindDUService Already binding.");
		}
	}

	/**
	 * Unregisters the callback, when a connection exists, before unbinding.
	 */
	private void releaseUpdateService() {
		if (updateService != null) {
			try {
				updateService.unregisterCallback(callback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			updateService = null;
			PeerClientHelper.getInstance(getAppContext()).setUpdateServiceBound(false);
			logInfo("unbindDUService Success.");
		} else {
			logInfo("unbindDUService Not bind yet.");
		}
		// Unbinding follows the bind result rather than the connection, so a bind that succeeded
		// but never connected is still released.
		if (serviceBound) {
			serviceBound = false;
			unbindFromService(this);
		}
	}

	/**
	 * Opens the system installer for the APK at the given path through a file URI with the
	 * package-archive MIME type; the result comes back to onActivityResult under the given request
	 * code.
	 */
	private void startInstall(String path, int request) {
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + path),
				"application/vnd.android.package-archive");
		startActivityForResult(intent, request);
	}

	/**
	 * Null until onServiceConnected and again after disconnect or release; the actions that call
	 * it run once the service has connected.
	 */
	protected DownloadService updateService;
	/**
	 * Service callbacks mapped onto the state machine and views; each checks isDestroyed before
	 * touching either.
	 */
	protected ServiceCallback.Callback callback = new DownloadUpdateService.CallbackWrapper(
			new ServiceCallback.Callback() {

				// Last reported total size and percent, kept across callbacks so size text and
				// progress events change only when the values do.
				private long lastTotal;
				private int lastPercent;

				@Override
				public void onInitialized() throws RemoteException {
					if (!isDestroyed())
						logInfo("- onInitialized");
				}

				// Stores the version in key 10 and the reason in key 5, then sends eventFound; the
				// checking state's action reads a null version as no update.
				@Override
				public void onCheckResult(int resultCode, int reason,
										  VersionInfo versionInfo) throws RemoteException {
					if (!isDestroyed()) {
						logInfo("- onCheckResult "
								+ DeviceInfoHelper.reasonToString(reason) + " "
								+ DeviceInfoHelper.resultToString(resultCode));
						presenter.putData(
								10,
								versionInfo);
						presenter
								.putData(5,
										reason);
						presenter.sendEvent(DownloadUpdateFragmentBase.this.eventFound,
								versionInfo);
					}
				}

				// Refreshes the notification even after the fragment is destroyed; then, if alive,
				// enters downloading with the version and shows the progress tab at the last known
				// percent.
				@Override
				public void onStarted(int phase, VersionInfo versionInfo)
						throws RemoteException {
					PeerClientHelper.updateNotification(getNotificationContext());
					if (!isDestroyed()) {
						logInfo("- onStarted "
								+ DeviceInfoHelper.resultToString(phase));
						presenter.enterStateWithData(DownloadUpdateFragmentBase.this.stateDownloading,
								versionInfo);
						appNameText.setText(versionInfo.updateType == 1 ? R.string.agent_app_name
								: R.string.app_name);
						dismissDialog(detailDialog);
						dismissDialog(progressDialog);
						showProgress();
						setProgressText((int) ((lastPercent / 100F) * 100) + "%");
						progressSubText.setText(R.string.update_downloading);
					}
				}

				// Percent is current over total times 100, truncated: 500000 of 2000000 gives 25.
				// A total of 0 makes the float division NaN or infinite, which the int cast turns
				// into 0 or Integer.MAX_VALUE.
				@Override
				public void onProgress(long total, long current)
						throws RemoteException {
					if (isDestroyed())
						return;
					int percent = (int) (((current / (float) total)) * 100);
					// Only a changed percent sends eventProgress; before that the old percent is
					// saved on the progress text for the retry button.
					if (percent != lastPercent) {
						progressText.setTag(lastPercent);
						lastPercent = percent;
						presenter.sendEvent(
								DownloadUpdateFragmentBase.this.eventProgress,
								percent);
					}
					// The size label is reformatted only when the total changes.
					if (lastTotal == total)
						return;
					appSizeText.setText(NetworkChecker.formatSize(total));
					lastTotal = total;
				}

				// An optional update the user hasn't confirmed waits: inquiry is entered and key 0
				// set to eventFound with the version kept pending, so a reconnect replays it. The
				// install-button tab is shown. Otherwise eventInstall is sent.
				@Override
				public void onSuccess(VersionInfo versionInfo)
						throws RemoteException {
					if (!isDestroyed()) {
						logInfo("- onSuccess");
						if (!userConfirmed
								&& versionInfo.updateType == 0) {
							pendingVersionInfo = versionInfo;
							presenter
									.enterStateWithData(DownloadUpdateFragmentBase.this.stateInquiry,
											versionInfo);
							presenter
									.putData(0,
											DownloadUpdateFragmentBase.this.eventFound);
							showState(R.id.btn_install);
						} else {
							presenter.sendEvent(
									DownloadUpdateFragmentBase.this.eventInstall,
									versionInfo);
						}
					}
				}

				// Keeps the downloading state while paused; the reason is stored on the retry
				// button and picks the no-network (3) or cellular (2) view. Other reasons change
				// no view.
				@Override
				public void onPaused(int reason, VersionInfo versionInfo)
						throws RemoteException {
					PeerClientHelper.updateNotification(getNotificationContext());
					if (!isDestroyed()) {
						logInfo("- onPaused "
								+ DeviceInfoHelper.resultToString(reason));
						presenter.enterStateWithData(DownloadUpdateFragmentBase.this.stateDownloading,
								versionInfo);
						dismissDialog(detailDialog);
						dismissDialog(progressDialog);
						retryButton.setTag(reason);
						switch (reason) {
						case 3:
							showDownState(R.drawable.rc_img_update_fail,
									getString(R.string.err_no_network),
									DownloadUpdateFragmentBase.this);
							break;
						case 2:
							showDownState(R.drawable.rc_img_update_cellular,
									getString(R.string.update_cellular_content),
									DownloadUpdateFragmentBase.this);
							break;
						}
					}
				}

				@Override
				public void onCancelled(int reason, VersionInfo versionInfo)
						throws RemoteException {
					if (!isDestroyed())
						logInfo("- onCanceled "
								+ DeviceInfoHelper.resultToString(reason));
				}

				// Shows the failure view with retry; the retry tag still holds whatever reason the
				// last pause set.
				@Override
				public void onFailed(int reason, VersionInfo versionInfo)
						throws RemoteException {
					if (!isDestroyed()) {
						logInfo("- onFailed "
								+ DeviceInfoHelper.resultToString(reason));
						showDownState(R.drawable.rc_img_update_fail,
								getString(R.string.update_download_failed),
								DownloadUpdateFragmentBase.this);
					}
				}

				// Moves to installing with the version in key 10 and the parsed archive as state
				// data, then shows the in-page installing progress.
				@Override
				public void onInstallingInBackground(int result,
						VersionInfo versionInfo) throws RemoteException {
					PeerClientHelper.updateNotification(getNotificationContext());
					if (!isDestroyed()) {
						logInfo("- onInstallingInBackground");
						dismissDialog(progressDialog);
						presenter
								.putData(10,
										versionInfo);
						presenter
								.enterStateWithData(DownloadUpdateFragmentBase.this.stateInstalling,
										getArchiveInfo(versionInfo));
						showProgressDialog(5);
					}
				}

				// Result 0 reports success. On another result the system installer is opened if
				// the user had confirmed; otherwise inquiry is entered again and the detail dialog
				// offers the update.
				@Override
				public void onInstallInBackgroundResult(int result,
						VersionInfo versionInfo) throws RemoteException {
					if (!isDestroyed()) {
						logInfo("- onInstallInBackgroundResult "
								+ DeviceInfoHelper.resultToString(result));
						dismissDialog(progressDialog);
						if (result == 0) {
							PackageInfo archInfo = (PackageInfo) presenter
									.getData(5);
							showToast(getInstalledMessage(archInfo),
									Toast.LENGTH_LONG).show();
							onUpdateFinished(versionInfo);
						} else {
							if (userConfirmed) {
								startInstall(DownloadUpdateService.apkPath(
										getAppContext(), versionInfo),
										REQ_INSTALL);
							} else {
								presenter
										.enterStateWithData(DownloadUpdateFragmentBase.this.stateInquiry,
												versionInfo);
								showDetailDialog(versionInfo);
							}
						}
					}
				}
			});
	protected StateMachine presenter;

	/**
	 * Parses the downloaded APK at the service's path; the package manager returns null when the
	 * file can't be parsed.
	 */
	private PackageInfo getArchiveInfo(VersionInfo versionInfo) {
		return getPackageManager().getPackageArchiveInfo(
				DownloadUpdateService.apkPath(getAppContext(),
						versionInfo), PackageManager.GET_ACTIVITIES);
	}

	/**
	 * State numbers, in the order of stateTable's rows; literals used elsewhere in this class
	 * match them, e.g. 2 is inquiry.
	 */
	public final int stateLinking = 0;
	public final int stateChecking = 1;
	public final int stateInquiry = 2;
	public final int stateDownloading = 3;
	public final int statePaused = 4;
	public final int stateInstalling = 5;

	/**
	 * Event numbers, in the order of the actions within each row; sendEvent(4, ...) elsewhere is
	 * eventCancel and sendEvent(5, ...) eventInstall.
	 */
	public final int eventCheck = 0;
	public final int eventFound = 1;
	public final int eventStartDownload = 2;
	public final int eventProgress = 3;
	public final int eventCancel = 4;
	public final int eventInstall = 5;

	/**
	 * Data key for the version being installed, read by the installing state's cancel action and
	 * by onActivityResult.
	 */
	public final int slotVersionInfo = 10;

	/**
	 * Transition table: one row per state and one action per event, as each description and row
	 * comment names them. BaseActions built from a description and a number do not override
	 * execute. The paused row has no actions.
	 */
	public final StateAction[][] stateTable = new StateAction[][] {
			new StateAction[] {
					new StateMachine.BaseAction("Check update when linking. "
							+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
									: "")) {
						// A check while linking moves to checking before asking the service to
						// check.
						@Override
						public void execute(StateMachine context, Object data) {
							context
									.enterState(DownloadUpdateFragmentBase.this.stateChecking);
							try {
								updateService.startCheck();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					},
					new StateMachine.BaseAction(
							"Check finished when linking.") {
						@Override
						public void execute(StateMachine context, Object data) {
							context
									.enterStateWithData(DownloadUpdateFragmentBase.this.stateInquiry,
											data);
							showDetailDialog((VersionInfo) data);
						}
					},
					new StateMachine.BaseAction("Start download when linking.") {
						// The first start request shows the downloading dialog and sets flag key
						// 1; only a later request in this state calls the service.
						@Override
						public void execute(StateMachine context, Object data) {
							detailDialog.dismiss();
							Boolean started = (Boolean) context
									.getData(1);
							if (started != null && started) {
								VersionInfo versionInfo = (VersionInfo) data;
								try {
									updateService.start(
											downloadType, versionInfo);
								} catch (RemoteException e) {
									e.printStackTrace();
								}
							} else {
								showProgressDialog(3);
								context.putData(1, true);
							}
						}
					},
					new StateMachine.BaseAction(
							"Can't update to progress, because linking.",
							5),
					new StateMachine.BaseAction(
							"Can't cancel, because linking.",
							5),
					new StateMachine.BaseAction(
							"Can't install, because linking.",
							5) }, // stateLinking
			new StateAction[] {
					new StateMachine.BaseAction("Check update when checking. "
							+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
									: "")) {
						@Override
						public void execute(StateMachine context, Object data) {
							try {
								updateService.startCheck();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					},
					new StateMachine.BaseAction("Check finished when checking. "
							+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
							: "")) {
						// A null result closes the progress dialog and cancels, which ends as no
						// update. An agent update with a valid APK and system permission installs
						// in the background. Anything else goes to inquiry with the detail dialog.
						@Override
						public void execute(StateMachine context, Object data) {
							if (data == null) {
								dismissDialog(progressDialog);
								context
										.sendEvent(
												DownloadUpdateFragmentBase.this.eventCancel,
												null);
							} else {
								VersionInfo versionInfo = (VersionInfo) data;
								dismissDialog(progressDialog);
								if (versionInfo.updateType == 1
										&& DownloadUpdateService.isApkValid(
												getAppContext(), versionInfo)
										&& DownloadUpdateService
												.hasSystemPermission(getAppContext())) {
									context
											.putData(DownloadUpdateFragmentBase.this.slotVersionInfo,
													versionInfo);
									context
											.enterStateWithData(DownloadUpdateFragmentBase.this.stateInstalling,
													getArchiveInfo(versionInfo));
									showProgressDialog(5);
									try {
										updateService
												.startWithInfo(versionInfo);
									} catch (RemoteException e) {
										e.printStackTrace();
									}
								} else {
									context
											.enterStateWithData(DownloadUpdateFragmentBase.this.stateInquiry,
													data);
									showDetailDialog(versionInfo);
								}
							}
						}
					},
					new StateMachine.BaseAction(
							"Can't start download, because checking.",
							5),
					new StateMachine.BaseAction(
							"Can't update to progress, because checking.",
							5),
					new StateMachine.BaseAction(
							"Cancel when checking. "
									+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
											: "")) {
						// Cancelling while checking ends the flow only when no data is given.
						@Override
						public void execute(StateMachine context, Object data) {
							if (data == null) {
								onNoUpdateFound();
							}
						}
					},
					new StateMachine.BaseAction(
							"Can't install, because checking.",
							5) }, // stateChecking
			new StateAction[] {
					new StateMachine.BaseAction("Check update when inquiry.") {
						@Override
						public void execute(StateMachine context, Object data) {
							try {
								updateService.startCheck();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					},
					new StateMachine.BaseAction(
							"Check finished when inquiry. replace to "
									+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
											: "")) {
						// A new result while in inquiry may switch to a background install;
						// otherwise the data is stored under key 2 without a state change and the
						// detail dialog refreshed. A null result cancels.
						@Override
						public void execute(StateMachine context, Object data) {
							if (data != null) {
								VersionInfo versionInfo = (VersionInfo) data;
								if (versionInfo.updateType == 1
										&& DownloadUpdateService.isApkValid(
												getAppContext(), versionInfo)
										&& DownloadUpdateService
												.hasSystemPermission(getAppContext())) {
									dismissDialog(detailDialog);
									dismissDialog(cellularDialog);
									context
											.putData(DownloadUpdateFragmentBase.this.slotVersionInfo,
													versionInfo);
									context
											.enterStateWithData(DownloadUpdateFragmentBase.this.stateInstalling,
													getArchiveInfo(versionInfo));
									showProgressDialog(5);
									try {
										updateService
												.startWithInfo(versionInfo);
									} catch (RemoteException e) {
										e.printStackTrace();
									}
								} else {
									context
											.putData(DownloadUpdateFragmentBase.this.stateInquiry,
													data);
									showDetailDialog(versionInfo);
								}
							} else {
								context
										.sendEvent(
												DownloadUpdateFragmentBase.this.eventCancel,
												null);
							}
						}
					},
					new StateMachine.BaseAction("Start download when inquiry.") {
						// Resets the progress tab to 0% and enters downloading before starting the
						// service with the current downloadType.
						@Override
						public void execute(StateMachine context, Object data) {
							VersionInfo versionInfo = (VersionInfo) data;
							showProgress();
							setProgressText("0%");
							context
									.enterStateWithData(DownloadUpdateFragmentBase.this.stateDownloading,
											versionInfo);
							try {
								updateService.start(
										downloadType, versionInfo);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					},
					new StateMachine.BaseAction(
							"Can't update to progress, because inquiry.",
							5),
					new StateMachine.BaseAction(
							"Cancel when inquiry. "
									+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
									: "")) {
						// Stops the service, then ends as no update when there is no version, else
						// as cancelled.
						@Override
						public void execute(StateMachine context, Object data) {
							try {
								updateService.stop();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
							if (data == null)
								onNoUpdateFound();
							else
								onUpdateCancelled((VersionInfo) data);
						}
					},
					new StateMachine.BaseAction("Install when inquiry.") {
						// Enters installing with the version in key 10 and the parsed archive;
						// types 0 and 1 open the system installer, and other types do nothing
						// more.
						@Override
						public void execute(StateMachine context, Object data) {
							VersionInfo versionInfo = (VersionInfo) data;
							context
									.putData(
											DownloadUpdateFragmentBase.this.slotVersionInfo,
											versionInfo);
							context
									.enterStateWithData(DownloadUpdateFragmentBase.this.stateInstalling,
											getArchiveInfo(versionInfo));
							switch (versionInfo.updateType) {
							case 0:
							case 1:
								String gpkPath = DownloadUpdateService
										.apkPath(getAppContext(),
												versionInfo);
								startInstall(gpkPath, REQ_INSTALL);
								break;
							}
						}
					} }, // stateInquiry
			new StateAction[] {
					new StateMachine.BaseAction(
							"Can't check update, because downloading.",
							5),
					new StateMachine.BaseAction(
							"Check finished when downloading."
									+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
											: ""),
							5),
					new StateMachine.BaseAction("Already download.",
							5),
					new StateMachine.BaseAction("Update progress.") {
						// Shows the percent carried by the progress event, e.g. 25 shows "25%".
						@Override
						public void execute(StateMachine context, Object data) {
							int percent = (Integer) data;
							setProgressText((int) ((percent / 100F) * 100)
									+ "%");
						}
					},
					new StateMachine.BaseAction("Cancel download when downloading."
							+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
							: "")) {
						// With a version, the flow ends with code 1 and the service is not stopped
						// here, unlike the inquiry cancel; a toast says so.
						@Override
						public void execute(StateMachine context, Object data) {
							if (data == null) {
								onNoUpdateFound();
							} else {
								showToast("后台下载", Toast.LENGTH_SHORT).show();
								dismissAllDialogs();
								saveResult(1, (VersionInfo) data);
								popUpdateFragment();
							}
						}
					},
					new StateMachine.BaseAction("Install when downloading "
							+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
							: "")) {
						// An agent update (type 1) installs in the background when the app holds
						// system permission. Without it, control falls through to case 0 and the
						// system installer, as it does for type 0.
						@Override
						public void execute(StateMachine context, Object data) {
							VersionInfo versionInfo = (VersionInfo) data;
							PackageInfo archInfo = getArchiveInfo(versionInfo);
							context
									.putData(
											DownloadUpdateFragmentBase.this.slotVersionInfo,
											versionInfo);
							context
									.enterStateWithData(DownloadUpdateFragmentBase.this.stateInstalling,
											archInfo);
							switch (versionInfo.updateType) {
							case 1:
								if (DownloadUpdateService
										.hasSystemPermission(getAppContext())) {
									showProgressDialog(5);
									try {
										updateService
												.startWithInfo(versionInfo);
									} catch (RemoteException e) {
										e.printStackTrace();
									}
									break;
								}
							case 0:
								String gpkPath = DownloadUpdateService
										.apkPath(getAppContext(),
												versionInfo);
								startInstall(gpkPath, REQ_INSTALL);
								break;
							}
						}
					} }, // stateDownloading
			new StateAction[0], // statePaused
			new StateAction[] {
					new StateMachine.BaseAction(
							"Can't check update, because installing.",
							5),
					new StateMachine.BaseAction(
							"Check finished when installing "
									+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
											: ""),
							5),
					new StateMachine.BaseAction(
							"Can't start download, because installing.",
							5),
					new StateMachine.BaseAction(
							"Can't update to progress, because installing.",
							5),
					new StateMachine.BaseAction("Cancel install.") {
						// Reads the version from key 10. A background agent install only shows a
						// toast and keeps going, while other installs stop the service; both
						// report a cancelled update.
						@Override
						public void execute(StateMachine context, Object data) {
							VersionInfo versionInfo = (VersionInfo) context
									.getData(DownloadUpdateFragmentBase.this.slotVersionInfo);
							if (versionInfo.updateType == 1
									&& DownloadUpdateService
											.hasSystemPermission(getAppContext())) {
								showToast(R.string.update_install_in_background,
										Toast.LENGTH_SHORT).show();
							} else {
								try {
									updateService.stop();
								} catch (RemoteException e) {
								}
							}
							onUpdateCancelled(versionInfo);
						}
					},
					new StateMachine.BaseAction("Already install."
							+ (BuildConfigProvider.isFunDebug() ? "[$P$]"
							: "")) }, // stateInstalling
	};

	/**
	 * Implemented by the parent fragment or activity; receives the saved result code and version
	 * when the fragment pops itself.
	 */
	public interface UpdateStateListener {
		void onVersionCheckResult(int resultCode, VersionInfo versionInfo);
	}
}
