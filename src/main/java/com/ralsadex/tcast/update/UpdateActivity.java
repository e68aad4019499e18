/*
 * Screen that drives the app update flow: on each resume it asks UpdateManager for its state, then
 * shows a checking, up-to-date, download, progress or install layout, and it reacts to the result
 * messages UpdateManager posts to updateHandler. While a download runs, checkUpdateProgress
 * re-posts itself every second through progressRunnable. Each time it reads the manager's volatile
 * progress and state, until the download completes or falls back to the initial state. A forced
 * update hides the title bar and blocks the back key. It is known either from the stored silence
 * type or from a FORCE_VERSION_FOUND message, and it starts installation when polling or a
 * DOWNLOAD_FINISH message finds the download finished.
 */
package com.ralsadex.tcast.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.view.TitleItem;
import com.ixralor.main.R;
import com.umeng.analytics.MobclickAgent;

public class UpdateActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = UpdateActivity.class.getName();

	/**
	 * Boolean intent extra; when true, a NEW_VERSION_FOUND result starts the download at once
	 * instead of waiting for the button.
	 */
	public static final String DIRECT = "direct";
	private TextView success_icon, tip_icon, update_tip, update_progress_text;
	private ProgressBar update_progress, wait_icon;
	private Button update_button;
	private Handler updateHandler;
	private TitleItem update_title;
	private UpdateManager updateManager;
	/**
	 * Polling interval in milliseconds between progress checks while a download runs.
	 */
	private final int UPDATE_PROGRESS_DURATION = 1000;
	/**
	 * Posted to updateHandler by checkUpdateProgress; keeping one instance lets onDestroy remove
	 * the pending check.
	 */
	private final Runnable progressRunnable = new Runnable() {
		@Override
		public void run() {
			checkUpdateProgress();
		}
	};
	/**
	 * When true, the title bar is hidden, the back key is blocked and a completed download is
	 * installed without a button press.
	 */
	private boolean forceUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setDebugMode(true);
		setContentView(R.layout.activity_update);
		initView();
		// The application context is passed because the manager instance is kept in a static field
		// and reused by later activity instances.
		updateManager = UpdateManager.getInstance(getApplicationContext());
		// Must run after initView, since it may hide update_title.
		checkIsForce();
	}

	/** 检查是否仅在强制升级情况下有可能将forceUOpdate置为true*/
	private void checkIsForce() {
		// The value is stored by UpdateManager.parseUpdateFileInfo when an earlier check found a
		// silence or force update.
		String silenceType = ShareData.getShareStringData(UpdateManager.SILENCETYPE_KEY);
		Log.d(TAG, "checkIsForce silenceType = " + silenceType);
		if (UpdateManager.SILENCETYPE.equals(silenceType)
				|| UpdateManager.FORCE.equals(silenceType)) {
			forceUpdate = true;
			update_title.setVisibility(View.GONE);
		} else { //在进入更新界面时需要将forceUpdate重新置为false初始状态
			forceUpdate = false;
		}
	}

	/**
	 * 初始化UI及更新Handler
	 */
	private void initView() {

		success_icon = (TextView) findViewById(R.id.success_icon);
		tip_icon = (TextView) findViewById(R.id.tip_icon);
		update_tip = (TextView) findViewById(R.id.update_tip);
		update_progress_text = (TextView) findViewById(R.id.update_progress_text);
		update_title = (TitleItem) findViewById(R.id.update_title);
		update_title.setOnBackBtnClickListener(this);
		update_button = (Button) findViewById(R.id.update_button);
		update_button.setOnClickListener(this);
		update_progress = (ProgressBar) findViewById(R.id.update_progress);
		wait_icon = (ProgressBar) findViewById(R.id.wait_icon);
		// Created on the main thread during onCreate, so messages that UpdateManager's worker
		// threads send arrive here on the UI thread.
		updateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				//已经是最新版本
				case UpdateManager.UP_TO_DATE:
					updateUItoUpToDate();
					break;
				//获取版本信息失败
				case UpdateManager.GET_UPDATE_INFO_FAIL:
					// A failed check shows the same up-to-date screen as a successful one.
					updateUItoUpToDate();
					break;
				//有新版本
				case UpdateManager.NEW_VERSION_FOUND:
					// Read from the launching intent each time this message arrives.
					boolean direct = getIntent().getBooleanExtra(DIRECT, false);
					updateUItoDownLoad();
					if (direct) {
						updateManager.downLoadApk();
						// Starts the one-second polling loop that moves the button text and
						// progress bar along.
						checkUpdateProgress();
					}
					break;
				//强制升级版本
				case UpdateManager.FORCE_VERSION_FOUND:
					// Set here as well because the stored silence type is only read in onCreate,
					// before this check result exists.
					forceUpdate = true;
					update_title.setVisibility(View.GONE);
					updateUItoDownLoad();
					updateManager.downLoadApk();
					checkUpdateProgress();
					break;
				//下载完成
				case UpdateManager.DOWNLOAD_FINISH:
					updateUItoInstall();
					if (forceUpdate) {
						// Installation starts automatically only for forced updates; otherwise the
						// user presses the install button.
						updateManager.installApk();
					}
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		MobclickAgent.onPageStart("UpdateActivity");
		super.onResume();
		// Runs on every resume, so returning to the screen during a download picks up polling from
		// the manager's current progress instead of starting a new check.
		checkUpdate();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("UpdateActivity");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the polling loop; otherwise the delayed runnable would keep running against this
		// activity's views after it is destroyed.
		updateHandler.removeCallbacks(progressRunnable);
		super.onDestroy();
	}

	/**
	 * 检查更新状态，根据UpdateManager状态值进行相关操作
	 */
	private void checkUpdate() {
		int udpateState = updateManager.getUpdateState();
		Log.d(TAG, "checkUpdate udpateState = " + udpateState);
		switch (udpateState) {
		// Only the initial state triggers a network check; a running or finished download is shown
		// directly.
		case UpdateManager.STATE_UN_START://开始检查更新
			updateUItoCheck();
			updateManager.checkUpdate(updateHandler);
			break;
		case UpdateManager.STATE_DOWNLOADING://正在下载
			// This also starts polling, since updateDownLoadProgress ends by calling
			// checkUpdateProgress.
			updateDownLoadProgress(updateManager.getProgress());
			break;
		case UpdateManager.STATE_DOWNLOAD_COMPLETE://下载完成
			updateUItoInstall();
			break;
		default:
			break;
		}
	}

	/**
	 * 更新UI至检查状态
	 */
	private void updateUItoCheck() {
		Log.v(TAG, "updateUItoCheck");
		success_icon.setVisibility(View.GONE);
		tip_icon.setVisibility(View.GONE);
		wait_icon.setVisibility(View.VISIBLE);
		update_tip.setText(R.string.update_check);
		update_progress_text.setText("");
		update_button.setVisibility(View.GONE);
		update_progress.setVisibility(View.GONE);
	}

	/** 更新UI至已是最新状态*/
	private void updateUItoUpToDate() {
		Log.v(TAG, "updateUItoUpToDate");
		success_icon.setVisibility(View.VISIBLE);
		tip_icon.setVisibility(View.GONE);
		wait_icon.setVisibility(View.GONE);
		update_tip.setText(R.string.update_success);
		update_progress_text.setText("");
		update_button.setVisibility(View.GONE);
		update_progress.setVisibility(View.GONE);
	}

	/**
	 * 更新UI至开始下载状态
	 */
	private void updateUItoDownLoad() {
		Log.v(TAG, "updateUItoDownLoad");
		success_icon.setVisibility(View.GONE);
		tip_icon.setVisibility(View.VISIBLE);
		wait_icon.setVisibility(View.GONE);
		update_tip.setText(R.string.update_new);
		update_progress_text.setText("");
		update_button.setText(R.string.update_update);
		update_button.setEnabled(true);
		update_button.setVisibility(View.VISIBLE);
		update_progress.setVisibility(View.GONE);
	}

	/**设置下载进度条
	 * @param progress 当前更新进度百分比
	 * */
	private void updateDownLoadProgress(int progress) {
		Log.v(TAG, "updateDownLoadProgress");
		success_icon.setVisibility(View.GONE);
		tip_icon.setVisibility(View.VISIBLE);
		wait_icon.setVisibility(View.GONE);
		update_tip.setText(R.string.update_new);
		update_progress_text.setText(progress + "%");
		update_progress.setVisibility(View.VISIBLE);
		update_progress.setProgress(progress);
		update_button.setText(R.string.update_downloading);
		update_button.setEnabled(false);
		update_button.setVisibility(View.VISIBLE);
		checkUpdateProgress();
	}

	/**更新UI状态至可以安装*/
	private void updateUItoInstall() {
		Log.v(TAG, "updateUItoInstall");
		success_icon.setVisibility(View.GONE);
		tip_icon.setVisibility(View.VISIBLE);
		wait_icon.setVisibility(View.GONE);
		update_tip.setText(R.string.update_new);
		update_progress_text.setText("");
		update_button.setText(R.string.update_install);
		update_button.setEnabled(true);
		update_button.setVisibility(View.VISIBLE);
		update_progress.setVisibility(View.GONE);
	}

	/**检查更新进度*/
	private void checkUpdateProgress() {
		// Each call reads the manager's progress and state afresh, and the state decides whether
		// the loop continues.
		int progress = updateManager.getProgress();
		Log.d(TAG, "checkUpdateProgress progress = " + progress);
		update_button.setText(R.string.update_downloading);
		update_button.setEnabled(false);
		update_progress.setVisibility(View.VISIBLE);
		//若已经下载完，直接安装
		if (UpdateManager.STATE_DOWNLOAD_COMPLETE == updateManager.getUpdateState()) {
			update_progress_text.setText(progress + "%");
			update_progress.setProgress(progress);
			updateUItoInstall();
			if (forceUpdate) {
				updateManager.installApk();
			}
		} else if (UpdateManager.STATE_UN_START == updateManager.getUpdateState()) { //下载失败，可重新下载
			// The manager resets to STATE_UN_START when a download fails or is stopped, so this
			// branch tells the user and re-enables the update button for a retry.
			Toast.makeText(this, R.string.update_download_failed, Toast.LENGTH_SHORT).show();
			updateUItoDownLoad();
		} else { //若仍未下载完，定时检查进度
			update_progress_text.setText(progress + "%");
			update_progress.setProgress(progress);
			// Re-posts itself; for example at 40% the next check runs one second later, and this
			// repeats until the state changes.
			updateHandler.postDelayed(progressRunnable, UPDATE_PROGRESS_DURATION);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_title://当前在强制升级的话，不能点击退出
			finish();
			break;
		case R.id.update_button:
			// The same button means download or install depending on the manager's state; during a
			// download it is disabled and the state matches neither case.
			int udpateState = updateManager.getUpdateState();
			switch (udpateState) {
			case UpdateManager.STATE_UN_START://开始下载
				updateManager.downLoadApk();
				checkUpdateProgress();
				break;
			case UpdateManager.STATE_DOWNLOAD_COMPLETE://安装
				updateManager.installApk();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && forceUpdate) { //当前在强制升级的话，屏蔽返回键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
