// Stand-in for JPush's JPushMessageReceiver (JPush push SDK, a closed push service): the receiver the
// app's own JPush receiver extends; no push service is reached, so no message arrives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
