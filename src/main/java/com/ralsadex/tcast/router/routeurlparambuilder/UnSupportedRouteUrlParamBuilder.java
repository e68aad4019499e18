/*
 * Builds the fixed string "type=-10&name=推送" that the factory falls back to for any unrecognised
 * route type. The model is never read.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.UnSupportJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

public class UnSupportedRouteUrlParamBuilder implements IRouteUrlParamBuilder<UnSupportJumpModel> {
    @Override
    public String buildUrlParams(UnSupportJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        // The negative value keeps this fallback apart from every positive type the other builders
        // emit.
        stringBuffer.append("-10");
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();

    }
}
