/*
 * SDK entry point held as one shared instance on top of SdkManager. initialize resolves the app
 * key, runs the base and SdkInitializer setup, and creates one connection for each feature bit set
 * in BuildConfigProvider's service type. getCareConnection maps a single feature flag to its
 * connection. release shuts down the base and every connection, then clears the shared instance so
 * the next getInstance builds a new manager.
 */
package cn.synoto.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

public class SynotoManager extends SdkManager {

	private static final String		tag			= SynotoManager.class.getSimpleName();

	private static SynotoManager	instance	= null;

	/**
	 * Creates the instance on first use. initialize also stores itself here.
	 */
	public static SynotoManager getInstance() {

		if (instance == null)
			instance = new SynotoManager();

		return instance;
	}

	private PeerCareConnection			peerConnection;
	private EnterpriseCareConnection 	enterpriseConnection;
	private DirectLinkCareConnection directLinkConnection;

	public void enableLog(boolean secureOnly, boolean localOnly) {

		// Does nothing until the base manager reports it is initialized.
		if (isInitialized())
			com.adups.remote.utils.LogUtils.configure(getMainContext(), secureOnly, localOnly, localOnly);
	}

	public CareConnection getCareConnection(int serviceType) {

		CareConnection ret = null;

		// Expects exactly one flag. A combined value such as 3 matches no branch and returns null.
		if (serviceType == BuildConfigProvider.FEATURE_SERVICE_PEER)
			ret = peerConnection;
		else if (serviceType == BuildConfigProvider.FEATURE_SERVICE_ENTERPRISE)
			ret = enterpriseConnection;
		else if (serviceType == BuildConfigProvider.FEATURE_SERVICE_DIRECTLINK){
			ret = directLinkConnection;
		}

		return ret;
	}

	@Override
	public boolean initialize(Context context, String appkey) {

		boolean ret = false;

		// A second call returns false and leaves everything unchanged.
		if (isInitialized())
			return ret;

		enableLog(BuildConfigProvider.isDebug(), false);

		instance = this;
		peerConnection = null;
		enterpriseConnection = null;
		directLinkConnection = null;

		// With an empty appkey, the manifest meta-data SYNOTO_APPKEY is used, or null when it
		// is absent.
		if (TextUtils.isEmpty(appkey)) {
			String packageName = BuildConfigProvider.getPackageName(context);
			ApplicationInfo appInfo = null;
			try {
				appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);

				if (appInfo.metaData != null) {
					appkey = appInfo.metaData.getString("SYNOTO_APPKEY");
				} else {
					appkey = null;
				}
			}
			catch (PackageManager.NameNotFoundException e) {
				appkey = null;
			}
		}

		// Sets the app label and appPackName from the context before the base manager starts.
		BuildConfigProvider.initBuildAppName(context);

		// 不在日志中输出 appkey 明文
		com.adups.remote.utils.LogUtils.log(tag, " appkey:", TextUtils.isEmpty(getAppkey()) ? "" : "***");

		// The key passed on may be null when no key was given and no manifest value exists.
		super.initialize(context, appkey);
		SdkInitializer.init(context);

		int serviceType = BuildConfigProvider.getServiceType();

		// For example, service type 5 (PEER | DIRECTLINK) creates the peer and direct-link
		// connections and leaves enterprise null.
		if ((serviceType & BuildConfigProvider.FEATURE_SERVICE_PEER) == BuildConfigProvider.FEATURE_SERVICE_PEER) {

			peerConnection = new PeerCareConnection();
		}

		if ((serviceType & BuildConfigProvider.FEATURE_SERVICE_ENTERPRISE) == BuildConfigProvider.FEATURE_SERVICE_ENTERPRISE) {

			enterpriseConnection = new EnterpriseCareConnection();
		}

		if ((serviceType & BuildConfigProvider.FEATURE_SERVICE_DIRECTLINK) == BuildConfigProvider.FEATURE_SERVICE_DIRECTLINK) {

			directLinkConnection = new DirectLinkCareConnection();
		}

		ret = true;

		return ret;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void release() {

		if (isInitialized()) {

			// The base manager is released first, then each connection that exists.
			super.release();

			if (peerConnection != null)
				peerConnection.release();

			if (enterpriseConnection != null)
				enterpriseConnection.release();
			
			if (directLinkConnection != null)
				directLinkConnection.release();
			
			// Clearing the instance makes the next getInstance build a fresh manager, which must
			// be initialized again.
			instance = null;
		}
	}
}
