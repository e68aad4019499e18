// Stand-in for the BeiZi ad SDK (com.beizi.fusion, closed, not served): called members only. It loads and
// shows no ad: every load answers with onAdFailedToLoad on the main thread.
package com.beizi.fusion;

public interface AdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();
}
