/*
 * Reads a points value and a VIP level from the cell JSON and sets both on a PointRecordView on
 * first bind. Missing keys give an empty string and 0.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmservice.ui.view.PointRecordView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class PointRecordCell extends BaseCardCell<PointRecordView> {

    private String textContent;
    private int vipLevel;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        textContent = params.optString("textContent");
        vipLevel = params.optInt("vipLevel");
    }

    @Override
    public void onBindViewOnce(PointRecordView view) {
        super.onBindViewOnce(view);
        // Both values are set before initData, which runs last.
        view.setPointValue(textContent);
        view.setVipLevel(vipLevel);
        view.initData();
    }

    @Override
    public void postBindView(PointRecordView view) {
        super.postBindView(view);
    }
}
