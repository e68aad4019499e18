// Stand-in for the BeiZi ad SDK (com.beizi.fusion, closed, not served): called members only. It loads and
// shows no ad: every load answers with onAdFailedToLoad on the main thread.
package com.beizi.fusion;

public abstract class BeiZiCustomController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseGaid() {
        return true;
    }
}
