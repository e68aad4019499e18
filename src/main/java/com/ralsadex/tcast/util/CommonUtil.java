/*
 * Static helpers used across the app: building request URLs on HOST_URL, converting between dp and
 * pixels, switching the locale, checking network and top-activity state, and a family of
 * BIReport_* methods. Each report method fills a string map with a fixed "type" code plus event
 * fields and hands it to DataReport.custReport. Every report method that takes a Context tags the
 * event with the phone's device id through getImie. Several report methods without a Context
 * instead read the current cast device from the device manager singleton for a client type. Some
 * report methods are instance methods, so callers need a CommonUtil object for those.
 */
package com.ralsadex.tcast.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import bi.com.tcl.bi.DataReport;

import com.ralsadex.tcast.WelcomeActivity;
import com.ralsadex.tcast.databean.TempPlayListBean;
import com.ralsadex.tcast.databean.TempPlaySrcBean;
import com.ralsadex.tcast.settings.LanguageSettings;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

public class CommonUtil {

	private static final String TAG = "CommonUtil";

	/**
	 * Base for every URL built below; it ends in a slash, so a type or path is appended straight
	 * after it with no separator. HOST_URL_2 is the same base with a version segment.
	 */
	public static final String HOST_URL = "http://vod-api.example/personaltv-api/";
	public static final String HOST_URL_2 = HOST_URL + "v1/";

	public static final String TYPE = "type";
	public static final String CATEGORY = "category";
	public static final String PACKAGE = "package";
	public static final String APPNAME = "appName";
	public static final String SET_PREFER = "setPrefer";
	public static final String GET_TYPE = "getType";

	/**
	 * Ensures that an object reference passed as a parameter to the calling method is
	 * not null.
	 * 
	 * @param reference
	 *            an object reference
	 * @return the non-null reference that was validated
	 * @throws NullPointerException
	 *             if {@code reference} is null
	 */
	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	/**
	 * Builds HOST_URL + type + "?" + the query pairs in list order. For example, pairs (a,"1"),
	 * (b,""), (c,"3") give HOST_URL + type + "?a=1&c=3", because b is dropped. Names and values
	 * are appended as given.
	 */
	public static String getRegUrl(String type, ArrayList<BasicNameValuePair> aParameters) {
		StringBuilder urlsb = new StringBuilder(HOST_URL);
		urlsb.append(type);
		urlsb.append("?");
		String key;
		String value;
		for (int k = 0; k < aParameters.size(); k++) {
			BasicNameValuePair paramter = aParameters.get(k);
			key = paramter.getName();
			value = paramter.getValue();
			// Pairs whose value is null or empty are left out entirely, name included.
			if (value != null && (!value.equals(""))) {
				// The separator depends on the pair's position in the list, not on how many pairs
				// were already written. Only the pair at index 0 gets no "&".
				if (k > 0) {
					urlsb.append("&");
				}
				urlsb.append(key).append("=").append(value);
			}
		}
		// trim only strips leading and trailing whitespace, such as spaces carried in from the
		// first or last value.
		return urlsb.toString().trim();
	}
	
	/**
	 * Same query building as getRegUrl, but the caller supplies the whole base URL instead of a
	 * type appended to HOST_URL.
	 */
	public static String getRegUrl_Ver(String url, ArrayList<BasicNameValuePair> aParameters) {
		StringBuilder urlsb = new StringBuilder(url);
		urlsb.append("?");
		String key;
		String value;
		for (int k = 0; k < aParameters.size(); k++) {
			BasicNameValuePair paramter = aParameters.get(k);
			key = paramter.getName();
			value = paramter.getValue();
			if (value != null && (!value.equals(""))) {
				if (k > 0) {
					urlsb.append("&");
				}
				urlsb.append(key).append("=").append(value);
			}
		}
		return urlsb.toString().trim();
	}

	/**
	 * Path-style URL with no query string: id "42" gives HOST_URL + "getNickName/42".
	 */
	public static String getNickName(String id) {
		StringBuilder urlsb = new StringBuilder(HOST_URL);
		urlsb.append("getNickName").append("/").append(id);

		return urlsb.toString().trim();
	}

	/**
	 * Path-style URL HOST_URL + type + "/" + userid. Unlike getNickName, the result is not
	 * trimmed.
	 */
	public static String getReqUrl(String type, String userid) {
		StringBuilder urlsb = new StringBuilder(HOST_URL);
		urlsb.append(type).append("/").append(userid);
		return urlsb.toString();
	}

