/*
 * Reads VIP level, name, points, the sign-in day and a rule action from four optional JSON
 * sections. While parsing, it reports the sign-in day to the SignInNotice service. Binding passes
 * the values to the view and makes the rule area open the parsed action.
 */
package com.ralsadex.bmservice.ui.cell;

import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmservice.interfaces.SignInNotice;
import com.ralsadex.bmservice.ui.view.ServiceVipView;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

/**
 * 上划权益---签到
 *
 */
public class ServiceVipCell extends BaseBindCell<ServiceVipView> {

    /**
     * Each field is written only when its section is present, so a payload without that section
     * leaves the value from the previous parse.
     */
    private int vipLevel;
    private String vipName,point,currPoint;
    private int currentDay;
    private JSONObject ruleActionParams;

    @Override
    public void onParseJson(JSONObject jsonObject, MVHelper helper) {

        JSONObject textParams = jsonObject.optJSONObject("vipTextParams");
        if(textParams != null){
            vipLevel = textParams.optInt("vipLevel", 0);
            vipName = textParams.optString("textContent");
        }

        JSONObject pointParams = jsonObject.optJSONObject("vipPointParams");
        if(pointParams != null){
            point = pointParams.optString("textContent");
        }

        JSONObject signParams = jsonObject.optJSONObject("signParams");
        if(signParams != null){
            // optInt yields 0 when currentDay is absent or not numeric.
            currentDay = signParams.optInt("currentDay");
            currPoint = signParams.optString("currenPoint");
        }

        JSONObject ruleParams = jsonObject.optJSONObject("ruleParams");
        if(ruleParams != null){
            ruleActionParams = ruleParams.optJSONObject("actionParams");
        }
        // Runs on every parse, even without signParams, so the service then receives 0 or the day
        // from an earlier parse.
        serviceManager.getService(SignInNotice.class).signInDays(currentDay);
    }

    @Override
    public void onBindViewOnce(ServiceVipView pureCell) {
        pureCell.initData(vipLevel,vipName,point,currentDay);
        pureCell.getLayoutRule().setOnClickListener((v)->{
            // The rule action captured at parse time is used for the jump; it stays null if
            // ruleParams never arrived.
            TangramCellClickSupport.jump(v,ruleActionParams);
        });
    }
}
