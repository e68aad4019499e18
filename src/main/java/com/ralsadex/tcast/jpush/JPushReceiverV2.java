/*
 * Empty subclass of JPush's message receiver that inherits all of its behaviour unchanged.
 */
package com.ralsadex.tcast.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiverV2 extends JPushMessageReceiver {
}
