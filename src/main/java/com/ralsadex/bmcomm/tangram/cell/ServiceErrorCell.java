/*
 * Shows an error message with a button. It parses the message, the button label and the button's
 * action params, and at bind time attaches a click handler chosen by the action type.
 */
package com.ralsadex.bmcomm.tangram.cell;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralsadex.bmcomm.tangram.base.TangramCellClickSupport;
import com.ralsadex.bmcomm.ui.view.ServiceErrorView;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.tmall.wireless.tangram.MVHelper;

import org.json.JSONObject;

/**
 * 服务异常卡片
 */
public class ServiceErrorCell extends BaseCardCell<ServiceErrorView> {

    private static final String BUTTON_PARAMS = "buttonParams";

    /**
     * textContent is "" when its key is missing. buttonContent and buttonActionParams stay null
     * when buttonParams is absent.
     */
    private String textContent;
    private String buttonContent;
    private JSONObject buttonActionParams;

    @Override
    public void onParseJson(JSONObject data, MVHelper helper) {
        super.onParseJson(data, helper);
        textContent = data.optString("textContent");
        JSONObject jsonObject = data.optJSONObject(BUTTON_PARAMS);
        if (jsonObject!=null){
            buttonContent = jsonObject.optString("textContent");
            buttonActionParams = jsonObject.optJSONObject("actionParams");
        }
    }

    @Override
    public void onBindViewOnce(@NonNull ServiceErrorView view) {
        super.onBindViewOnce(view);
        view.initData(textContent,buttonContent);
        // The listener goes on the whole card view that was passed in, not on a child button.
        initActionParams(view,buttonActionParams);
    }

    /**
     * "jump" hands off to TangramCellClickSupport.jump. Any non-empty type starting with
     * "refresh", such as "refreshList", reloads the parent card through refreshCard. Null params
     * or any other type attach no listener.
     */
    protected void initActionParams(View view, JSONObject actionParams) {
        if (actionParams == null){
            return;
        }
        String actionType = actionParams.optString("actionType");
        if ("jump".equals(actionType)){
            view.setOnClickListener(v -> {
                TangramCellClickSupport.jump(view,actionParams);
            });
        }else if (ValidUtils.isValidData(actionType) && actionType.startsWith("refresh")){
            view.setOnClickListener(v -> {
                refreshCard(parentId,actionParams);
            });
        }
    }

}
