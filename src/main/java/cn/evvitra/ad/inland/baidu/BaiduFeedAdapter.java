/*
 * Loads one Baidu express feed ad through BaiduNativeManager and reports its parsed eCPM to the
 * bidding load listener. On a win it sends the bid result and renders the ad with interaction,
 * close and privacy listeners attached; a loss instead sends a bidding failure to the SDK. The
 * manager and the loaded ExpressResponse are the shared state: loadAd fills expressResponse, and
 * renderAD, getPrice, isAdValid, notifyFailPrice and handleReportMaterialBean read it. destroy
 * clears both, after which these paths fall into their failure or default branches. The expected
 * order is construct, then loadAd, then renderAD or notifyFailPrice once the auction is decided.
 */
package cn.evvitra.ad.inland.baidu;

import android.content.Context;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterFeed;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.LinkedHashMap;
import java.util.List;

public final class BaiduFeedAdapter extends EvvitraBaseAdAdapterFeed {


    /**
     * Created in the constructor and set to null by destroy. loadAd treats null as a destroyed
     * adapter and fails with OTHER_AD_IS_DESTROY.
     */
    public BaiduNativeManager baiduNativeAdManager;
    /**
     * Holds the first element of the most recent non-empty load result. It is null before any such
     * load and after destroy.
     */
    public ExpressResponse expressResponse;

