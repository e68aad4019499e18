/*
 * Process-wide singleton that checks a server for a newer build, downloads the APK into the
 * download folder of external storage and launches the system installer. checkUpdate reports its
 * result to a caller's Handler as one of the message codes. downLoadApk runs on its own thread and
 * exposes progress and updateState through volatile fields that the UI polls. ShareData keeps the
 * version data, download URL, file name and completion flag, so a finished download is remembered
 * across restarts and installApk finds the file from the stored name. State moves from
 * STATE_UN_START to STATE_DOWNLOADING and then to STATE_DOWNLOAD_COMPLETE, or back to
 * STATE_UN_START when a download fails or is stopped.
 */
package com.ralsadex.tcast.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ralsadex.tcast.databean.TempUpdateInfoBean;
import com.ralsadex.tcast.databean.TempUpdateInfoFileBean;
import com.ralsadex.tcast.databean.TempUpdateInfoResultBean;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 升级管理类
 * */
public class UpdateManager {

	public static final String TAG = "UpdateManager";
	/**
	 * Created lazily by getInstance; the context given on the first call is the one kept.
	 */
	public static UpdateManager instance = null;
	
	/**
	 * Percentage written by the download thread and read from the UI thread, hence volatile.
	 */
	private volatile int progress = 0;//当前下载进度 

	//下载状态
	public static final int STATE_UN_START = 0;//初始状态
	public static final int STATE_DOWNLOADING = 1;//下载进行中
	public static final int STATE_DOWNLOAD_COMPLETE = 2;//下载完成
	/**
	 * Restored from the persisted completion flag in the constructor.
	 */
	private volatile int updateState = STATE_UN_START;

	//检测更新获得的信息
	public static final int UP_TO_DATE = 0; // 已经是最新版本
	public static final int GET_UPDATE_INFO_FAIL = 1; // 获取最新信息失败
	public static final int NEW_VERSION_FOUND = 2; // 有新版本
	public static final int DOWNLOADING = 3; // 正在下载中
	public static final int DOWNLOAD_FINISH = 4; // 下载完毕
	/**
	 * Sent instead of NEW_VERSION_FOUND when the server's silence type is silence or force.
	 */
	public static final int FORCE_VERSION_FOUND = 5;

	private static final String CODE_SUCCESS = "200";

	//私有TempUpdateInfoFileBean
	private TempUpdateInfoFileBean mTempUpdateInfoFileBean = null;

	//是否正在下载
	private volatile boolean isRunning = true;

	//APK文件存储路径
	public static final String APK_EXTRAL_PATH = "/download";
	
	//默认升级级别
	public static final String SILENCETYPE = "silence";
	public static final String FORCE = "force";
	/**
	 * ShareData key for the silence type; written only when a forced update is found, and read by
	 * UpdateActivity.
	 */
	public static final String SILENCETYPE_KEY = "silencetype";

	public static final String APK_DOWNLOAD_URL_KEY = "apk_download_url";
	public static final String APK_DOWNLOAD_VERSION_KEY = "apk_download_version";
	public static final String APK_DOWNLOAD_VERSION_NAME_KEY = "apk_download_version_name";
	public static final String APK_DOWNLOAD_PROGRESS_KEY = "apk_download_progress";
	public static final String APK_DOWNLOAD_COMPLETE_KEY = "apk_download_complete";
	public static final String APK_NAME_KEY = "apk_name";

	private Context context = null;

	private UpdateManager(Context context) {
		this.context = context;
		// A completed download recorded in an earlier run puts the manager straight into the
		// complete state, so checkUpdate skips the network.
		boolean hasApkDownloaded = ShareData.getShareBooleanData(APK_DOWNLOAD_COMPLETE_KEY);
		if (hasApkDownloaded) {
			updateState = STATE_DOWNLOAD_COMPLETE;
		} else {
			updateState = STATE_UN_START;
		}
	}

