/*
 * Subclasses the Getui SDK's PushService unchanged, giving the app its own service class.
 */
package com.ralsadex.tcast.getui;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
