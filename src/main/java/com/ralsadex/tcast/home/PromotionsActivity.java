/*
 * Shows a rewarded full-screen ad held by the shared Advertising singleton, with a loading dialog
 * until the ad appears or fails. onCreate notes whether a loaded ad is already waiting and
 * otherwise starts a load; onResume registers for events, shows the dialog and tries to show the
 * ad. Event 8 retries the show once an ad has loaded, and event 9 only hides the dialog.
 * Dismissing the ad starts the next preload and finishes the activity, and cancelling the dialog
 * also finishes it.
 */
package com.ralsadex.tcast.home;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.BaseActivity;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.ads.Advertising;
import com.ralsadex.tcast.event.MainActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠 全屏广告界面
 */
public class PromotionsActivity extends BaseActivity {

    private static final String TAG = PromotionsActivity.class.getSimpleName();

    private ProgressDialog mProgressDialog;
    /**
     * True when a loaded ad was already available in onCreate; it is only written to the logs.
     */
    private boolean isPreAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotions);
        LogUtils.d(TAG, "ads = " + Advertising.getInstance().getRewardedAd()
                + " isLoadedSuccess = " + Advertising.getInstance().isLoadedSuccess());
        if (Advertising.getInstance().isShowAds()) {
            if (Advertising.getInstance().getRewardedAd() != null && Advertising.getInstance().isLoadedSuccess()) {
                isPreAds = true;
            } else {
                isPreAds = false;
                Advertising.getInstance().createAndLoadRewardedAd(this);
            }
        }
        // The loaded flag is cleared after it has been read, whether or not ads are shown.
        Advertising.getInstance().setLoadedSuccess(false);
    }

    private void showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.LoadingProgressDialog);
            // Cancelling the dialog, for example with the back key, closes this screen.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        mProgressDialog.show();
    }

    private void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        // Registering here and unregistering in onPause keeps the calls paired, since EventBus
        // rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        showLoading();
        // When no ad is ready yet this shows nothing, and the dialog stays up until event 8, event
        // 9 or a cancel.
        showAds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
        EventBus.getDefault().unregister(this);
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityEvent(MainActivityEvent event) {
        // Per the logs, 8 signals that an ad has loaded and 9 that loading failed; any other id is
        // ignored.
        if (event.getEventId() == 8) {
            LogUtils.d(TAG, "onActivityEvent: ads load");
            showAds();
        } else if (event.getEventId() == 9) {
            LogUtils.d(TAG, "onActivityEvent: load failed");
            dismissLoading();
        }
    }
    private void showAds() {
        LogUtils.d(TAG, " getRewardedAd = " + Advertising.getInstance().getRewardedAd());
        //展示广告
        if (Advertising.getInstance().getRewardedAd() != null) {
            //全屏回调监听
            LogUtils.d(TAG, "isLoaded ");
            // The callback is attached before show so that show, failure and dismissal events
            // reach this activity.
            Advertising.getInstance().getRewardedAd().setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            LogUtils.d(TAG, "onAdFailedToShowFullScreenContent isPreAds = " + isPreAds);
                            dismissLoading();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            LogUtils.d(TAG, "onAdShowedFullScreenContent isPreAds = " + isPreAds);
                            dismissLoading();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            LogUtils.d(TAG, "onAdDismissedFullScreenContent ");
                            // The next ad is requested before finishing, so a later visit can find
                            // one already loaded.
                            Advertising.getInstance().preCreateAndLoadRewardedAd(PromotionsActivity.this);
                            finish();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            LogUtils.d(TAG, "onAdImpression ");
                        }
                    }
            );
            Advertising.getInstance().getRewardedAd().show(PromotionsActivity.this,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                             // The reward is only logged; nothing else is granted here.
                             LogUtils.d(TAG, "rewardItem = " + rewardItem.getType()
                                     + " amount = " + rewardItem.getAmount());
                        }
                    });
        }
    }
}
