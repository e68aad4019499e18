/*
 * Holds, in static fields, the device lists from discovery and the state of the device the user is
 * connected to, and turns that device's function code and protocol version into feature flags.
 * Callers fill the lists and set the chosen device's IP, name and UUID through the setters.
 * Setting the IP also writes it to a shared file through ShareIpToOtherApk and starts a background
 * query for the TV version string. runFunctionInfo reads the fields set by setFunctionCode and
 * setVerSion, so those must be called first; saveFunctionInfo then persists most of the derived
 * flags, each to a preferences file named after its key. InitDevice clears the connection fields
 * and invalidates any version query still running.
 */
package com.ralsadex.tcast.privateProtocol;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ralsadex.tcast.MainActivity;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.onlinevideo.RefreshOLSourceImpl;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * 设备搜索及设备相关信息类
 */
public final class SearchDeviceService {

    private static final String TAG = "SearchDeviceService";

    private static String[] Renderer_list=null;
    private static int[] Renderer_type=null;
    private static String[] RendererId_list=null;
    private static String[] DeviceIp_list=null;
    private static String RendererId=null;
    private static String DeviceIp=null;
    /**
     * Stays -1 until setDeviceType is called; InitDevice does not reset it.
     */
    private static int deviceType = -1;
    private static boolean isPCTV=false;

    private static String RendererName=null;

    private static int Num=0;

    private static String WifiName=null;

    /**
     * Last Linux online-video character seen by runFunctionInfo, as a one-character string read
     * back from preferences.
     */
    private static String mLinuxOLCode;

    private static ShareIpToOtherApk shareIp = new ShareIpToOtherApk();

    private static String functionCode = null;
    private static String verSion = null;

    private static boolean isSupportOLShare = false;
    private static boolean isSupportPersonalTV = false;
    private static boolean isSupportListCast = false;
    /**
     * Voice, snapshot and cast control start as true, and runFunctionInfo also sets them true when
     * the function code is too short to hold their character, unlike the other flags, which fall
     * back to false.
     */
    private static boolean isSupportVoice = true;
    private static boolean isSupportSnapShot = true;
    private static boolean isSupportCastCrl = true;
    private static boolean isSupportTVBack = false;
    private static boolean isSupportSmallVideo = false;
    private static boolean isSupportCallingTip = false;

    //voice
    public static final String VOICE_SUPPORT_KEY = "isSupportVoice";

    //tvback
    public static final String TV_BACK_SUPPORT_KEY = "isSupportTVBack";

    //smallvideo
    public static final String SMALL_VIDEO_SUPPORT_KEY = "isSupportSmallVideo";

    //persontv
    public static final String PERSON_TV_SUPPORT_KEY = "isSupportPsnTV";

    //listcast
    public static final String LIST_CAST_SUPPORT_KEY = "isSupportListCast";

    //snapshot
    public static final String SNAPSHOT_SUPPORT_KEY = "isSupportSnapShot";

    public static final String LINUX_OL_KEY = "linuxOnlineVideoCode";

    public static final String CAST_CONTROL_KEY = "isSupportCastCrl";

    /**
     * Written by the background thread in SetDeviceIP and read from other threads, hence volatile;
     * empty after InitDevice until a query for the current IP succeeds.
     */
    public static volatile String tvVersionInfo="";

    /**
     * versionRequest is a generation counter guarded by versionLock: SetDeviceIP and InitDevice
     * each increment it, and a finished version query stores its result only if the counter still
     * holds the value it was started with.
     */
    private static final Object versionLock = new Object();
    private static int versionRequest = 0;

    public static int getDeviceType() {
        return deviceType;
    }

    public static String getFunctionCode() {
        return functionCode;
    }

    public static void setFunctionCode(final String functionCode) {
        Log.i(TAG, "set current device functioncode = " + functionCode);
        SearchDeviceService.functionCode = functionCode;
    }

    public static void setDeviceType(final int deviceType) {
        SearchDeviceService.deviceType = deviceType;
    }

    /**
     * 得到设备数量
     */
    static int GetDeviceCount() {
        return Num;
    }

