// Stand-in for Tencent's X5 web engine SDK (TBS, closed, not served): the client that receives the
// engine's log lines; by default it writes them to the Android log.
package com.tencent.smtt.utils;

import android.content.Context;
import android.util.Log;

public class TbsLogClient {

    public TbsLogClient(Context context) {
    }

    public void showLog(String info) {
        Log.i("TbsLogClient", info);
    }
}
