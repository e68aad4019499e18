/*
 * Pushes fixed build settings into the SDK's BuildConfigProvider and then starts the SDK manager,
 * push handling and the login record check. The order of calls matters: init reads
 * BuildConfigProvider.isFunDebug() to turn logging on or off, so initBuildConfig (and any
 * setDebug) must run before init, or logging follows whatever value the provider already holds.
 */
package cn.synoto.client;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.synoto.client.peer.login.LoginRecordChecker;
import cn.synoto.client.peer.push.PushManager;
import cn.synoto.sdk.AppInfo;
import cn.synoto.sdk.BuildConfigProvider;
import cn.synoto.sdk.SynotoManager;

public class FlavorsManager {

	/**
	 * The single SDK manager instance, fetched once when the class loads and used by init and
	 * onConfigurationChanged.
	 */
	private static final SynotoManager synotoManager = SynotoManager.getInstance();

	public static void initBuildConfig(String pkgname) {
		BuildConfigProvider.setAppPackName(pkgname);

        String companyName = "Sample Vendor";
        if (!TextUtils.isEmpty(companyName)) {
            AppInfo.setCompanyInfo(companyName, 1, true, true, true);
        }

		// Debug is always switched on here; the two-argument overload overrides it afterwards.
		BuildConfigProvider.setFunDebug(true);
		BuildConfigProvider.setBuildFlavor("tcl");
		BuildConfigProvider.setDeviceType(0);
		BuildConfigProvider.setVendorType((short) 2);
		// The numeric version comes from the generated BuildConfig, while the version name passed
		// is a separate fixed string.
		BuildConfigProvider.setVersionCode(BuildConfig.VERSION_CODE);
		BuildConfigProvider.setVersionName("2.0.0.38-SNAPSHOT");
		BuildConfigProvider.setBuildType(BuildConfig.BUILD_TYPE);
	}

	/**
	 * Runs the full setup first, which forces debug to true, and then replaces that with the
	 * caller's value.
	 */
	public static void initBuildConfig(String pkgname, boolean debug) {
		initBuildConfig(pkgname);
		setDebug(debug);
	}

	public static void setDebug(boolean debug) {
		BuildConfigProvider.setFunDebug(debug);
	}
	
	public static void init(Context context, String pkgname){
		synotoManager.initialize(context, pkgname);
		// The log flag is read at this point, so later changes made through setDebug do not reach
		// the SDK manager's logging.
		synotoManager.enableLog(BuildConfigProvider.isFunDebug(), false);
        PushManager.getInstance(context).init(context);
        LoginRecordChecker.check(context,false);
	}
	
	public static void onConfigurationChanged(Configuration newConfig) {
		synotoManager.onConfigurationChanged(newConfig);
	}

}