	/**
	 * 拼接URL,包含mod,act
	 * 
	 * @param requestUrl
	 * @param mod
	 * @param act
	 * @return
	 */
	public static String getPostUrl(String requestUrl, String mod, String act) {
		// For requestUrl "x", mod "m" and act "a", the result is "x/?app=api&mod=m&act=a". The
		// slash is added even if requestUrl already ends in one.
		StringBuilder urlsb = new StringBuilder(requestUrl);
		urlsb.append("/?app=api&mod=");
		urlsb.append(mod);
		urlsb.append("&act=");
		urlsb.append(act);
		return urlsb.toString();
	}

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast, which rounds to nearest
	 * for positive values. At density 3.0, 10.2 dp gives 31.1, which becomes 31.
	 */
	public static int dip2px(Context context, double dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding: 45 px at density 3.0 gives 15.5, which becomes 15.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static void restart(Context context) { 
		Intent intent = new Intent(); 
		intent.setClass(context,WelcomeActivity.class);		
		// CLEAR_TOP finishes any activities above an existing WelcomeActivity in the task instead
		// of stacking a new one on them. No new-task flag is set, so context should be an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent); 
	}

	/**
	 * 判断某个activity是否处于栈顶
	 * 
	 * @param context
	 * @param className
	 *            包名+类名
	 * @return
	 */
	public static boolean isActivityOnTop(Context context, String className) {
		// A null context or an empty class name gives false without querying the system.
		if (context == null || TextUtils.isEmpty(className)) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the single most recent task is requested, so only its top activity is examined.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).topActivity;
			// Compares the fully qualified class name, so callers must pass package plus class,
			// not the simple name.
			if (className.equals(cpn.getClassName())) {
				return true;
			}
		}

