/*
 * Reads honor, points and VIP grade from the cell JSON and reports the grade to an ILevelNotice
 * service during parsing. On first bind, it sets the three values on a PointsDetailHeadView with a
 * transparent background, then calls initData.
 */
package com.ralsadex.bmservice.ui.cell;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.bmcomm.tangram.cell.BaseCardCell;
import com.ralsadex.bmcomm.utils.StringConvertUtils;
import com.ralsadex.bmservice.interfaces.ILevelNotice;
import com.ralsadex.bmservice.ui.view.PointsDetailHeadView;
import com.ralsadex.libaarwrapper.R;
import com.tmall.wireless.tangram.MVHelper;

import java.util.Objects;

import org.json.JSONObject;

public class PointsDetailHeadCell extends BaseCardCell<PointsDetailHeadView> {

    private String honor;
    private String points;
    private int vipGrade;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        super.onParseJson(params, helper);
        honor = params.optString("honor");
        points = params.optString("points");
        // The grade arrives as a string and is converted with 0 passed as the default.
        vipGrade = StringConvertUtils.parseInt(params.optString("vipGrade"), 0);
        // requireNonNull throws NullPointerException when serviceManager is unset, so parsing
        // needs it; the notice service itself is optional.
        ILevelNotice levelNotice = Objects.requireNonNull(serviceManager).getService(ILevelNotice.class);
        if (levelNotice != null) {
            levelNotice.levelNotice(vipGrade);
        }
    }

    @Override
    public void onBindViewOnce(PointsDetailHeadView view) {
        super.onBindViewOnce(view);
        view.setBackgroundColor(ColorUtils.getColor(R.color.color_transparent00));
        view.setHonor(honor);
        view.setPoints(points);
        view.setVipGrade(vipGrade);
        view.initData();
    }
}