	/**
	 * Later calls ignore their context argument and return the existing instance.
	 */
	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager(context);
		}
		return instance;
	}

	public int getUpdateState() {
		return updateState;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * 检查升级信息
	 */
	public void checkUpdate(final Handler handler) {
		Log.d(TAG, "checkUpdate updateState = " + updateState);
		// A finished download short-circuits the check: DOWNLOAD_FINISH is posted with a bean that
		// carries only the stored version name.
		if (updateState == STATE_DOWNLOAD_COMPLETE) {
			Message msg = handler.obtainMessage();
			mTempUpdateInfoFileBean = new TempUpdateInfoFileBean();		
			mTempUpdateInfoFileBean.setVersionName(ShareData.getShareStringData(APK_DOWNLOAD_VERSION_NAME_KEY));
			msg.obj = mTempUpdateInfoFileBean;
			msg.what = DOWNLOAD_FINISH;
			handler.sendMessage(msg);
		} else {
			PackageManager manager;
			PackageInfo info = null;
			int versionCode = 0;
			final String packageName;
			String deviceId = "";
			try {
				packageName = context.getPackageName();
				manager = context.getPackageManager();
				info = manager.getPackageInfo(packageName, 0);
				versionCode = info.versionCode;
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					// Without the phone-state permission this throws SecurityException; deviceId
					// then stays empty and the check still goes ahead.
					deviceId = tm.getDeviceId();
				} catch (SecurityException e) {
					Log.e(TAG, "get deviceId error,e = " + e);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				Log.e(TAG, "get versioncode error,e = " + e);
				// Reported synchronously on the caller's thread, before any worker thread is
				// started.
				handler.sendEmptyMessage(GET_UPDATE_INFO_FAIL);
				return;
			}
			// Copied to final locals because versionCode is reassigned, and the anonymous Runnable
			// can only capture final or effectively final values.
			final int finalVersionCode = versionCode;
			final String finalDeviceId = deviceId;
			// The request is issued from a new thread; every outcome reaches the caller only as a
			// Handler message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					RequestUtil.getInstance(context).getUpdateInfo(finalVersionCode, packageName, finalDeviceId, new RequestUtil.RequestDataCB() {
						@Override
						public void onSuccessResponse(List list) {
							if(null!=list&&list.size()>0) {
								// Only the first bean of the list is used.
								final TempUpdateInfoBean tempUpdateInfoBean = (TempUpdateInfoBean) list.get(0);
								parseUpdateFileInfo(tempUpdateInfoBean, handler);
							} else {
								handler.sendEmptyMessage(GET_UPDATE_INFO_FAIL);								
							}
						}

						@Override
						public void onErrorResponse() {
							Log.i("devlog", "checkUpdate onErrorResponse");
							handler.sendEmptyMessage(GET_UPDATE_INFO_FAIL);
						}
					});
				}
			}).start();			
		}
	}

	/**
	 * 解析升级信息
	 */
	private boolean parseUpdateFileInfo(TempUpdateInfoBean tempUpdateInfoBean, Handler handler){	
		//msg为对应Handler消息的类型
		int msg = UP_TO_DATE;
		// Any errcode other than "200" is reported as UP_TO_DATE, not as a failure.
		if(!CODE_SUCCESS.equals(tempUpdateInfoBean.getErrcode())){
			handler.sendEmptyMessage(msg);
			return false;
		}
		TempUpdateInfoResultBean mTempUpdateInfoResultBean = tempUpdateInfoBean.getResult();
		Message message = null;
		if(null != mTempUpdateInfoResultBean){
			TempUpdateInfoFileBean mTempUpdateInfoFileBean = mTempUpdateInfoResultBean.getUpgradeFile();
			if(null != mTempUpdateInfoFileBean){
				mTempUpdateInfoFileBean.setDescription(mTempUpdateInfoResultBean.getDescription());
				// Example: silence type "force" gives FORCE_VERSION_FOUND and stores "force" under
				// SILENCETYPE_KEY; any other value, including null, gives NEW_VERSION_FOUND and
				// leaves the stored type untouched.
				if(!SILENCETYPE.equals(mTempUpdateInfoResultBean.getSilenceType()) && !FORCE.equals(mTempUpdateInfoResultBean.getSilenceType())){//非强制升级
					msg = NEW_VERSION_FOUND;
				} else {//强制升级
					msg = FORCE_VERSION_FOUND;
					ShareData.setShareStringData(SILENCETYPE_KEY, mTempUpdateInfoResultBean.getSilenceType());
				}
				//同时存储版本信息
				ShareData.setShareStringData(APK_DOWNLOAD_URL_KEY, mTempUpdateInfoFileBean.getUrl());
				ShareData.setShareStringData(APK_DOWNLOAD_VERSION_KEY, "" + mTempUpdateInfoFileBean.getVersionCode());
				// The file name is the application label plus ".apk"; isInsideDir later checks
				// that it still resolves inside the download folder.
				ShareData.setShareStringData(APK_NAME_KEY, mTempUpdateInfoFileBean.getApplicationLable() + ".apk");
				ShareData.setShareStringData(APK_DOWNLOAD_VERSION_NAME_KEY, mTempUpdateInfoFileBean.getVersionName());
				Log.i("devlog", "handler.sendEmptyMessage(msg)=" + msg);
				message = handler.obtainMessage();
				message.what = msg;
				message.obj = mTempUpdateInfoFileBean;
				this.mTempUpdateInfoFileBean = mTempUpdateInfoFileBean;
				handler.sendMessage(message);
				return true;
			}
		}
		// Reached when the result or its upgrade file is null; this also reports UP_TO_DATE.
		handler.sendEmptyMessage(msg);
		return false;
	}

	/**
	 * 下载APK文件
	 */
	public void downLoadApk() {
		// Cleared by stopDownload; set again here so that an earlier stop does not cancel this new
		// download.
		isRunning = true;
		// Set before the thread starts, so a poll right after this call already sees a download in
		// progress and not a failure.
		updateState = STATE_DOWNLOADING;
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				File apkFile = null;
				try {
					// 判断SD卡是否存在，并且是否具有读写权限
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						String sdpath = Environment.getExternalStorageDirectory() + "";
						String mSavePath = sdpath + APK_EXTRAL_PATH;
						Log.d(TAG, "mSavePath = " + mSavePath);
						String urlStr = ShareData.getShareStringData(APK_DOWNLOAD_URL_KEY);
						String apkName = ShareData.getShareStringData(APK_NAME_KEY);
						Log.d(TAG, "urlStr = " + urlStr);
						Log.d(TAG, "downLoadApk apkName = " + apkName);
						// APK文件
						apkFile = new File(mSavePath, apkName);
						// Canonical paths resolve ".." and links, so a stored name such as
						// "../x.apk" fails this check and nothing is downloaded.
						if (!isInsideDir(new File(mSavePath), apkFile)) {
							Log.e(TAG, "downLoadApk failed! Invalid apk name");
							return;
						}
						URL url = new URL(urlStr);
						// 创建连接
						conn = (HttpURLConnection) url.openConnection();
						conn.connect();
						// 获取文件大小
						int length = conn.getContentLength();
						is = conn.getInputStream();

						File file = new File(mSavePath);
						// 判断文件目录是否存在
						if (!file.exists()) {
							// mkdir creates only the final folder, not any missing parents.
							file.mkdir();
						}
						fos = new FileOutputStream(apkFile);
						int count = 0;
						// 缓存
						byte buf[] = new byte[1024];
						// 写入到文件中
						do {
							updateState = STATE_DOWNLOADING;
							// read returns -1 at the end of the stream, which the else branch
							// below treats as completion.
							int numread = is.read(buf);
							if (numread > 0) {
								count += numread;
							}
							// 计算进度条位置
							if (length > 0) {
								// The float cast avoids integer truncation: 512000 of 1024000
								// bytes gives 0.5 * 100 = 50. When the length is unknown (-1),
								// progress is not updated.
								progress = (int) (((float) count / length) * 100);
							}
							updateState = STATE_DOWNLOADING;
							if (numread > 0) {
								fos.write(buf, 0, numread);
							} else {
								// 下载完成
								ShareData.init(UpdateManager.this.context);
								ShareData.setShareBooleanData(APK_DOWNLOAD_COMPLETE_KEY, true);
								// The completion flag is persisted before the state changes, so a
								// restart after completion still finds the file ready.
								updateState = STATE_DOWNLOAD_COMPLETE;
								break;
							}
						} while (isRunning);
						fos.close();
						is.close();
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
					// 下载失败或被停止：删除不完整的文件，回到初始状态以便重新下载
					if (updateState != STATE_DOWNLOAD_COMPLETE) {
						if (fos != null) {
							// fos is non-null only once the file was opened for writing, so the
							// file is deleted only when this run opened it.
							apkFile.delete();
						}
						updateState = STATE_UN_START;
					}
				}
			}
		}).start();
	}

	/**
	 * 停止下载
	 */
	public void stopDownload(){
		isRunning = false;
	}

	/**
	 * The appended separator stops a sibling such as "/download2" from matching the "/download"
	 * prefix.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * 安装APK文件
	 */
	public boolean installApk() {
		String apkName = ShareData.getShareStringData(APK_NAME_KEY);
		Log.d(TAG, "installApk apkName = " + apkName);
		String sdpath = Environment.getExternalStorageDirectory() + "";
		String mSavePath = sdpath + APK_EXTRAL_PATH;
		// Rebuilds, from the stored name, the same path that downLoadApk wrote to.
		File apkfile = new File(mSavePath, apkName);
		try {
			if (!isInsideDir(new File(mSavePath), apkfile)) {
				Log.e(TAG, "InstallApk failed! Invalid apk name");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		if (!apkfile.exists()) {
			Log.e(TAG, "InstallApk failed! Apk does not exist");
			return false;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		// Needed because the stored context may be an application context, which cannot start an
		// activity without a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
		// True means only that the installer was launched, not that the installation succeeded.
		return true;
	}

}
