package com.ralsadex.tcast.push.getui;

import com.igexin.sdk.PushService;

/**
 * 个推push服务
 */
public class GeTuiPushService extends PushService {
}
