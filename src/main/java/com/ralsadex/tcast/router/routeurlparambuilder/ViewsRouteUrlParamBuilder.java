/*
 * Builds the fixed string "type=400&name=推送" for the views route type. The model is never read and
 * may be null.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.BaseJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

public class ViewsRouteUrlParamBuilder implements IRouteUrlParamBuilder<BaseJumpModel> {
    @Override
    public String buildUrlParams(BaseJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("type");
        stringBuffer.append("=");
        // Type 400 is the only value that differs from the other builders that read no model.
        stringBuffer.append("400");
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
