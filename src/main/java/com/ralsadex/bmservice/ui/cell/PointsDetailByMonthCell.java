/*
 * Passes the "date" string from the cell JSON to a PointsDetailByMonthView on first bind, then
 * calls initData. A missing key gives an empty string.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmservice.ui.view.PointsDetailByMonthView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class PointsDetailByMonthCell extends BaseCardCell<PointsDetailByMonthView> {

    private String date;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        date = params.optString("date");
    }

    @Override
    public void onBindViewOnce(PointsDetailByMonthView view) {
        super.onBindViewOnce(view);
        view.setDate(date);
        view.initData();
    }
}
