/*
 * Android helpers that check whether a package is installed and start VIEW intents for a URL, a
 * Uri or a market details page. Launch failures are caught and logged as warnings rather than
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/**
 * 包管理工具类
 */
public class PackageUtil {
	
	private final String tag = "PMUtil";
	
	//判断指定包名的包是否已安装
	public boolean isInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		// A null or empty package name counts as not installed, and the package manager is not
		// queried.
		if (!TextUtils.isEmpty(packageName)) {
			//PackageInfo代表一个系统中已安装的APP（apk文件）信息
			List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
			if ( (packageInfos != null) && !packageInfos.isEmpty()) {
				// Linear scan over every installed package that stops at the first exact name
				// match.
				for (int i=0; i<packageInfos.size(); i++) {
					if (packageName.equals(packageInfos.get(i).packageName)) {
						isInstalled = true;
						break;
					}
				}
			}
		}
		return isInstalled;
	}
	
	//打开特定url
	/**
	 * 打开特定url
	 * @param url
	 */
	public void openUrl(String url, Context context) {
		openUri(Uri.parse(url), context);
	}
	
	//打开特定Uri
	/**
	 * 打开特定Uri
	 * @param uri
	 */
	public void openUri(Uri uri, Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets a non-Activity context start the activity; SINGLE_TOP reuses the
			// target if it is already on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.w(tag, "start activity exception : " + e);
		}
	}
	
	/**
	 * 打开市场去下载
	 * @param context
	 * @param packageName
	 */
	public void openMarket(Context context, String packageName) {
		try {
			final String uriStr = "market://details?id=" + packageName;
			final Uri uri = Uri.parse(uriStr);
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.w(tag, "open market exception : " + e);
		}
	}
	
}
