/*
 * Keeps the connected TV's feature state in static fields and turns it into yes/no support flags.
 * Callers store the raw function code and protocol version through the setters. applyFunctionCode
 * then reads single characters of the code by index, together with the numeric version, to set
 * each flag. saveFunctionInfo writes those flags to SharedPreferences so other classes can read
 * them later. All state is static, so it is shared process-wide and the last value set wins.
 * applyFunctionCode must run before saveFunctionInfo, or the default flags are saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 电视属性配置管理器
 */
public final class DeviceFunctions {
	private static String[] labels = null;
	private static int[] codes = null;
	private static String[] names = null;
	private static String[] items = null;
	private static String deviceId = null;
	private static String ip=null;
	private static int mode = -1;
	private static boolean flag=false;
	private static String deviceName=null;
	private static int counter=0;
	private static String tag=null;
	/**
	 * Raw feature string from the device, where each index is one feature switch;
	 * applyFunctionCode and StringVoiceController.isStringVoiceEnabled read it.
	 */
	private static String functionCode=null;
	/**
	 * Protocol version as text; applyFunctionCode parses it with Integer.parseInt, so when not
	 * null it must be a decimal integer string.
	 */
	private static String pclVersion=null;
	/**
	 * Single character taken from index 13 of the function code, mirrored in the
	 * linuxOnlineVideoCode preference.
	 */
	private static String savedOnlineCode;
	private static boolean supportsOlShare =false;
	private static boolean supportsPersonalTv =false;
	private static boolean supportsListCast =false;
	/**
	 * Voice, snapshot and cast-control flags start true, so they read as supported until
	 * applyFunctionCode runs; the other flags start false.
	 */
	private static boolean supportsVoice = true;
	private static boolean supportsSnapShot = true;
	private static boolean supportsCastCrl=true;
	private static boolean tvBackSupport=false;
	private static boolean supportsSmallVideo =false;
	private static boolean featureFlag = false;
	public static String defaultText = "";
	

	public DeviceFunctions(){}
	public static String getFunctionCode(){
		return functionCode;
	}
	public static void setFunctionCode(String funcationcode){
		Log.i("SearchDeviceService", "set current device functioncode = "+funcationcode);
		functionCode=funcationcode;
	}
	
	public static void setMode(int m){
		mode=m;
	}
	
	public static String getIp(){
		return ip;
	}
	
	/**
	 * Null or empty input is ignored, and the previous IP stays.
	 */
	public static void setIp(String i){
		if(i!=null 
				&& !"".equals(i)
		){
			ip=i;
			Log.v("SearchDeviceService", "set IP");
		}
	}
	
	public static void setDeviceName(String name){
		Log.v("SearchDeviceService", "SetDeviceName==>"+name);
		deviceName=name;
	}
	
	public static void setDeviceId(String id){
		deviceId=id;
	}
	