    /**
     * 得到当前连接的设备ip
     */
    public static String GetDeviceIP() {
        return DeviceIp;
    }

    /**
     * 得到设备ip地址列表
     */
    static String[] GetDeviceIpAddr() {
        return DeviceIp_list;
    }

    /**
     * 得到当前连接设备的名称
     */
    public static String GetDeviceName() {
        return RendererName;
    }

    /**
     * 得到当前连接设备的uuid
     */
    public static String GetDeviceUuidID(){
        return RendererId;
    }

    /**
     * 得到设备ID列表
     */
    public static String[] GetDeviceUuidListID(){
        return RendererId_list;
    }

    /**
     * 得到设备名称列表
     */
    public static String[] GetDeviceUuidListName(){
        return Renderer_list;
    }

    /**
     * 获取设备类型，如PC TV或非PC TV。
     */
    public static boolean GetPCTVFlag() {
        return isPCTV;
    }

    /**
     * Shortens a name to leng characters plus "..." when it is longer; leng 0 or a name that
     * already fits is returned unchanged, and a null name or negative leng gives a single space.
     * Example: ("Living Room", 6) gives "Living...".
     */
    private static String getSubName(String name,int leng){

        if(name!=null && leng>=0){
            if(leng!=0 && leng<name.length()){
                String subStr = name.substring(0, leng);
                name = subStr+"...";
            }

        }
        else{
            name=" ";
        }

        return name;

    }

    /**
     * 得到当前连接设备的wifi名
     */
    public static String GetWifiName() {
        return WifiName;
    }

    /**
     * 初始化设备列表
     */
    public static void InitDevice(Context ct) {
        // Overwrites the shared IP file with an empty string while the connection state is
        // cleared.
        shareIp.WriteSettings(ct, "");
        // Incrementing under the lock makes a reply from a query started for the previous IP fail
        // its generation check, so it cannot overwrite the cleared version.
        synchronized (versionLock) {
            versionRequest++;
            tvVersionInfo = "";
        }

        // DeviceIp, WifiName, deviceType, the function code, the version and the feature flags are
        // not touched here.
        Renderer_list=null;
        RendererId_list=null;
        DeviceIp_list=null;
        RendererId=null;
        RendererName=null;
        Num=0;
        isPCTV=false;
    }

    /**
     * 设置设备数量
     */
    public static void SetDeviceCount(int deviceCount) {
        Num = deviceCount;
    }

    /**
     * 设置连接设备IP地址
     */
    public static void SetDeviceIP(final String deviceIP) {
        // A null or empty IP returns at once, leaving DeviceIp, the shared file and any pending
        // version query as they were.
        if(deviceIP == null || "".equals(deviceIP)){
            return;
        }
        final String  ipAddr = deviceIP;
        DeviceIp=deviceIP;
        // MainActivity.ct is a static context; WriteSettings returns without writing when it is
        // null.
        shareIp.WriteSettings(MainActivity.ct,deviceIP);
        Log.v("shareIP","SetDeviceIP");
        new Thread(){
            @Override
            public void run(){
                String info = "Version 1";
                shareIp.WriteKARAVersion(MainActivity.ct,info);
            }
        }.start();
        // The generation number is taken before the thread starts, so the thread can later tell
        // whether a newer SetDeviceIP or InitDevice has happened. Example: IP A gets request 5,
        // then IP B gets 6; when A's reply arrives, 5 differs from 6 and it is dropped.
        final int request;
        synchronized (versionLock) {
            request = ++versionRequest;
        }
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Blocks on a TCP connect and read; any exception is only printed, so on
                    // failure tvVersionInfo keeps its previous value.
                    String info = shareIp.getTVVersion(MainActivity.ct,ipAddr);
                    synchronized (versionLock) {
                        if (request == versionRequest) {
                            tvVersionInfo = info;
                        }
                    }
                    Log.v("shareIP","tvVersionInfo:"+info);

                } catch (UnknownHostException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        Log.v(TAG,"set IP");
    }

    /**
     * 设置设备列表地址
     */
    public static void SetDeviceIpAddr(final String[] deviceIpAddr) {
        DeviceIp_list=deviceIpAddr;
    }

