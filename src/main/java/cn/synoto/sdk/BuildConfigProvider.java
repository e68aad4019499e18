/*
 * Static store of build and device settings. Most getters read a public static field of the app's
 * BuildConfig class by reflection the first time and cache it, using -1 or null to mean not yet
 * read. Setters put a value in the cache directly. Action and authority strings are built from
 * appPackName, which initBuildAppName replaces with the context's package. getContext falls back
 * to reaching the Application through ActivityThread by reflection.
 */
package cn.synoto.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class BuildConfigProvider {

	private static final String	tag					= BuildConfigProvider.class.getSimpleName();

	/**
	 * Bit flags that can be combined with OR. The default serviceType combines all three, giving
	 * 7.
	 */
	public static final int		FEATURE_SERVICE_PEER			= 1;
	public static final int		FEATURE_SERVICE_ENTERPRISE	= 1 << 1;
	public static final int		FEATURE_SERVICE_DIRECTLINK		= 1 << 2;

	/**
	 * -1 also marks deviceType as not yet read.
	 */
	public static final int		DEVICE_TYPE_INVALID 				= -1;
	public static final int		DEVICE_TYPE_PHONE				= 0;
	public static final int		DEVICE_TYPE_TV					= 1;

	public static final short	VENDOR_TYPE_VIVO 				= 0x00;
	public static final short	VENDOR_TYPE_QIKU				= 0x01;
	public static final short	VENDOR_TYPE_TCL					= 0x02;
	public static final short	VENDOR_TYPE_LE						= 0x03;
	public static final short	VENDOR_TYPE_LETV					= 0x04;
	public static final short	VENDOR_TYPE_CAPPUC					= 0x05;
	public static final short	VENDOR_TYPE_CAPPUP					= 0x06;
	public static final short	VENDOR_TYPE_WHALEY  			    = 0x07;
	public static final short	VENDOR_TYPE_BFTV 		                = 0x08;
	public static final short	VENDOR_TYPE_BYD 		                = 0x09;
	public static final short	VENDOR_TYPE_STORE 		                = 0x0A;
	public static final short	VENDOR_TYPE_ADUPS_QUEUE		        = 0x0B;
	public static final short	VENDOR_TYPE_TCLTV		        = 0x0C;
	/**
	 * Both this and VENDOR_TYPE_NONE equal VENDOR_TYPE_VIVO, which is 0.
	 */
	public static final short	VENDOR_TYPE_ADUPS					= 0x00;


	public static final short	VENDOR_TYPE_NONE					= 0x0;
	/**
	 * All action and authority strings use this prefix, so they change after setAppPackName or
	 * initBuildAppName.
	 */
	private static String				appPackName		= "cn.synoto.sdk";

	private static int					serviceType		= FEATURE_SERVICE_PEER | FEATURE_SERVICE_ENTERPRISE | FEATURE_SERVICE_DIRECTLINK;
	/**
	 * -1 until FUNC_DEBUG is read or setFunDebug is called, then 0.
	 */
	private static int					funDebugResolved	= -1;
	private static Context				appContext			= null;
	private static boolean				funDebug			= false;
	/**
	 * -1 means not yet read, so setting it back to -1 makes the next getter read BuildConfig
	 * again.
	 */
	private static short					vendorType			= -1;
	private static int 					deviceType          = -1;
	private static int					versionCode			= -1;
	private static String				versionName			= null;

	private static String				buildFlavor			= null;
	private static String				buildAppName		= null;
	private static String				buildType			= null;

	/**
	 * For example, with the default prefix the result is cn.synoto.sdk.rc.HOST_CALLBACK.
	 */
	public static String getACTION_HOST_CALLBACK() {

		return appPackName + ".rc.HOST_CALLBACK";
	}

	public static String getACTION_REQUEST_CONNECT() {

		return appPackName + ".rc.REQUEST_CONTROL";
	}

	public static String getAUTHORITY_CHATLOG() {

		return appPackName + ".rc.chatlogprovider";
	}

	public static String getAUTHORITY_CONCACT() {

		return appPackName + ".rc.contactprovider";
	}

	public static String getAUTHORITY_MESSAGE() {

		return appPackName + ".rc.messageprovider";
	}

	/**
	 * If the package lookup fails, the name stays null and the next call tries again.
	 */
	public static String getBuildAppName(Context context) {

		if (buildAppName == null) {
			initBuildAppName(context);
		}
		return buildAppName;
	}

	/**
	 * Looks for a public static field of <package>.BuildConfig. It prints the stack trace and
	 * returns null if the class or field is missing or cannot be accessed.
	 */
	public static Object getBuildConfigValue(String appPkgName, String fildName) {

		Object ret = null;
		try {
			Class<?> clazz = Class.forName(appPkgName + ".BuildConfig");
			Field field = clazz.getField(fildName);
			ret = field.get(null);
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		return ret;
	}

	public static Object getBuildConfigValue(String fieldName) {

		// The package comes from AppPackage.getName().
		return getBuildConfigValue(AppPackage.getName(), fieldName);
	}

	public static String getBuildFlavor() {

		// A missing field leaves the cache null, so reflection runs again on each call until it
		// finds a value.
		if (buildFlavor == null) {
			Object getFlavorVaule = getBuildConfigValue("FLAVOR");
			if (getFlavorVaule != null)
				buildFlavor = (String) getFlavorVaule;
		}
		return buildFlavor;
	}

	public static String getBuildType() {

		if (buildType == null) {
			Object getBuildTypeVaule = getBuildConfigValue("BUILD_TYPE");
			if (getBuildTypeVaule != null)
				buildType = (String) getBuildTypeVaule;
		}
		return buildType;
	}

	public static int getBuildVersionCode() {

		if (versionCode == -1) {
			Object getVersionCodeVaule = getBuildConfigValue("VERSION_CODE");
			if (getVersionCodeVaule != null)
				versionCode = (int) getVersionCodeVaule;
		}
		return versionCode;
	}

	public static String getBuildVersionName() {

		if (versionName == null) {
			Object getVersionNameVaule = getBuildConfigValue("VERSION_NAME");
			if (getVersionNameVaule != null)
				versionName = (String) getVersionNameVaule;
		}
		return versionName;
	}

	/**
	 * Cached after the first success. If reflection fails, it returns null and retries on the next
	 * call.
	 */
	public static Context getContext() {

		if (appContext != null)
			return appContext;
		// get Application by reflect.
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Object thread = activityThread.getDeclaredMethod("currentActivityThread").invoke(null);
			Application app = (Application) activityThread.getDeclaredMethod("getApplication").invoke(thread);
			appContext = app.getApplicationContext();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return appContext;
	}

	public static String getDeviceId(Context context) {

		String sDeviceId = "";
		int SDK_INT = Build.VERSION.SDK_INT;
		// Below Android M the permission is treated as granted, since it was granted at install
		// time.
		boolean isPermitted = true;

		com.adups.remote.utils.LogUtils.log(tag, "getDeviceId");
		if (SDK_INT >= Build.VERSION_CODES.M) {

			PackageManager packageManager = context.getPackageManager();

			// Checks the permission for this package through PackageManager instead of against the
			// calling process.
			int permission = packageManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName(context));

			isPermitted = permission == PackageManager.PERMISSION_GRANTED;
		}

		if (isPermitted) {

			com.adups.remote.utils.LogUtils.log(tag, "android.permission.READ_PHONE_STATE permission!");
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			sDeviceId = telManager.getDeviceId();
		}
		else {
			com.adups.remote.utils.LogUtils.log(tag, "no android.permission.READ_PHONE_STATE permission!");
		}

		// Returns "" when the permission is denied.
		return sDeviceId;
	}

	public static int getDeviceType() {
		if (deviceType == DEVICE_TYPE_INVALID) {
			Object getDeviceTypeVaule = getBuildConfigValue("DEVICE_TYPE");
			if (getDeviceTypeVaule != null)
				deviceType = (byte) getDeviceTypeVaule;
		}
		return deviceType;
	}

	public static String getPackageName(Context context) {

		String packageName = context.getPackageName();
		// Falls back first to ActivityThread.currentPackageName. If reflection throws, it uses the
		// package of getContext().
		if (TextUtils.isEmpty(packageName)) {
			try {
				Class<?> activityThread = Class.forName("android.app.ActivityThread");
				packageName = (String) activityThread.getDeclaredMethod("currentPackageName").invoke(null);
			}
			catch (Exception e) {
				packageName = getContext().getPackageName();
			}

		}
		return packageName;
	}

	public static int getServiceType() {

		return serviceType;
	}

	public static short getVendorType() {
		if (vendorType == -1){
			Object getVendorTypeVaule = getBuildConfigValue("FUNC_VENDOR_TYPE");
			if (getVendorTypeVaule != null)
				vendorType = (byte) getVendorTypeVaule;
		}

		return vendorType;
	}

	public static boolean hasPermission(Context context, String permission) {

		// Checks against this process's own pid and uid.
		return (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED);
	}

	public static void initBuildAppName(Context context) {

		if (buildAppName == null) {
			PackageManager pm = context.getPackageManager();
			// Also replaces appPackName, so every later action and authority string uses the
			// context's package.
			appPackName = context.getPackageName();
			PackageInfo info;
			try {
				info = pm.getPackageInfo(appPackName, 0);
				buildAppName = info.applicationInfo.loadLabel(pm).toString();
			}
			catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public static final boolean isDebug() {

		// True only when BUILD_TYPE is exactly "debug". If it cannot be read, the result is false.
		return "debug".equals(getBuildType());
	}

	public static final boolean isFunDebug() {

		// Only a value that is found marks the flag resolved. A missing FUNC_DEBUG leaves it at
		// -1, so reflection runs again next time.
		if (funDebugResolved == -1) {
			Object objFunDebug = getBuildConfigValue("FUNC_DEBUG");
			if (objFunDebug != null) {
				funDebug = (boolean) objFunDebug;
				funDebugResolved = 0;
			}
		}
		return funDebug;
	}

	public static final void setAppPackName(String packName) {

		appPackName = packName;
	}

	public static void setBuildFlavor(String flavor) {

		buildFlavor = flavor;
	}

	public static final void setBuildType(String buildTp) {

		buildType = buildTp;
	}

	public static void setDeviceType(int devType) {
		deviceType = devType;
	}

	public static final void setFunDebug(boolean isFunDebug) {

		funDebug = isFunDebug;
		// Marking the flag resolved stops isFunDebug from overwriting the value with
		// BuildConfig's.
		funDebugResolved = 0;
	}

	public static final void setServiceType(int serviceTp) {

		serviceType = serviceTp;
	}

	public static void setVendorType(short VendorType) {
		vendorType = VendorType;
	}

	public static void setVersionCode(int vCode) {

		versionCode = vCode;
	}

	public static final void setVersionName(String vName) {

		versionName = vName;
	}
}
