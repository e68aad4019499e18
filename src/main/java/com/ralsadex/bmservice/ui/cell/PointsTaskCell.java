/*
 * Copies a task's title, subtitle, time and points strings from the cell JSON into a
 * PointsTaskView on first bind, then calls initData. Title and subtitle come from "taskTitle" and
 * "taskSubtitle", and missing keys give empty strings.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmservice.ui.view.PointsTaskView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class PointsTaskCell extends BaseCardCell<PointsTaskView> {

    private String title;
    private String subtitle;
    private String time;
    private String points;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);

        title = params.optString("taskTitle");
        subtitle = params.optString("taskSubtitle");
        time = params.optString("time");
        points = params.optString("points");
    }

    @Override
    public void onBindViewOnce(PointsTaskView view) {
        super.onBindViewOnce(view);
        view.setTitle(title);
        view.setSubtitle(subtitle);
        view.setTime(time);
        view.setPoints(points);
        view.initData();
    }
}
