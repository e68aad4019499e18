/*
 * Builds the parameters for an actor detail page as type=5&thirdId=..&sourceId=..&name=..&name=推送
 * from the model's param, which must be non-null.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.ActorDetailJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

public class ActorRouteUrlParamBuilder implements IRouteUrlParamBuilder<ActorDetailJumpModel> {
    @Override
    public String buildUrlParams(ActorDetailJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("5");
        stringBuffer.append("&");

        stringBuffer.append("thirdId");
        stringBuffer.append("=");
        // thirdId, sourceId and the actor name are appended unencoded, and a null value appears as
        // the text "null".
        stringBuffer.append(jumpModel.param.thirdId);
        stringBuffer.append("&");

        stringBuffer.append("sourceId");
        stringBuffer.append("=");
        stringBuffer.append(jumpModel.param.sourceId);
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append(jumpModel.param.name);
        stringBuffer.append("&");

        // The key name appears twice: first with the actor's name, then with the fixed push label.
        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
