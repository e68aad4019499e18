package cn.synoto.client.peer.util;

import android.content.Intent;
import android.util.Log;

/**
 * Hands the results of the third-party sign-in screens (QQ 11101, 10102) back to their SDKs
 * (written for this project from its caller): those sign-ins are not granted here, so a result is
 * only logged.
 */
public class ResultDispatcher {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ResultDispatcher", "sign-in result " + requestCode + " " + resultCode + " not handed on: no sign-in SDK");
    }
}
