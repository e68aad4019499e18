/*
 * Builds analytics events and sends them through FirebaseUtil.logEvent. The nested classes hold
 * the parameter keys, the coded values placed under those keys, and the event names. Each report
 * method fills a Bundle with a type code under TYPE, then its own fields, and logs it under one
 * FirebaseTypeEncode event name. Several methods add the connected TV's client type when
 * TCLDeviceManager has device info.
 */
package com.ralsadex.tcast.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class BIReportUtil {
    private static final String TAG = "CommonUtil";
    /**
     * Bundle key under which most reports store their type code; the user-center report is the
     * only one that omits it.
     */
    public static final String TYPE = "type";

    /**
     * Bundle keys. ADSource and source share the same key "source", so a bundle can hold only one
     * of the two values.
     */
    public static class BIParam {
        // BI report param
        public static final String ADType = "adType";
        public static final String ADSource = "source";
        public static final String operationType = "operationType";
        public static final String location = "location";
        public static final String key = "key";
        public static final String source = "source";
        public static final String leave = "leave";

        /**
         * Values are sent as strings, not ints, because every report puts them with putString.
         */
        public static class AD_Type {
            public static final String welAD = "1";
            public static final String horizonAD = "4";
        }
        public static class operation_Type {
            public static final String show = "2";
            public static final String click = "1";
        }

        public static class AD_Source {
            public static final String ADMOB = "1";
        }

        /**
         * Screen codes for the location key; the numbering is not in page order.
         */
        public static class ADLocation {
            public static final String remotePage = "1";
            public static final String connectPage = "4";
            public static final String searchPage = "3";
            public static final String welcomePage = "5";
        }

        public static class LeaveType {
            public static final String back_leave = "1";
            public static final String home_leave = "2";
            public static final String other_leave = "3";
        }

        /**
         * Status labels meant for the status argument of BIReport_UserCenter; they are sent
         * exactly as written.
         */
        public static class UserCenterType {
            public static final String register = "注册";
            public static final String login = "登陆";
            public static final String register_fail = "注册失败";
            public static final String register_ok = "注册成功";
            public static final String login_fail = "登陆失败";
            public static final String login_ok = "登陆成功";
            public static final String startApp_userStatus = "进入应用";
            public static final String userStatus_login = "已登陆";
            public static final String userStatus_nologin = "未登陆";
        }

        /**
         * Button and source labels in the same language as UserCenterType. register and
         * from_register hold the same text, as do from_login and login.
         */
        public static class UserCenterBtnName {
            public static final String from = "我的";
            public static final String register = "注册";
            public static final String login = "登录";
            public static final String loginok = "已登录";
            public static final String nologin = "未登录";
            public static final String logout = "登出";
            public static final String user_service = "售后";
            public static final String from_register = "注册";
            public static final String from_login = "登录";
        }
    }


    /**
     * Opaque type codes placed under TYPE to tag the report category; they are used as given.
     */
    public static class BITypeEncode {
        public static final String userCenter = "3JUWEIQNP7";
        public static final String advertising = "3JOQSO96C1";
        public static final String userdata = "3JOZ3LZ0C3";
    }


    /**
     * Firebase event names. Each report method logs under exactly one of these.
     */
    public static class FirebaseTypeEncode {
        public static final String DA1_LifeCycle = "DA1_LifeCycle";
        public static final String DA2_Connect = "DA2_Connect";
        public static final String DA3_Cast = "DA3_Cast";
        public static final String DA4_App = "DA4_App";
        public static final String DA5_LocalMedia = "DA5_LocalMedia";
        public static final String DA6_Button = "DA6_Button";
        public static final String DA7_Search = "DA7_Search";
        public static final String DA8_Ad = "DA8_Ad";
        public static final String DA9_LeaveApp = "DA9_LeaveApp";
        public static final String DA10_LaunchInfo = "DA10_LaunchInfo";
        public static final String DA11_UserCenter = "DA11_UserCenter";
    }

    /**
     * leave is expected to be one of the LeaveType codes.
     */
    public static void BIReport_LeaveApp(String leave){
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, BITypeEncode.userdata);
        bundle.putString(BIParam.leave, leave);  // 1 返回离开 2主页离开 3其他
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA9_LeaveApp, bundle);
    }

    /**
     * The source is always the AdMob code, whatever the caller passes; key, adType, location and
     * operationType are copied unchanged.
     */
    public static void BIReport_Adver(String key, String operationType, String adType,String location){
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, BITypeEncode.advertising);
        bundle.putString(BIParam.key, key);
        bundle.putString(BIParam.ADType, adType);
        bundle.putString(BIParam.location, location);
        bundle.putString(BIParam.operationType, operationType);
        bundle.putString(BIParam.ADSource, BIParam.AD_Source.ADMOB);

        FirebaseUtil.logEvent(FirebaseTypeEncode.DA8_Ad, bundle);
    }

    // connect
    public static void BIReport_connected(){

        // With no current device info, nothing is logged at all.
        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
        if (deviceInfo != null){
            Bundle bundle = new Bundle();
            bundle.putString(TYPE, "3J97V5WKC7");
            bundle.putString("clienttype", deviceInfo.getClientType());
            bundle.putString("tvdnum", deviceInfo.getTvDeviceNum());
            bundle.putString("tvdnum", deviceInfo.getTvDeviceNum());
            FirebaseUtil.logEvent(FirebaseTypeEncode.DA2_Connect, bundle);
        }

    }

    // media push
    public static void BIReport_Movie_Push(String category, String title, String vid){

        // Stays null when no TV is connected, so the bundle then holds a null client type.
        String clienttType = null;
        if (TCLDeviceManager.getInstance().isConnected()){
            TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();
            clienttType = deviceInfo.getClientType();
        }

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "3J97V7MTA7");
        bundle.putString("category", category);
        bundle.putString("title", title);
        bundle.putString("vid", vid);
        bundle.putString("clienttype", clienttType);
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA3_Cast, bundle);

    }

    // firebase app operation
    public static void BIReport_App_Operation(String operationType, String appName){

        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "3J97VB0FB1");
        // Unlike BIReport_connected, the event is still logged without device info; it simply
        // lacks the clienttype key.
        if (deviceInfo != null){
            bundle.putString("clienttype", deviceInfo.getClientType());
        }
        bundle.putString("operationType", operationType);
        bundle.putString("appName", appName);
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA4_App, bundle);
    }

    // local media push
    public static void BIReport_Local_Media_push(String fileType){

        TCLDeviceInfo deviceInfo = TCLDeviceManager.getInstance().getCurrentDeviceInfo();

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "3J97VD1TH6");
        if (deviceInfo != null) {
            bundle.putString("clienttype", deviceInfo.getClientType());
        }
        bundle.putString("fileType", fileType);
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA5_LocalMedia, bundle);
    }

    // search type
    public static void BIReport_Search_Type(String searchType,String searchKey){

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "3J97VH2QC4");
        bundle.putString("searchType", searchType);
        bundle.putString("searchKey", searchKey);
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA7_Search, bundle);
    }

    // firebase activity report
    public static void BIReport_Activity_Status(String activiyName, String timeStamp, String actionType){
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "3J97V34CA8");
        bundle.putString("activityName", activiyName);
        bundle.putString("timeStamp", timeStamp);
        bundle.putString("actionType", actionType);
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA1_LifeCycle, bundle);
    }

    // firebase button report
    public static void BIReport_Button_Click(String buttonName,String from){

        Bundle bundle = new Bundle();
        bundle.putString(TYPE, "3J97VFN3J2");
        bundle.putString("buttonName", buttonName);
        // A null or empty source is stored as "", so the from key is always present.
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("from", from);
        }else{
            bundle.putString("from","");
        }
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA6_Button, bundle);

    }

    /**
     * Carries only event and status, with no TYPE code, unlike the other reports.
     */
    public static void BIReport_UserCenter(String event, String status){
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("status", status);
        FirebaseUtil.logEvent(FirebaseTypeEncode.DA11_UserCenter, bundle);
    }

}
