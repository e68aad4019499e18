// Stand-in for the BeiZi ad SDK (com.beizi.fusion, closed, not served): called members only. It loads and
// shows no ad: every load answers with onAdFailedToLoad on the main thread.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void init(Context context, String appId, BeiZiCustomController controller) {
    }
}