    /**
     * 设置设备名称
     */
    public static void SetDeviceName(final String deviceName) {
        Log.v(TAG,"SetDeviceName==>"+deviceName);
        RendererName=deviceName;
    }

    /**
     * 设置设备UUID
     */
    public static void SetDeviceUuidID(final String uuid){
        RendererId=uuid;
        // isPCTV is recomputed from the device description of this UUID; if MainService.rmc is
        // still null at this point the flag becomes false.
        SetPCTVFlag(uuid);
    }

    /**
     * 设置设备列表UUID
     */
    public static void SetDeviceUuidListID(final String[] uuidListID){
        RendererId_list=uuidListID;
    }

    public static int[] getDeviceUuidListType(){
        return Renderer_type;
    }

    /**
     * 设置设备名称列表
     */
    public static void SetDeviceUuidListName(final String[] uuidListName){
        Renderer_list=uuidListName;
    }

    /**
     * 设置当前设备是否支持PCTV属性（根据设备描述信息解析）
     */
    public static void SetPCTVFlag(String uuid) {
        // isPCTV becomes true only when the device description's control-type attribute equals
        // "pctv"; a null UUID or no rmc gives false.
        if(uuid !=null && MainService.rmc != null){
            String pctvFlag = MainService.rmc.getDeviceDescriptionInfo(uuid, "TCLControlType");
            if(pctvFlag.equals("pctv")){
                isPCTV = true;
            }
            else {
                isPCTV = false;
            }
            Log.v("zxs", "isPCTV==" + isPCTV);
        }
        else{
            isPCTV = false;
        }
    }

    /**
     * 设置当前wifi名
     */
    public static void SetWifiName(final String wifiname) {
        WifiName = wifiname;
    }

    public static String getVerSion() {
        return verSion;
    }

    public static void setVerSion(final String verSion) {
        Log.i(TAG, "set pri pcl version=" + verSion);
        SearchDeviceService.verSion = verSion;
    }

