/*
 * Builds the parameters for a call route: type 200, the model's param under param, and the fixed
 * name label, as type=200&param=...&name=推送.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.CallJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

public class CallRouteUrlParamBuilder implements IRouteUrlParamBuilder<CallJumpModel> {

    @Override
    public String buildUrlParams(CallJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("200");
        stringBuffer.append("&");

        stringBuffer.append("param");
        stringBuffer.append("=");
        // param is appended through its string form without encoding, and null appears as "null".
        stringBuffer.append(jumpModel.param);
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
