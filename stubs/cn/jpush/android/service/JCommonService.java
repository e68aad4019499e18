// Stand-in for JPush's JCommonService (JPush push SDK, a closed push service): the service the app's own
// JPush service extends; no push service is reached, so it does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
