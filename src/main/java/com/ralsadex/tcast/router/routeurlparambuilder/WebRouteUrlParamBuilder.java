/*
 * Builds the parameters for a web page: type 2, the encoded url under WebUrl, and the fixed name
 * label. It matches the activity builder except for the type value and the source field.
 */
package com.ralsadex.tcast.router.routeurlparambuilder;

import com.ralsadex.tcast.jpush.model.WebJumpModel;
import com.ralsadex.tcast.router.IRouteUrlParamBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebRouteUrlParamBuilder implements IRouteUrlParamBuilder<WebJumpModel> {

    @Override
    public String buildUrlParams(WebJumpModel jumpModel) {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("type");
        stringBuffer.append("=");
        stringBuffer.append("2");
        stringBuffer.append("&");

        stringBuffer.append("WebUrl");
        stringBuffer.append("=");
        try {
            // url must be non-null. Encoding turns "a?b=1" into "a%3Fb%3D1", so the page's own
            // query cannot split the outer string.
            String url = URLEncoder.encode(jumpModel.param.url, "utf-8");
            stringBuffer.append(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            stringBuffer.append(jumpModel.param.url);
        }
        stringBuffer.append("&");

        stringBuffer.append("name");
        stringBuffer.append("=");
        stringBuffer.append("推送");

        return stringBuffer.toString();
    }
}