    /**
     *
     * runFunctionInfo:获取pri pcl协议的version，将function code分解成单个字符，用
     * true,false標識支持的功能.
     */
    public static void runFunctionInfo(Context context) {
        // Each flag is decided from one character of the function code, counting from index 0,
        // sometimes combined with the numeric version; every flag is assigned on every call, so a
        // flag from an earlier device never survives.
        String functionInfo = SearchDeviceService.functionCode;
        String version = SearchDeviceService.verSion;
        // Voice is off only when index 4 is '2' or '0'; a null code or one of five characters or
        // fewer leaves it on.
        if (functionInfo != null && functionInfo.length() > 4) {
            if (functionInfo.charAt(4) == '2' || functionInfo.charAt(4) == '0') {
                SearchDeviceService.isSupportVoice = false;
            }else{
                SearchDeviceService.isSupportVoice = true;
            }
        }else{
            SearchDeviceService.isSupportVoice = true;
        }
        // Snapshot is off only when index 6 is '0'; codes of seven characters or fewer leave it
        // on.
        if (functionInfo != null && functionInfo.length() > 6) {
            if (functionInfo.charAt(6) == '0') {
                SearchDeviceService.isSupportSnapShot = false;
            }else{
                SearchDeviceService.isSupportSnapShot = true;
            }
        }else{
            SearchDeviceService.isSupportSnapShot = true;
        }
        // Online share: a version above 2 turns it on regardless of the code; version exactly 2
        // needs index 3 to be '7' in a code longer than four characters; lower or null versions
        // turn it off. Example: version "2", code "0007xx" gives true.
        if (version != null) {
            if (Integer.parseInt(version) > 2) {
                SearchDeviceService.isSupportOLShare = true;
            }else if (Integer.parseInt(version) == 2) {
                if (functionInfo != null && functionInfo.length() > 4) {
                    if (functionInfo.charAt(3) == '7') {
                        SearchDeviceService.isSupportOLShare = true;
                    }else{
                        SearchDeviceService.isSupportOLShare = false;
                    }
                }else{
                    SearchDeviceService.isSupportOLShare = false;
                }
            }else{
                SearchDeviceService.isSupportOLShare = false;
            }
        }else{
            SearchDeviceService.isSupportOLShare = false;
        }
        Log.i(TAG, "runFunctionInfo version = " + version + ",function = " + functionInfo);
        // Personal TV needs a version other than "1", a code of at least 13 characters and a
        // non-'0' character at index 11.
        if (version != null && !version.equals("1") && functionInfo != null
                && functionInfo.length() > 12) {
            if(functionInfo.length() > 12 &&  functionInfo.charAt(11) != '0'){
                SearchDeviceService.isSupportPersonalTV = true;
            }else{
                SearchDeviceService.isSupportPersonalTV = false;
            }
        } else {
            SearchDeviceService.isSupportPersonalTV = false;
        }
        // List cast needs a version above 3; it then follows index 17 being '1', but is on when
        // the code is null or 17 characters or shorter. Example: version "4", code "1234" gives
        // true.
        if (version != null) {
            if (Integer.parseInt(version) > 3) {
                if (functionInfo != null && functionInfo.length() > 17) {
                    if (functionInfo.charAt(17) == '1') {
                        SearchDeviceService.isSupportListCast = true;
                    }else{
                        SearchDeviceService.isSupportListCast = false;
                    }
                } else {
                    SearchDeviceService.isSupportListCast = true;
                }
            }else{
                SearchDeviceService.isSupportListCast = false;
            }
        }else{
            SearchDeviceService.isSupportListCast = false;
        }
        // TV back follows index 5 being '1'; the version only has to be non-null.
        if(version != null && functionInfo != null && functionInfo.length()>5 ){
            if( functionInfo.charAt(5) == '1'){
                SearchDeviceService.isSupportTVBack = true;
            }else{
                SearchDeviceService.isSupportTVBack = false;
            }
        }else{
            SearchDeviceService.isSupportTVBack = false;
        }
        // Small video follows index 12 being '1' under the same conditions.
        if(version != null && functionInfo != null && functionInfo.length()>12 ){
            if( functionInfo.charAt(12) == '1'){
                SearchDeviceService.isSupportSmallVideo = true;
            }else{
                SearchDeviceService.isSupportSmallVideo = false;
            }
        }else{
            SearchDeviceService.isSupportSmallVideo = false;
        }
        // Calling tip follows index 14 being '1'.
        if(version != null && functionInfo != null && functionInfo.length()>14 ){
            if( functionInfo.charAt(14) == '1'){
                SearchDeviceService.isSupportCallingTip = true;
            }else{
                SearchDeviceService.isSupportCallingTip = false;
            }
        }else{
            SearchDeviceService.isSupportCallingTip = false;
        }

        //Linux在线视频功能码若变化 调用onlinevideo重新加载配置
        if(functionInfo != null && functionInfo.length()>13 ){
            mLinuxOLCode = getLocalLinuxOLCode(context);
            if(mLinuxOLCode.equals("") || functionInfo.charAt(13)!= mLinuxOLCode.charAt(0)){
                Log.i("RequestUtil","getConfigInfo funcode != local");
                mLinuxOLCode = String.valueOf(functionInfo.charAt(13));
                saveLinuxOLFuncode(context,mLinuxOLCode);
                RefreshOLSourceImpl mRefreshImpl = new RefreshOLSourceImpl(context);
                mRefreshImpl.reloadConfig();
            }
        }
        // Cast control is off only when index 2 is '0'; shorter or null codes leave it on.
        if (functionInfo != null && functionInfo.length() > 2) {
            if (functionInfo.charAt(2) == '0') {
                SearchDeviceService.isSupportCastCrl = false;
            }else{
                SearchDeviceService.isSupportCastCrl = true;
            }
        }else{
            SearchDeviceService.isSupportCastCrl = true;
        }
    }

