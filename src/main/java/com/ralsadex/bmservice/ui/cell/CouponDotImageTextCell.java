/*
 * Wraps an ImageTextCardCell, running its parse, bind, post-bind and unbind after the superclass,
 * and adds a dot indicator. The dot's visibility is stored through VipMMKVUtils rather than held
 * only in this cell. Parsing writes the flag there, and both binding and onRefresh read it back.
 * Any other writer of that stored flag therefore changes the dot on the next refresh.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.tangram.cell.ImageTextCardCell;
import com.ralsadex.bmservice.ui.view.CouponDotImageTextView;
import com.ralsadex.bmservice.utils.VipMMKVUtils;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class CouponDotImageTextCell extends BaseCardCell<CouponDotImageTextView> {

    private ImageTextCardCell imageTextCardCell = new ImageTextCardCell();
    private boolean isShowDot;
    private CouponDotImageTextView view;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);

        imageTextCardCell.onParseJson(params, helper);
        JSONObject dotJson = params.optJSONObject("dotParams");
        if (dotJson != null) {
            // Without dotParams, isShowDot keeps its previous value (false on a fresh cell), and
            // that value is still stored below.
            isShowDot = dotJson.optBoolean("show");
        }
        imageTextCardCell.getImageCellContent().setServiceManager(serviceManager);
        VipMMKVUtils.setIsShowDot(isShowDot);
    }

    @Override
    public void onBindViewOnce(CouponDotImageTextView view) {
        super.onBindViewOnce(view);
        imageTextCardCell.onBindViewOnce(view);
        // The view is kept so onRefresh can update the dot; onRefresh therefore needs a prior
        // bind.
        this.view = view;
        view.setDot(VipMMKVUtils.getIsShowDot());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        view.setDot(VipMMKVUtils.getIsShowDot());
    }

    @Override
    public void postBindView(CouponDotImageTextView view) {
        super.postBindView(view);
        imageTextCardCell.postBindView(view);
    }

    @Override
    public void unbindView(CouponDotImageTextView view) {
        super.unbindView(view);
        imageTextCardCell.unbindView(view);
    }
}