    public BaiduFeedAdapter(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig, EvvitraBiddingLoadListener loadListener) {
        super(context, evvitraAdapterADConfig, loadListener);
        try {
            // If creating the manager throws, the field stays null and a later loadAd fails with
            // OTHER_AD_IS_DESTROY instead of loading.
            baiduNativeAdManager = new BaiduNativeManager(context, slotID);
            // The floor is narrowed to int before it reaches the SDK, so a fractional floor such
            // as 12.7 would go out as 12.
            baiduNativeAdManager.setBidFloor((int) bidFloorPrice);
            if (slotID != null && LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBAFeed :slotID " + slotID);
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBAFeed :setBidFloor " + (int) bidFloorPrice);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }

    /**
     * Requests one express ad asynchronously. The outcome reaches evvitraBiddingLoadListener
     * through the anonymous ExpressAdListener below, either as onAdLoadSuccess with the parsed
     * price or as onAdLoadFailure with an SDK code or OTHER_AD_IS_EMPTY. Exceptions thrown while
     * setting up the request are only reported, and the load listener is not told about them here.
     */
    @Override
    public void loadAd() {
        try {
            super.loadAd();
            if (baiduNativeAdManager != null) {
                RequestParameters parameters = new RequestParameters.Builder()
                        .downloadAppConfirmPolicy(1)
                        .build();
                baiduNativeAdManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {

                    // On an SDK load failure, the SDK's own code and message are passed through
                    // unchanged and the response argument is ignored.
                    @Override
                    public void onNativeFail(int code, String msg, ExpressResponse response) {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBAFeed onNativeFail:code=" + code + " error=" + msg);
                        }
                        EvvitraBiddingLoadListener listener = evvitraBiddingLoadListener;
                        if (listener != null) {
                            listener.onAdLoadFailure(code, msg);
                        }
                    }


                    // Only the first ad in the list is used. Its price is computed before
                    // handleReportMaterialBean because the report bean copies price. For example,
                    // an eCPM level of "350" gives price 350, which is stored in the bean as "350"
                    // and sent to onAdLoadSuccess.
                    @Override
                    public void onNativeLoad(List<ExpressResponse> list) {
                        try {
                            if (LogEvvitra.isSdkOpenLog) {
                                LogEvvitra.e("EvvitraBAFeed onNativeLoad:");
                            }
                            if (list != null && list.size() > 0) {
                                expressResponse = list.get(0);
                                // A null first element leaves expressResponse null and is reported
                                // the same way as an empty list.
                                if (expressResponse != null) {
                                    // price is -1 when the ad carries no usable eCPM level, and
                                    // that -1 is still passed as the success price.
                                    price = getPrice();
                                    handleReportMaterialBean();
                                    if (LogEvvitra.isSdkOpenLog) {
                                        LogEvvitra.e("EvvitraBAFeed onLoadSuccess price=" + price);
                                    }
                                    EvvitraBiddingLoadListener listener = evvitraBiddingLoadListener;
                                    if (listener != null) {
                                        listener.onAdLoadSuccess(price);
                                    }
                                } else {
                                    EvvitraBiddingLoadListener listener = evvitraBiddingLoadListener;
                                    if (listener != null) {
                                        listener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage());
                                    }
                                }
                            } else {
                                // A null or empty list is treated as no ad. In this case
                                // expressResponse keeps whatever it held before.
                                EvvitraBiddingLoadListener listener = evvitraBiddingLoadListener;
                                if (listener != null) {
                                    listener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage());
                                }
                            }
                        } catch (Throwable throwable) {
                            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                        }
                    }

                    // Video download events and landing-page close events are only logged and do
                    // not reach any listener.
                    @Override
                    public void onVideoDownloadSuccess() {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBAFeed onVideoDownloadSuccess");
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBAFeed onVideoDownloadFailed");
                        }

                    }

                    @Override
                    public void onLpClosed() {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBAFeed onLpClosed");
                        }
                    }

                    // No-fill is reported exactly like onNativeFail, with the SDK's code and
                    // message.
                    @Override
                    public void onNoAd(int code, String msg, ExpressResponse response) {
                        if (LogEvvitra.isSdkOpenLog) {
                            LogEvvitra.e("EvvitraBAFeed onNoAd:code=" + code + " error=" + msg);
                        }
                        EvvitraBiddingLoadListener listener = evvitraBiddingLoadListener;
                        if (listener != null) {
                            listener.onAdLoadFailure(code, msg);
                        }
                    }
                });
            } else {
                // Reached after destroy or after a failed constructor, when no manager exists to
                // load with.
                EvvitraBiddingLoadListener listener = evvitraBiddingLoadListener;
                if (listener != null) {
                    listener.onAdLoadFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            }


        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Win path, called from EvvitraBaAdapter.notifyWinPrice. It reports the bid result to the SDK,
     * attaches the listeners and starts rendering. The render outcome arrives later through
     * BaiduInteractionListener. An absent or unavailable response instead fails synchronously with
     * OTHER_AD_RENDER_ERROR.
     */
    @Override
    public void renderAD() {
        try {
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraBAFeed renderAD  ");
            }
            if (expressResponse != null && expressResponse.isAdAvailable()) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBAFeed renderAD adView");
                }
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBAFeed ecpm=" + price);
                }
                // The reported ecpm is secondPrice, not this ad's own price, and ad_n is
                // secondBrandName passed through AdBrandNameFormatter. ad_time is whole seconds:
                // integer division drops the milliseconds, so 12345 ms becomes 12.
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                bidRes.put("ecpm", secondPrice);
                bidRes.put("adn", 2);
                bidRes.put("ad_t", 1);
                bidRes.put("ad_n", AdBrandNameFormatter.format(secondBrandName));
                bidRes.put("ad_time", System.currentTimeMillis() / 1000L);
                bidRes.put("bid_t", 1);
                // The bid result is sent before the listeners are set and before render is called.
                expressResponse.biddingSuccess(bidRes, new BiddingSuccessListener());
                // The listeners are attached before render, so render success or failure,
                // exposure, click and close all reach the adapter's action listener.
                expressResponse.setInteractionListener(new BaiduInteractionListener(this));
                expressResponse.setAdCloseListener(new BaiduCloseListener(this));
                expressResponse.setAdPrivacyListener(new PrivacyListener());
                expressResponse.render();

            } else {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBAFeed renderAD onAdRenderFailure null==expressResponse");
                }
                // An absent or unavailable response goes straight to onAdRenderFailure, and no SDK
                // call is made.
                EvvitraBiddingActionListener listener = evvitraBiddingActionListener;
                if (listener != null) {
                    listener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
    /**
     * Only drops the references. Afterwards loadAd fails as destroyed, renderAD reports a render
     * failure, isAdValid returns false and getPrice returns -1.
     */
    @Override
    public void destroy() {
        try {
            if (baiduNativeAdManager != null) {
                baiduNativeAdManager = null;
            }
            if (expressResponse != null) {
                expressResponse = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Parses the SDK's eCPM level string as an int, so "120" gives 120. A missing response, a null
     * or empty level, or text that Integer.parseInt rejects all give -1; the rejected text is also
     * reported through EvvitraSDkManager.
     */
    @Override
    public int getPrice() {
        if (expressResponse != null) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraBAFeed expressResponse.getECPMLevel():" + expressResponse.getECPMLevel());
                }
                if (!TextUtils.isEmpty(expressResponse.getECPMLevel())) {
                    return Integer.parseInt(expressResponse.getECPMLevel());
                }
            } catch (Throwable throwable) {
                EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
            }

        }
        return -1;

    }

    @Override
    public boolean isAdValid() {
        // Without a response the ad counts as not valid, and the same holds when the check throws.
        try {
            if (expressResponse != null) {
                return expressResponse.isAdAvailable();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return false;
    }

    /**
     * Loss path: tells the SDK that this ad lost. It reports the ad's own price, unlike renderAD,
     * which sends secondPrice, together with the show and click flags from the reason. Nothing is
     * sent without a loaded response or without a reason.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {
        try {
            if (expressResponse != null && lossBiddingReason != null) {
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                bidRes.put("ecpm", price);
                bidRes.put("adn", 1);
                bidRes.put("ad_t", 3);
                bidRes.put("ad_time", System.currentTimeMillis() / 1000L);
                bidRes.put("bid_t", 3);
                bidRes.put("reason", "203");
                bidRes.put("is_s", lossBiddingReason.getIsShow());
                bidRes.put("is_c", lossBiddingReason.getIsClick());
                expressResponse.biddingFail(bidRes, new BiddingFailListener());
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }


    /**
     * Always returns a bean, but fills it and attaches it to evvitraAdapterADConfig only when the
     * response carries ad data. Otherwise the empty bean is returned and the config keeps its
     * previous bean. The price is stored as text, so -1 becomes "-1".
     */
    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean evvitraReportMaterialBean = new EvvitraReportMaterialBean();
        try {
            if (expressResponse != null && expressResponse.getAdData() != null) {
                evvitraReportMaterialBean.setS_price(price + "");
                evvitraReportMaterialBean.setTitle(expressResponse.getAdData().getTitle());
                evvitraReportMaterialBean.setDescripition(expressResponse.getAdData().getDesc());
                evvitraReportMaterialBean.setImg_url(expressResponse.getAdData().getImageUrl());
                evvitraReportMaterialBean.setVideo_url(expressResponse.getAdData().getVideoUrl());
                evvitraReportMaterialBean.setPackage_name(expressResponse.getAdData().getAppPackage());
                evvitraReportMaterialBean.setMultiPicUrls(expressResponse.getAdData().getMultiPicUrls());
                if (evvitraAdapterADConfig != null) {
                    evvitraAdapterADConfig.setEvvitraReportMaterialBean(evvitraReportMaterialBean);
                }
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return evvitraReportMaterialBean;
    }

    /**
     * Used by BaiduInteractionListener to fetch the rendered view. Returns null after destroy.
     */
    public ExpressResponse getExpressResponse() {
        return expressResponse;
    }

}