	public static String getPclVersion() {
		return pclVersion;
	}
	public static void setPclVersion(String pclVersion) {
		Log.i("SearchDeviceService", "set pri pcl version="+pclVersion);
		DeviceFunctions.pclVersion=pclVersion;
	}
	public static void applyFunctionCode(Context context) {
		String funccode=DeviceFunctions.getFunctionCode();
		String Pclversion= DeviceFunctions.getPclVersion();

        /*************************voice**********************************/
        /*
         * 功能码第4位为'2'或'0'时不支持语音
         */
        if(funccode != null  && funccode.length() > 4 && (funccode.charAt(4) == '2'||funccode.charAt(4) == '0')){
        	// A '2' or '0' at index 4 turns voice off; a null code, or one of five characters or
        	// fewer, leaves voice on.
        	supportsVoice = false;
        }else{
        	supportsVoice = true;
        }
        /*************************screen**********************************/
        /*
         * 功能码第6位为'0'时不支持截屏
         */
       if(funccode != null  && funccode.length() > 6 && funccode.charAt(6) == '0'){
        	// Only a '0' at index 6 turns snapshots off; a null or short code leaves them on.
        	supportsSnapShot = false;
        }else{
        	supportsSnapShot = true;
        }
	    /*************************online share**************************/
	    /*
         * 协议版本大于2时支持在线视频分享；
         * 等于2时需功能码第3位为'7'
         */
        if(Pclversion != null){
        	// Throws NumberFormatException if the version is not an integer string. Version 3 or
        	// more enables online share outright. Version 2 needs a '7' at index 3: for example,
        	// version "2" with code "1207x" gives true. Lower versions give false.
        	int ver=Integer.parseInt(Pclversion);
        	if(ver > 2){
        		supportsOlShare = true;
        	}else if(ver == 2){
        		if(funccode != null  && funccode.length() > 4 && funccode.charAt(3) == '7'){
        			supportsOlShare = true;
        		}else{
        			supportsOlShare = false;
        		}
        	}else{
        		supportsOlShare = false;
        	}
        }else{
        	supportsOlShare = false;
        }
        /*************************personal tv**********************************/
        /*
         * 协议版本不为1且功能码第11位不为'0'时支持
         */
        Log.i("SearchDeviceService", "runFunctionInfo version = "+Pclversion+",function = "+funccode);
        // Needs a non-null version other than "1", and a code longer than 12 characters whose
        // index 11 is not '0'. For example, version "2" with a 13-character code that has '1' at
        // index 11 enables it.
        if(Pclversion != null  && !Pclversion.equals("1") 
        		&& funccode != null  && funccode.length() > 12 
        		&& (funccode.length() <= 12 || funccode.charAt(11) != '0')){
        	supportsPersonalTv = true;
        }else{
        	supportsPersonalTv = false;
        }
        /*************************list cast**********************************/
        /*
         * 设备支持列表投屏：协议版本大于3时，
         * 功能码第17位不为'1'则不支持，否则支持
         */
   if(Pclversion != null){
	   // For versions above 3, list cast is off only when index 17 exists and is not '1'; a null
	   // code, or one of 17 characters or fewer, leaves it on. Versions 3 and lower, or no
	   // version, turn it off.
	   if(Integer.parseInt(Pclversion) > 3){
		   if(funccode != null  && funccode.length() > 17 && funccode.charAt(17) != '1'){
			   supportsListCast = false;
		   } else {
			   supportsListCast = true;
		   }
	   }
	   else{
		   supportsListCast = false;
	   }
   }
   else{
	   supportsListCast = false;
   }
        /*************************tv back**********************************/
   tvBackSupport = Pclversion != null && funccode != null && funccode.length() > 5 && funccode.charAt(5) == '1';
        /*************************small video**********************************/
   supportsSmallVideo = Pclversion != null && funccode != null && funccode.length() > 12 && funccode.charAt(12) == '1';

   // Like tv back and small video, this needs a version to be present and a '1' at its index,
   // which is 14 here.
   featureFlag = Pclversion != null && funccode != null && funccode.length() > 14 && funccode.charAt(14) == '1';
   // Index 13 is compared with the first character of the stored code, and the new character is
   // saved when they differ or nothing is stored. The empty check runs first, so charAt(0) is
   // never called on an empty string. Example: stored "1" and a code with '2' at index 13 stores
   // "2".
   if(funccode != null  && funccode.length() > 13){
       savedOnlineCode=getOnlineVideoCode(context);
   	   if(savedOnlineCode.equals("") || funccode.charAt(13) != savedOnlineCode.charAt(0)){
       	   // 功能码第13位与本地保存的在线视频码不同时更新本地值
       	   Log.i("RequestUtil", "getConfigInfo funcode != local");
           savedOnlineCode = String.valueOf(funccode.charAt(13));
           saveOnlineVideoCode(context, savedOnlineCode);
       }
   }

	/*************************cast cancel return**********************************/
		if (funccode != null  && funccode.length() > 2 && funccode.charAt(2) == '0') {
			// Only a '0' at index 2 turns cast control off.
			supportsCastCrl = false;
		} else {
			supportsCastCrl = true;
		}
    }

