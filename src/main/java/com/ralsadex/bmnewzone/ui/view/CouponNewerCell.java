/*
 * Tangram card cell for the new-user coupon card. It reads totalPrice from the card JSON and hands
 * it to CouponNewerView on first bind. It then reports an exposure through the banner exposure
 * service when a service manager is present.
 */
package com.ralsadex.bmnewzone.ui.view;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.view.IBannerExposure;

import org.json.JSONObject;

public class CouponNewerCell extends BaseCardCell<CouponNewerView> {
    private String totalPrice;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper resolver) {
        super.onParseJson(jsonObject, resolver);
        // optString yields an empty string when the key is absent, so the view never receives null
        // from here.
        totalPrice = jsonObject.optString("totalPrice");
    }

    @Override
    public void onBindViewOnce(CouponNewerView cell) {
        super.onBindViewOnce(cell);
        cell.initData(totalPrice);
        // Only the manager is null-checked; the exposure service it returns is used directly.
        if (null != serviceManager) {
            IBannerExposure exposure = serviceManager.getService(IBannerExposure.class);
            exposure.onExposure(cell, this);
        }
    }

    @Override
    public String getContentId() {
        // Fixed identifier, the same for every instance of this cell.
        return "couponNewerCell";
    }
}
