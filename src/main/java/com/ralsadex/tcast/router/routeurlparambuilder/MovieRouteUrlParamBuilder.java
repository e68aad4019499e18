/*
 * Builds the parameters for playing a video: type 1, then sourceId and vid from the model's param,
 * giving type=1&sourceId=..&vid=..&name=推送.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.MovieJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

public class MovieRouteUrlParamBuilder implements IRouteUrlParamBuilder<MovieJumpModel> {
    @Override
    public String buildUrlParams(MovieJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("1");
        stringBuffer.append("&");

        stringBuffer.append("sourceId");
        stringBuffer.append("=");
        // param must be non-null. sourceId and vid are appended unencoded, and a null value
        // appears as "null".
        stringBuffer.append(jumpModel.param.sourceId);
        stringBuffer.append("&");

        stringBuffer.append("vid");
        stringBuffer.append("=");
        stringBuffer.append(jumpModel.param.vid);
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
