/*
 * Keeps a main-thread copy of the apps installed on a connected TV, and sends app install,
 * uninstall, open and info requests over the device link. Commands are ">>"-joined strings.
 * sendCommand sends them only while a device is connected and the device manager's package-check
 * flag is set. Replies come through the registered message listener into parserMsgAndNotifyIfNeed,
 * which dispatches on the numeric type and the verb in the second field, then updates the app
 * list, the storage figures or the install state. List changes and listener callbacks are posted
 * to a main-looper Handler, so they run on the main thread in posting order.
 */
package com.ralsadex.tcastsdk.mediacontroller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;
import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfoComparator;
import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.AppManagerCmd;
import com.ralsadex.tcastsdk.mediacontroller.device.cmd.GetTVStorageCmd;
import com.ralsadex.tcastsdk.util.LogUtils;
import com.ralsadex.tcastsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppManagerProxy extends BaseProxy {
	public enum TVSTORE {
		UNKNOWN("-1"),    ZEASN("1"), FOXEN("2"),
		HUANGNET("3"),    FFALCON("4");

		private TVSTORE(String id) {
			this.id = id;
		}
		/**
		 * Compares id against each constant's id in turn; an id that matches none, such as "9",
		 * gives UNKNOWN. A null id throws NullPointerException because equals is called on it, so
		 * getTVSupportStore checks for null first.
		 */
		public static final TVSTORE getById(String id) {
			final TVSTORE[] values = TVSTORE.values();
			for (int i = 0; i < values.length; i++) {
				final TVSTORE v = values[i];
				if (id.equals(v.id)) {
					return v;
				}
			}
			return UNKNOWN;
		}

		private String id;
	}
	/**
	 * getTVOSType selects a constant by ordinal, so the order matters: 0 gives UNKNOWN, 1 gives
	 * ANDROID and 2 gives LINUX.
	 */
	public enum TVOSTYPE {
		UNKNOWN,
		ANDROID,
		LINUX
	}
	/**
	 * Holds one app's fields for the outgoing command strings; callers fill the public fields
	 * before calling installApp, uninstallApp or openApp.
	 */
	public static class AppItem {
		public String name;
		public String packageName;
		public String url;
		public int type = TYPE_APP_UNSAFE;
		public int versionCode;
		public float fileSize;
		public String iconUrl = "";
		public String fileMd5 = "";
		public String appMd5 = "";
		public String filePathMd5 = "";

		public static final int TYPE_APP_STORE = 1;
		public static final int TYPE_APP_UNSAFE = 2;

		/**
		 * Only name and url are checked; a null packageName is written as the text "null" by
		 * string concatenation. With packageName "a.b", name "X", url "u" and the other fields
		 * left at their defaults, the result is "INSTALL>>a.b>>X>>u>>2>>0>>0.0>>>>>>>>". Empty
		 * fields keep their slots, so every later field stays at a fixed position.
		 */
		String getInstallStr() throws IllegalArgumentException {
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
				throw new IllegalArgumentException("packageName ,name , url or type is  null");
			}
			final String pkgNameAndNameAndUrl = packageName + ">>" + name + ">>" + url;
			final String pkgInfo = type + ">>" + versionCode + ">>" + fileSize;
			final String md5Info = fileMd5 + ">>" +appMd5+ ">>" + iconUrl;

			//INSTALL>>com.xxx.xxxx>>name>>url>>type>>versionCode>>fileSize>>fileMd5>>appMd5>>iconUrl>>filePathMd5
			return APP_INSTALL + ">>" +
				   pkgNameAndNameAndUrl + ">>" +
				   pkgInfo + ">>" +
				   md5Info + ">>" + filePathMd5;
		}

		/**
		 * An empty packageName or name throws IllegalArgumentException, and uninstallApp does not
		 * catch it.
		 */
		String getUninstallStr() throws IllegalArgumentException {
			if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name)) {
				throw new IllegalArgumentException("packageName ,name , url or type is  null");
			}

			//UNINSTALL>>com.xxx.xxxx>>name
			return APP_UNINSTALL + ">>" +
				   packageName + ">>" + name;
		}

		/**
		 * Only the package name is sent, so name and url may be left unset; an empty package
		 * throws to the caller of openApp.
		 */
		String getOpenStr() {
			if (TextUtils.isEmpty(packageName)) {
				throw new IllegalArgumentException("packageName is  null");
			}
			//OPEN>>com.xxx.xxxx
			return APP_OPEN + ">>" + packageName;
		}
	}

	/**
	 * Status codes passed as the status argument of the TVDataListener callbacks.
	 */
	public static final int APP_STATE_INSTALLED = 17;
	public static final int APP_STATE_UNINSTALLED = 18;
	public static final int APP_STATE_UNINSTALLING = 19;
	public static final int APP_STATE_DOWNLOADING = 20;
	public static final int APP_STATE_INSTALLING = 21;
	public static final int APP_STATE_CONFIRM_PENDING = 22;
	public static final int APP_STATE_DENIED = 23;

	/**
	 * Progress codes from PROGRESS replies; updateAppInstallProgress maps 1, 3 and 5 to states and
	 * treats every other value, including 2 and 4, as APP_STATE_UNINSTALLED.
	 */
	private static final int PROGRESS_LOADING = 1;
	public static final int PROGRESS_LOADED_FAILED = 2;
	private static final int PROGRESS_LOADED_INSTALLING = 3;
	public static final int PROGRESS_INSTALL_FAILED = 4;
	public static final int PROGRESS_INSTALL_SUCCESS = 5;

	/**
	 * Verbs used as the first field of outgoing AppManagerCmd info and matched against the second
	 * field of replies.
	 */
	private static final String APP_GET  ="GET";
	private static final String APP_UNINSTALL ="UNINSTALL";
	private static final String APP_INSTALL ="INSTALL";
	private static final String APP_OPEN ="OPEN";
	private static final String APP_PACKAGEINFO ="PACKAGEINFO";
	private static final String APP_PROGRESS ="PROGRESS";

	/**
	 * Tokens matched against the fifth field of INSTALL and UNINSTALL replies.
	 */
	private static final String INSTALL_INSTALLING = "installing";
	private static final String INSTALL_INSTALLED = "installed";
	private static final String DENIED = "denied";
	private static final String CONFIRM_PENDING = "confirm_pending";
	private static final String UNINSTALL_SUCCESS = "1";
	private static final String UNINSTALL_FAILED = "2";


	public static final int INSTALL_FAIL_TYPE_NO_STORAGE = 1;
	public static final int INSTALL_FAIL_TYPE_UNKNOWN_ERROR = 2;
	public static final int INSTALL_FAIL_TYPE_DIFFERENT_KEY = 3;

	/**
	 * The second field of a storage reply must equal this for the two sizes to be read.
	 */
	private static final String TOTAL_FLASH_SIZE = "1";

	/**
     * 连接状态改变
     * 	true  设备连接
     *  false  设备断开连接，
     */
    public interface DeviceConnectListener {
        /**
         * 改变TV的连接状态
         * @param status  true  设备连接
         * 			      false  设备断开连接、
         * */
        void changeConnectStatus(boolean status);
    }
    /**
     * TV 数据更新回调
     */
    public interface TVDataListener {
        void onTVDataChange(List<TVAppsInfo> appsInfo);

        void onInstallApp(String pkgName, int status);

        void onUninstallApp(String pkgName, int status);

        void onInstallProgress(String appName, String pkgName, int progress, int percent, int status);

        void onTVStorageUpdate();
    }

    public interface OneAppInfoListener {
		void onGetOneAppInfo(String appInfo);
	}

    /**
     * Every change to this list is posted to mHandler; the same list object is handed to listeners
     * and getTVAppsInfoList callers, so they see later changes.
     */
    private List<TVAppsInfo> mTVAppsInfoList;
	private List<TVDataListener> mTVDataListeners;
	private List<DeviceConnectListener> mDeviceConnectListeners;
	private List<OneAppInfoListener> mOneAppInfoListeners;

	/**
	 * Set only from storage replies and reset to 0 by initTVInfo on disconnect.
	 */
	private float mTotalStorageSize;
	private float mAvailableSize;
	private static AppManagerProxy mInstance;
	private static final String TAG = AppManagerProxy.class.getSimpleName();
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When run, requests apps and storage if the cached list is empty and a device is connected;
     * otherwise it removes any pending posts of itself, ending the retry.
     */
    private Runnable checkData = new Runnable() {
    	@Override
    	public void run() {
    		if(mTVAppsInfoList != null && mTVAppsInfoList.isEmpty() && isConnect()) {
    			getTVInfo();
    		} else {
    			mHandler.removeCallbacks(checkData);
    		}
    	}
    };
    private TVAppsInfoComparator mComparator;

	/**
	 * Registers for replies and requests data only if the base class already holds a device;
	 * otherwise onDeviceConnected does this later.
	 */
	private AppManagerProxy() {
		mTVAppsInfoList = Collections.synchronizedList(new ArrayList<TVAppsInfo>());
		mTVDataListeners = new ArrayList<>();
		mDeviceConnectListeners = new ArrayList<>();
		mOneAppInfoListeners = new ArrayList<>();
		mComparator = new TVAppsInfoComparator();

		if(mDevice != null) {
			mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
			getTVInfo();
		}
	}
        
	/**
	 * Creates the instance on the first call, and again after release has cleared it; the new
	 * instance re-registers and re-requests data if a device is set.
	 */
	public static AppManagerProxy getInstance() {
		if (null == mInstance) {
			mInstance = new AppManagerProxy();
		}
		return mInstance;
	}
	/**release*/
    public void release() {
    	// Unregisters the reply listener and drops the static reference; the cached list and
    	// storage values are not reset here.
    	LogUtils.d(TAG, "release");
    	if(mDevice != null) {
    		mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
    	}
        mInstance = null;
    }
	/**
	 * 獲取APK 列表
	 * 
	 * @return
	 */
	public List<TVAppsInfo> getTVAppsInfoList() {
		// Returns the live list rather than a copy.
		return mTVAppsInfoList;
	}

	public float getTotalStorageSize() {
		return mTotalStorageSize;
	}

	public float getAvailableSize() {
		return mAvailableSize;
	}

	/**
	 * Ignores null and listeners that are already registered; the same rule holds for the other
	 * add methods.
	 */
	public void addTVDataListener(TVDataListener listener) {
		if (listener != null && !mTVDataListeners.contains(listener)) {
			mTVDataListeners.add(listener);
		}
	}

	@SuppressWarnings("unused")
	public void removeTVDataListener(TVDataListener listener) {
		mTVDataListeners.remove(listener);
	}

	public void addDeviceConnectListener(DeviceConnectListener listener) {
		if (listener != null && !mDeviceConnectListeners.contains(listener)) {
			mDeviceConnectListeners.add(listener);
		}
	}

	public void removeDeviceConnectListener(DeviceConnectListener listener) {
		mDeviceConnectListeners.remove(listener);
	}

	public void addOneAppInfoListener(OneAppInfoListener listener) {
		if (listener != null && !mOneAppInfoListeners.contains(listener)) {
			mOneAppInfoListeners.add(listener);
		}
	}
	
	@SuppressWarnings("unused")
	public void removeOneAppInfoListener(OneAppInfoListener listener) {
		mOneAppInfoListeners.remove(listener);
	}
	
    /**
     * The synchronized modifier covers only the posting; listeners are called later on the main
     * thread with whatever list of listeners exists then.
     */
    private synchronized void notifyOneAppInfoChange(final String appInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OneAppInfoListener listener: mOneAppInfoListeners) {
                    listener.onGetOneAppInfo(appInfo);
                }
            }
        });
    }

    private synchronized void notifyTVStorageChange() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TVDataListener listener: mTVDataListeners) {
                    listener.onTVStorageUpdate();
                }
            }
        });
    }
	/**
	 * Passes the live cached list itself, not a snapshot.
	 */
	private synchronized void notifyTVDataChange(final List<TVAppsInfo> appsInfo) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mTVDataListeners == null) {
					return;
				}
				for (TVDataListener listener: mTVDataListeners) {
					listener.onTVDataChange(appsInfo);
				}
			}
		});
	}
	
	private synchronized void notifyInstallApp(final String pkgName, final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTVDataListeners == null) {
                    return;
                }
                for (TVDataListener listener: mTVDataListeners) {
                    listener.onInstallApp(pkgName, status);
                }
            }
        });
    }

    private synchronized void notifyUninstallApp(final String pkgName, final int status) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mTVDataListeners == null) {
                    return;
                }
                for (TVDataListener listener: mTVDataListeners) {
                    listener.onUninstallApp(pkgName, status);
                }
            }
        });
    }
	private synchronized void notifyInstallProgress(final String appName, final String pkgName, 
			final int progress, final int percent, final int status) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mTVDataListeners == null) {
					return;
				}
				for (TVDataListener listener: mTVDataListeners) {
					listener.onInstallProgress(appName, pkgName, progress, percent, status);
				}
			}
		});
	}

    /**
     * appInfo is the reply verb and appID the package. For UNINSTALLED, removal of every entry
     * with that package is posted; for INSTALLED, a PACKAGEINFO request is sent so its reply adds
     * or refreshes the entry. A non-empty appName then replaces appID for the callback. For
     * example, UNINSTALL with id "a.b" and name "X" removes a.b and calls onUninstallApp("X", 18).
     */
    private synchronized void updateAppStatus(String appInfo,String appID, int status, String appName) {
    	//remove or update this App from appList
		if (APP_STATE_UNINSTALLED == status) {
			final String pkgName = appID;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Removal goes through the iterator, on the main thread, so no entry is
					// skipped while the list shrinks.
					Iterator<TVAppsInfo> it = mTVAppsInfoList.iterator();
					while (it.hasNext()) {
						TVAppsInfo info = it.next();
						if (info.getPkgName() != null &&
							info.getPkgName().equals(pkgName)) {
							it.remove();
						}
					}
				}
			});
		} else if (APP_STATE_INSTALLED == status) {
			getAppInfo(appID);
		}

		if (!StringUtils.isEmpty(appName)) {
			appID = appName;
		}

		//update status
		if (APP_UNINSTALL.equals(appInfo)) {
			notifyUninstallApp(appID, status);
		} else if (APP_INSTALL.equals(appInfo)) {
			notifyInstallApp(appID, status);
		}
    }

	/**
	 * Maps progress to a state; progress 5 gives APP_STATE_INSTALLED and also requests the app's
	 * info and fresh storage figures.
	 */
	private synchronized void updateAppInstallProgress(String appName, String appID,
													   int progress, int percent, String apkName) {
		int status;
		if (PROGRESS_LOADING == progress) {
			status = APP_STATE_DOWNLOADING;
		} else if (PROGRESS_LOADED_INSTALLING == progress) {
			status = APP_STATE_INSTALLING;
		} else if (PROGRESS_INSTALL_SUCCESS == progress) {
			status = APP_STATE_INSTALLED;
			getAppInfo(appID);
			getTVStorage();
		} else {
			status = APP_STATE_UNINSTALLED;
		}

		// A non-empty apkName replaces appID as the value given to listeners.
		if (!StringUtils.isEmpty(apkName)) {
			appID = apkName;
		}

		notifyInstallProgress(appName, appID, progress, percent, status);
	}

	/**
	 * A null or empty reply leaves the cache unchanged. Otherwise a clear is posted, the argument
	 * list is filtered in place, and then addAll, sort and notify are posted. Posting order makes
	 * the clear run before the addAll.
	 */
	private synchronized void updateTVData(List<TVAppsInfo> appsInfo) {
		if (appsInfo == null || appsInfo.isEmpty()) {
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mTVAppsInfoList.clear();
			}
		});

		LogUtils.i(TAG, "the origin app size is : " + appsInfo.size());
		// After a removal, i-- makes the loop look again at the element that moved into slot i.
		// For [A, C, B] with C removed at i=1, B moves to 1, i drops to 0 and returns to 1 to
		// check B.
		for (int i = 0; i < appsInfo.size(); i++) {
			TVAppsInfo info = appsInfo.get(i);
			// A null element ends the method after the clear was posted but before the addAll is
			// posted, so the cached list is left empty.
			if (info == null) {
				return;
			}
			LogUtils.i(TAG, "add the tv app name is: " + info.getAppName());
			// Apps whose name contains this fixed text are kept only when current device info
			// exists and reports support for that launcher.
			if (info.getAppName().contains("TCL Channel")) {
				if (TCLDeviceManager.getInstance().getCurrentDeviceInfo() == null
						|| !TCLDeviceManager.getInstance().getCurrentDeviceInfo().isSupportTChannelLauncher()) {
					LogUtils.i(TAG, "The " + info.getAppName() + "had bean removed");
					appsInfo.remove(info);
					i--;
				}
			}
		}
		LogUtils.i(TAG, "the app size is : " + appsInfo.size());

		// update mTVAppsInfoList
		final List<TVAppsInfo> newAppsInfo = appsInfo;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mTVAppsInfoList.addAll(newAppsInfo);

				Collections.sort(mTVAppsInfoList, mComparator);

				notifyTVDataChange(mTVAppsInfoList);
			}
		});
	}

	/**
	 * Adds or refreshes one entry from a PACKAGEINFO reply, with the same name filter as
	 * updateTVData. On the main thread, indexOf finds a match through TVAppsInfo.equals. A match
	 * is updated through TVAppsInfo.copy and keeps its position, with no re-sort. A new entry is
	 * appended and the list is re-sorted. Listeners are notified in both cases.
	 */
	private synchronized void addTVAppData(TVAppsInfo info) {

		LogUtils.i(TAG, "add the tv app name is: " + info.getAppName());
		if (info.getAppName().contains("TCL Channel")) {
			if (TCLDeviceManager.getInstance().getCurrentDeviceInfo() == null
					|| !TCLDeviceManager.getInstance().getCurrentDeviceInfo().isSupportTChannelLauncher()) {
				LogUtils.i(TAG, "The " + info.getAppName() + "had bean filtered");
				return;
			}
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				int pos = mTVAppsInfoList.indexOf(info);
				if (pos >= 0) {
					TVAppsInfo.copy(info, mTVAppsInfoList.get(pos));
				} else {
					mTVAppsInfoList.add(info);
					Collections.sort(mTVAppsInfoList, mComparator);
				}

				notifyTVDataChange(mTVAppsInfoList);
			}
		});
	}


	/**
	 * Both requests return asynchronously through the reply listener.
	 */
	private void getTVInfo() {
		getAppData();
		getTVStorage();
	}
	
	/**
	 * 獲取 TV 已安裝APK 信息
	 */
	public void getAppData() {
			// SERVICE-APP>> GET
			AppManagerCmd command = new AppManagerCmd();
			// The reply to GET carries the whole app list in its third field.
			command.setInfo(APP_GET);
			sendCommand(command);
	}
	
	/**
	 * 获取 TV 内存信息
	 */
	public void getTVStorage() {
		sendCommand(new GetTVStorageCmd());
	}

	/**
	 * 安裝
	 * @param pkg
	 */
	public void installApp(AppItem pkg) {
		// SERVICE-APP>> INSTALL >>apk_info
		AppManagerCmd command = new AppManagerCmd();
		// Catching the exception means a missing name or url is only logged and nothing is sent.
		try {
			command.setInfo(pkg.getInstallStr());
			sendCommand(command);
		} catch (IllegalArgumentException e) {
			LogUtils.w(TAG, "installApp IllegalArgumentException=" + e);
		}
	}
	/**
	 * 判断是否安装这个包
	 * @param pkg
	 * @return true安装过这个包 false 没有安装这个包
	 */
	public boolean bInstallPkg(String pkg) {
		// Checks the cached list, not the TV, so it returns false until a GET reply has filled the
		// list and after a disconnect clears it.
		if (StringUtils.isEmpty(pkg)) {
			return false;
		}
		boolean bRet = false;
		// The scan does not stop at the first match; the result is the same either way.
		for(int i=0; i<mTVAppsInfoList.size();i++){
			TVAppsInfo info = mTVAppsInfoList.get(i);
			if(info == null){
				continue;
			}
			if(pkg.equals(info.getPkgName())){
				bRet = true;
			}
		}
		return bRet;
	}
	/**
	 * Only packageName matters for opening; appName is carried along unused by getOpenStr.
	 */
	public void openAppWithPackageName(String appName, String packageName) {
		AppItem appItem = new AppItem();
		appItem.name = appName;
		appItem.packageName = packageName;
		
		openApp(appItem);
	}
	/**
	 * 打开app
	 * @param app
	 */
	public void openApp(AppItem app) {
		// SERVICE-APP>> OPEN>> app_id
		AppManagerCmd command = new AppManagerCmd();
		command.setInfo(app.getOpenStr());
		sendCommand(command);
	}
	
	/**
	 * 卸载
	 * @param app
	 */
	public void uninstallApp(AppItem app) {
		// SERVICE-APP>> UNINSTALL >> app_info
		AppManagerCmd command = new AppManagerCmd();
		command.setInfo(app.getUninstallStr());
		sendCommand(command);
	}
	
	private void sendCommand(TCLDevice.TCLCommand command) {
		// Any of the four conditions drops the command with just a warning; callers get no error,
		// and no reply will arrive.
		if (mDevice == null || command == null || !isConnect() || !TCLDeviceManager.getInstance().getCheckPackageFlag()) {
			LogUtils.w(TAG, "device is null,send command fail:" + (command == null ? "command is null":command.pack()));
			return;
		}
		mDevice.sendCommand(command);
	}
	
	/**
	 * Forwards each raw device message to parserMsgAndNotifyIfNeed.
	 */
	private TCLDevice.IOnReceiveMsgListener mOnReceiveMsgListener = new TCLDevice.IOnReceiveMsgListener() {

		@Override
		public void onReceiveMsg(String msg) {
			parserMsgAndNotifyIfNeed(msg);
		}
		
	};
	/**获取本机指定包名的APP信息*/
	public void getAppInfo(String pkgName) {
		// The reply is handled in the PACKAGEINFO branch of parserMsgAndNotifyIfNeed.
		if(!TextUtils.isEmpty(pkgName)) {
			AppManagerCmd command = new AppManagerCmd();
			command.setInfo(APP_PACKAGEINFO+ ">>"  + pkgName);
			sendCommand(command);
			
		} else {
			LogUtils.e(TAG, "getAppInfo - the packageName is null");
		}
	}

	/**
	 * 判断是否连接TV
	 * @return true是 false否
	 */
	public boolean isConnect() {
		return mDevice != null && mDevice.isConnected();
	}
	
	public boolean isSupportAppInstall() {
		// Also requires the device's own app-install capability, beyond being connected.
		return mDevice != null && mDevice.isConnected() && mDevice.isSupportAppInstall();
	}
	
	/**
	 * For example, "223>>UNINSTALL>>a.b>>x>>1>>X" splits into six fields: type 223, verb
	 * UNINSTALL, id "a.b", status "1" and name "X". A message with fewer than two fields is
	 * ignored.
	 */
	private void parserMsgAndNotifyIfNeed(String msg) {
		LogUtils.d(TAG, "msg = " + msg);
		if(msg == null) {
			return;
		}
		String[] infos = msg.split(">>");
		if(infos.length < 2) {
			return;
		}
		int type = StringUtils.string2Int(infos[0]);
		// 223: app service reply, 239: TV storage reply
		if(223 == type) {
			if(APP_PACKAGEINFO.equals(infos[1])) {
				//>>SERVICE-APP>> PACKAGEINFO >>pkgName >>name>>versionName 
				//>>versionCode>>firstInstallTime>>lastUpdateTime>>installLocation>>appSize>>dataSize 
				//>>isSystem>>cacheSize>>codeSize
				if(infos.length >= 10) {
					if(!TextUtils.isEmpty(infos[2]) && !TextUtils.isEmpty(infos[3])) {
						String[] otherInfo;
						otherInfo = new String[infos.length - 2];
						System.arraycopy(infos, 2, otherInfo, 0, otherInfo.length);
						TVAppsInfo item = TVAppsInfo.parseInfo(otherInfo);
						if (item != null) {
							addTVAppData(item);
						}
					}
				}
				// One-app listeners get the raw message for every PACKAGEINFO reply, including
				// short or unparsed ones.
				notifyOneAppInfoChange(msg);
			} else if(APP_GET.equals(infos[1])) {
					//>> SERVICE-APP>> GET>> AppInfo
					if(infos.length > 2
							&& !TextUtils.isEmpty(infos[2])) {
						// An empty parse result leaves the cache untouched, because updateTVData
						// returns early.
						List<TVAppsInfo> appsInfo = TVAppsInfo.parseInfoList(infos[2]);
						updateTVData(appsInfo);
					}
			} else if(APP_OPEN.equals(infos[1])) {
				// An OPEN reply triggers a full refresh of apps and storage.
				getTVInfo();
			} else if(APP_UNINSTALL.equals(infos[1])) {
				// With fewer than five fields, appStatus stays UNINSTALL_FAILED and appId stays
				// empty. The reply is then handled as a failure, and getAppInfo only logs the
				// empty package.
				String appId = "";
				String appStatus = UNINSTALL_FAILED;
				String appName = "";
					if (infos.length > 4) {
						appId = infos[2];
						appStatus = infos[4];
					}
					if (infos.length > 5) {
						appName = infos[5];
					}
				if(UNINSTALL_SUCCESS.equals(appStatus)) {
					LogUtils.i(TAG, "uninstall statues is success");
					// Success removes the entry and then requests storage, since free space has
					// changed.
					updateAppStatus(infos[1], appId, APP_STATE_UNINSTALLED, appName);
					getTVStorage();
				} else if(UNINSTALL_FAILED.equals(appStatus)) {
					LogUtils.w(TAG, "uninstall statues is failed");
					// Failure is reported as still installed and re-requests that package's info.
					updateAppStatus(infos[1], appId, APP_STATE_INSTALLED, appName);
				} else {
					LogUtils.w(TAG, "uninstall statues is error");
				}
				
			} else if(APP_INSTALL.equals(infos[1])) {
				String appId = "";
				// Empty by default, so a short INSTALL reply matches no token and falls to the
				// final log.
				String appStatus = "";
				String appName = "";
					if (infos.length > 4) {
						appId = infos[2];
						appStatus = infos[4];
					}
					if (infos.length > 5) {
						appName = infos[5];
					}
				
				// Only the installed state refreshes the list and storage; the other states only
				// notify listeners.
				if(INSTALL_INSTALLED.equals(appStatus)) {
					LogUtils.d(TAG, "install statues is installed");
					updateAppStatus(infos[1], appId, APP_STATE_INSTALLED,  appName);
					getTVStorage();
				} else if(INSTALL_INSTALLING.equals(appStatus)) {
					LogUtils.d(TAG, "install statues is installing");
					updateAppStatus(infos[1], appId, APP_STATE_INSTALLING,  appName);
				} else if(CONFIRM_PENDING.equals(appStatus)) {
					LogUtils.d(TAG, "install statues is installing");
					updateAppStatus(infos[1], appId, APP_STATE_CONFIRM_PENDING,  appName);
				}  else if(DENIED.equals(appStatus)) {
					LogUtils.d(TAG, "install statues is installing");
					updateAppStatus(infos[1], appId, APP_STATE_DENIED,  appName);
				} else {
					LogUtils.d(TAG, "isntall statues is error");
				}
			} else if (APP_PROGRESS .equals(infos[1])) { 
                // Field layout: id at 2, name at 3, progress at 4, optional percent at 5 (-1 if
                // absent) and optional package name at 6.
                if (infos.length > 4 ) {
                    updateAppInstallProgress(infos[3], infos[2], 
                            StringUtils.string2Int(infos[4]), 
                            infos.length>5 ? StringUtils.string2Int(infos[5]):-1, 
                            infos.length>6 ? infos[6]:"");
                }
			}
		} else if(239 == type) {
			// Needs at least four fields. Sizes are read only when the second field equals
			// TOTAL_FLASH_SIZE, but listeners are notified for any reply of this length.
			if(infos.length > 3) {
				if(TOTAL_FLASH_SIZE.equals(infos[1])) {
					mTotalStorageSize = StringUtils.string2Int(infos[2]);
					mAvailableSize = StringUtils.string2Int(infos[3]);
				}
				notifyTVStorageChange();
			}
		}
	}

    @Override
    public void onDeviceConnected(final TCLDevice mDevice) {
    	super.onDeviceConnected(mDevice);
    	LogUtils.i(TAG, "device connected");
    	// A different device has the listener removed from the old one before the field is
    	// switched, so replies from the old device stop reaching the parser.
    	if(this.mDevice != mDevice) {
    		if(this.mDevice != null) {
    			this.mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
    		}
    		this.mDevice = mDevice;
    	}
    	this.mDevice.registerOnReceiveMsgListener(mOnReceiveMsgListener);
    	// Requests data before connect listeners are told; their callback is posted to the main
    	// thread.
    	getTVInfo();
    	mHandler.post(new Runnable() {
			@Override
			public void run() {
				changeConnectStatus(true);
			}
		});
    	
	}

    @Override
    public void onDeviceDisconnected(TCLDevice device) {
		// The device field is kept; only the listener is removed and the cached data reset.
		super.onDeviceDisconnected(device);
    	LogUtils.i(TAG, "device disconnected");
    	if(mDevice != null) {
    		mDevice.unRegisterOnReceiveMsgListener(mOnReceiveMsgListener);
    	}
		initTVInfo();
    	mHandler.post(new Runnable() {
			@Override
			public void run() {
				changeConnectStatus(false);
			}
		});
	}
	
	/**
	 * The clear is posted before the data notification, so listeners receive the list after it has
	 * been emptied. The sizes are zeroed at once, on the calling thread.
	 */
	private void initTVInfo() {
		if (mTVAppsInfoList != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mTVAppsInfoList.clear();
				}
			});
		}
		mTotalStorageSize = 0;
		mAvailableSize = 0;
		
		notifyTVStorageChange();
		notifyTVDataChange(mTVAppsInfoList);
	}

	/**
	 * Called only from posted runnables, so connect listeners always run on the main thread.
	 */
	private void changeConnectStatus(boolean status) {
		for (DeviceConnectListener listener: mDeviceConnectListeners) {
			listener.changeConnectStatus(status);
		}
	}

	/**获取当前TV 支持的应用商店
	 * @return TVSTORE, UNKNOWN if not connected or unknown
	 * */	
	public TVSTORE getTVSupportStore() {
		// Stays UNKNOWN when disconnected or when the device reports no store id.
		TVSTORE tvstroe = TVSTORE.UNKNOWN;
		if(mDevice != null && mDevice.isConnected()){
			String TVStoreid = mDevice.getTVStore();
			if(TVStoreid!=null){
				tvstroe = TVSTORE.getById(TVStoreid);
			}
		}
		return tvstroe;
	}
	/**获取当前TV 的os 类型
	 * @return TVOSTYPE, UNKNOWN if not connected or unknown
	 * */
	public TVOSTYPE getTVOSType() {
		TVOSTYPE type = TVOSTYPE.UNKNOWN;
		if(mDevice != null && mDevice.isConnected()) {
			int typeIdx = StringUtils.string2Int(mDevice.getTVType());
			// The bounds check keeps out-of-range values: "1" gives ANDROID, while "3" or a
			// negative value leaves UNKNOWN.
			if(typeIdx > -1 && TVOSTYPE.values().length > typeIdx) {
				type = TVOSTYPE.values()[typeIdx];
			}
		}
		return type;
	}

}
