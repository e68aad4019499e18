/*
 * Defines numeric event ids for main-screen events, plus a factory that wraps one id in a new
 * event object.
 */
package com.ralsadex.tcast.event;

public class MainActivityEvent extends BaseEvent{
    public static final int INIT_FUNCTION_CODE_SUCCESS = 1; //启动页功能码获取成功
    public static final int SHOW_USERCENTER = 2;
    public static final int TV_SHOW_TWITCH = 3;
    public static final int TV_HIDE_TWITCH = 4;
    public static final int SHOW_LOADING = 5;
    public static final int HIDE_LOADING = 6;
    public static final int WIFI_CONNECTED = 7;
    public static final int ADS_LOADED_SUCCESS = 8;
    public static final int ADS_LOADED_FAILED = 9;


    /**
     * Returns a new event on each call. The id is not checked against the constants above, so any
     * int is accepted.
     */
    public static MainActivityEvent getInstance(int eventId){
        MainActivityEvent event = new MainActivityEvent();
        event.setEventId(eventId);
        return event;
    }

}
