/*
 * Maps a grade header's JSON onto GradeHeadBean with Gson and binds it to a GradeHeadView; tapping
 * the view's rule element jumps to the rule's action. It extends BaseBindCell and calls no
 * superclass method in parse or bind. If Gson throws, the stack trace is printed and the bean
 * keeps its earlier value (null on a fresh cell). A null bean means binding sets nothing and
 * installs no listener.
 */
package com.ralsadex.bmservice.ui.cell;

import android.view.View;

import com.google.gson.Gson;
import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.tangram.cell.BaseBindCell;
import com.ralsadex.bmservice.ui.view.GradeHeadView;
import com.tencent.mars.xlog.Log;
import com.tmall.wireless.tangram.MVHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GradeHeadCell extends BaseBindCell<GradeHeadView> {
    private GradeHeadBean gradeHeadBean;

    @Override
    public void onParseJson(JSONObject params, MVHelper helper) {
        // Logs the full params JSON at debug level on every parse.
        Log.d("GradeHeadCell", params.toString());
        Gson gson = new Gson();
        try {
            // Gson fills the public fields of the nested classes by matching JSON keys to field
            // names; for example, {"ruleParams":{"actionUrl":...}} fills ruleParams.actionUrl.
            gradeHeadBean = gson.fromJson(params.toString(), GradeHeadBean.class);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewOnce(GradeHeadView view) {
        if (gradeHeadBean != null){
            view.setVipLevel(gradeHeadBean);
            view.getRule().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time, so a header without ruleParams leaves the rule element
                    // inert.
                    if (gradeHeadBean.ruleParams == null){
                        return;
                    }
                    Map<String, String> extras = new HashMap<>();
                    extras.put("actionType", gradeHeadBean.ruleParams.actionType);
                    extras.put("actionUrl", gradeHeadBean.ruleParams.actionUrl);
                    TangramCellClickSupport.jump(v, new JSONObject(extras));
                }
            });
        }
    }

    /**
     * Gson target for the whole cell; field names must match the JSON keys exactly.
     */
    public static class GradeHeadBean{
        public String type;
        public VipTextParams vipTextParams;
        public GrowthParams growthParams;
        public RuleParams ruleParams;

        @Override
        public String toString() {
            return "GradeHeadBean{" +
                    "type='" + type + '\'' +
                    ", vipTextParams=" + vipTextParams +
                    ", growthParams=" + growthParams +
                    ", ruleParams=" + ruleParams +
                    '}';
        }
    }

    public static class RuleParams{
        public String actionType;
        public String actionUrl;
    }

    public static class GrowthParams{
        /**
         * The field name uses a lower-case v, so only the JSON key "currentvalue" fills it.
         */
        public String currentvalue;
        public String remainValue;
    }

    public static class VipTextParams{
        public String textContent;
        /**
         * Stays 0 when the JSON has no vipLevel.
         */
        public int vipLevel;

        @Override
        public String toString() {
            return "VipTextParams{" +
                    "textContent='" + textContent + '\'' +
                    ", vipLevel=" + vipLevel +
                    '}';
        }
    }
}
