package com.ralsadex.tcast.push.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光服务
 */
public class JpushService extends JCommonService {
}