    /**
     * Writes the flags as runFunctionInfo last set them, so it must follow that call to store the
     * current device's values.
     */
    public static void saveFunctionInfo(Context context){
        Log.i(TAG, "saveFunctionInfo isSupportPersonalTV = "
                + SearchDeviceService.isSupportPersonalTV
                + ",isSupportOLShare = " + SearchDeviceService.isSupportOLShare);
        savePsnTVSupportInfo(context,SearchDeviceService.isSupportPersonalTV);
        saveOLVideoSupportInfo(context,SearchDeviceService.isSupportOLShare);
        saveListCastSupportInfo(context,SearchDeviceService.isSupportListCast);
        saveVoiceSupportInfo(context,SearchDeviceService.isSupportVoice);
        saveTVBackSupportInfo(context,SearchDeviceService.isSupportTVBack);
        saveSmallVideoSupportInfo(context,SearchDeviceService.isSupportSmallVideo);
        saveSnapShotSupportInfo(context,SearchDeviceService.isSupportSnapShot);
        saveCastCrlSupportInfo(context,SearchDeviceService.isSupportCastCrl);
    }


    public static boolean isIsSupportOLShare() {
        return isSupportOLShare;
    }

    /**
     * 是否支持列表投屏
     */
    public static boolean isSupportListCast() {
        return isSupportListCast;
    }

    /**
     * 是否支持tvback
     */
    public static boolean isSupportTVBack() {
        return isSupportTVBack;
    }

    /**
     * 是否支持小视频播放
     */
    public static boolean isSupportSmallVideo() {
        return isSupportSmallVideo;
    }

    /**
     * 是否支持电话来电提示
     */
    public static boolean isSupportCallingTip() {
        return isSupportCallingTip;
    }

    /**
     * Each save opens a preferences file named like its key in mode 0 (private) and uses commit,
     * which writes synchronously, so the value is stored when the call returns.
     */
    private static void savePsnTVSupportInfo(Context context,Boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(PERSON_TV_SUPPORT_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(PERSON_TV_SUPPORT_KEY, userid);
        editor.commit();
    }

    /**
     * Uses the literal "isSupportOLVideo" as both file name and key rather than one of the public
     * constants.
     */
    private static void saveOLVideoSupportInfo(Context context,Boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences("isSupportOLVideo", 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean("isSupportOLVideo", userid);
        editor.commit();
    }

    private static void saveListCastSupportInfo(Context context,boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(LIST_CAST_SUPPORT_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(LIST_CAST_SUPPORT_KEY, userid);
        editor.commit();
    }

    private static void saveVoiceSupportInfo(Context context,boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(VOICE_SUPPORT_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(VOICE_SUPPORT_KEY, userid);
        editor.commit();
    }

    private static void saveTVBackSupportInfo(Context context,boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(TV_BACK_SUPPORT_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(TV_BACK_SUPPORT_KEY, userid);
        editor.commit();
    }

    private static void saveSmallVideoSupportInfo(Context context,boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(SMALL_VIDEO_SUPPORT_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(SMALL_VIDEO_SUPPORT_KEY, userid);
        editor.commit();
    }

    private static void saveSnapShotSupportInfo(Context context,boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(SNAPSHOT_SUPPORT_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(SNAPSHOT_SUPPORT_KEY, userid);
        editor.commit();
    }

    /**
     * Stores the one-character Linux online-video code that runFunctionInfo compares against index
     * 13.
     */
    private static void saveLinuxOLFuncode(Context context,String code) {
        SharedPreferences userInfo = context.getSharedPreferences(LINUX_OL_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putString(LINUX_OL_KEY, code);
        editor.commit();
    }

    private static void saveCastCrlSupportInfo(Context context,boolean userid) {
        SharedPreferences userInfo = context.getSharedPreferences(CAST_CONTROL_KEY, 0);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putBoolean(CAST_CONTROL_KEY, userid);
        editor.commit();
    }

    /**
     * Returns "" when nothing has been saved, which runFunctionInfo treats as a changed code.
     */
    public static String getLocalLinuxOLCode(Context context){
        SharedPreferences ppLinux = context.getSharedPreferences(LINUX_OL_KEY,0);
        String code = ppLinux.getString(LINUX_OL_KEY,"");
        return code;
    }

    /**
     * Returns "" when the "clienttype" preference has not been written.
     */
    public static String getLastConnectClientType(Context context){
        SharedPreferences pp = context.getSharedPreferences("clienttype",0);
        String cType = pp.getString("clienttype","");
        return cType;
    }
}
