package cn.evvitra.ad.inland.base.bid;

import android.view.View;

/**
 * What a network adapter reports after it won: render, show and user actions.
 */
public interface EvvitraBiddingActionListener {

    void onAdRenderSuccess(View view);

    void onAdRenderFailure(int code, String msg);

    void onAdShowFailure(int code, String msg);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();
}
