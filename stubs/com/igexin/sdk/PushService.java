// Stand-in for Getui's PushService (Getui push SDK, a closed push service): the service the app's own
// push service extends; no push service is reached, so it does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
