/*
 * Renders a Baidu native ad as an interstitial view and wires its clicks and exposures into the
 * bidding flow. onAdRender inflates the layout and fills the poster, blurred background, icon,
 * title, description and button. It then appends the view to the adapter's ad-view list and calls
 * registerNativeView, which registers with both the base class and the Baidu NativeResponse. Ad
 * events from either side are forwarded to adapter.biddingListener, while render success and bid
 * loss go to adapter.evvitraNativeActionListener. State lives on the shared BaiduNativeAdapter,
 * read through its static accessors, and failures in the render, registration and loss paths are
 * caught and reported to EvvitraSDkManager rather than thrown.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeADEventListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdDataPrivate;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdImpMaterialListener;
import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.util.ImageUtils;
import cn.evvitra.ad.inland.base.util.bluriview.BlurTarget;
import cn.evvitra.ad.inland.base.util.bluriview.BlurView;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class BaiduInterNativeListener extends EvvitraNativeAdImpMaterialListener {

    public final BaiduNativeAdapter adapter;
    /**
     * Data bound at construction. onAdRender reads the title, description and brand icon URL from
     * this field, while image scale and native type come from the data passed to onAdRender, which
     * shadows this field there.
     */
    public final EvvitraNativeAdDataPrivate evvitraNativeAdData;

    public BaiduInterNativeListener(BaiduNativeAdapter adapter, EvvitraNativeAdDataPrivate evvitraNativeAdData) {
        this.adapter = adapter;
        this.evvitraNativeAdData = evvitraNativeAdData;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * A win is only logged; nothing is reported to the Baidu response, unlike the loss path below.
     */
    @Override
    public void notifyWinPrice(double winPrice, EvvitraBidderSource evvitraBidderSource) {
        LogEvvitra.e("EvvitraCSNative notifyWinPrice");
    }

    @Override
    public void notifyWinPriceFailure(double winPrice, EvvitraBidderSource evvitraBidderSource, EvvitraLossBiddingReason lossBiddingReason) {
        try {
            // A loss is reported to Baidu only when the adapter holds a response. The action
            // listener is notified either way, unless biddingFail throws, since both steps share
            // one try block.
            if (BaiduNativeAdapter.getNativeResponse(adapter) != null) {
                // LinkedHashMap keeps the keys in the order they are put, so the report lists them
                // exactly as written here.
                LinkedHashMap<String, Object> bidRes = new LinkedHashMap<>();
                bidRes.put("ecpm", winPrice);
                bidRes.put("adn", 1);
                bidRes.put("ad_t", 3);
                // Whole seconds since the epoch: integer division drops the milliseconds, so
                // 12,345 ms becomes 12.
                bidRes.put("ad_time", System.currentTimeMillis() / 1000);
                bidRes.put("bid_t", 3);
                bidRes.put("reason", "203");
                bidRes.put("is_s", 1);
                bidRes.put("is_c", 0);
                // Its onBiddingResult is empty, so Baidu's answer to the loss report is ignored.
                InterBiddingCallback biddingCallback = new InterBiddingCallback();
                BaiduNativeAdapter.getNativeResponse(adapter).biddingFail(bidRes, biddingCallback);
            }
            if (adapter.evvitraNativeActionListener != null) {
                adapter.evvitraNativeActionListener.notifyWinPriceFailure(winPrice, evvitraBidderSource, lossBiddingReason);
            }
        } catch (Throwable throwable) {
            // Reported, not rethrown, so a failed loss report never reaches the caller.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void onAdRender(Context context, EvvitraNativeAdDataPrivate evvitraNativeAdData) {
        try {
            // Needs adapter.context to be an Activity, because the registration below casts it; a
            // ClassCastException is caught at the end and skips onAdRenderSuccess. With a null
            // root the attach flag has no effect, so the inflated root comes back detached.
            View mContentView = LayoutInflater.from(adapter.context).inflate(R.layout.view_baidu_inter, null, true);
            FrameLayout baseView = mContentView.findViewById(R.id.ll_evvitra_ad_view);
            ImageView imageView = mContentView.findViewById(R.id.img_poster);
            ImageView ivBg = mContentView.findViewById(R.id.iv_bg);
            BlurTarget target = mContentView.findViewById(R.id.target);
            BlurView topBlurView = mContentView.findViewById(R.id.topBlurView);
            // Here evvitraNativeAdData is the parameter, not the field, so scale and type come
            // from the render call's data.
            imageView.setScaleType(evvitraNativeAdData.getImageScale());
            ArrayList<View> clickableViews = new ArrayList<>();
            // Only type 1 loads the poster and the blurred background from the response's image
            // URL. For any other type the poster keeps its layout visibility and no image is
            // requested.
            if (evvitraNativeAdData.getEvvitraNativeType() == 1) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e(" EvvitraBANative fill  SINGLE_BIG_IMG ");
                }
                imageView.setVisibility(View.VISIBLE);
                BaiduNativeAdapter.loadImage(adapter, imageView, BaiduNativeAdapter.getNativeResponse(adapter).getImageUrl());
                ImageUtils.setAdBackground(ivBg, BaiduNativeAdapter.getNativeResponse(adapter).getImageUrl(), target, topBlurView);
            }
            LogEvvitra.e(" EvvitraCSNative load Image" + BaiduNativeAdapter.getNativeResponse(adapter).getImageUrl());
            //点击
            if (BaiduNativeAdapter.getAdViews(adapter) == null) {
                BaiduNativeAdapter.setAdViews(adapter, new ArrayList<>());
            }
            // The list is created on first use and shared through the adapter. Each render appends
            // its root, and the whole list is passed as the native interaction views, so a second
            // render passes both roots.
            BaiduNativeAdapter.getAdViews(adapter).add(mContentView);
            ImageView mEvvitraIvIcon = mContentView.findViewById(R.id.evvitra_iv_icon);

            TextView mEvvitraTvTitle = mContentView.findViewById(R.id.evvitra_tv_title);
            TextView mEvvitraTvDes = mContentView.findViewById(R.id.evvitra_tv_des);
            TextView mEvvitraTvBtn = mContentView.findViewById(R.id.evvitra_tv_btn);
            ImageView mEvvitraImgvStyle2 = mContentView.findViewById(R.id.evvitra_imgv_style2);
            // The shake icon follows the config flag, and the same flag picks the button text
            // below.
            mEvvitraImgvStyle2.setVisibility(adapter.evvitraAdapterADConfig.shakeIsOpen() ? View.VISIBLE : View.GONE);
            // Text and icon come from the constructor's data; if that data is null, these views
            // keep their layout defaults.
            if (this.evvitraNativeAdData != null) {
                mEvvitraTvBtn.setText(BaiduNativeAdapter.readClickText(adapter, adapter.evvitraAdapterADConfig.shakeIsOpen()));
                // NoopImageCallback ignores both success and failure, so the download result is
                // not acted on here.
                HttpRequestUtil.downloadBitmap(mEvvitraIvIcon, this.evvitraNativeAdData.getBrandUrl(), new NoopImageCallback());
                // String.valueOf turns a null title or description into the text "null" instead of
                // throwing.
                mEvvitraTvTitle.setText(String.valueOf(this.evvitraNativeAdData.getTitle()));
                mEvvitraTvDes.setText(String.valueOf(this.evvitraNativeAdData.getDescription()));
            }

            //点击事件注册
            registerNativeView((Activity) adapter.context, baseView, BaiduNativeAdapter.getAdViews(adapter), null, null, new EvvitraNativeADEventListener() {
                // This listener is given to the base registration. Each callback forwards to
                // adapter.biddingListener only when one is set, so events that arrive before a
                // listener is attached are dropped.
                @Override
                public void onExposure() {
                    LogEvvitra.e("registerNativeViewonExposure-----------------------------------------------");
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdExposure();
                    }
                }

                @Override
                public void onClick() {
                    LogEvvitra.e("registerNativeViewonClick-----------------------------------------------");
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdClick();
                    }
                }

                @Override
                public void onClose() {
                    LogEvvitra.e("registerNativeViewonClose");
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdClose();
                    }
                }

                @Override
                public void onAdShowFailure(int errCode, String errMsg) {
                    LogEvvitra.e("registerNativeViewonAdShowFailure-----------------------------------------------");
                    if (adapter.biddingListener != null) {
                        adapter.biddingListener.onAdShowFailure(errCode, errMsg);
                    }
                }
            });
            // The root is stored on the adapter and set as the media view only after registration.
            // Success is signalled last, so onAdRenderSuccess fires only when every earlier step
            // finished without throwing.
            BaiduNativeAdapter.setView(adapter, mContentView);
            setAdMediaView(mContentView);
            if (adapter.evvitraNativeActionListener != null) {
                adapter.evvitraNativeActionListener.onAdRenderSuccess();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }

    }


    /**
     * Registers the container with the base class first, then with the Baidu response, whose click
     * and exposure callbacks also forward to adapter.biddingListener; the other three Baidu
     * callbacks only log. Calls from onAdRender pass null interaction and exclude lists.
     */
    @Override
    public void registerNativeView(Activity activity, ViewGroup containerView,
                                   List<View> nativeInteractionViews,
                                   List<View> interactionViews,
                                   List<View> excludeClickViews,
                                   EvvitraNativeADEventListener evvitraNativeADEventListener) {
        try {
            super.registerNativeView(activity, containerView, nativeInteractionViews, interactionViews, excludeClickViews, evvitraNativeADEventListener);
            BaiduNativeAdapter.getNativeResponse(adapter).registerViewForInteraction(containerView, nativeInteractionViews, interactionViews, new NativeResponse.AdInteractionListener() {

                @Override
                public void onAdClick() {
                    try {
                        LogEvvitra.e("EvvitraBANative registerNativeView onAdClick");
                        if (adapter.biddingListener != null) {
                            adapter.biddingListener.onAdClick();
                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                @Override
                public void onADExposed() {
                    try {
                        LogEvvitra.e("EvvitraBANative registerNativeView onADExposed");
                        if (adapter.biddingListener != null) {
                            adapter.biddingListener.onAdExposure();

                        }
                    } catch (Throwable throwable) {
                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                    }
                }

                // Union clicks, exposure failures and status changes are only logged; the bidding
                // listener is not told.
                @Override
                public void onAdUnionClick() {
                    LogEvvitra.e("EvvitraBANative registerNativeView onAdUnionClick");
                }

                @Override
                public void onADExposureFailed(int reason) {
                    LogEvvitra.e("EvvitraBANative registerNativeView onADExposureFailed i=" + reason);
                }

                @Override
                public void onADStatusChanged() {
                    LogEvvitra.e("EvvitraBANative registerNativeView onADStatusChanged");
                }
            });
            if (BaiduNativeAdapter.getNativeResponse(adapter) != null) {
                // Each non-null exclude view gets a click listener that reports a close, not a
                // click, replacing any listener it had. Null or empty lists, such as the one
                // onAdRender passes, skip this loop.
                if (excludeClickViews != null && excludeClickViews.size() > 0) {
                    for (View excludeClickView : excludeClickViews) {
                        LogEvvitra.e("EvvitraBANative closeview setOnClickListener");
                        if (excludeClickView != null) {
                            excludeClickView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        if (LogEvvitra.isSdkOpenLog) {
                                            LogEvvitra.e("EvvitraBANative registerNativeView onAdClick");
                                        }
                                        if (adapter.biddingListener != null) {
                                            adapter.biddingListener.onAdClose();
                                        }
                                    } catch (Throwable throwable) {
                                        EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
                                    }
                                }
                            });
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            // A failure in either registration ends here, so later steps such as the exclude-view
            // wiring are skipped.
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
