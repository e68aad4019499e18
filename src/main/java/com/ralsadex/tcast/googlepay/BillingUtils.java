/*
 * Connects to Google Play Billing, loads details for two fixed products (a one-time purchase and a
 * monthly subscription), and has a server verify each owned or new purchase before it sets
 * entitlement flags in ShareData. Once the client is ready, getAppDetailInfo runs for both product
 * types. Each successful details response caches a static SkuDetails and calls queryPurchase for
 * that type, which sends every owned SKU to ensureOrderByCloud. New purchases from the purchase
 * flow take the same route, with a loading indicator. A server result that passes sets the flags,
 * acknowledges the purchase and notifies the PurchaseCall listener through a Handler.
 * initBillingClient must run before any other method, because each of them uses billingClient.
 */
package com.ralsadex.tcast.googlepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.CastApplication;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.util.RequestUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * A single shared instance holds one BillingClient and one listener; calling initBillingClient
 * again replaces the client, but the cached SkuDetails and the listener stay as they are.
 */
public class BillingUtils {

    /**
     * Id of the monthly subscription; matching it selects the "subs" query type, the subscription
     * endpoint and the hasPurchaseSubApp flag.
     */
    public static final String SUB_APP = "t_android_premium_monthly";
    /**
     * Id of the one-time product; matching it selects the "inapp" query type, the in-app endpoint
     * and the hasPurchaseAppIn flag.
     */
    public static final String APP_IN = "tcast_android_premium_lifetime";
    private static final String TAG = "BillingUtils";
    private static BillingUtils mInstance;
    /**
     * Set only by initBillingClient; getAppDetailInfo, pay, queryPurchase and acknowledgePurchase
     * dereference it without a null check.
     */
    private BillingClient billingClient;
    /**
     * May be null; every use checks it at the moment a callback fires, so a listener set later
     * still receives results that arrive afterwards.
     */
    private PurchaseCall mCall;
    /**
     * Filled only by successful details responses and null until then; pay returns silently for
     * null, so passing these fields before they load does nothing.
     */
    public static SkuDetails mSkuDetailsLift, mSkuDetailsMonth;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that call must run on a Looper thread, and every PurchaseCall callback runs there.
     */
    private Handler mHandler = new Handler();