	/**
	 * Writes the flags as the last applyFunctionCode call computed them. Each flag goes to its own
	 * preference file under a key of the same name, using apply(), which updates memory at once
	 * and writes to disk in the background. VoiceRecordController.isVoiceEnabled reads the
	 * isSupportVoice value back.
	 */
	public static void saveFunctionInfo(Context context) {
		   /*************************isSupportPsnTV**********************************/
		Log.i("SearchDeviceService", "saveFunctionInfo isSupportPersonalTV = "+supportsPersonalTv+",isSupportOLShare = "+supportsOlShare);
		saveSupportsPersonalTv(context, supportsPersonalTv);
		   /*************************isSupportOLVideo*****************************/
		saveSupportsOlVideo(context,supportsOlShare);
		   /*************************isSupportListCast*****************************/
		saveSupportsListCast(context, supportsListCast);
		   /*************************isSupportVoice*****************************/
		saveSupportsVoice(context, supportsVoice);
		saveSupportsTvBack(context, tvBackSupport);
		saveSupportsSmallVideo(context,supportsSmallVideo);

		saveSupportsSnapShot(context,supportsSnapShot);
		saveSupportsCastCrl(context,supportsCastCrl);
	}

	public static boolean getTvBackSupport(){
		return tvBackSupport;
	}
	/*
	* 保存是否支持个人电视Flag功能
	* */
	private static void saveSupportsPersonalTv(Context context,Boolean bool){
		// Every save helper follows this pattern: the file name and the key are the same string,
		// opened in MODE_PRIVATE.
		SharedPreferences mPref = context.getSharedPreferences("isSupportPsnTV", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPref.edit();
		editor.putBoolean("isSupportPsnTV", bool);
		editor.apply();
	}

	/*
	* 保存是否支持在线视频Flag功能
	* */
	private static void saveSupportsOlVideo(Context context,Boolean bool){
		SharedPreferences sharedPref = context.getSharedPreferences("isSupportOLVideo",Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sharedPref.edit();
	    editor.putBoolean("isSupportOLVideo", bool);
	    editor.apply();			   
	}
	/*
	* 保存是否支持列表投射Flag功能
	* */
	private static void saveSupportsListCast(Context context,boolean bool){
		SharedPreferences sharedPref = context.getSharedPreferences("isSupportListCast",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isSupportListCast", bool);
		editor.apply();
	}
	/*
	* 保存是否支持语音Flag功能
	* */
	private static void saveSupportsVoice(Context context,boolean bool){
		SharedPreferences sharedPref = context.getSharedPreferences("isSupportVoice",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isSupportVoice", bool);
		editor.apply();
	}

	/*
	* 保存是否支持TVBack Flag功能
	* */
	private static void saveSupportsTvBack(Context context,boolean bool){
		SharedPreferences sharedPref = context.getSharedPreferences("isSupportTVBack",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isSupportTVBack", bool);
		editor.apply();
	}

	private static void saveSupportsSmallVideo(Context context,boolean bool){
		SharedPreferences sharedPref = context.getSharedPreferences("isSupportSmallVideo",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isSupportSmallVideo", bool);
		editor.apply();
	}

	private static void saveSupportsSnapShot(Context context,boolean bool){
		SharedPreferences sharedPref = context.getSharedPreferences("isSupportSnapShot",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("isSupportSnapShot", bool);
		editor.apply();
	}
	/**
	 * 保存线上视频功能码
	 */
	private static void saveOnlineVideoCode(Context context,String number){
		SharedPreferences sharedPref = context.getSharedPreferences("linuxOnlineVideoCode",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("linuxOnlineVideoCode", number);
		editor.apply();
	}
	/*
     * 保存是否支持CastCrl Flag功能
	 * */
	private static void saveSupportsCastCrl(Context context,boolean bool){
	    SharedPreferences sharedPref = context.getSharedPreferences("isSupportCastCrl",Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = sharedPref.edit();
	    editor.putBoolean("isSupportCastCrl", bool);
	    editor.apply();
	    }

	/**
	 * Returns "" when no code has been saved.
	 */
	public static String getOnlineVideoCode(Context context){
		SharedPreferences sharedPref = context.getSharedPreferences("linuxOnlineVideoCode",Context.MODE_PRIVATE);
		return sharedPref.getString("linuxOnlineVideoCode", "");
	}
	/**
	 * Reads the clienttype preference, returning "" when none is stored.
	 */
	public static String getClientType(Context context){
		SharedPreferences sharedPref = context.getSharedPreferences("clienttype",Context.MODE_PRIVATE);
		return sharedPref.getString("clienttype", "");
	}
}
