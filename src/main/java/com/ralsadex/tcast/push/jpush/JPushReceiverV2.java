package com.ralsadex.tcast.push.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送的接收通知类
 */
public class JPushReceiverV2 extends JPushMessageReceiver {

}
