package cn.synoto.sdk;

import android.content.Context;
import android.content.Intent;

import cn.synoto.sdk.common.client.config.AppConfig;
import cn.synoto.sdk.peer.client.service.MessagesService;

/**
 * What the SDK starts once it is initialized (written for this project from its caller,
 * SynotoManager.initialize): the signalling connection, for a signed-in account.
 */
public class SdkInitializer {

    public static void init(Context context) {
        if (AppConfig.getInstance(context).isSignedIn()) {
            context.startService(new Intent(context, MessagesService.class));
        }
    }
}
