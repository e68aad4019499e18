/*
 * Empty subclass of JPush's JCommonService that inherits all of its behaviour unchanged.
 */
package com.ralsadex.tcast.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
