/*
 * Loads the recharge product page and hands it to the view through notifyProducts. It can also
 * request order information, which it only logs. init starts the product load, and destroy sets a
 * flag that the product callback checks, so a response arriving after destroy is dropped instead
 * of reaching the view.
 */
package com.ralsadex.tcast.shortplay.fragment;

import android.util.Log;

import com.ralsadex.ff.component.core.http.api.ApiExecutor;
import com.ralsadex.ff.component.core.http.api.ApiSubscriber;
import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.shortplay.data.api.OrderApi;
import com.ralsadex.tcast.shortplay.data.api.ProductActivityApi;
import com.ralsadex.tcast.shortplay.data.entity.ProductPageEntity;
import com.ralsadex.tcast.shortplay.data.resp.OrderResp;
import com.ralsadex.tcast.shortplay.data.resp.ProductResp;

public class RechargePresenter implements RechargeContract.Presenter {

    private static final String TAG = RechargePresenter.class.getSimpleName();
    private final RechargeContract.View mView;
    /**
     * volatile, so a destroy made on one thread is seen by a callback running on another.
     */
    private volatile boolean mDestroyed;

    public RechargePresenter(RechargeContract.View view) {
        mView = view;
    }

    @Override
    public void loadProductData() {
        ApiSubscriber<ProductResp> mApiSubscriber = new ApiSubscriber<ProductResp>() {
            @Override
            public void onNext(ProductResp result) {
                if (result != null) {
                    ProductPageEntity data = result.getData();
                    // A null response or page, or a destroyed presenter, leaves the view
                    // untouched.
                    if (data != null && !mDestroyed) {
                        mView.notifyProducts(data);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Failures are only logged; the view is not told, so its grid stays as it was.
                LogUtils.e(TAG, "onError = " + t.getMessage());
            }
        };
        ProductActivityApi mProductActivityApi = new ProductActivityApi();
        ApiExecutor.execute(mProductActivityApi.build(), mApiSubscriber);
    }

    /**
     * The order response is only logged and never passed to the view, so this path does not check
     * the destroyed flag.
     */
    @Override
    public void reqOrderInfo(String bsProductCode, String accountId) {
        ApiSubscriber<OrderResp> mApiSubscriber = new ApiSubscriber<OrderResp>() {
            @Override
            public void onNext(OrderResp result) {
                if (result != null) {
                    if (result.getData() != null) {
                        Log.d(TAG, "result = " + GsonUtils.toJson(result));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e(TAG, "onError = " + t.getMessage());
            }
        };
        OrderApi mOrderApi = new OrderApi(bsProductCode, accountId);
        ApiExecutor.execute(mOrderApi.build(), mApiSubscriber);
    }

    @Override
    public void init() {
        loadProductData();
    }

    @Override
    public void destroy() {
        mDestroyed = true;
    }
}