		return false;
	}

	public static void updateLocal(Context context, Locale desLocal) {
		Resources resources = context.getResources();
		Configuration config = resources.getConfiguration();
		// Only the language part is compared. Switching from en_US to en_GB changes nothing,
		// because both have language "en".
		if (!config.locale.getLanguage().equals(desLocal.getLanguage())) {
			config.locale = desLocal;
			DisplayMetrics dm = resources.getDisplayMetrics();
			// Updates the configuration in place on this Resources object. Flushing the layout
			// cache makes later inflations use the new locale.
			resources.updateConfiguration(config, dm);
			resources.flushLayoutCache();
		}
	}

	/**
	 * Returns the first locale from LanguageSettings whose language code equals desLanguage, or
	 * null if none matches. Each list entry must hold a Locale under the key "locale".
	 */
	public static Locale getSupportedLocal(Context context, String desLanguage) {
		ArrayList<HashMap<String, Object>> languagesList = LanguageSettings.getSystemLanguageList(context);
		for (int i = 0; i < languagesList.size(); i++) {
			Locale locale = (Locale) languagesList.get(i).get("locale");
			if (desLanguage.equals(locale.getLanguage())) {
				return locale;
			}
		}
		return null;

	}
	
	/**
	 * 检测集和中是否有某一项
	 * @Title: indexOf 
	 * @param tempPlaySrcBean
	 * @param playData
	 * @return
	 */
	public static int indexOf(TempPlaySrcBean tempPlaySrcBean, TempPlayListBean playData){
		// Returns -1 when either argument is null, when the list is null or empty, or when nothing
		// matches.
		if(tempPlaySrcBean == null || playData == null)return -1;
		TempPlayListBean[] list = tempPlaySrcBean.getList();
		if(list != null && list.length > 0){
			for (int i = 0; i < list.length; i++) {
				TempPlayListBean temp = list[i];
				// Matching is by getIndex equality, not object identity. The first matching
				// position wins when indexes repeat.
				if(temp.getIndex().equals(playData.getIndex())){
					return i;
				}
			}
		}
		
		return -1;
	}

	//获取手机的imie号
	public static String getImie(Context mContext) {
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission. Every report method below that takes a
		// Context calls this, so each one inherits that requirement.
		String imei = telephonyManager.getDeviceId();
		return imei;
	}


	//数据统计----事件触发
	public static void BIReport_Event(Context mContext, String parmtype) {
		// clickTimes is always "1", so each call reports a single click.
		HashMap<String, String> map_con = new HashMap<String, String>();
		map_con.put("type", "3IXHIUPTL7");
		map_con.put("imie", getImie(mContext));
		map_con.put("reportDT", "Android_Phone_Client");
		map_con.put("buttonName", parmtype);
		map_con.put("clickTimes", "1");
		DataReport.custReport(map_con);
		Log.i(TAG, "BIReport_Event parmtype= "+parmtype);
	}

	//数据统计----带选项和状态的事件
	public static void BIReport_Event(Context mContext, String buttonName,
									  String options, String status) {
		HashMap<String, String> map_con = new HashMap<String, String>();
		map_con.put("type", "3IXHIUPTL7");
		map_con.put("imie", getImie(mContext));
		map_con.put("reportDT", "Android_Phone_Client");
		map_con.put("buttonName", buttonName);
		map_con.put("options", options);
		map_con.put("status", status);
		map_con.put("clickTimes", "1");
		DataReport.custReport(map_con);
	}

	//影片点击统计
	public static void BIReport_movieClick(Context mContext, String tabName,
										   String channelName, String videoName, String vid) {
		// If any of the four arguments is null or empty, nothing is reported at all.
		if (TextUtils.isEmpty(tabName) || TextUtils.isEmpty(channelName) ||
				TextUtils.isEmpty(videoName) || TextUtils.isEmpty(vid)) {
		} else {
			// The numeric channel codes "001" to "004" are replaced by category label strings
			// before reporting. Any other code is passed through unchanged.
			if (channelName.equals("001")) {
				Log.i(TAG, "00000BIReport_movieClick");
				channelName = "电影";
			} else if (channelName.equals("002")) {
				channelName = "电视剧";
			} else if (channelName.equals("004")) {
				channelName = "综艺";
			} else if (channelName.equals("003")) {
				channelName = "动漫";
			}

			HashMap<String, String> map_con = new HashMap<String, String>();
			map_con.put("type", "3IXHJ52LX8");
			map_con.put("imie", getImie(mContext));
			map_con.put("reportDT", "Android_Phone_Client");
			// sourceID comes from a shared constant rather than from the caller.
			map_con.put("sourceID", Ivideoresource.DEFAULT_SOURCEID);
			map_con.put("tabName", tabName);
			map_con.put("categoryName", channelName);
			map_con.put("videoName", videoName);
			map_con.put("vid", vid);
			DataReport.custReport(map_con);
		}
	}

	//取消收藏
	public void BIReport_delCollect(Context mContext, String vids, String videonames) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3IXHIZJ3O6");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("collectContent", videonames);
		map.put("vid", vids);
		map.put("operationType", "removeAll");
		DataReport.custReport(map);
	}

	//收藏或者取消收藏
	public void BIReport_Collect(Context mContext, String vid, String videoname, boolean needSelect) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3IXHIZJ3O6");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("collectContent", videoname);
		map.put("vid", vid);
		// needSelect true is reported as "Add" and false as "Remove", under the same type code as
		// the bulk removal above.
		if (needSelect) {
			map.put("operationType", "Add");
		} else {
			map.put("operationType", "Remove");
		}
		DataReport.custReport(map);
	}

	//搜索结果点击
	public void BIReport_Search(Context mContext, String selectedKey, int keySort, String operateName) {
		Log.i(TAG, "BIReport_Search--selectedKey=" + selectedKey + ";keySort=" + keySort);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3IXPT1U716");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("sourceID", Ivideoresource.DEFAULT_SOURCEID);
		map.put("searchKey", selectedKey);
		map.put("resultOperate", "Click");
		map.put("operateName", operateName);
		// keySort is zero-based, but the reported rank is one-based: a keySort of 0 is sent as
		// "1".
		map.put("resultSort", String.valueOf(keySort + 1));
		DataReport.custReport(map);
	}

	//投屏播放统计
	public void BIReport_Cast(Context mContext, String parentPage, String vid, String videoname, String episodes) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3IXHJ2IDB1");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("sourceID", Ivideoresource.DEFAULT_SOURCEID);
		map.put("parentPage", parentPage);
		map.put("vid", vid);
		map.put("videoName", videoname);
		map.put("episodes", episodes);
		DataReport.custReport(map);
		Log.i(TAG, "BIReport_Cast--" + "vid=" + vid + ";videoname=" + videoname);
	}

	//点击频道
    public void BIReport_liveTV(Context mContext, String channelName){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J14OLDTB3");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("channelName", channelName);
		DataReport.custReport(map);
	}

	//全网视频点击
	public void BIReport_allNetVideo(Context mContext, String video_Name){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J14ORWTZ7");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("videoName", video_Name);
		DataReport.custReport(map);
	}

	//点击应用分类
	public void BIReport_appCategory(Context mContext, String category_Name){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J14Q4G124");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("categoryName", category_Name);
		DataReport.custReport(map);
	}

	//应用安装相关操作
	public void BIReport_appInstall(Context mContext, String appName, String appPackage,String operationType){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J14Q0G4L4");
		map.put("imie", getImie(mContext));
		map.put("reportDT", "Android_Phone_Client");
		map.put("appName", appName);
		map.put("appPackage", appPackage);
		map.put("operationType", operationType);
		DataReport.custReport(map);
	}

	//投屏连接
	public static void BIReport_connected(){
		// Reports only when the device manager has current device info; otherwise the call does
		// nothing.
		TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
		if(deviceInfo != null){
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "3J8Y2A3XC1");
			map.put("clienttype", deviceInfo.getClientType());
			map.put("tvdnum", deviceInfo.getTvDeviceNum());
			DataReport.custReport(map);
		    Log.i(TAG, "BBIReport_connected--clienttype=" + deviceInfo.getClientType() + ";tvdnum=" + deviceInfo.getTvDeviceNum());
		}
	}

	//影片投屏推送
	public static void BIReport_Movie_Push(String category, String title, String vid){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J8Y2B8C65");
		map.put("category", category);
		map.put("title", title);
		map.put("vid", vid);

		// clientType stays null when no device is connected. The event is still reported, with a
		// null clienttype value.
		String clientType = null;
		if(TCLDeviceManager.getInstance().isConnected()){
			TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
			clientType = deviceInfo.getClientType();
		}
		map.put("clienttype", clientType);
		DataReport.custReport(map);
		Log.i(TAG,"BIReport_Movie_Push--"+"CATEGORY="+category+";title ="+title+":vid="+vid + ":CLIENTTYPE = "+clientType);
	}

	//app中心操作
	public static void BIReport_App_Operation(String operationType,String appName){
		TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J8Y2CZUF4");
		// Without current device info, the clienttype key is simply left out of the map.
		if(deviceInfo != null){
			map.put("clienttype", deviceInfo.getClientType());
		}
		map.put("operationType", operationType);
		map.put("appName", appName);
		DataReport.custReport(map);
		Log.i(TAG,"BIReport_App_Operation--operationType="+operationType+";appName ="+appName);
	}

	//本地媒体投屏
	public static void BIReport_Local_Media_push(String fileType){
		TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J8Y2EVCA7");
		if(deviceInfo != null){
			map.put("clienttype", deviceInfo.getClientType());
		}
		map.put("fileType", fileType);
		DataReport.custReport(map);
	   Log.i(TAG, "BIReport_Local_Media_push--fileType=" + fileType);
	}

	//搜索类别统计
	public static void BIReport_Search_Type(String searchType, String searchKey){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J8Y2KGRM4");
		map.put("searchType", searchType);    //搜索类别
		map.put("searchKey", searchKey);   //搜索关键词
		DataReport.custReport(map);
		Log.i(TAG,"BIReport_Search_Type--searchType="+searchType
				+" ;searchKey="+searchKey);
	}

	//页面状态统计
	public static void BIReport_Activity_Status(String activityName,String timestamp,String actionType){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J8XW55KD1");
		map.put("activityName", activityName);
		map.put("timeStamp",timestamp);
		map.put("actionType",actionType);
		DataReport.custReport(map);
		Log.i(TAG,"BIReport_Activity_Status--activityName = "+activityName+" ;timestamp = "+timestamp
				+";actionType = "+actionType);
	}

	//按钮点击统计，from 为页面来源
	public static void BIReport_Button_Click(String buttonName,String from){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "3J8Y2H8X85");
		map.put("buttonName", buttonName);
		// A null or empty from is sent as "", so the from key is present in every event.
		if(!TextUtils.isEmpty(from)){
			map.put("from", from);
		}else{
			map.put("from", "");
		}
		DataReport.custReport(map);
		Log.i(TAG,"BIReport_Button_Click--buttonName = "+buttonName+" ;from = "+from);
	}

	//友盟数据统计----事件触发
	public static void UmengReport(Context context, String rePortType, HashMap map){
		// With a map, the event is sent with its attributes and the map's "from" entry is logged.
		// With null, a bare event is sent.
		if (map != null){
			MobclickAgent.onEvent(context, rePortType, map);
			Log.i("umeng_debug", "from="+map.get("from"));
		}else {
			MobclickAgent.onEvent(context, rePortType);
		}
	}

	public static boolean checkNetworkInfo(Context context) {
		ConnectivityManager conMan = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		// True only when the Wi-Fi network is CONNECTED; mobile data and other network types are
		// not considered.
		return (wifi == NetworkInfo.State.CONNECTED);
	}


	/**
	 * 判断网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Any network that is CONNECTED or even still CONNECTING counts as available,
					// so true can come before traffic can actually flow.
					if (info[i].getState() == NetworkInfo.State.CONNECTED || info[i].getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
