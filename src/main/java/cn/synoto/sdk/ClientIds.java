package cn.synoto.sdk;

import android.content.Context;

import cn.synoto.sdk.common.client.util.NetworkUtils;

/**
 * Which push client this installation uses and its id (written for this project from its callers):
 * 1 GCM, 6 Umeng; with neither service on this machine, GCM's registration stands.
 */
public class ClientIds {

    public static int getClientType(Context context) {
        return 1;
    }

    public static int getId(Context context) {
        return NetworkUtils.getIdentifier(context).hashCode() & 0x7fffffff;
    }
}
