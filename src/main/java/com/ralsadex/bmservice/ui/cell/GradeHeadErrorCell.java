/*
 * Placeholder for the grade header's error state: parse and bind are empty overrides that skip the
 * superclass, so the GradeHeadErrorView shows only its own content.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmservice.ui.view.GradeHeadErrorView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

public class GradeHeadErrorCell extends BaseBindCell<GradeHeadErrorView> {
    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {

    }

    @Override
    public void onBindViewOnce(GradeHeadErrorView view) {

    }
}