    /**
     * Creates the instance on the first call and returns the same object on each later call.
     */
    public static BillingUtils getInstance() {
        if (mInstance == null) {
            synchronized (BillingUtils.class) {
                if (mInstance == null) {
                    mInstance = new BillingUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * billingType decides which purchase list is re-queried when the flow reports the item as
     * already owned, and isShowingToast decides whether a failed setup shows a toast; all results
     * arrive asynchronously.
     */
    public void initBillingClient(final Context context, final String billingType, boolean isShowingToast) {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                    LogUtils.d(TAG, "getResponseCode = " + billingResult.getResponseCode() + " purchases = " + purchases);
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && purchases != null) {
                        for (Purchase purchase : purchases) {
                            // Only PURCHASED entries are verified; PENDING entries are only logged
                            // and any other state is ignored, so neither grants anything here.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                // 支付成功，去服务器确认订单
                                LogUtils.d(TAG, "Purchase success");
                                // A purchase can carry several SKUs, and each is verified on its
                                // own; loading=true makes ensureOrderByCloud show the loading
                                // indicator.
                                List<String> skuList = purchase.getSkus();
                                for (String sku : skuList) {
                                    ensureOrderByCloud(sku, purchase, true);
                                }
                            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                                LogUtils.d(TAG, "Purchase pending,need to check");
                            }
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        // 已拥有该商品
                        LogUtils.d(TAG, "billingType = " + billingType);
                        // When the item is already owned, no new purchase exists, so the owned
                        // purchases of the matching type are queried again and verified through
                        // the server.
                        if (APP_IN.equals(billingType)) {
                            queryPurchase("inapp");
                        } else if (SUB_APP.equals(billingType)) {
                            queryPurchase("subs");
                        } else {
                            // For a billingType matching neither constant, success is reported at
                            // once with no server check; the two posts run in order, hideLoading
                            // before purchaseSuccess.
                            if (mCall != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCall.hideLoading();
                                    }
                                });
                            }
                            if (mCall != null) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCall.purchaseSuccess(billingType);
                                    }
                                });
                            }
                        }
                    } else {
                        // 支付失败
                        LogUtils.d(TAG, "Pay result error,code=" + billingResult.getResponseCode() +
                                "\nerrorMsg=" + billingResult.getDebugMessage());
                    }
                })
                .build();

        // Connection setup is asynchronous; the product queries can start only after this callback
        // reports OK.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtils.d(TAG, "billingResult Code=" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.d(TAG, "Init success,The BillingClient is ready");
                    // The two detail queries run at the same time, and their responses, along with
                    // the purchase queries that follow, may finish in either order.
                    getAppDetailInfo(APP_IN, "inapp");
                    getAppDetailInfo(SUB_APP, "subs");
                    // Set only when setup succeeds and cleared when it fails.
                    ShareData.setShareBooleanData("hasLoginAccount", true);
                } else {
                    LogUtils.d(TAG, "Init failed,The BillingClient is not ready,code="
                            + billingResult.getResponseCode() + "\nMsg=" + billingResult.getDebugMessage());
                    if (isShowingToast) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, context.getString(R.string.billing_fail_tips), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // A failed setup clears every entitlement flag, so no premium state survives
                    // without a working billing service.
                    ShareData.setShareBooleanData("hasPurchaseSubApp", false);
                    ShareData.setShareBooleanData("hasPurchaseAppIn", false);
                    ShareData.setShareBooleanData("remove_ads", false);
                    ShareData.setShareBooleanData("hasLoginAccount", false);
                    if (mCall != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCall.hideLoading();
                            }
                        });
                    }
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Disconnection clears only remove_ads; the two purchase flags keep their values
                // and no reconnection is attempted here.
                LogUtils.d(TAG, "Init failed,Billing Service Disconnected,The BillingClient is not ready");
                ShareData.setShareBooleanData("remove_ads", false);
                if (mCall != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCall.hideLoading();
                        }
                    });
                }
            }
        });

    }

    /**
     * Queries details for a single SKU of the given type ("inapp" or "subs"); a null list or a
     * non-OK code only hides loading and leaves the flags untouched.
     */
    private void getAppDetailInfo(String payCode, String type) {
        LogUtils.d(TAG, "getAppDetailInfo payCode = " + payCode + " type = " + type);
        List<String> skuList = new ArrayList<>();
        skuList.add(payCode);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(type);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                LogUtils.d(TAG, "skuDetailsList = " + skuDetailsList + " responseCode =" + billingResult.getResponseCode());
                if (skuDetailsList != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // 保存商品信息
                    if (skuDetailsList.size() > 0) {
                        for (SkuDetails skuDetails : skuDetailsList) {
                            // 获取sku code，可在google的console查询
                            String sku = skuDetails.getSku();
                            // 获取价格
                            String price = skuDetails.getPrice();
                            // 商品描述信息
                            String des = skuDetails.getDescription();
                            LogUtils.d(TAG, "sku = " + sku + " price "
                                    + price + " des = " + des + " " + Thread.currentThread().getName());
                            // For example, a result whose sku equals APP_IN is stored in
                            // mSkuDetailsLift and starts the "inapp" purchase query; a sku
                            // matching neither constant is only logged.
                            if (BillingUtils.APP_IN.equals(sku)) {
                                mSkuDetailsLift = skuDetails;
                                queryPurchase("inapp");
                            } else if (BillingUtils.SUB_APP.equals(sku)) {
                                mSkuDetailsMonth = skuDetails;
                                queryPurchase("subs");
                            }
                            LogUtils.d(TAG, "sku end= ");
                        }
                    }
                } else {
                    LogUtils.d(TAG, "skuDetailsList is empty.");
                    if (mCall != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mCall.hideLoading();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; with null, the null checks suppress every callback.
     */
    public void setPurchaseListener(PurchaseCall call) {
        this.mCall = call;
    }

    /**
     * Starts the Play purchase screen; the outcome arrives later in the listener installed by
     * initBillingClient, and this method only logs the launch code.
     */
    public void pay(Activity activity, SkuDetails skuDetails) {
        LogUtils.d(TAG, "skuDetails = " + skuDetails);
        if (skuDetails == null) {
            return;
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            LogUtils.d(TAG, "成功启动google支付");
        } else {
            LogUtils.d(TAG, "LaunchBillingFlow Fail,code=" + code);
        }
    }

    /**
     * Lists the purchases the account already owns for one type; each SKU found is verified with
     * loading=false, so no loading indicator is shown for restored purchases.
     */
    private void queryPurchase(String skuType) {
        LogUtils.d(TAG, "queryPurchase type = " + skuType);
        billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                LogUtils.d(TAG, "queryPurchase list = " + list + " billingResult.getResponseCode() = " + billingResult.getResponseCode());

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null && list.size() > 0) {
                    for (Purchase purchase : list) {
                        LogUtils.d(TAG, "getSkus = " + purchase.getSkus());
                        List<String> skuList = purchase.getSkus();
                        for (String sku : skuList) {
                            // SKUs other than the two constants are dropped inside
                            // ensureOrderByCloud.
                            ensureOrderByCloud(sku, purchase, false);
                        }
                    }
                } else {
                    // An empty or failed result clears this type's purchase flag and the shared
                    // remove_ads flag; because both types write remove_ads, its final value
                    // depends on which response or server reply is handled last.
                    if ("inapp".equals(skuType)) {
                        ShareData.setShareBooleanData("remove_ads", false);
                        ShareData.setShareBooleanData("hasPurchaseAppIn", false);
                        LogUtils.d(TAG, "inapp  test ");
                        if (mCall != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCall.isLogin();
                                }
                            });
                        }
                    }
                    if ("subs".equals(skuType)) {
                        ShareData.setShareBooleanData("remove_ads", false);
                        ShareData.setShareBooleanData("hasPurchaseSubApp", false);
                        LogUtils.d(TAG, "sub  test ");
                        if (mCall != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mCall.isLogin();
                                }
                            });
                        }
                    }

                }
                // This condition is the complement of the verification branch above, so
                // hideLoading is posted here only for an empty or failed result; otherwise the
                // server callbacks post it.
                if ((list == null || list.size() == 0
                        || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) && mCall != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCall.hideLoading();
                        }
                    });
                }
            }
        });
    }

    /**
     * Verifies one SKU of a purchase with the server and updates the flags from the reply; any
     * productId other than the two constants is ignored entirely.
     */
    private void ensureOrderByCloud(String productId, final Purchase purchase, boolean loading) {
        LogUtils.d(TAG, "productId = " + productId + " purchaseToken = " + purchase.getPurchaseToken());
        if (APP_IN.equals(productId) || SUB_APP.equals(productId)) {
            BillingRequestParam param = new BillingRequestParam();
            // A fixed package name literal is sent, not one read from the Context.
            param.setPackageName("com.ixralor.main");
            param.setProductId(productId);
            param.setPurchaseToken(purchase.getPurchaseToken());
            Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

            String strJson = gson.toJson(param);
            // showLoading is conditional, but hideLoading is posted after each server outcome, so
            // restored purchases get hideLoading with no matching showLoading.
            if (loading && mCall != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mCall.showLoading();
                    }
                });
            }
            if (APP_IN.equals(productId)) {
                RequestUtil.getInstance(CastApplication.getInstance().getApplication())
                        .postEnsureInAppOrderResult(strJson, new RequestUtil.RequestDataCallback<BillingRequestResult>() {
                            @Override
                            public void onSuccessResponse(BillingRequestResult result) {
                                // A non-null result with purchaseType 0 is the only reply treated
                                // as verified; a null result or any other value clears the flags
                                // through showAds.
                                if (result != null && result.getPurchaseType() == 0) {
                                    ShareData.setShareBooleanData("remove_ads", true);
                                    ShareData.setShareBooleanData("hasPurchaseAppIn", true);
                                    LogUtils.d(TAG, "!purchase.isAcknowledged() = " + !purchase.isAcknowledged());
                                    // Acknowledgement happens only after the server confirms and
                                    // only once, because Play Billing refunds purchases that stay
                                    // unacknowledged for too long.
                                    if (!purchase.isAcknowledged()) {
                                        acknowledgePurchase(purchase);
                                    }
                                    // Both posts go to the same Handler, so purchaseSuccess always
                                    // runs before the hideLoading posted below.
                                    if (mCall != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mCall.purchaseSuccess(productId);
                                            }
                                        });
                                    }
                                } else {
                                    showAds(productId);
                                }
                                if (mCall != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCall.hideLoading();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onErrorResponse() {
                                LogUtils.d(TAG, "onErrorResponse");
                                // A request error is treated as not purchased, so the flags are
                                // cleared even though Play reported the purchase as owned.
                                showAds(productId);
                                if (mCall != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCall.hideLoading();
                                        }
                                    });
                                }
                            }
                        });
            } else if (SUB_APP.equals(productId)) {
                // Mirrors the in-app branch, but uses the subscription endpoint, the
                // BillingSubRequestResult reply and the hasPurchaseSubApp flag.
                RequestUtil.getInstance(CastApplication.getInstance().getApplication())
                        .postEnsureSubOrderResult(strJson, new RequestUtil.RequestDataCallback<BillingSubRequestResult>() {
                            @Override
                            public void onSuccessResponse(BillingSubRequestResult result) {
                                LogUtils.d(TAG, "result = " + result);
                                if (result != null && result.getPurchaseType() == 0) {
                                    ShareData.setShareBooleanData("remove_ads", true);
                                    ShareData.setShareBooleanData("hasPurchaseSubApp", true);
                                    LogUtils.d(TAG, "!purchase.isAcknowledged() = " + !purchase.isAcknowledged());
                                    if (!purchase.isAcknowledged()) {
                                        acknowledgePurchase(purchase);
                                    }
                                    if (mCall != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mCall.purchaseSuccess(productId);
                                            }
                                        });
                                    }
                                } else {
                                    showAds(productId);
                                }
                                if (mCall != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCall.hideLoading();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onErrorResponse() {
                                LogUtils.d(TAG, "onErrorResponse");
                                showAds(productId);
                                if (mCall != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCall.hideLoading();
                                        }
                                    });
                                }
                            }
                        });
            }
        }
    }

    /**
     * Clears remove_ads and the flag of the given product only, leaving the other product's flag
     * alone; an unknown id changes nothing.
     */
    private void showAds(String productId) {
        if (SUB_APP.equals(productId)) {
            ShareData.setShareBooleanData("remove_ads", false);
            ShareData.setShareBooleanData("hasPurchaseSubApp", false);
        } else if (APP_IN.equals(productId)) {
            ShareData.setShareBooleanData("remove_ads", false);
            ShareData.setShareBooleanData("hasPurchaseAppIn", false);
        }
    }

    /**
     * Sends the acknowledgement asynchronously; the result is only logged, and a failure neither
     * retries nor changes the flags set before this call.
     */
    private void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.d(TAG, "Acknowledge purchase success");
                } else {
                    LogUtils.d(TAG, "Acknowledge purchase failed,code=" + billingResult.getResponseCode()
                            + ",\nerrorMsg=" + billingResult.getDebugMessage());
                }
            }
        };

        billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    }

    /**
     * Every method is invoked through mHandler on its thread; purchaseSuccess receives either a
     * product id or, on the already-owned path, the raw billingType.
     */
    public interface PurchaseCall {
        void purchaseSuccess(String productId);

        void purchaseFail();

        void isLogin();

        void showLoading();

        void hideLoading();
    }

}
