package cn.synoto.client.peer.util;

import android.content.Intent;
import android.util.Log;

/**
 * Hands the Weibo sign-in's result (32973) back to its SDK (written for this project from its
 * caller): that sign-in is not granted here, so a result is only logged.
 */
public class ServiceResultDispatcher {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ServiceResultDispatcher", "sign-in result " + requestCode + " " + resultCode + " not handed on: no sign-in SDK");
    }
}
